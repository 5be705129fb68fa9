/*
 * Builds the local PMFMs panel. Each constructor runs $initialize, which calls the controller's
 * beforeInit, reads the model from the panel context, creates and records each component,
 * registers two bindings, lays everything out and then calls afterInit. New adds a row to the
 * model directly. Delete and Replace carry their action class in a client property, and their
 * enabled state follows the model's selectedRows through property-change bindings.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUI;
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
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The local PMFMs: the search menu on the leading side, the editable table, New / Delete / Replace below it.
 */
public class PmfmsLocalUI extends JPanel implements ReefDbUI<PmfmsLocalUIModel, PmfmsLocalUIHandler>, JAXXObject {


  /**
   * Id of the binding that enables Replace. It is the same string registered in
   * registerDefaultBindings.
   */
  public static final String BINDING_GERER_PMFMS_LOCAL_TABLE_REMPLACER_BOUTON_ENABLED = "gererPmfmsLocalTableRemplacerBouton.enabled";

  /**
   * Id of the binding that enables Delete. It is the same string registered in
   * registerDefaultBindings.
   */
  public static final String BINDING_GERER_PMFMS_LOCAL_TABLE_SUPPRIMER_BOUTON_ENABLED = "gererPmfmsLocalTableSupprimerBouton.enabled";

  /**
   * Ids of bindings being processed, used to stop a binding from re-entering itself.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /**
   * Bindings keyed by id in a TreeMap, so they are applied in sorted order. For example,
   * gererPmfmsLocalTableRemplacerBouton.enabled sorts before
   * gererPmfmsLocalTableSupprimerBouton.enabled because R precedes S.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  static private final Log log = LogFactory.getLog(PmfmsLocalUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * False until $completeSetup starts. While false, the binding methods and
   * addChildrenToButtonsPanel do nothing.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JPanel buttonsPanel;

  protected JButton gererPmfmsLocalTableNouveauBouton;

  protected JButton gererPmfmsLocalTableRemplacerBouton;

  protected JButton gererPmfmsLocalTableSupprimerBouton;

  /**
   * Created by the field initializer, so it exists before any constructor body calls $initialize.
   */
  protected final PmfmsLocalUIHandler handler = createHandler();

  protected PmfmMenuUI pmfmsLocalMenuUI;

  protected SwingTable pmfmsLocalTable;

  protected PmfmsLocalUIModel model;

  /**
   * The same object as this. $initialize names it $JPanel0 and gives it a BorderLayout.
   */
  private PmfmsLocalUI rootPanel = this;

  /**
   * contentPanel and scrollPane are built inline in $initialize, with no create method that a
   * subclass could override.
   */
  private JPanel contentPanel;

  private JScrollPane scrollPane;

  /**
   * Registers the parent UI before building, unlike the other constructors.
   */
  public PmfmsLocalUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * The layout passed to JPanel here does not last: $initialize always resets this panel's layout
   * to BorderLayout.
   */
  public PmfmsLocalUI(LayoutManager arg0, boolean arg1) {
    super(arg0, arg1);
    $initialize();
  }

  /**
   * The given context is passed to JAXXUtil.initContext before $initialize, so building happens
   * with it in place.
   */
  public PmfmsLocalUI(JAXXContext arg0, LayoutManager arg1, boolean arg2) {
    super(arg1, arg2);
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public PmfmsLocalUI() {
    $initialize();
  }

  public PmfmsLocalUI(JAXXContext arg0) {
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public PmfmsLocalUI(boolean arg0) {
    super(arg0);
    $initialize();
  }

  public PmfmsLocalUI(JAXXContext arg0, boolean arg1) {
    super(arg1);
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  public PmfmsLocalUI(LayoutManager arg0) {
    super(arg0);
    $initialize();
  }

  public PmfmsLocalUI(JAXXContext arg0, LayoutManager arg1) {
    super(arg1);
    JAXXUtil.initContext(this, arg0);
    $initialize();
  }

  /**
   * Starts the binding listening, but only once all components exist and the id is registered. It
   * then runs it once so the button state matches the model; an unknown id does nothing.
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
   * A non-forced call for an id already in progress returns at once. The finally block removes the
   * id even if the binding throws, so the id never stays blocked.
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
   * Stops the binding listening; it stays registered and can be applied again.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && (bindings.containsKey(binding))) {
      getDataBinding(binding).removeDataBinding();
    }
  }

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
   * New button handler. It needs a non-null model and calls the model directly, without an action
   * class.
   */
  public void doActionPerformed__on__gererPmfmsLocalTableNouveauBouton(ActionEvent event) {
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

  public JButton getGererPmfmsLocalTableNouveauBouton() {
    return gererPmfmsLocalTableNouveauBouton;
  }

  public JButton getGererPmfmsLocalTableRemplacerBouton() {
    return gererPmfmsLocalTableRemplacerBouton;
  }

  public JButton getGererPmfmsLocalTableSupprimerBouton() {
    return gererPmfmsLocalTableSupprimerBouton;
  }

  @Override
  public PmfmsLocalUIHandler getHandler() {
    return handler;
  }

  public PmfmMenuUI getPmfmsLocalMenuUI() {
    return pmfmsLocalMenuUI;
  }

  public SwingTable getPmfmsLocalTable() {
    return pmfmsLocalTable;
  }

  @Override
  public PmfmsLocalUIModel getModel() {
    return model;
  }

  protected JPanel getContentPanel() {
    return contentPanel;
  }

  protected JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
   * Adds the buttons in New, Delete, Replace order. It does nothing before the flag is set, so
   * $completeSetup calls it only afterwards.
   */
  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    buttonsPanel.add(gererPmfmsLocalTableNouveauBouton);
    buttonsPanel.add(gererPmfmsLocalTableSupprimerBouton);
    buttonsPanel.add(gererPmfmsLocalTableRemplacerBouton);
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

  /**
   * New gets a reflective listener that calls
   * doActionPerformed__on__gererPmfmsLocalTableNouveauBouton. Delete and Replace get no listener
   * in this class, only their action class in the applicationAction client property.
   */
  protected void createGererPmfmsLocalTableNouveauBouton() {
    this.gererPmfmsLocalTableNouveauBouton = new JButton();
    objectMap.put("gererPmfmsLocalTableNouveauBouton", this.gererPmfmsLocalTableNouveauBouton);
    gererPmfmsLocalTableNouveauBouton.setName("gererPmfmsLocalTableNouveauBouton");
    gererPmfmsLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
    gererPmfmsLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
    gererPmfmsLocalTableNouveauBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__gererPmfmsLocalTableNouveauBouton"));
  }

  protected void createGererPmfmsLocalTableRemplacerBouton() {
    this.gererPmfmsLocalTableRemplacerBouton = new JButton();
    objectMap.put("gererPmfmsLocalTableRemplacerBouton", this.gererPmfmsLocalTableRemplacerBouton);
    gererPmfmsLocalTableRemplacerBouton.setName("gererPmfmsLocalTableRemplacerBouton");
    gererPmfmsLocalTableRemplacerBouton.setText(I18n.t("reefdb.common.replace"));
    gererPmfmsLocalTableRemplacerBouton.setToolTipText(I18n.t("reefdb.common.replace"));
    gererPmfmsLocalTableRemplacerBouton.putClientProperty("applicationAction", OpenReplacePmfmAction.class);
  }

  protected void createGererPmfmsLocalTableSupprimerBouton() {
    this.gererPmfmsLocalTableSupprimerBouton = new JButton();
    objectMap.put("gererPmfmsLocalTableSupprimerBouton", this.gererPmfmsLocalTableSupprimerBouton);
    gererPmfmsLocalTableSupprimerBouton.setName("gererPmfmsLocalTableSupprimerBouton");
    gererPmfmsLocalTableSupprimerBouton.setText(I18n.t("reefdb.common.delete"));
    gererPmfmsLocalTableSupprimerBouton.setToolTipText(I18n.t("reefdb.common.delete"));
    gererPmfmsLocalTableSupprimerBouton.putClientProperty("applicationAction", DeletePmfmAction.class);
  }

  protected PmfmsLocalUIHandler createHandler() {
    return new PmfmsLocalUIHandler();
  }

  /**
   * The search menu is its own panel, built with this panel as its constructor argument.
   */
  protected void createPmfmsLocalMenuUI() {
    this.pmfmsLocalMenuUI = new PmfmMenuUI(this);
    objectMap.put("pmfmsLocalMenuUI", this.pmfmsLocalMenuUI);
    pmfmsLocalMenuUI.setName("pmfmsLocalMenuUI");
  }

  protected void createPmfmsLocalTable() {
    this.pmfmsLocalTable = new SwingTable();
    objectMap.put("pmfmsLocalTable", this.pmfmsLocalTable);
    pmfmsLocalTable.setName("pmfmsLocalTable");
  }

  /**
   * Must run after handler.beforeInit, since that is the only point in this class before the model
   * is read.
   */
  protected void createModel() {
    // Taken from the context, so it is null unless a PmfmsLocalUIModel was stored there first.
    // The bindings skip all work while it is null.
    this.model = getContextValue(PmfmsLocalUIModel.class);
    objectMap.put("model", this.model);
  }

  /**
   * The menu sits on the leading side and contentPanel in the centre. In contentPanel, the scroll
   * pane takes the default centre position and the buttons row sits at the bottom. Bindings are
   * applied before the alignments and icons are set.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    this.add(pmfmsLocalMenuUI,BorderLayout.BEFORE_LINE_BEGINS);
    this.add(contentPanel,BorderLayout.CENTER);
    contentPanel.add(scrollPane);
    contentPanel.add(buttonsPanel,BorderLayout.AFTER_LAST_LINE);
    scrollPane.getViewport().add(pmfmsLocalTable);
    addChildrenToButtonsPanel();
    // Applying a binding adds its selectedRows listener and sets its button once. Replace comes
    // before Delete in sorted id order, and with a null model both do nothing.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    // 0.5f centres each button on the cross axis of the buttons row's BoxLayout.
    gererPmfmsLocalTableNouveauBouton.setAlignmentX(0.5f);
    gererPmfmsLocalTableSupprimerBouton.setAlignmentX(0.5f);
    gererPmfmsLocalTableRemplacerBouton.setAlignmentX(0.5f);
    gererPmfmsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
    gererPmfmsLocalTableSupprimerBouton.setIcon(SwingUtil.createActionIcon("delete"));
    gererPmfmsLocalTableRemplacerBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }

  /**
   * The order is required. beforeInit comes first so createModel finds the model. The bindings are
   * registered before $completeSetup applies them, and afterInit comes last so the controller sees
   * finished components.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    handler.beforeInit(this);

    objectMap.put("$JPanel0", rootPanel);
    createModel();
    createBroker();
    createPmfmsLocalMenuUI();
    this.contentPanel = new JPanel();
    objectMap.put("$JPanel1", this.contentPanel);
    contentPanel.setName("$JPanel1");
    contentPanel.setLayout(new BorderLayout());
    this.scrollPane = new JScrollPane();
    objectMap.put("$JScrollPane0", this.scrollPane);
    scrollPane.setName("$JScrollPane0");
    createPmfmsLocalTable();
    createButtonsPanel();
    createGererPmfmsLocalTableNouveauBouton();
    createGererPmfmsLocalTableSupprimerBouton();
    createGererPmfmsLocalTableRemplacerBouton();
    rootPanel.setName("$JPanel0");
    rootPanel.setLayout(new BorderLayout());
    registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Registers two bindings that watch the model's selectedRows property. Each sets one button's
   * enabled state and uses the model as it was when the binding ran.
   */
  private void registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, "gererPmfmsLocalTableSupprimerBouton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Delete needs at least one selected row: 3 rows enable it, 0 disable it. A null model or
        // null selection leaves the button's state as it was.
        if (model != null && model.getSelectedRows() != null) {
          gererPmfmsLocalTableSupprimerBouton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same selectedRows listener that applyDataBinding added.
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, "gererPmfmsLocalTableRemplacerBouton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          // Replace needs exactly one selected row: 1 enables it, while 0 or 2 disable it. A null
          // model or null selection leaves it unchanged.
          gererPmfmsLocalTableRemplacerBouton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same selectedRows listener that applyDataBinding added.
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}
