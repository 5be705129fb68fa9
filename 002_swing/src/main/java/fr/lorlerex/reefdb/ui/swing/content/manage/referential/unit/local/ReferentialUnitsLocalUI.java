package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu.ReferentialUnitsMenuUI;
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
 * Panel holding the local units table, its side menu and its action buttons.
 *
 */
public class ReferentialUnitsLocalUI extends JPanel implements ReefDbUI<ReferentialUnitsLocalUIModel, ReferentialUnitsLocalUIHandler>, JAXXObject
{
  /** Constant <code>BINDING_REFERENTIAL_UNITS_LOCAL_TABLE_DELETE_BOUTON_ENABLED="referentialUnitsLocalTab"{trunked}</code> */
  public static final String BINDING_REFERENTIAL_UNITS_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "referentialUnitsLocalTableDeleteBouton.enabled";
  /** Constant <code>BINDING_REFERENTIAL_UNITS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED="referentialUnitsLocalTab"{trunked}</code> */
  public static final String BINDING_REFERENTIAL_UNITS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "referentialUnitsLocalTableReplaceBouton.enabled";
  /** Constant <code>$jaxxObjectDescriptor="H4sIAAAAAAAAALV"{trunked}</code> */
  private final static String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVQW8bRRQeO7HTOClQQtIUCiQllERF41a9VIRCm4aoiZwW2QmKsAod706caWdnprOzzaZRq/4EfgLcuSBx44Q4cObABfEXEOLAFfFm197NNmvHwiJSVut5733fe9/MfPvtH6jkazT/gIQh1oEwzKN44+bOzt3WA+qYVeo7mikjNYr/CkVUbKIJN1n3DXqnWbPl1U559Zb0lBRUHKlerqGKbw449fcoNQa9ma1wfL/aSMLLoQp0FzVpKg/167/+LH7lPv+miFCooLsJGGXupKp0ktEaKjLXoFeB6TGpciLa0IZmog39nrZrtzjx/TvEo4/QMzRWQ2VFNIAZdGHwkSOMqD5UBp1a2PiUCMovG7SzqzHb1dSjGmtKd90WDhj294EfO1IYgMMeEaRNIbxLLTEjHAeCGcylA6/1dHkbVv2aXd1eVyriKxtU8qRLuUH3/i+qTYuf8pVbWj6k2qBLfQjr8Hu1dRvqVqLsI+UeFcH2ukGfDdGvxTjW7mYEbGnGE7buVlyBE2A3O+wQxKvZ3NMLGw1HS85tDPbubKYgDdn06aTqdZ2n2hZpcWoQPjLjo4C4mrXp1XRMY7Nww75HBRZyNkGebAXGSOEnrZ7NMr/Xm/mODB5TEqzIAAAMmspMshLBWpC3EqyLvbFWKUxCYyibfSFb2aeLOlWcODmlGr2RucHgDTj1hvTyFpqopANYNmi2edxO6hCKjWT2BSOxgFH0n5mpX3/4/fu1rntMAvd0buoR84NbrbRUcMaZpX45to7AMF7dJGq5icZ90MSJnfF8TmONThiaA74zthzbcnyb+HsAURr77cefZu7/MoKKa6jCJXHXiM1fR+NmT4MKkruh+vhG1NHk/il4vgL/IwZVII9JsW4vCBohLjjbqKEhuNWZzh1ypOdJgQXdN2jCSMm3mNrqkRGCdOdzpEv6b43//PdU47sbXfkKMM65numphKXPUZkJzgSN7LfjrLl2O6F8GrgyddA8T0WDn3bVsZr3o+flYyKWwAm+JEpx5hAr5c1IUPhcHd5VVHSOrCWIA9ixbTx9QfkxHecl6k9ntU3C2R3olTVGhZ0DNvPdw8jNcZuaWFXq1uW+v7iEffaELi7NXb8+d+VpGNjZrkUbYt8+6K9P5h7+V31mD2MjOEmashulJcq8lp25G80K0yMp1WXhcL6XMMz/xFPmYHEpV5YBje0kVQowGCcHkGvQSx+6xJC5FhMu+OlHx1gL9lk5EdEu37OPL/IRZoZGeHuAqSqEs7aA76nZ6YM0P1AvD/sgLAyNcHGAaUaZE39phpojHHqOfgh2jn8Bud9kjpMLAAA=";

  /**
   * Logger
   */
  private static final Log log = LogFactory.getLog(ReferentialUnitsLocalUI.class);

  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;
  /** a flag for {@link #processDataBinding(String)} and {@link #applyDataBinding(String)} methods.*/
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * A TreeMap keeps the ids sorted. getDataBindings() and the bulk apply in $completeSetup()
   * therefore visit bindings in alphabetical id order, not registration order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();
  /** To flag when all components are created (at contruction time). */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JPanel buttonsPanel;
  /**
   * The handler is built in a field initializer, so createHandler() runs before any constructor
   * body and before $initialize(). An override must not rely on fields of a subclass, which are
   * not yet set at that point.
   */
  protected final ReferentialUnitsLocalUIHandler handler = createHandler();
  protected ReferentialUnitsMenuUI menuUI;
  protected ReferentialUnitsLocalUIModel model;
  protected SwingTable referentialUnitsLocalTable;
  protected JButton referentialUnitsLocalTableDeleteBouton;
  protected JButton referentialUnitsLocalTableNouveauBouton;
  protected JButton referentialUnitsLocalTableReplaceBouton;
  /**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
public ReferentialUnitsLocalUI(ApplicationUI parentUI) {
    // This constructor and the JAXXContext-only one call the implicit no-argument JPanel
    // constructor; the layout is still set to BorderLayout by $initialize().
    ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param container a {@link java.awt.LayoutManager} object.
   * @param constraints a boolean.
   */
public ReferentialUnitsLocalUI(LayoutManager container, boolean constraints) {
    super(container, constraints);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param ctx a {@link jaxx.runtime.JAXXContext} object.
   * @param container a {@link java.awt.LayoutManager} object.
   * @param constraints a boolean.
   */
public ReferentialUnitsLocalUI(JAXXContext ctx, LayoutManager container, boolean constraints) {
    super(container, constraints);
    JAXXUtil.initContext(this, ctx);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   */
public ReferentialUnitsLocalUI() {
        super();
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param ctx a {@link jaxx.runtime.JAXXContext} object.
   */
public ReferentialUnitsLocalUI(JAXXContext ctx) {
// The context is initialised before $initialize(), so createModel() can find a model supplied
// through ctx. Constructors without ctx rely on the delegate context alone.
JAXXUtil.initContext(this, ctx);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
public ReferentialUnitsLocalUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param ctx a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
public ReferentialUnitsLocalUI(JAXXContext ctx, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
JAXXUtil.initContext(this, ctx);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param container a {@link java.awt.LayoutManager} object.
   */
public ReferentialUnitsLocalUI(LayoutManager container) {
        super(container);
        $initialize();
    }/**
   * <p>Constructor for ReferentialUnitsLocalUI.</p>
   *
   * @param ctx a {@link jaxx.runtime.JAXXContext} object.
   * @param container a {@link java.awt.LayoutManager} object.
   */
public ReferentialUnitsLocalUI(JAXXContext ctx, LayoutManager container) {
        super(container);
JAXXUtil.initContext(this, ctx);
        $initialize();
    }/**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
// The compressed descriptor is decoded again on every call, and each call returns a new object.
JAXXObjectDescriptor d = JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
        return d;
    }/**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
public void applyDataBinding(String binding) {
        // Applying first hooks the binding's listeners on the model, then processes it once so the
        // target reflects the current state. Before setup completes, only the processing step is
        // attempted, and that is skipped too by the same flag.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }/** {@inheritDoc} */
@Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }
    /**
     * <p>get$objectMap.</p>
     *
     * @return a {@link java.util.Map} object.
     */
public Map<String, Object> get$objectMap() {
        return $objectMap;
    }
    /**
     * <p>getDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
public JAXXBinding getDataBinding(String binding) {
        return $bindings.get(binding);
    }
    /**
     * <p>getDataBindings.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }
    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link Object} object.
     */
public Object getObjectById(String id) {
        return $objectMap.get(id);
    }
    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     * @param reentrant a boolean.
     */
public void processDataBinding(String binding, boolean reentrant) {
        // The binding id stays in $activeBindings while it runs. A change it fires that would
        // trigger the same binding again is ignored unless reentrant is true, which prevents
        // endless property-change loops. The finally block removes the id even if processing
        // throws.
        if ((reentrant || !$activeBindings.contains(binding)) && allComponentsCreated && $bindings.containsKey(binding)) {
            try {
                $activeBindings.add(binding);
                getDataBinding(binding).processDataBinding();
            } finally {
                $activeBindings.remove(binding);
            }
        }
    }
    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }
    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding a {@link jaxx.runtime.JAXXBinding} object.
     */
public void registerDataBinding(JAXXBinding binding) {
        // Registering a second binding with an existing id replaces the first one in the map.
        $bindings.put(binding.getId(), binding);
    }
    /**
     * <p>removeDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
public void removeDataBinding(String binding) {
        // This only detaches the binding's listeners. The binding stays registered in $bindings
        // and can be applied again later.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }
    /**
     * <p>getContextValue.</p>
     *
     * @param context a {@link java.lang.Class} object.
     * @param <T> a T object.
     * @return a T object.
     */
public <T> T getContextValue(Class<T> context) {
        return (T)delegateContext.getContextValue(context, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> context, String name){
        return (T)delegateContext.getContextValue(context,name);
    }

    /**
     * Getter for field {@link #delegateContext}.
     *
     * @return a {@link jaxx.runtime.JAXXContext} object.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object bean, Class<O> klass) {
    return SwingUtil.getParentContainer(bean, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param context a {@link java.lang.Class} object.
     * @param <T> a T object.
     */
public <T> void removeContextValue(Class<T> context) {
        delegateContext.removeContextValue(context, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> context, String name){
        delegateContext.removeContextValue(context, name);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T object) {
        delegateContext.setContextValue(object, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T object, String name){
        delegateContext.setContextValue(object, name);
    }
  /**
   * <p>doActionPerformed__on__referentialUnitsLocalTableNouveauBouton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
public void doActionPerformed__on__referentialUnitsLocalTableNouveauBouton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // A click appends a row through the model. This relies on the model obtained from the context
    // being non-null at click time.
    model.addNewRow();
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   */
public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>buttonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
public JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link ReferentialUnitsLocalUIHandler} object.
   */
@Override
public ReferentialUnitsLocalUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>menuUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu.ReferentialUnitsMenuUI} object.
   */
public ReferentialUnitsMenuUI getMenuUI() {
    return menuUI;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link ReferentialUnitsLocalUIModel} object.
   */
@Override
public ReferentialUnitsLocalUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>referentialUnitsLocalTable</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
public SwingTable getReferentialUnitsLocalTable() {
    return referentialUnitsLocalTable;
  }

  /**
   * <p>Getter for the field <code>referentialUnitsLocalTableDeleteBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getReferentialUnitsLocalTableDeleteBouton() {
    return referentialUnitsLocalTableDeleteBouton;
  }

  /**
   * <p>Getter for the field <code>referentialUnitsLocalTableNouveauBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getReferentialUnitsLocalTableNouveauBouton() {
    return referentialUnitsLocalTableNouveauBouton;
  }

  /**
   * <p>Getter for the field <code>referentialUnitsLocalTableReplaceBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getReferentialUnitsLocalTableReplaceBouton() {
    return referentialUnitsLocalTableReplaceBouton;
  }

  /**
   * <p>Getter for the field <code>$JPanel1</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * <p>Getter for the field <code>$JScrollPane0</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  /**
   * This alias lets the panel itself be stored in $objectMap under the id "$JPanel0", the name
   * also given to it by setName.
   */
  private ReferentialUnitsLocalUI $JPanel0 = this;
  private JPanel $JPanel1;

  private JScrollPane $JScrollPane0;

  /**
   * <p>addChildrenToButtonsPanel.</p>
   */
protected void addChildrenToButtonsPanel() {
    // The panel is only filled once $completeSetup() has raised the flag. An earlier call, for
    // example from a subclass during creation, returns without adding the buttons.
    if (!allComponentsCreated) {
        return;
    }

    buttonsPanel.add(referentialUnitsLocalTableNouveauBouton);
    buttonsPanel.add(referentialUnitsLocalTableDeleteBouton);
    buttonsPanel.add(referentialUnitsLocalTableReplaceBouton);
  }

  /**
   * <p>createBroker.</p>
   */
protected void createBroker() {
      $objectMap.put("broker", broker =       new ReefDbHelpBroker("reefdb.home.help"));
    }

  /**
   * <p>createButtonsPanel.</p>
   */
protected void createButtonsPanel() {
      $objectMap.put("buttonsPanel", buttonsPanel =       new JPanel());
    buttonsPanel.setName("buttonsPanel");
    // LINE_AXIS lays the three buttons out in a row, following the component orientation.
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link ReferentialUnitsLocalUIHandler} object.
   */
protected ReferentialUnitsLocalUIHandler createHandler() {
    return new ReferentialUnitsLocalUIHandler();
  }

  /**
   * <p>createMenuUI.</p>
   */
protected void createMenuUI() {
      $objectMap.put("menuUI", menuUI =       new ReferentialUnitsMenuUI(this));
    menuUI.setName("menuUI");
  }

  /**
   * <p>createModel.</p>
   */
protected void createModel() {
      // The model is not created here. It is read from the JAXX context, so it is null unless a
      // ReferentialUnitsLocalUIModel was put in the context (or the parent context) before
      // construction. Every binding below tests for null.
      $objectMap.put("model", model =       getContextValue(ReferentialUnitsLocalUIModel.class));
    }

  /**
   * <p>createReferentialUnitsLocalTable.</p>
   */
protected void createReferentialUnitsLocalTable() {
      $objectMap.put("referentialUnitsLocalTable", referentialUnitsLocalTable =       new SwingTable());
    referentialUnitsLocalTable.setName("referentialUnitsLocalTable");
  }

  /**
   * <p>createReferentialUnitsLocalTableDeleteBouton.</p>
   */
protected void createReferentialUnitsLocalTableDeleteBouton() {
      $objectMap.put("referentialUnitsLocalTableDeleteBouton", referentialUnitsLocalTableDeleteBouton =       new JButton());
    referentialUnitsLocalTableDeleteBouton.setName("referentialUnitsLocalTableDeleteBouton");
    referentialUnitsLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete"));
    referentialUnitsLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
    // No listener is attached here; the action class is carried as a client property under
    // "applicationAction" for other code to pick up. The same is done for the replace button,
    // while the new button uses a direct listener.
    referentialUnitsLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteUnitAction.class);  }

  /**
   * <p>createReferentialUnitsLocalTableNouveauBouton.</p>
   */
protected void createReferentialUnitsLocalTableNouveauBouton() {
      $objectMap.put("referentialUnitsLocalTableNouveauBouton", referentialUnitsLocalTableNouveauBouton =       new JButton());
    referentialUnitsLocalTableNouveauBouton.setName("referentialUnitsLocalTableNouveauBouton");
    referentialUnitsLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
    referentialUnitsLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
    // The listener calls the public method by name through reflection, so renaming
    // doActionPerformed__on__referentialUnitsLocalTableNouveauBouton breaks the button without any
    // compile error.
    referentialUnitsLocalTableNouveauBouton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__referentialUnitsLocalTableNouveauBouton"));
  }

  /**
   * <p>createReferentialUnitsLocalTableReplaceBouton.</p>
   */
protected void createReferentialUnitsLocalTableReplaceBouton() {
      $objectMap.put("referentialUnitsLocalTableReplaceBouton", referentialUnitsLocalTableReplaceBouton =       new JButton());
    referentialUnitsLocalTableReplaceBouton.setName("referentialUnitsLocalTableReplaceBouton");
    referentialUnitsLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace"));
    referentialUnitsLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
    // Like the delete button, this one only carries its action class under "applicationAction".
    referentialUnitsLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceUnitAction.class);  }

  /**
   * <p>$completeSetup.</p>
   */
private void $completeSetup() {
    // The flag is set before anything else here. addChildrenToButtonsPanel() and every binding
    // method do nothing while it is false, so setting it later would leave the buttons panel empty
    // and all bindings unapplied.
    allComponentsCreated = true;

    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    add(menuUI, BorderLayout.LINE_START);

    add($JPanel1, BorderLayout.CENTER);
    // Without a constraint, BorderLayout places the scroll pane in CENTER, leaving PAGE_END for
    // the buttons panel.
    $JPanel1.add($JScrollPane0);
    $JPanel1.add(buttonsPanel, BorderLayout.PAGE_END);
    // The table goes into the viewport, so it scrolls and its header is shown by the scroll pane.
    $JScrollPane0.getViewport().add(referentialUnitsLocalTable);
    addChildrenToButtonsPanel();

    // apply data binding
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    // Centre alignment applies along the BoxLayout axis of the buttons panel.
    referentialUnitsLocalTableNouveauBouton.setAlignmentX(0.5F);
    referentialUnitsLocalTableDeleteBouton.setAlignmentX(0.5F);
    referentialUnitsLocalTableReplaceBouton.setAlignmentX(0.5F);
referentialUnitsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
referentialUnitsLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon("delete"));
referentialUnitsLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }

  /**
   * <p>$initialize.</p>
   */
private void $initialize() {
    // Every constructor ends in $initialize(). This flag makes a second call a no-op, so
    // components, bindings and listeners are never built or registered twice.
    if (allComponentsCreated) {
        // all components are already created (create method could have been call previously)
        return;
    }

    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // ----- create methods ----- //

    handler.beforeInit(this);

    // Every created component is registered under its id, so getObjectById() can resolve the names
    // used by bindings and the handler.
    $objectMap.put("$JPanel0", $JPanel0);
    createModel();
    createBroker();
    createMenuUI();
      $objectMap.put("$JPanel1", $JPanel1 =     new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
      $objectMap.put("$JScrollPane0", $JScrollPane0 =     new JScrollPane());
    $JScrollPane0.setName("$JScrollPane0");
    createReferentialUnitsLocalTable();
    createButtonsPanel();
    createReferentialUnitsLocalTableNouveauBouton();
    createReferentialUnitsLocalTableDeleteBouton();
    createReferentialUnitsLocalTableReplaceBouton();

    // The panel itself becomes a BorderLayout here. This replaces any LayoutManager passed to a
    // constructor, and it must happen before $completeSetup() adds children with BorderLayout
    // constraints.
    setName("$JPanel0");
    setLayout(new BorderLayout());

    // init default bindings
    $registerDefaultBindings();
    // end of init default bindings

    $completeSetup();

    // afterInit runs only after layout, bindings and icons are in place, so the handler sees a
    // fully built panel with the initial button states applied.
    handler.afterInit(this);
  }

  /**
   * <p>$registerDefaultBindings.</p>
   */
private void $registerDefaultBindings()
  {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REFERENTIAL_UNITS_LOCAL_TABLE_DELETE_BOUTON_ENABLED, true)
    {

      @Override

      public void applyDataBinding()
    {

      if (model != null)
      {

        // The button state is recomputed each time the model fires "selectedRows". Other model
        // changes do not touch it.
        model.addPropertyChangeListener("selectedRows", this);

      }

    }

    @Override

    public void processDataBinding()
    {

      // When the model or its selectedRows is null, the button keeps whatever enabled state it
      // had; it is neither enabled nor disabled.
      if (model != null && model.getSelectedRows() != null)
      {

        // Delete is enabled for one or more selected rows. With 0 selected it is disabled; with 3
        // selected it is enabled.
        referentialUnitsLocalTableDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());

      }

    }

    @Override

    public void removeDataBinding()
    {

      if (model != null)
      {

        model.removePropertyChangeListener("selectedRows", this);

      }

    }

    });

    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REFERENTIAL_UNITS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED, true)
    {

      @Override

      public void applyDataBinding()
    {

      if (model != null)
      {

        // This binding listens to the same "selectedRows" property as the delete binding, so both
        // buttons update on a single selection change.
        model.addPropertyChangeListener("selectedRows", this);

      }

    }

    @Override

    public void processDataBinding()
    {

      if (model != null && model.getSelectedRows() != null)
      {

        // Replace needs exactly one row. With 1 selected it is enabled; with 0 or 2 selected it is
        // disabled.
        referentialUnitsLocalTableReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);

      }

    }

    @Override

    public void removeDataBinding()
    {

      if (model != null)
      {

        model.removePropertyChangeListener("selectedRows", this);

      }

    }

    });

  }
}
