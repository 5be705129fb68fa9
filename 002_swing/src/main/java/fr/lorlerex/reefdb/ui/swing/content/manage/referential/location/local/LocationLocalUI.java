/*
 * Builds a Swing panel for managing local locations, with a location menu on the leading side, a
 * table inside a scroll pane in the center, and a row of New, Delete and Replace buttons beneath
 * the table. Every constructor ends in $initialize. It calls the handler's beforeInit, creates
 * each component and records it in objectMap, registers two bindings, then $completeSetup lays
 * everything out and activates the bindings before the handler's afterInit runs. The model is read
 * from the JAXX context, so a constructor that receives a context fills it before $initialize.
 * Both bindings watch the model's selectedRows and enable Delete and Replace from the selection
 * size.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu.LocationMenuUI;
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
 * Acts as its own JAXX context by passing every context get, set and remove to delegateContext,
 * and looks up its components and bindings by string id.
 */
public class LocationLocalUI extends JPanel implements ReefDbUI<LocationLocalUIModel, LocationLocalUIHandler>, JAXXObject {


  /**
   * Id of the binding that drives the Replace button's enabled state, and its key in the bindings
   * map.
   */
  public static final String BINDING_GERER_LIEUX_LOCAL_TABLE_REMPLACER_BOUTON_ENABLED = "gererLieuxLocalTableRemplacerBouton.enabled";

  /**
   * Id of the binding that drives the Delete button's enabled state, and its key in the bindings
   * map.
   */
  public static final String BINDING_GERER_LIEUX_LOCAL_TABLE_SUPPRIMER_BOUTON_ENABLED = "gererLieuxLocalTableSupprimerBouton.enabled";

  /**
   * Compressed descriptor, turned into a JAXXObjectDescriptor only when $getJAXXObjectDescriptor
   * asks JAXXUtil to decode it.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVVQW8bRRR+dmKncVKgDUmDCJC0KUpUtG7FBREKbRqiJnJaZKdSqAV0vDtxpp3dmc7ONhuiIn4CPwHuXJC4cUIcOHPggvgLCHHginiza+9mk3WywsKSx+t5733vvW/mffvtH1DxFSw8JmFoqcDTzKXW5u2dnfudx9TWa9S3FZNaKIg/pTKU2zDhJPu+hivthgmv98Lrd4QrhUe9I9ErDaj5+oBTf49SreG1bITt+/VWYl4JZaD6qElReahf//Vn+Svny2/KAKHE6iawlfmzotJORhtQZo6Gi5jpGalz4nWxDMW8LtZ73uzd4cT37xGXPoUvYKwBVUkUgmm4XLzlCCOKD6WGc4ubHxGP8usatneVxXYVdamyFKW7TscKmOXvY37LFp5GOMslHulSNO9Sk5gRbnFhE82EFz1wq9H7a375gw0po1xVDRVXOJRr+Pj/SLNlsNNc1Y4ST6jScO2UZE38v9a5i3GrkXcaPsWPom9RL3iwoaE5ZOEu4iR1x6Am33iStn8WN/AKmNMOe+Dxbtb3/OJmy1aCc2PDw7uUCUhNxn06ibqYaWybdDjVYB3p62lAHMW69O20NW28rJZ5jgIM1GyCONkJtBaen5R4KZtxoYtEqAajQZjmvCeCZ5QEqyLAUKQ7U/tqBGjCX09QruShtAIpFd52FeMY18sFwprUlZzYeWEKXs1MK+qAlepAOqilNlRUgNsaZtsnpaOJplg0Zo+JhgGMrP/MTP36w+/fr/eVYhJzT+e6HhE6nGCphMR7zUzqF2OZCDTj9S0iV9ow7lOOKhmp4FxOYa2eGYvDfBdMuGXCrbvE30OIythvP/408+iXESivQ40L4qwT478B43pPIQuCO6H84FZU0eT+OVxfwu+Ihhr64bXaMHMAI8RBFRvVNERlutAbFVu4Lg6BR/c1TGgh+DaT2wM8QqRuLoe6pP7O+M9/T7W+u9Wnr4TtvDLQPaWw8hCqzOPMo5HU9lQ0V1onpE8DR6RqmaefUOSCy56wvBWt10/QV8G5/IxIyVk8m7cjKhH58L6kXpNGt7WvG7HRsk0Rz4/xPqZi34T76SyziTnL/yCvMeqZXvAorx5G2m11qY45pU5T7PtLy5bPPqdLy/M3b87feB4Gpr93ouMwT+9CsQn8r/zMHa5hMboQNVUnck2YeTnbc9+aJWaAU8rL4uHCIGKY/6Er9cHScnFajunZWbSUsCtODtBXwwvvOUST+Q7zHNTQ90+kLJm1diai2f7ELJ/mI8wMjfBGga5qhLOuh29LvXMK0kKhWp6cgrA4NMKbBboZZXb8khmqj3DoPk5DMH38C9Tx/xx6CwAA";

  /**
   * Ids of bindings currently being processed, which processDataBinding uses to stop a binding
   * from re-entering itself.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /**
   * Sorted by id, so getDataBindings returns the Replace binding before the Delete binding.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Component registry filled by the create methods under ids such as "buttonsPanel" or
   * "$JPanel1", and read by getObjectById.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  static private final Log log = LogFactory.getLog(LocationLocalUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Stays false until $completeSetup starts, and until then the binding methods and
   * addChildrenToButtonsPanel do nothing. Once it is true, $initialize returns at once.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JPanel buttonsPanel;

  protected JButton gererLieuxLocalTableNouveauBouton;

  protected JButton gererLieuxLocalTableRemplacerBouton;

  protected JButton gererLieuxLocalTableSupprimerBouton;

  /**
   * Set by a field initializer, which runs before any constructor body, so the handler already
   * exists when $initialize calls beforeInit.
   */
  protected final LocationLocalUIHandler handler = createHandler();

  protected LocationMenuUI locationLocalMenuUI;

  protected SwingTable locationLocalTable;

  /**
   * Taken from the context in createModel and can be null, which is why both bindings check it
   * before use.
   */
  protected LocationLocalUIModel model;

  /**
   * Alias of this panel, under which the panel registers itself as "$JPanel0" and receives its
   * name and BorderLayout.
   */
  private LocationLocalUI rootPanel = this;

  private JPanel contentPanel;

  private JScrollPane scrollPane;

  /**
   * Links the panel to its parent application UI before building, without filling the JAXX
   * context.
   */
  public LocationLocalUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public LocationLocalUI(LayoutManager arg0, boolean arg1) {
    super(arg0, arg1);
    $initialize();
  }

  /**
   * This and the other context-taking constructors call initContext before $initialize, so
   * createModel can find a LocationLocalUIModel supplied by the caller.
   */
  public LocationLocalUI(JAXXContext arg0, LayoutManager arg1, boolean arg2) {
    super(arg1, arg2);
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public LocationLocalUI() {
    $initialize();
  }

  public LocationLocalUI(JAXXContext arg0) {
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public LocationLocalUI(boolean arg0) {
    super(arg0);
    $initialize();
  }

  public LocationLocalUI(JAXXContext arg0, boolean arg1) {
    super(arg1);
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public LocationLocalUI(LayoutManager arg0) {
    super(arg0);
    $initialize();
  }

  public LocationLocalUI(JAXXContext arg0, LayoutManager arg1) {
    super(arg1);
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * Once the components exist, a registered binding first attaches its model listener and is then
   * evaluated right away. Before then, or for an unknown id, the processDataBinding call falls
   * through to a no-op.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * Without force, a binding already in progress is skipped, so a property change fired while a
   * button is updated cannot recurse into the same binding. The finally block clears the id even
   * if processing throws.
   */
  public void processDataBinding(String binding, boolean force) {
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && (bindings.containsKey(binding))) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's model listener but keeps it in the bindings map, so applyDataBinding
   * can attach it again later.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && (bindings.containsKey(binding))) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * Context values are keyed by class plus an optional name. These one-argument forms use a null
   * name.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String context) {
    return (T) delegateContext.getContextValue(clazz, context);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return (O) SwingUtil.getParentContainer(o, klass);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String context) {
    delegateContext.removeContextValue(clazz, context);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String context) {
    delegateContext.setContextValue(o, context);
  }

  /**
   * Invoked when New is clicked, and adds a row through the model. It assumes the model is
   * non-null.
   */
  public void doActionPerformed__on__gererLieuxLocalTableNouveauBouton(ActionEvent event) {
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

  public JButton getGererLieuxLocalTableNouveauBouton() {
    return gererLieuxLocalTableNouveauBouton;
  }

  public JButton getGererLieuxLocalTableRemplacerBouton() {
    return gererLieuxLocalTableRemplacerBouton;
  }

  public JButton getGererLieuxLocalTableSupprimerBouton() {
    return gererLieuxLocalTableSupprimerBouton;
  }

  @Override
  public LocationLocalUIHandler getHandler() {
    return handler;
  }

  public LocationMenuUI getLocationLocalMenuUI() {
    return locationLocalMenuUI;
  }

  public SwingTable getLocationLocalTable() {
    return locationLocalTable;
  }

  @Override
  public LocationLocalUIModel getModel() {
    return model;
  }

  protected JPanel getContentPanel() {
    return contentPanel;
  }

  protected JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
   * Needs the buttons to exist, so it is only effective once $completeSetup has set
   * allComponentsCreated. The add order sets their order on screen.
   */
  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    buttonsPanel.add(gererLieuxLocalTableNouveauBouton);
    buttonsPanel.add(gererLieuxLocalTableSupprimerBouton);
    buttonsPanel.add(gererLieuxLocalTableRemplacerBouton);
  }

  protected void createBroker() {
    this.broker = new ReefDbHelpBroker("reefdb.home.help");
    objectMap.put("broker", this.broker);
  }

  protected void createButtonsPanel() {
    this.buttonsPanel = new JPanel();
    objectMap.put("buttonsPanel", this.buttonsPanel);
    buttonsPanel.setName("buttonsPanel");
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, 2));
  }

  protected void createGererLieuxLocalTableNouveauBouton() {
    this.gererLieuxLocalTableNouveauBouton = new JButton();
    objectMap.put("gererLieuxLocalTableNouveauBouton", this.gererLieuxLocalTableNouveauBouton);
    gererLieuxLocalTableNouveauBouton.setName("gererLieuxLocalTableNouveauBouton");
    gererLieuxLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
    gererLieuxLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
    // The listener is tied to the handler method by its name as a string, so renaming
    // doActionPerformed__on__gererLieuxLocalTableNouveauBouton requires changing this string as
    // well.
    gererLieuxLocalTableNouveauBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__gererLieuxLocalTableNouveauBouton"));
  }

  protected void createGererLieuxLocalTableRemplacerBouton() {
    this.gererLieuxLocalTableRemplacerBouton = new JButton();
    objectMap.put("gererLieuxLocalTableRemplacerBouton", this.gererLieuxLocalTableRemplacerBouton);
    gererLieuxLocalTableRemplacerBouton.setName("gererLieuxLocalTableRemplacerBouton");
    gererLieuxLocalTableRemplacerBouton.setText(I18n.t("reefdb.common.replace"));
    gererLieuxLocalTableRemplacerBouton.setToolTipText(I18n.t("reefdb.common.replace"));
    // Rather than an action listener, the button carries the action class to run as a client
    // property under "applicationAction". Delete does the same with DeleteLocationAction.
    gererLieuxLocalTableRemplacerBouton.putClientProperty("applicationAction", OpenReplaceLocationAction.class);
  }

  protected void createGererLieuxLocalTableSupprimerBouton() {
    this.gererLieuxLocalTableSupprimerBouton = new JButton();
    objectMap.put("gererLieuxLocalTableSupprimerBouton", this.gererLieuxLocalTableSupprimerBouton);
    gererLieuxLocalTableSupprimerBouton.setName("gererLieuxLocalTableSupprimerBouton");
    gererLieuxLocalTableSupprimerBouton.setText(I18n.t("reefdb.common.delete"));
    gererLieuxLocalTableSupprimerBouton.setToolTipText(I18n.t("reefdb.common.delete"));
    gererLieuxLocalTableSupprimerBouton.putClientProperty("applicationAction", DeleteLocationAction.class);
  }

  protected LocationLocalUIHandler createHandler() {
    return new LocationLocalUIHandler();
  }

  protected void createLocationLocalMenuUI() {
    this.locationLocalMenuUI = new LocationMenuUI(this);
    objectMap.put("locationLocalMenuUI", this.locationLocalMenuUI);
    locationLocalMenuUI.setName("locationLocalMenuUI");
  }

  protected void createLocationLocalTable() {
    this.locationLocalTable = new SwingTable();
    objectMap.put("locationLocalTable", this.locationLocalTable);
    locationLocalTable.setName("locationLocalTable");
  }

  /**
   * Reads the model registered in the context under the class alone. When the context holds none,
   * model stays null and the bindings leave the buttons untouched.
   */
  protected void createModel() {
    this.model = getContextValue(LocationLocalUIModel.class);
    objectMap.put("model", this.model);
  }

  private void $completeSetup() {
    // Must be set first, because addChildrenToButtonsPanel and the binding calls below return
    // without effect while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    this.add(locationLocalMenuUI,BorderLayout.BEFORE_LINE_BEGINS);
    this.add(contentPanel,BorderLayout.CENTER);
    // Added without a constraint, the scroll pane lands in the center of the BorderLayout given to
    // contentPanel in $initialize.
    contentPanel.add(scrollPane);
    contentPanel.add(buttonsPanel,BorderLayout.AFTER_LAST_LINE);
    scrollPane.getViewport().add(locationLocalTable);
    addChildrenToButtonsPanel();
    // Activates every registered binding. Each one attaches its selectedRows listener and sets its
    // button's initial enabled state.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    gererLieuxLocalTableNouveauBouton.setAlignmentX(0.5f);
    gererLieuxLocalTableSupprimerBouton.setAlignmentX(0.5f);
    gererLieuxLocalTableRemplacerBouton.setAlignmentX(0.5f);
    gererLieuxLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
    gererLieuxLocalTableSupprimerBouton.setIcon(SwingUtil.createActionIcon("delete"));
    gererLieuxLocalTableRemplacerBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }

  /**
   * Runs once per instance. Creation must precede registerDefaultBindings, and that must precede
   * $completeSetup, because the bindings refer to the model and buttons that are created here.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // Lets the handler act before any component or the model exists.
    handler.beforeInit(this);

    objectMap.put("$JPanel0", rootPanel);
    createModel();
    createBroker();
    createLocationLocalMenuUI();
    this.contentPanel = new JPanel();
    objectMap.put("$JPanel1", this.contentPanel);
    contentPanel.setName("$JPanel1");
    contentPanel.setLayout(new BorderLayout());
    this.scrollPane = new JScrollPane();
    objectMap.put("$JScrollPane0", this.scrollPane);
    scrollPane.setName("$JScrollPane0");
    createLocationLocalTable();
    createButtonsPanel();
    createGererLieuxLocalTableNouveauBouton();
    createGererLieuxLocalTableSupprimerBouton();
    createGererLieuxLocalTableRemplacerBouton();
    rootPanel.setName("$JPanel0");
    rootPanel.setLayout(new BorderLayout());
    registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // Delete is enabled whenever at least one row is selected.
    registerDataBinding(new DefaultJAXXBinding(this, "gererLieuxLocalTableSupprimerBouton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // A null selection leaves the button's current state unchanged rather than disabling it.
        if (model != null && model.getSelectedRows() != null) {
          gererLieuxLocalTableSupprimerBouton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Replace is enabled only when exactly one row is selected.
    registerDataBinding(new DefaultJAXXBinding(this, "gererLieuxLocalTableRemplacerBouton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          // With 0 selected rows Replace is disabled, and so is Delete. With 1 row both are
          // enabled. With 3 rows Delete stays enabled but Replace is disabled.
          gererLieuxLocalTableRemplacerBouton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}
