/*
 * Builds the campaign search panel as a JAXX object. $initialize creates every component and
 * registers three bindings that copy the model's name, startDate and endDate into their editors.
 * It then lays the components out and finally calls the handler's afterInit. Edits travel the
 * other way: event methods hand each key or date event to the handler together with the model
 * property name. Components are kept in fields and, by name, in $objectMap, and a private context
 * holds the model that the handler's beforeInit stores before createModel reads it.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The search menu of the campaigns screen: name, start and end dates, then the clear and search
 * buttons.
 */
public class CampaignsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<CampaignsMenuUIModel, CampaignsMenuUIHandler>, JAXXObject {

  /**
   * Binding ids, written as editor field and property, are the keys of $bindings and are applied
   * together in $completeSetup.
   */
  public static final String BINDING_END_DATE_EDITOR_LOCAL_DATE = "endDateEditor.localDate";

  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";

  public static final String BINDING_START_DATE_EDITOR_LOCAL_DATE = "startDateEditor.localDate";

  /**
   * Used only for debug output of events and of the panel during setup.
   */
  private static final Log log = LogFactory.getLog(CampaignsMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings being processed right now; processDataBinding consults it to stop a
   * binding re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap, so getDataBindings returns the bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every named component, the broker and the model, keyed by name; getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * False until $completeSetup starts; $initialize also returns at once when it is already true,
   * so the panel is built only once.
   */
  private boolean allComponentsCreated;

  /**
   * The panel's own context; all getContextValue, setContextValue and removeContextValue methods
   * delegate to it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton clearButton;

  protected JLocalDatePicker endDateEditor;

  protected JLabel endDateLabel;

  /**
   * Field initialisers run before any constructor body, so the handler exists before $initialize
   * calls beforeInit.
   */
  protected final CampaignsMenuUIHandler handler = createHandler();

  protected JPanel menuPanel;

  protected CampaignsMenuUIModel model;

  protected JTextField nameEditor;

  protected JLabel nameLabel;

  protected JButton searchButton;

  protected JPanel selectionButtonsPanel;

  protected Table selectionPanel;

  protected JLocalDatePicker startDateEditor;

  protected JLabel startDateLabel;

  /**
   * Alias for this, so the root panel is stored in $objectMap under its component name.
   */
  private CampaignsMenuUI $JPanel0 = this;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  private JPanel $JPanel3;

  /**
   * The parent UI is set before $initialize, so it is already in place when beforeInit and
   * afterInit run.
   */
  public CampaignsMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Every constructor ends with $initialize; the variants differ only in layout, double buffering,
   * parent context or parent UI.
   */
  public CampaignsMenuUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    $initialize();
  }

  /**
   * The parent context is attached before $initialize, so it is in place when the handler and
   * createModel run.
   */
  public CampaignsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsMenuUI() {
    super();
    $initialize();
  }

  public CampaignsMenuUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsMenuUI(boolean doubleBuffered) {
    super(doubleBuffered);
    $initialize();
  }

  public CampaignsMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public CampaignsMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  @Override
  public void applyDataBinding(String $binding) {
    // Once the components exist and the id is known, this starts the binding's model listener. The
    // following processDataBinding then copies the current model value into the editor once.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Widens the inherited protected method to public, so code outside the component hierarchy can
    // fire changes on this panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  @Override
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  @Override
  public Object getObjectById(String id) {
    // Returns null for an unknown id, as HashMap.get does.
    return $objectMap.get(id);
  }

  @Override
  public void processDataBinding(String $binding, boolean $force) {
    // Setting an editor from the model can fire a change that comes straight back into the same
    // binding; an id already being processed is skipped unless $force is true.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    }
    finally {
      // Removed in finally, so an exception thrown inside a binding does not leave its id blocked
      // for later calls.
      $activeBindings.remove($binding);
    }
  }

  @Override
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  @Override
  public void registerDataBinding(JAXXBinding binding) {
    // A second binding with the same id replaces the first.
    $bindings.put(binding.getId(), binding);
  }

  @Override
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      // Only the model listener is detached; the binding stays in $bindings and can be applied
      // again.
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T extends Object> T getContextValue(Class<T> clazz) {
    // The unnamed lookup, the same as passing a null name.
    return delegateContext.<T>getContextValue(clazz, null);
  }

  @Override
  public <T extends Object> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.<T>getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  public <T extends Object> void removeContextValue(Class<T> clazz) {
    delegateContext.<T>removeContextValue(clazz, null);
  }

  @Override
  public <T extends Object> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.<T>removeContextValue(clazz, name);
  }

  @Override
  public <T extends Object> void setContextValue(T bean) {
    delegateContext.<T>setContextValue(bean, null);
  }

  @Override
  public <T extends Object> void setContextValue(T bean, String name) {
    delegateContext.<T>setContextValue(bean, name);
  }

  /**
   * "endDate" must match the model property the endDateEditor.localDate binding listens to.
   */
  public void doActionPerformed__on__endDateEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setLocalDate(event, "endDate");
  }

  /**
   * "name" must match the model property the nameEditor.text binding listens to.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "name");
  }

  /**
   * startDate has to be the model property that the startDateEditor.localDate binding listens to.
   */
  public void doActionPerformed__on__startDateEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setLocalDate(event, "startDate");
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  public JLocalDatePicker getEndDateEditor() {
    return endDateEditor;
  }

  public JLabel getEndDateLabel() {
    return endDateLabel;
  }

  @Override
  public CampaignsMenuUIHandler getHandler() {
    return handler;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public CampaignsMenuUIModel getModel() {
    return model;
  }

  public JTextField getNameEditor() {
    return nameEditor;
  }

  public JLabel getNameLabel() {
    return nameLabel;
  }

  public JButton getSearchButton() {
    return searchButton;
  }

  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  public Table getSelectionPanel() {
    return selectionPanel;
  }

  public JLocalDatePicker getStartDateEditor() {
    return startDateEditor;
  }

  public JLabel getStartDateLabel() {
    return startDateLabel;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  @Override
  public void showHelp(String helpId) {
    // Relies on the broker that createBroker sets up during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  protected JPanel get$JPanel3() {
    return $JPanel3;
  }

  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Under the vertical BoxLayout the add order is the display order: criteria, then buttons.
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // GridLayout(1, 0) places them left to right in equal cells: clear first, then search.
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // One criterion a row in a single column, with 3-pixel insets on every side.
    selectionPanel.add($JPanel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // With zero weights and BOTH fill, each criterion fills its own cell but gets none of any
    // extra space.
    selectionPanel.add($JPanel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createBroker() {
    broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createClearButton() {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    // No action listener is added here; the button only carries ClearAction under the
    // applicationAction client property.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected void createEndDateEditor() {
    endDateEditor = new JLocalDatePicker();
    $objectMap.put("endDateEditor", endDateEditor);
    endDateEditor.setName("endDateEditor");
    // Bound by method name to doActionPerformed__on__endDateEditor; a rename breaks it silently.
    endDateEditor.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__endDateEditor"));
    endDateEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createEndDateLabel() {
    endDateLabel = new JLabel();
    $objectMap.put("endDateLabel", endDateLabel);
    endDateLabel.setName("endDateLabel");
    endDateLabel.setText(I18n.t("reefdb.property.campaign.endDate"));
  }

  protected CampaignsMenuUIHandler createHandler() {
    // Overridable factory. Because it is called from a field initialiser, an override runs before
    // a subclass's own fields are set.
    return new CampaignsMenuUIHandler();
  }

  protected void createMenuPanel() {
    menuPanel = new JPanel();
    $objectMap.put("menuPanel", menuPanel);
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // The model is only looked up in the context, where the handler's beforeInit put it.
    model = getContextValue(CampaignsMenuUIModel.class);
    // If the context holds no model, null is stored here and every binding stays inert.
    $objectMap.put("model", model);
  }

  protected void createNameEditor() {
    nameEditor = new JTextField();
    $objectMap.put("nameEditor", nameEditor);
    nameEditor.setName("nameEditor");
    // Sets the preferred width to about fifteen character columns.
    nameEditor.setColumns(15);
    // Every key release, not only Enter, reaches doKeyReleased__on__nameEditor, bound by method
    // name, so the handler sees each keystroke.
    nameEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel() {
    nameLabel = new JLabel();
    $objectMap.put("nameLabel", nameLabel);
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("reefdb.property.name"));
  }

  protected void createSearchButton() {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    // Like the clear button, it runs nothing by itself; SearchAction is only attached as a client
    // property.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    selectionButtonsPanel = new JPanel();
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row, with as many equal-width columns as there are buttons.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    // Laid out through the GridBagConstraints given in addChildrenToSelectionPanel.
    selectionPanel = new Table();
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
  }

  protected void createStartDateEditor() {
    startDateEditor = new JLocalDatePicker();
    $objectMap.put("startDateEditor", startDateEditor);
    startDateEditor.setName("startDateEditor");
    // Bound by method name to doActionPerformed__on__startDateEditor; a rename breaks it silently.
    startDateEditor.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__startDateEditor"));
    startDateEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createStartDateLabel() {
    startDateLabel = new JLabel();
    $objectMap.put("startDateLabel", startDateLabel);
    startDateLabel.setName("startDateLabel");
    startDateLabel.setText(I18n.t("reefdb.property.campaign.startDate"));
  }

  private void $completeSetup() {
    // Set first: each addChildrenTo... method and every binding entry point returns early while
    // this flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // menuPanel joins this panel first, then its own children are filled in.
    this.add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // In each criterion sub-panel the label sits above (PAGE_START) and the editor, added with no
    // constraint, takes the centre.
    $JPanel1.add(nameLabel, BorderLayout.PAGE_START);
    $JPanel1.add(nameEditor);
    $JPanel2.add(startDateLabel, BorderLayout.PAGE_START);
    $JPanel2.add(startDateEditor);
    $JPanel3.add(endDateLabel, BorderLayout.PAGE_START);
    $JPanel3.add(endDateEditor);
    addChildrenToSelectionButtonsPanel();
    // Registers a model listener for each binding and pushes the current model values into the
    // editors.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    // Pairs each label with its editor, so a label mnemonic moves focus to the editor and
    // accessibility tools link the two.
    nameLabel.setLabelFor(nameEditor);
    startDateLabel.setLabelFor(startDateEditor);
    endDateLabel.setLabelFor(endDateEditor);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * Builds the whole panel once: the model is fetched from the context before any binding refers
   * to it, and every component exists before $completeSetup wires them together.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return; // avoid double call
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Must stay before createModel; moved later, the context lookup would find no model and every
    // binding would stay inert.
    handler.beforeInit(this);
    // $JPanel0 is this panel itself, stored under the name it receives at the end of the build.
    $objectMap.put("$JPanel0", $JPanel0);
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();
    // Each criterion gets its own BorderLayout sub-panel, created just before its label and
    // editor.
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createNameLabel();
    createNameEditor();
    $JPanel2 = new JPanel();
    $objectMap.put("$JPanel2", $JPanel2);
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    createStartDateLabel();
    createStartDateEditor();
    $JPanel3 = new JPanel();
    $objectMap.put("$JPanel3", $JPanel3);
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new BorderLayout());
    createEndDateLabel();
    createEndDateEditor();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    this.setName("$JPanel0");
    // Bindings are registered before $completeSetup, which applies every registered id in one
    // pass.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit runs last, when components, layout and bindings are all complete.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Each binding subscribes to one model property, copies it into its editor, and unsubscribes
    // on removal; all three do nothing while model is null.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Listens only to name, so changes of other model properties never touch this editor.
          model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE_EDITOR_LOCAL_DATE, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Subscribes only to startDate; the picker is refreshed when that property changes.
          model.addPropertyChangeListener("startDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          startDateEditor.setLocalDate(model.getStartDate());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("startDate", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE_EDITOR_LOCAL_DATE, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Subscribes only to endDate, mirroring the start-date binding for the second picker.
          model.addPropertyChangeListener("endDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          endDateEditor.setLocalDate(model.getEndDate());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("endDate", this);
        }
      }
    });
  }

}
