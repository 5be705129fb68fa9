/*
 * Builds the Swing panel for a local sampling-equipment list: a menu UI on the leading edge, a
 * table in a scroll pane in the centre, and a row of new, delete and replace buttons below the
 * table. Every constructor ends in $initialize, which calls handler.beforeInit, takes the model
 * from the JAXX context, creates each component and files it in $objectMap under its name,
 * registers two bindings, and then lets $completeSetup assemble the layout before
 * handler.afterInit runs. The model's "selectedRows" property drives both bindings, so delete is
 * enabled when any row is selected and replace only when exactly one is. The new button calls the
 * model directly, while delete and replace only carry an action class under the client property
 * "applicationAction".
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Serves both as the ReefDbUI pairing of model and handler and as a JAXXObject, so other code can
 * reach its components by id, its bindings and its context values through the methods below.
 */
public class SamplingEquipmentsLocalUI extends JPanel implements ReefDbUI<SamplingEquipmentsLocalUIModel, SamplingEquipmentsLocalUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_REFERENTIAL_SAMPLING_EQUIPMENTS_LOCAL_TABLE_DELETE_BOUTON_ENABLED="referentialSamplingEquipmentsLocalTableDeleteBouton.enabled"</code> */
  public static final String BINDING_REFERENTIAL_SAMPLING_EQUIPMENTS_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "referentialSamplingEquipmentsLocalTableDeleteBouton.enabled";

  /** Constant <code>BINDING_REFERENTIAL_SAMPLING_EQUIPMENTS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED="referentialSamplingEquipmentsLocalTableReplaceBouton.enabled"</code> */
  public static final String BINDING_REFERENTIAL_SAMPLING_EQUIPMENTS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "referentialSamplingEquipmentsLocalTableReplaceBouton.enabled";

  /**
   * Compressed, encoded descriptor of this UI; it is read only through $getJAXXObjectDescriptor,
   * which decodes it with JAXXUtil.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1Vz28bRRR+duKkcVKghKRBtJCUFBJA61blgAiFNk2jJnJaFKdShMWP8e7EmXZ2ZzIz22yIivgT+BPgzgWJGyfEgTMHLoh/ASEOXBFvdu3dbLNO3ARhySP7zXvf+943O99++wdUtIKZBySKHBUGhvnUWb25uXmv9YC6ZolqVzFphILkUypDuQmjXhrXBl5t1m15rVNeuyV8KQIaHKheqENVmz1O9TalxsDFfIWrda2Rbi9EMlRd1JRUEerXf/1Z/sr78psyQCSR3SiOMn1cVTbJYB3KzDPwPHZ6RGqcBG2koVjQRr5nbewWJ1rfJT7dgS9guA5DkigEM3Cp/5FjjLg+kgbOzK5+SALKrxhobymHbSnqU+UoSre8lhMyR+9if8cVgUE4xycBaVPc3qK2MSPc0cSXHHPoTsikb5O4cDHe6MRvd+O6buP3V6SM2w8ZqPjCo9wA/586r9l2WfuhlhIPqTLw5hH91/H/UusO1i3G2Vn5RV3cZ40G4f0VA/S/mgqXsGCopI8lM5Jy6h7nVXyK7AMTdfol0Xzu2dnVhqsE53YPz/98riDbsukTadXrB7j2EHqDtDg14ByYfycknmJtei2TwNgsp2F/xwUWfyptM9YKjRGBTnmfz9N4u08ad0X4iJJwUYSIZmA8N+Ni3MMivpwCX+sTeInijDTBtaWX8jD98lunkhO3AEfBSznnQE9yMk/KTKPUhIoKMWxgqnnYxtZxKzGwqScMzALGu/9Mjv/6w+/fL3ddawx7TxSmHjBddBOphMTbw2zrZxPLCg3jtTUiF5owolEgN3HkCwXEGp1tJIf9ztlyx5Y7d4jeRojK8G8//jT52S8DUF6GKhfEWyY2fwVGzLZCFQT3IvnBjZjR2O4ZXJ/D74CBKuYxEazYOwYDxENHHTQ0Qpc817mGrvB9ETgB3TUwaoTgG0xu9MiIULoLBdKl/FsjP/893vjuRle+Eo7zYs/0TMLKRzDEAnwuaGz7HUcvtPlRqWnoicy5i7wcTngpZMfR3orXK4cUraCVfEokgrnE6nozVtfAG/v3JA06z++hbkmW41qCj584k2GVFKXnMpFXPd3On02vrGEa2KHwmC/vxy8Up01Nojf11sWunpt3NPuczs1PX78+ffVxFNpB34mPyv569ymUy13Xkyp3eT8xj6cSbciLa1LNXsir0d3NS9YjKVNsdn+ml2RM3/al2ZubLxTsJDZ5nF4lnJKTPcw018Mx7HjFkusUCD5HfP0ShZNfqsYg2/LFdPilGmDw1wit9TFUlnLUDq8zmEUgzfXF5eATC7KkRXutjmkHmJq+qU80RnXqOoxDsHP8C0udsVkwMAAA=";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(SamplingEquipmentsLocalUI.class);

  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings whose processDataBinding is running at the moment; processDataBinding checks
   * this list to stop a binding from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList();
  protected Map<String, Object> $bindingSources = new HashMap();
  /**
   * Binding registry keyed by binding id; the TreeMap keeps ids sorted, so getDataBindings returns
   * them in id order, and $completeSetup applies every key in it.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap();

  /**
   * All components safe map.
   */
  protected Map<String, Object> $objectMap = new HashMap();

  /**
   * All previous bound properties values.
   */
  protected Map<?, ?> $previousValues = new HashMap();

  /**
   * To know if all components of the view are created.
   */
  private boolean allComponentsCreated;

  /**
   * Delegate context containing all publics objects
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /** Field broker. */
  protected ReefDbHelpBroker broker;

  /** Field buttonsPanel. */
  protected JPanel buttonsPanel;

  /** Field handler. */
  protected final SamplingEquipmentsLocalUIHandler handler = createHandler();

  /** Field model. */
  protected SamplingEquipmentsLocalUIModel model;

  /** Field referentialSamplingEquipmentsLocalTable. */
  protected SwingTable referentialSamplingEquipmentsLocalTable;

  /** Field referentialSamplingEquipmentsLocalTableDeleteBouton. */
  protected JButton referentialSamplingEquipmentsLocalTableDeleteBouton;

  /** Field referentialSamplingEquipmentsLocalTableNouveauBouton. */
  protected JButton referentialSamplingEquipmentsLocalTableNouveauBouton;

  /** Field referentialSamplingEquipmentsLocalTableReplaceBouton. */
  protected JButton referentialSamplingEquipmentsLocalTableReplaceBouton;

  /** Field samplingEquipmentsLocalMenuUI. */
  protected SamplingEquipmentsMenuUI samplingEquipmentsLocalMenuUI;
  /**
   * The root panel itself, stored under "$JPanel0" so that getObjectById can return it like any
   * other component.
   */
  private SamplingEquipmentsLocalUI $JPanel0 = this;
  /**
   * Centre panel with a BorderLayout that holds the scroll pane and the buttons panel.
   */
  private JPanel $JPanel1;
  private JScrollPane $JScrollPane0;

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(ApplicationUI parentUI)
  {
    super();
    // The parent UI is linked before $initialize, so the link already exists while the handler
    // hooks and the components run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    // The context must be attached before $initialize, because createModel looks the model up by
    // type in this context during initialisation.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI()
  {
    super();
    // With no parent context, the model lookup in createModel sees only the empty delegate
    // context; both bindings test the model for null before using it.
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(JAXXContext parentContext)
  {
    super();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(LayoutManager layout)
  {
    super(layout);
    $initialize();
  }

  /**
   * Constructor of UI SamplingEquipments.
   */
  public SamplingEquipmentsLocalUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes the compressed descriptor of this UI.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Decodes the string again on every call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String id)
  {
    // Before $completeSetup sets allComponentsCreated, and for unknown ids, the apply step is
    // skipped; processDataBinding makes the same check, so early calls do nothing.
    if (allComponentsCreated && $bindings.containsKey(id))
      getDataBinding(id).applyDataBinding();
    processDataBinding(id);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String id)
  {
    return $bindings.get(id);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings()
  {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String id, boolean autoflush)
  {
    // Re-entrance guard: if this id is already being processed and autoflush is false, the call
    // returns, which breaks loops where processing fires a change that triggers the same binding
    // again. With autoflush true the id is added a second time, and the finally block removes one
    // occurrence.
    if (!autoflush && $activeBindings.contains(id))
      return;
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id))
        getDataBinding(id).processDataBinding();
    }
    finally {
      // In finally, so an exception thrown by a binding cannot leave the id marked active and
      // block every later update of that binding.
      $activeBindings.remove(id);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String id)
  {
    processDataBinding(id, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding dataBinding)
  {
    // A binding with an id that is already registered replaces the old entry.
    $bindings.put(dataBinding.getId(), dataBinding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String id)
  {
    // Only detaches the binding from its source; the entry stays in $bindings, so
    // applyDataBinding(id) can attach it again.
    if (allComponentsCreated && $bindings.containsKey(id))
      getDataBinding(id).removeDataBinding();
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> type)
  {
    // A null name selects the unnamed entry for this type; the named overload below handles a
    // named one.
    return delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  public <T>T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /**
   * <p>getDelegateContext.</p>
   * @return the delegate context
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Unchecked cast of the nearest enclosing container of the requested class, as SwingUtil
    // returns it.
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T context) {
    delegateContext.setContextValue(context, null);

  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T context, String name) {
    delegateContext.setContextValue(context, name);
  }

  /** Method: ActionListener.actionPerformed. */
  public void doActionPerformed__on__referentialSamplingEquipmentsLocalTableNouveauBouton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Reached through the listener that createReferentialSamplingEquipmentsLocalTableNouveauBouton
    // builds by method name, so renaming this method breaks the button.
    this.model.addNewRow();
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   */
  public ReefDbHelpBroker getBroker()
  {
    return broker;
  }

  /**
   * <p>Getter for the field <code>buttonsPanel</code>.</p>
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getButtonsPanel()
  {
    return buttonsPanel;
  }

  /** {@inheritDoc} */
  public SamplingEquipmentsLocalUIHandler getHandler()
  {
    return handler;
  }

  /** {@inheritDoc} */
  public SamplingEquipmentsLocalUIModel getModel()
  {
    return model;
  }

  /**
   * <p>Getter for the field <code>referentialSamplingEquipmentsLocalTable</code>.</p>
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getReferentialSamplingEquipmentsLocalTable()
  {
    return referentialSamplingEquipmentsLocalTable;
  }

  /**
   * <p>Getter for the field <code>referentialSamplingEquipmentsLocalTableDeleteBouton</code>.</p>
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getReferentialSamplingEquipmentsLocalTableDeleteBouton()
  {
    return referentialSamplingEquipmentsLocalTableDeleteBouton;
  }

  /**
   * <p>Getter for the field <code>referentialSamplingEquipmentsLocalTableNouveauBouton</code>.</p>
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getReferentialSamplingEquipmentsLocalTableNouveauBouton()
  {
    return referentialSamplingEquipmentsLocalTableNouveauBouton;
  }

  /**
   * <p>Getter for the field <code>referentialSamplingEquipmentsLocalTableReplaceBouton</code>.</p>
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getReferentialSamplingEquipmentsLocalTableReplaceBouton()
  {
    return referentialSamplingEquipmentsLocalTableReplaceBouton;
  }

  /**
   * <p>Getter for the field <code>samplingEquipmentsLocalMenuUI</code>.</p>
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI} object.
   */
  public SamplingEquipmentsMenuUI getSamplingEquipmentsLocalMenuUI()
  {
    return samplingEquipmentsLocalMenuUI;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  protected void addChildrenToButtonsPanel()
  {
    // Before $completeSetup the buttons panel and buttons may not all exist yet, so adding
    // children is refused until the flag is set.
    if (!allComponentsCreated) {
      return;
    }
    // Added in this order, the BoxLayout line axis shows new, delete and replace from the leading
    // edge onward.
    buttonsPanel.add(referentialSamplingEquipmentsLocalTableNouveauBouton);
    buttonsPanel.add(referentialSamplingEquipmentsLocalTableDeleteBouton);
    buttonsPanel.add(referentialSamplingEquipmentsLocalTableReplaceBouton);
  }

  protected void createBroker()
  {
    // The help broker is built with the key "reefdb.home.help" and is exposed as "broker".
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createButtonsPanel()
  {
    $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
    buttonsPanel.setName("buttonsPanel");
    // LINE_AXIS lays the buttons in one row that follows the panel's component orientation.
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
  }

  protected SamplingEquipmentsLocalUIHandler createHandler()
  {
    // Called from the handler field's initializer, which runs after the JPanel super constructor
    // and before any constructor body, so the handler exists when $initialize calls beforeInit.
    return new SamplingEquipmentsLocalUIHandler();
  }

  protected void createModel()
  {
    // The model is not built here but read from the context by its class, so it is whatever
    // instance the parent context or earlier setContextValue calls supplied.
    $objectMap.put("model", model = getContextValue(SamplingEquipmentsLocalUIModel.class));
  }

  protected void createReferentialSamplingEquipmentsLocalTable()
  {
    $objectMap.put("referentialSamplingEquipmentsLocalTable", referentialSamplingEquipmentsLocalTable = new SwingTable());
    referentialSamplingEquipmentsLocalTable.setName("referentialSamplingEquipmentsLocalTable");
  }

  protected void createReferentialSamplingEquipmentsLocalTableDeleteBouton()
  {
    $objectMap.put("referentialSamplingEquipmentsLocalTableDeleteBouton", referentialSamplingEquipmentsLocalTableDeleteBouton = new JButton());
    referentialSamplingEquipmentsLocalTableDeleteBouton.setName("referentialSamplingEquipmentsLocalTableDeleteBouton");
    referentialSamplingEquipmentsLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete"));
    referentialSamplingEquipmentsLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
    // No listener is attached; the button only records DeleteSamplingEquipmentAction under
    // "applicationAction", so nothing in this class runs when it is pressed.
    referentialSamplingEquipmentsLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteSamplingEquipmentAction.class);
  }

  protected void createReferentialSamplingEquipmentsLocalTableNouveauBouton()
  {
    $objectMap.put("referentialSamplingEquipmentsLocalTableNouveauBouton", referentialSamplingEquipmentsLocalTableNouveauBouton = new JButton());
    referentialSamplingEquipmentsLocalTableNouveauBouton.setName("referentialSamplingEquipmentsLocalTableNouveauBouton");
    referentialSamplingEquipmentsLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
    referentialSamplingEquipmentsLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
    // JAXXUtil.getEventListener builds an ActionListener that calls the named method on this
    // object, so the string must match
    // doActionPerformed__on__referentialSamplingEquipmentsLocalTableNouveauBouton exactly.
    referentialSamplingEquipmentsLocalTableNouveauBouton.addActionListener(JAXXUtil.getEventListener(ActionListener.class,  "actionPerformed", this, "doActionPerformed__on__referentialSamplingEquipmentsLocalTableNouveauBouton"));
  }

  protected void createReferentialSamplingEquipmentsLocalTableReplaceBouton()
  {
    $objectMap.put("referentialSamplingEquipmentsLocalTableReplaceBouton", referentialSamplingEquipmentsLocalTableReplaceBouton = new JButton());
    referentialSamplingEquipmentsLocalTableReplaceBouton.setName("referentialSamplingEquipmentsLocalTableReplaceBouton");
    referentialSamplingEquipmentsLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace"));
    referentialSamplingEquipmentsLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
    // As with delete, only the OpenReplaceSamplingEquipmentAction class is stored under
    // "applicationAction"; no listener is added here.
    referentialSamplingEquipmentsLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceSamplingEquipmentAction.class);
  }

  protected void createSamplingEquipmentsLocalMenuUI()
  {
    // The menu UI receives this panel as its JAXX context, so it can read values set in this
    // panel's delegate context.
    $objectMap.put("samplingEquipmentsLocalMenuUI", samplingEquipmentsLocalMenuUI = new SamplingEquipmentsMenuUI(this));
    samplingEquipmentsLocalMenuUI.setName("samplingEquipmentsLocalMenuUI");
  }

  private void $completeSetup() {
    // Set first, so that addChildrenToButtonsPanel and the binding calls below no longer return
    // early.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // BEFORE_LINE_BEGINS is the leading edge, which is the left side in a left-to-right
    // orientation.
    add(samplingEquipmentsLocalMenuUI, BorderLayout.BEFORE_LINE_BEGINS);
    add($JPanel1, BorderLayout.CENTER);
    // Added with no constraint, so the BorderLayout of $JPanel1 places the scroll pane in its
    // centre.
    $JPanel1.add($JScrollPane0);
    $JPanel1.add(buttonsPanel, BorderLayout.PAGE_END);
    // The table goes into the viewport so it scrolls inside $JScrollPane0.
    $JScrollPane0.getViewport().add(referentialSamplingEquipmentsLocalTable);
    addChildrenToButtonsPanel();
    // Applies every registered binding: each one attaches a "selectedRows" listener to the model
    // and then sets its button's enabled state from the current selection.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Centred alignment of 0.5 for each button inside the BoxLayout row.
    referentialSamplingEquipmentsLocalTableNouveauBouton.setAlignmentX(0.5f);
    referentialSamplingEquipmentsLocalTableDeleteBouton.setAlignmentX(0.5f);
    referentialSamplingEquipmentsLocalTableReplaceBouton.setAlignmentX(0.5f);
    referentialSamplingEquipmentsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
    referentialSamplingEquipmentsLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon("delete"));
    referentialSamplingEquipmentsLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }

  private void $initialize() {
    // Stops a second initialisation from creating the components again once setup has finished.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // beforeInit runs before any component exists, and afterInit at the end runs only after the
    // whole panel is assembled and bound.
    handler.beforeInit(this);

    $objectMap.put("$JPanel0", $JPanel0);
    // The model is created before the components and bindings, so the binding code can reference
    // it.
    createModel();
    createBroker();
    createSamplingEquipmentsLocalMenuUI();

    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());

    $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
    $JScrollPane0.setName("$JScrollPane0");

    createReferentialSamplingEquipmentsLocalTable();
    createButtonsPanel();
    createReferentialSamplingEquipmentsLocalTableNouveauBouton();
    createReferentialSamplingEquipmentsLocalTableDeleteBouton();
    createReferentialSamplingEquipmentsLocalTableReplaceBouton();

    setName("$JPanel0");
    setLayout(new BorderLayout());

    // The bindings must be registered before $completeSetup, because it applies only the ids
    // already present in $bindings.
    $registerDefaultBindings();

    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Enables delete when the selection is not empty; it is re-evaluated each time the model fires
    // "selectedRows".
    registerDataBinding(new DefaultJAXXBinding(this,  "referentialSamplingEquipmentsLocalTableDeleteBouton.enabled", true) {
      @Override
      public void applyDataBinding() {if (SamplingEquipmentsLocalUI.this.model != null) {
        SamplingEquipmentsLocalUI.this.model.addPropertyChangeListener("selectedRows", this);
      }}

      @Override
      public void processDataBinding() {
        // A null selection list leaves the button as it is; otherwise, for example, 0 selected
        // rows disables delete and 3 selected rows enable it.
        if ((model != null) && (model.getSelectedRows() != null)) referentialSamplingEquipmentsLocalTableDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Detaches only this binding's listener; the replace binding stays attached to the same
          // property.
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });

    // Enables replace only when exactly one row is selected, and it also updates on "selectedRows"
    // changes.
    registerDataBinding(new DefaultJAXXBinding(this,  "referentialSamplingEquipmentsLocalTableReplaceBouton.enabled", true) {
      @Override
      public void applyDataBinding() {if (SamplingEquipmentsLocalUI.this.model != null) {
        SamplingEquipmentsLocalUI.this.model.addPropertyChangeListener("selectedRows", this);
      }}

      @Override
      public void processDataBinding() {
        // For example, 1 selected row enables replace, while 0 or 2 selected rows disable it; a
        // null selection list changes nothing.
        if ((model != null) && (model.getSelectedRows() != null)) referentialSamplingEquipmentsLocalTableReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Removes this binding's listener from the model, symmetric with applyDataBinding above.
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }

}
