/*
 * Builds a Swing panel that shows a table of local fractions next to a fraction menu, with New,
 * Delete and Replace buttons below the table, and keeps the Delete and Replace buttons enabled
 * according to the model's row selection. Every constructor sets rootPanel, some first attach a
 * JAXX context, then all call $initialize. $initialize calls the handler's beforeInit, reads the
 * model from the context, creates each component and records it by id in $objectMap, registers two
 * bindings and lays everything out in $completeSetup, then calls afterInit. Binding and
 * child-adding methods only act once allComponentsCreated is true, and all context reads and
 * writes go through delegateContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUI;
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

public class ManageFractionsLocalUI extends JPanel implements ReefDbUI<ManageFractionsLocalUIModel, ManageFractionsLocalUIHandler>, JAXXObject
{


  /**
   * Binding id for the Delete button's enabled state, which is true whenever the model's
   * selectedRows list is non-empty.
   */
  public static final String BINDING_MANAGE_FRACTIONS_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "manageFractionsLocalTableDeleteBouton.enabled";

  /**
   * Binding id for the Replace button's enabled state, which is true only when exactly one row is
   * selected.
   */
  public static final String BINDING_MANAGE_FRACTIONS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "manageFractionsLocalTableReplaceBouton.enabled";

  /**
   * Compressed object descriptor, read only by $getJAXXObjectDescriptor, which decodes it on each
   * call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVQW8bRRR+dmKncVKghKSpCJCUtEoEGrfiggiFNg1REzktilMpwqJ0vDt2pp3dmc7ONhuiIn4CPwHuXJC4cUIcOHPggvgLCHHoFfFm115nk7VjEbDklT3vO9+9775uZb7/9A0qBhoVHNIqIDn3DPUY2b+3u3ms+Yo5ZY4GjuTJSQ/IpFKHYgAk3XQ8MvNmo2fJqp7x6W3pK+sw/Ur1Sg0pgDgQL9hgzBl7LVjhBUK2n4ZVIhbqLmjaVh/r1X38Wv3K//KYIECnsbgJHmT+tqjfJaA2K3DXwMjI9pVVB/Ta2obnfxn7P27XbggbBXeqxJ/AFjNWgrKhGMAOXhx85xojrI2Xg3OLmx9Rn4pqBhy1NeEszj2miGWu5TRJyEuwjP3GkbxCOeNSnbYbhFrPEnAqivJZHWpo6hkufCOng2lactt5ZDGp28f6GUjFv2UDJky4TBtj/TblleXq85aaWj5k28NYA4m38v9a8g3WrcfaRco/54f0NAw/+i74t2PG2t2ICSzeesna36DqeDHsIog5RsprNPb+4WXe0FMLGcE8vZgp6IZs+nVZd8nLE26FNwQyQI6M+CamreZu905vW2CxSt7/jAos4mwJPNkNjEDDt9GKW+Gpf4rsyfMpouCpDrDcwlZljNUa1GK+nUFf6Qq0xnIMlSDb5crawfw/bTAnq5FRqeDVzq9EvSM8vehe60ICSDnHZwGzjpMVsYygxl9lj5mIB4+jfM1O//vD79+tdR5lE7unc1COGiDddaanwnHNL/WJiJ6HhorpF1UoDxgOUxEncci6nsXonjM0h3wVbTmw5uUODPYQojf32408zD38ZgeI6VISk7jq1+RswbvY0qiCFG6kPb8YdTe6fw+dL+B0xUElE3rCXBEaoi243aliEDnahc48c6Xl4OXy2b2DCSCl2uNrpkxGhdHM50qX9N8d/fj5V/+5mV74CjnOpb3pPwtInUOa+4D6LLbnjtrkWPKECFrqy56p5PgtDH3XVcZu34+e1ExqW0AQ+o0oJ7lCLcytGM7BweE8xv3NiuyRJkDi2k2fHxB/TSW66AdNZedNwdhP6ZY0x386C+3nlMDZ30mYmEZa523I/WFomAf+cLS3P37gxf/1ZFNr53o33xP56b6BEmZv4byWaO0ycYBh1ym6cmorzSnbsbjSrTZ+knjSLhwv9tOHBR54yB0vLucoMZ26nCVPAuQQ9wFwDL7zvUkPnm9x30VI/OEFasM/KqYh2+VP7eJCPMHNmhDeGmKpCBW/7+D41uwOQFobq5fEAhMUzI1wdYppR7iSvmzPNEZ15jkEIdo5/ACvcMe2sCwAA";
  private static final Log log = LogFactory.getLog(ManageFractionsLocalUI.class);
  private static final long serialVersionUID = 1L;
  /**
     * Field <code>$activeBindings</code> : list des id des bindings actifs.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
     * Field <code>$bindingSources</code> : les composants sources de binding qui feront office de registre.
   */
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
     * Field <code>$bindings</code> : toutes les bindings connus.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
     * Field <code>$objectMap</code> : tous les objets identifiés par leurs id.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * Set to true at the start of $completeSetup. Until then, binding calls and
   * addChildrenToButtonsPanel do nothing. Afterwards, a second call to $initialize returns at
   * once.
   */
  private boolean allComponentsCreated;

  /**
   * Every JAXXContext get, set and remove call on this panel is forwarded here. createModel reads
   * the model through it, so the model must be present in the context when $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;
  protected JPanel buttonsPanel;
  /**
   * Runs as a field initializer, so the handler exists before any constructor body and before
   * $initialize calls beforeInit. A subclass overriding createHandler runs before that subclass's
   * own fields are set.
   */
  protected final ManageFractionsLocalUIHandler handler = createHandler();
  protected SwingTable manageFractionsLocalTable;
  protected JButton manageFractionsLocalTableDeleteBouton;
  protected JButton manageFractionsLocalTableNouveauBouton;
  protected JButton manageFractionsLocalTableReplaceBouton;
  protected ManageFractionsMenuUI menuUI;
  protected ManageFractionsLocalUIModel model;
  /**
   * Always this panel. It is registered under the id "$JPanel0".
   */
  private ManageFractionsLocalUI rootPanel;
  private JPanel centerPanel;
  private JScrollPane tableScrollPane;

  /**
   * Links the parent UI before $initialize, so the link is already in place when the handler's
   * beforeInit and afterInit hooks run.
   */
  public ManageFractionsLocalUI(ApplicationUI parentUI) {
    this.rootPanel = this;
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ManageFractionsLocalUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    this.rootPanel = this;
    $initialize();
  }

  /**
   * The context is attached before $initialize because createModel looks the model up through
   * delegateContext during initialization.
   */
  public ManageFractionsLocalUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    this.rootPanel = this;
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public ManageFractionsLocalUI() {
    this.rootPanel = this;
    $initialize();
  }

  public ManageFractionsLocalUI(JAXXContext context) {
    this.rootPanel = this;
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public ManageFractionsLocalUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    this.rootPanel = this;
    $initialize();
  }

  public ManageFractionsLocalUI(JAXXContext context, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    this.rootPanel = this;
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public ManageFractionsLocalUI(LayoutManager layout) {
    super(layout);
    this.rootPanel = this;
    $initialize();
  }

  public ManageFractionsLocalUI(JAXXContext context, LayoutManager layout) {
    super(layout);
    this.rootPanel = this;
    JAXXUtil.initContext(this, context);
    $initialize();
  }
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }
  /**
   * Installs the binding's listener only if components exist and the id is registered. It then
   * always calls processDataBinding, so the target reflects the current model state right away,
   * without waiting for the first property change.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && this.$bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

@Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  public Map<String, Object> get$objectMap() {
    return this.$objectMap;
  }

@Override
  public JAXXBinding getDataBinding(String id) {
    return this.$bindings.get(id);
  }

@Override
  public JAXXBinding[] getDataBindings() {
    return this.$bindings.values().toArray(new JAXXBinding[this.$bindings.size()]);
  }

@Override
  public Object getObjectById(String id) {
    return this.$objectMap.get(id);
  }

  /**
   * $activeBindings acts as a re-entrancy guard. If processing binding X causes a change that asks
   * for X again while X is still active, the inner call returns early unless doAlways is true. The
   * finally block clears the id even if processing throws, so a failure does not block the binding
   * for good.
   */
  public void processDataBinding(String id, boolean doAlways) {
    if (!doAlways && $activeBindings.contains(id)) {
      return;
    }
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && this.$bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      $activeBindings.remove(id);
    }
  }
  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

@Override
  public void registerDataBinding(JAXXBinding binding) {
    this.$bindings.put(binding.getId(), binding);
  }

/**
 * Only detaches the binding's model listener. The binding stays in $bindings, so applyDataBinding
 * can attach it again later.
 */
@Override
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && this.$bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }
  // implemented methods from JAXXContext
@Override
  public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

@Override
  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

@Override
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

@Override
  public <O extends Container> O getParentContainer(Class<O> type) {
    return SwingUtil.getParentContainer(this, type);
  }

@Override
  public <O extends Container> O getParentContainer(Object o, Class<O> type) {
    return SwingUtil.getParentContainer(o, type);
  }

@Override
  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

@Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

@Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

@Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }
  /**
   * Reached through the listener built in createManageFractionsLocalTableNouveauBouton. It appends
   * a row through the model, so model must be non-null when the button is clicked.
   */
  public void doActionPerformed__on__manageFractionsLocalTableNouveauBouton(ActionEvent event) {
if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.model.addNewRow();
  }
  public ReefDbHelpBroker getBroker() {
    return broker;
  }
  public JPanel getButtonsPanel() {
    return buttonsPanel;
  }
  
@Override
  public ManageFractionsLocalUIHandler getHandler() {
    return handler;
  }
  public SwingTable getManageFractionsLocalTable() {
    return manageFractionsLocalTable;
  }
  public JButton getManageFractionsLocalTableDeleteBouton() {
    return manageFractionsLocalTableDeleteBouton;
  }
  public JButton getManageFractionsLocalTableNouveauBouton() {
    return manageFractionsLocalTableNouveauBouton;
  }
  public JButton getManageFractionsLocalTableReplaceBouton() {
    return manageFractionsLocalTableReplaceBouton;
  }
  public ManageFractionsMenuUI getMenuUI() {
    return menuUI;
  }
  
@Override
  public ManageFractionsLocalUIModel getModel() {
    return model;
  }
  protected JPanel get$JPanel1() {
    return centerPanel;
  }
  protected JScrollPane get$JScrollPane0() {
    return tableScrollPane;
  }
  /**
   * Guarded so the buttons are added only once all of them exist. The add order is the
   * left-to-right order of the buttons in the horizontal box.
   */
  protected void addChildrenToButtonsPanel() {
    if (allComponentsCreated) {
      buttonsPanel.add(manageFractionsLocalTableNouveauBouton);
      buttonsPanel.add(manageFractionsLocalTableDeleteBouton);
      buttonsPanel.add(manageFractionsLocalTableReplaceBouton);
    }
  }
  protected void createBroker() {
                // The help broker is built from the "reefdb.home.help" key and is registered by
                // id, like every other component.
                broker = new ReefDbHelpBroker("reefdb.home.help");
                $objectMap.put("broker", broker);
  }
  protected void createButtonsPanel() {
                buttonsPanel = new JPanel();
                buttonsPanel.setName("buttonsPanel");
                // A LINE_AXIS BoxLayout places the three buttons side by side in a single row.
                buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
                $objectMap.put("buttonsPanel", buttonsPanel);
  }
  protected ManageFractionsLocalUIHandler createHandler() {
    return new ManageFractionsLocalUIHandler();
  }
  protected void createManageFractionsLocalTable() {
                manageFractionsLocalTable = new SwingTable();
                manageFractionsLocalTable.setName("manageFractionsLocalTable");
                $objectMap.put("manageFractionsLocalTable", manageFractionsLocalTable);
  }
  protected void createManageFractionsLocalTableDeleteBouton() {
                manageFractionsLocalTableDeleteBouton = new JButton();
                manageFractionsLocalTableDeleteBouton.setName("manageFractionsLocalTableDeleteBouton");
                manageFractionsLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete"));
                manageFractionsLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
                // No action listener is attached here. The button's behaviour comes only from the
                // action class stored under the "applicationAction" client property.
                manageFractionsLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteFractionAction.class);
                $objectMap.put("manageFractionsLocalTableDeleteBouton", manageFractionsLocalTableDeleteBouton);
  }
  protected void createManageFractionsLocalTableNouveauBouton() {
                manageFractionsLocalTableNouveauBouton = new JButton();
                manageFractionsLocalTableNouveauBouton.setName("manageFractionsLocalTableNouveauBouton");
                manageFractionsLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
                manageFractionsLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
                // The listener is resolved by method name, so renaming
                // doActionPerformed__on__manageFractionsLocalTableNouveauBouton without updating
                // this string breaks the button, and only at run time.
                manageFractionsLocalTableNouveauBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__manageFractionsLocalTableNouveauBouton"));
                $objectMap.put("manageFractionsLocalTableNouveauBouton", manageFractionsLocalTableNouveauBouton);
  }
  protected void createManageFractionsLocalTableReplaceBouton() {
                manageFractionsLocalTableReplaceBouton = new JButton();
                manageFractionsLocalTableReplaceBouton.setName("manageFractionsLocalTableReplaceBouton");
                manageFractionsLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace"));
                manageFractionsLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
                // Like Delete, this button carries its action class in a client property and has
                // no listener of its own.
                manageFractionsLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceFractionAction.class);
                $objectMap.put("manageFractionsLocalTableReplaceBouton", manageFractionsLocalTableReplaceBouton);
  }
  protected void createMenuUI() {
                // The menu receives this panel, so it is created after the model and the broker
                // already exist.
                menuUI = new ManageFractionsMenuUI(this);
                menuUI.setName("menuUI");
                $objectMap.put("menuUI", menuUI);
  }
  protected void createModel() {
                // If the context holds no model, model stays null, both bindings skip their work,
                // and the New button cannot add rows.
                model = getContextValue(ManageFractionsLocalUIModel.class);
                $objectMap.put("model", model);
  }
  /**
   * The flag is set first so that addChildrenToButtonsPanel and the binding pass over
   * $bindings.keySet() actually run. With a left-to-right orientation, BEFORE_LINE_BEGINS puts the
   * menu on the west side and AFTER_LAST_LINE puts the buttons on the south side.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(menuUI, BorderLayout.BEFORE_LINE_BEGINS);
    add(centerPanel, BorderLayout.CENTER);
    // No constraint is given, so BorderLayout places the scroll pane in CENTER.
    centerPanel.add(tableScrollPane);
    centerPanel.add(buttonsPanel, BorderLayout.AFTER_LAST_LINE);
    // Adding the table to the viewport makes it the scrolled view.
    tableScrollPane.getViewport().add(manageFractionsLocalTable);
    addChildrenToButtonsPanel();

    // ---
    // JAXXObject binding processing
    // ---
    JAXXUtil.applyDataBinding(this, $bindings.keySet());


    // ---
    // JAXXObject post-processing
    // ---
    manageFractionsLocalTableNouveauBouton.setAlignmentX(0.5f);
    // An alignment of 0.5 centres each button along the box axis.
    manageFractionsLocalTableDeleteBouton.setAlignmentX(0.5f);
    manageFractionsLocalTableReplaceBouton.setAlignmentX(0.5f);
    // Icons are set after the bindings have been applied, so they do not depend on the buttons'
    // enabled state.
    manageFractionsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
    manageFractionsLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon("delete"));
    manageFractionsLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }
  /**
   * The order here matters. The model must exist before the menu and the bindings, the containers
   * must exist before the table and buttons, and the bindings must be registered before
   * $completeSetup applies them. The early return stops a second run from rebuilding components
   * that already exist.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
                             // The root panel is registered in $objectMap before any child, under
                             // the same id that setName gives it later.
                             $objectMap.put("$JPanel0", rootPanel);
    createModel();

    createBroker();

    createMenuUI();

    centerPanel = new JPanel();
    centerPanel.setName("$JPanel1");
    centerPanel.setLayout(new BorderLayout());
    $objectMap.put("$JPanel1", centerPanel);

    tableScrollPane = new JScrollPane();
    tableScrollPane.setName("$JScrollPane0");
    $objectMap.put("$JScrollPane0", tableScrollPane);

    createManageFractionsLocalTable();

    createButtonsPanel();

    createManageFractionsLocalTableNouveauBouton();

    createManageFractionsLocalTableDeleteBouton();

    createManageFractionsLocalTableReplaceBouton();

    // The name and BorderLayout are set on this panel before $completeSetup adds children with
    // BorderLayout constraints.
    setName("$JPanel0");
    setLayout(new BorderLayout());

    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }
  /**
   * Both bindings listen to the model's "selectedRows" property, so every selection change
   * recomputes both button states.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_MANAGE_FRACTIONS_LOCAL_TABLE_DELETE_BOUTON_ENABLED, true) {

@Override
      public void applyDataBinding() {
        if (ManageFractionsLocalUI.this.model != null) {
          ManageFractionsLocalUI.this.model.addPropertyChangeListener("selectedRows", this);
        }
      }

@Override
      public void processDataBinding() {
        // If selectedRows is null, the button keeps its current state. Otherwise, for example, 0
        // selected rows disables Delete, and 1 or 3 selected rows enables it.
        if (ManageFractionsLocalUI.this.model != null && ManageFractionsLocalUI.this.model.getSelectedRows() != null) {
          ManageFractionsLocalUI.this.manageFractionsLocalTableDeleteBouton.setEnabled(!ManageFractionsLocalUI.this.model.getSelectedRows().isEmpty());
        }
      }

@Override
      public void removeDataBinding() {
        if (ManageFractionsLocalUI.this.model != null) {
          // Uses the same property name as applyDataBinding, so the listener added there is the
          // one removed here.
          ManageFractionsLocalUI.this.model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_MANAGE_FRACTIONS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED, true) {

@Override
      public void applyDataBinding() {
        if (ManageFractionsLocalUI.this.model != null) {
          ManageFractionsLocalUI.this.model.addPropertyChangeListener("selectedRows", this);
        }
      }

@Override
      public void processDataBinding() {
        if (ManageFractionsLocalUI.this.model != null && ManageFractionsLocalUI.this.model.getSelectedRows() != null) {
          // Replace is enabled for exactly one selected row: 1 row gives true, while 0 rows or 2
          // rows give false. A null list leaves the button unchanged.
          ManageFractionsLocalUI.this.manageFractionsLocalTableReplaceBouton.setEnabled(ManageFractionsLocalUI.this.model.getSelectedRows().size() == 1);
        }
      }

@Override
      public void removeDataBinding() {
        if (ManageFractionsLocalUI.this.model != null) {
          // Removing the listener stops selection changes from updating the Replace button, until
          // applyDataBinding adds it again.
          ManageFractionsLocalUI.this.model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}
