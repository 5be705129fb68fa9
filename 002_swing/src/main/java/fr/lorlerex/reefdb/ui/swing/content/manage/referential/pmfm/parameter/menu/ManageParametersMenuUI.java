/*
 * Builds the search menu for the parameter referential screen. It holds four filter combo boxes
 * (code, name, status, parameter group), tied to a model taken from the context, plus clear and
 * search buttons. Every constructor ends in $initialize, which calls the handler's beforeInit,
 * creates each component into $objectMap, registers the bindings, lays out and binds everything in
 * $completeSetup, and then calls afterInit. The bindings copy the model's parameter, status and
 * group into the combos. They also make the code and name combos exclusive: a value in one
 * disables the other.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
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

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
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
 * Swing panel that acts as its own JAXX context and binding host. Lookups go to delegateContext,
 * and component lookups by id go to $objectMap, which is filled as each component is created.
 */
public class ManageParametersMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<ManageParametersMenuUIModel, ManageParametersMenuUIHandler>, JAXXObject {

  /**
   * Binding ids, named as "component.property". They are the keys of $bindings, and the string
   * passed to applyDataBinding, processDataBinding or removeDataBinding must match one of them
   * exactly.
   */
  public static final String BINDING_CODE_COMBO_ENABLED = "codeCombo.enabled";

  public static final String BINDING_CODE_COMBO_SELECTED_ITEM = "codeCombo.selectedItem";

  public static final String BINDING_LABEL_COMBO_ENABLED = "labelCombo.enabled";

  public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";

  public static final String BINDING_PARAMETER_GROUP_COMBO_SELECTED_ITEM = "parameterGroupCombo.selectedItem";

  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

  /** jaxxObjectDescriptor constant. */
  private static final String $jaxxObjectDescriptor  = "H4sIAAAAAAAAAL1XW28bRRSeuLk5TkLJTWkbihtoSFS6oQ0gpJDSXAhN5ZQqDlJEHuh4d+xMGe9uZ2eJI6uIn8BPgHdekHjjhYoHJN544AXxDxBClcor4szsei/2xHZqQaRsszPn8p1vzn5n+s2faMDj6MpDXKsZ3LcFrRLj7vrBwYelh8QUW8QzOXWFw1Hw05dBmUOUs6J1T6BXDgvSfTl0X950qq5jEzvhvVpAI544YcQ7IkQI9FLaw/S85WK0vVpzfd6IGoHSRf3q6V+ZL60vvs4gVHMB3RSUku/kFVfSX0AZagk0AZk+w8sM2xWAwaldAbxjcm2TYc+7h6vkEfocDRXQoIs5BBNovvuSVQzlX3MFGn717n1sE/aGQA/K3KBlTqqEG5yQslUyfGp4x5DfMB1bQDijim1cIbBdJjIxxcxwq+WqATgAlQDPKrF9Y1eZ3W8seruw+NGO66q8gwINVB2LMIHIf51yV+aJ8w6WuPMp4QJda5N4D963SnfAb0NZx+5ZmUnRBYckz6MWugQcSqtsZDzuEQYtSx079JhNdULguI9LTB3mROTXOJEb8n1KPqZjACbUU8ClVgBqUVrNpo2hE0qOQGuJeh/52OK0QlaSXIf9YpQIto33a8C8RSzlvOHU0nEbAG9qAI4wiSMCMycf+aZdFVWuvJzebcRd0cTNeQIL30sHXmjeTkdeaIn8pibyZNRHH3DHd9MZXj/NLJ0pNpuODn3DF8KxvagxptKnnDMZwTwwguipswxWpeHNyH7UA3PzKN56O9zn6FKqr0C7jFi7YnHpO0QD3IdlaMTDVrnbg61A6GabhE4GVLv/zEz++v3v32031O0i5J7WmibEGVTH5Y4L3xyVqV8IpM0XlC3vYnf1EGUDxpRyz2mAFcNtAAf5XpTuhnQ37mDvCEIMDP325MeZB7+cQ5ltaDAHW9tY2u+grDjiwILDrJr73m2FaPR4GJ7n4bcfurFMGZyn/AIFvHMf/hkD++MtYjocQwwQqjJmHqxn5foe8eSwCE375aci0FBdadnjGlA3p6Euwl/K/vT3ZPHb2w36+qCcC6eaxxQOfIwGqc2oTdR4CJVfOw5yrkd8y4kVXqf5CFT/fPMXHmrcLfXcaGGrT0qnwy0pnev1DfVXQPOJYXKCBdmnghEr2FkUi/OhqIKIl2klUGghTeaXloAqmaWgOJB/3UMtaul2AJSBj1qJybY8pVw9krrH8nxIDY5pKoQQth8ABRtd6lhUO2U9p75DiZNYO4JUBZoJTt+oEBGNnsUlADHcSAvxI+mAbiG27DcY8gv1WAylezERd3Epv7aWt33GtFzFwn42mkYTKdvwZANYXdqEtv+fRF2ND/eMPCXGzdmIGqsn5knM1EwzU4GVLnVyXnWRu4msyZisoorTzNRgx8zPUfV0XTPj4uqvN1ffdAtLO+ug6Ubt2cm5pOkkFa+ZpPEzI+qKNJgcE59g12XUxFKv1pVqyUPblCM9eDVMqbiAZwSr9x15m4UB3JggitF8yGhgYgQT3lAXA4MFl7yccBy2T9195XC5jYOg2gqT94znrWyqXlSZ2pXWX6a2FVV2UQtUW9Os1vSUalK3oE7lyKHF8IkDxmj8XQsLnC8BSLhi3WqJ3Sefkx0jyuUf5OOJPsKFLjANy3vD/olL2sS53DOSK11F+LlNhKs9Y3itZwzXesZwvWcMN3rGsNJFV4xgRis23JPEQZtIb3WF5Y82Ed7pAks/NYP/Y/SE4lkHFP8CtHuj5OsRAAA=";

  /** Logger. */
  private static final Log log = LogFactory.getLog(ManageParametersMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings currently being processed, used as a re-entrance guard by
   * processDataBinding(String, boolean).
   */
  protected List<Object> $activeBindings;
  protected Map<String, Object> $bindingSources;
  /**
   * Registered bindings keyed by id; being a TreeMap, JAXXUtil.applyDataBinding in $completeSetup
   * walks the ids in sorted order.
   */
  protected final Map<String, JAXXBinding> $bindings;
  /**
   * Every created component, the model, the broker and this panel itself, keyed by id;
   * getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap;
  protected Map<?, ?> $previousValues;
  /**
   * Stays false until $completeSetup starts. While false, the addChildren* methods and the binding
   * entry points do nothing, and a second $initialize call returns at once.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext;
  protected ReefDbHelpBroker broker;
  protected JButton clearButton;
  protected ExtendedComboBox<ParameterDTO> codeCombo;
  protected JLabel codeLabel;
  /**
   * Final and created in the instance initializer, so it already exists when any constructor body
   * calls $initialize.
   */
  protected final ManageParametersMenuUIHandler handler;
  protected ExtendedComboBox<ParameterDTO> labelCombo;
  protected JLabel labelLabel;
  protected JPanel menuPanel;
  protected ManageParametersMenuUIModel model;
  protected ExtendedComboBox<ParameterGroupDTO> parameterGroupCombo;
  protected JLabel parameterGroupLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  protected ExtendedComboBox<StatusDTO> statusCombo;
  protected JLabel statusLabel;
  /**
   * Points to this panel; stored in $objectMap under "$JPanel0".
   */
  private ManageParametersMenuUI rootUI;
  /**
   * Border-layout rows, each holding a label above its combo. They are private, with protected
   * getters only.
   */
  private JPanel codePanel;
  private JPanel labelPanel;
  private JPanel statusPanel;
  private JPanel parameterGroupPanel;

  {
    // Instance initializer: runs after the JPanel super constructor and before each constructor
    // body, so the maps, the context and the handler are ready for $initialize. createHandler is
    // called here, before any subclass fields are set.
    $activeBindings = new ArrayList<>();
    $bindingSources = new HashMap<>();
    $bindings = new TreeMap<>();
    $objectMap = new HashMap<>();
    $previousValues = new HashMap<>();

    this.rootUI = this;
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
  }

  @Override
  public void applyDataBinding(String binding) {
    // First attaches the binding's listeners (only once the components exist), then pushes the
    // current value once through processDataBinding, so the target shows the source's state right
    // away.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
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
    return $objectMap.get(id);
  }

  @Override
  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  @Override
  public void processDataBinding(String binding, boolean reapply) {
    // A binding that fires a change which comes back to itself (for example, setting a combo that
    // updates the model, which updates the combo again) is cut off here unless reapply is true.
    if (!reapply && $activeBindings.contains(binding)) {
      // binding is in cycle ignore it
      return;
    }
    // Marks the binding active for the length of the call; the finally block clears the mark even
    // if processing throws, so the binding is not blocked for good.
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated && $bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove(binding);
    }
  }

  @Override
  public void registerDataBinding(JAXXBinding binding) {
    // Registering a second binding with the same id replaces the first.
    $bindings.put(binding.getId(), binding);
  }

  @Override
  public void removeDataBinding(String binding) {
    // Only detaches listeners; the target component keeps whatever value it last received.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  @Override
  public <T> T getContextValue(Class<T> clazz) {
    // Unchecked cast of the unnamed context entry for this class; the result is null-typed to
    // whatever the caller expects.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  @Override
  public JAXXContext getDelegateContext() {
    return this.delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz) {
    // Walks up the Swing parent chain from this panel to the first container of the given type.
    return SwingUtil.getParentContainer(this, klazz);
  }

  @Override
  public <O extends Container> O getParentContainer(Object root, Class<O> klazz) {
    return SwingUtil.getParentContainer(root, klazz);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
 }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  public ExtendedComboBox<ParameterDTO> getCodeCombo() {
    return codeCombo;
  }

  public JLabel getCodeLabel() {
    return codeLabel;
  }

  @Override
  public ManageParametersMenuUIHandler getHandler() {
    return handler;
  }

  public ExtendedComboBox<ParameterDTO> getLabelCombo() {
    return labelCombo;
  }

  public JLabel getLabelLabel() {
    return labelLabel;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public ManageParametersMenuUIModel getModel() {
    return model;
  }

  public ExtendedComboBox<ParameterGroupDTO> getParameterGroupCombo() {
    return parameterGroupCombo;
  }

  public JLabel getParameterGroupLabel() {
    return parameterGroupLabel;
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

  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return statusCombo;
  }

  public JLabel getStatusLabel() {
    return statusLabel;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    // Installs help on the component through the broker passed in, not through the broker field.
    broker.installUI(c, helpId);
  }

  @Override
  public void showHelp(String helpId) {
    // Depends on the broker field, which is set by createBroker during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getCodePanel() {
    return codePanel;
  }

  protected JPanel getLabelPanel() {
    return labelPanel;
  }

  protected JPanel getStatusPanel() {
    return statusPanel;
  }

  protected JPanel getParameterGroupPanel() {
    return parameterGroupPanel;
  }

  /**
   * Like the other addChildren* methods, this does nothing until allComponentsCreated is set, so
   * calling it early from $initialize would add nothing.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
        return;
    }
    // menuPanel uses a vertical BoxLayout, so the titled filter table sits above the button row.
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
        return;
    }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
        return;
    }
    // Each row panel goes in column 0 at rows 0 to 3, one cell wide, with no extra weight. Anchor
    // 10 is GridBagConstraints.CENTER and fill 1 is BOTH, with 3-pixel insets on every side.
    selectionPanel.add(codePanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(labelPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(statusPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(parameterGroupPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createBroker() {
    // The broker is built with a fixed help key and is reachable through $objectMap under
    // "broker".
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    // The action class is stored as a client property under "applicationAction"; this panel adds
    // no listener to the button itself.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected void createCodeCombo() {
    // The combo gets this panel as its context. Its bean property is "parameter", the same as the
    // name combo, so both edit the model's single parameter value.
    $objectMap.put("codeCombo", codeCombo = new ExtendedComboBox<>(this));
    codeCombo.setName("codeCombo");
    codeCombo.setFilterable(true);
    codeCombo.setShowDecorator(false);
    codeCombo.setProperty("parameter");
    codeCombo.setShowReset(true);
  }

  protected void createCodeLabel() {
    $objectMap.put("codeLabel", codeLabel = new JLabel());
    codeLabel.setName("codeLabel");
    codeLabel.setText(I18n.t("reefdb.property.code"));
  }

  /**
   * Called from the instance initializer; a subclass that overrides it to supply another handler
   * cannot rely on its own fields yet.
   */
  protected ManageParametersMenuUIHandler createHandler() {
    return new ManageParametersMenuUIHandler();
  }

  protected void createLabelCombo() {
    $objectMap.put("labelCombo", labelCombo = new ExtendedComboBox<>(this));
    labelCombo.setName("labelCombo");
    labelCombo.setFilterable(true);
    labelCombo.setShowDecorator(false);
    labelCombo.setProperty("parameter");
    labelCombo.setShowReset(true);
  }

  protected void createLabelLabel() {
    $objectMap.put("labelLabel", labelLabel = new JLabel());
    labelLabel.setName("labelLabel");
    labelLabel.setText(I18n.t("reefdb.property.name"));
  }

  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // Axis 3 is BoxLayout.PAGE_AXIS, which stacks children top to bottom.
    menuPanel.setLayout(new BoxLayout(menuPanel, 3));
  }

  protected void createModel() {
    // The model is not built here but read from the context. If nothing of that type was set,
    // model is null, and each model binding checks for null before using it.
    $objectMap.put("model", model = getContextValue(ManageParametersMenuUIModel.class));
  }

  protected void createParameterGroupCombo() {
    $objectMap.put("parameterGroupCombo", parameterGroupCombo = new ExtendedComboBox<>(this));
    parameterGroupCombo.setName("parameterGroupCombo");
    parameterGroupCombo.setFilterable(true);
    parameterGroupCombo.setShowDecorator(false);
    // Its bean property is "parameterGroup", the name its selected-item binding listens to on the
    // model.
    parameterGroupCombo.setProperty("parameterGroup");
    parameterGroupCombo.setShowReset(true);
  }

  protected void createParameterGroupLabel() {
    $objectMap.put("parameterGroupLabel", parameterGroupLabel = new JLabel());
    parameterGroupLabel.setName("parameterGroupLabel");
    parameterGroupLabel.setText(I18n.t("reefdb.property.pmfm.parameter.parameterGroup"));
  }

  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    // As with the clear button, the search action is stored only as a client property.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with any number of columns, so the clear and search buttons split the width equally.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    // Table is the JAXX grid-bag panel; its rows are added in addChildrenToSelectionPanel.
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  protected void createStatusCombo() {
    $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox<>(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    // Its bean property is "status", the name its binding listens to on the model.
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  protected void createStatusLabel() {
    $objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("reefdb.property.status"));
  }

  /**
   * The flag is set first so that the addChildren* calls and the binding application below
   * actually run.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
        log.debug(this);
    }
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // "First" is BorderLayout.PAGE_START, so each label sits above its combo, which fills the
    // centre.
    codePanel.add(codeLabel, "First");
    codePanel.add(codeCombo, "Center");
    labelPanel.add(labelLabel, "First");
    labelPanel.add(labelCombo, "Center");
    statusPanel.add(statusLabel, "First");
    statusPanel.add(statusCombo, "Center");
    parameterGroupPanel.add(parameterGroupLabel, "First");
    parameterGroupPanel.add(parameterGroupCombo, "Center");
    addChildrenToSelectionButtonsPanel();
    // Attaches every registered binding's listeners and pushes the current model values into the
    // combos. This must follow registration in $registerDefaultBindings and the creation of every
    // component.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Bean types are set after the bindings are applied; each combo gets the element class it
    // lists.
    codeCombo.setBeanType(ParameterDTO.class);
    labelCombo.setBeanType(ParameterDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    parameterGroupCombo.setBeanType(ParameterGroupDTO.class);
    // 0.5 centres the buttons horizontally.
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    codeLabel.setLabelFor(codeCombo);
    // Each combo gets the model as its bean, together with the property name set at creation.
    codeCombo.setBean(model);
    labelLabel.setLabelFor(labelCombo);
    labelCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    parameterGroupLabel.setLabelFor(parameterGroupCombo);
    parameterGroupCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize() {
    // Guards against a second run; the flag is set in $completeSetup, so a repeated call returns
    // once setup has passed that point.
    if (allComponentsCreated) {
        return;
    }
    if (log.isDebugEnabled()) {
        log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", rootUI);
    // The model must be fetched before the combos are built, because $completeSetup hands it to
    // each combo as its bean.
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();
    // Each row panel is created before its label and combo, then filled in $completeSetup.
    $objectMap.put("$JPanel1", codePanel = new JPanel());
    codePanel.setName("$JPanel1");
    codePanel.setLayout(new BorderLayout());
    createCodeLabel();
    createCodeCombo();
    $objectMap.put("$JPanel2", labelPanel = new JPanel());
    labelPanel.setName("$JPanel2");
    labelPanel.setLayout(new BorderLayout());
    createLabelLabel();
    createLabelCombo();
    $objectMap.put("$JPanel3", statusPanel = new JPanel());
    statusPanel.setName("$JPanel3");
    statusPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    $objectMap.put("$JPanel4", parameterGroupPanel = new JPanel());
    parameterGroupPanel.setName("$JPanel4");
    parameterGroupPanel.setLayout(new BorderLayout());
    createParameterGroupLabel();
    createParameterGroupCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Registration must come before $completeSetup, which applies every id found in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    // The handler's afterInit sees a fully built and bound panel.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Keeps the code combo on the model's parameter: it listens for "parameter" changes on the
    // model and sets that value as the selected item.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CODE_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
            model.addPropertyChangeListener("parameter", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
            codeCombo.setSelectedItem(model.getParameter());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
            model.removePropertyChangeListener("parameter", this);
        }
      }

    });

    // Enables the code combo only while the name combo is empty. For example, picking a parameter
    // in the name combo makes getSelectedItem non-null, so the code combo is disabled; resetting
    // the name combo to null enables it again.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CODE_COMBO_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (labelCombo != null) {
            labelCombo.addPropertyChangeListener("selectedItem", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (labelCombo != null) {
            codeCombo.setEnabled(labelCombo.getSelectedItem() == null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (labelCombo != null) {
            labelCombo.removePropertyChangeListener("selectedItem", this);
        }
      }

    });

    // Mirrors the code combo binding: the name combo also follows the model's "parameter", so both
    // combos show the same parameter.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
            model.addPropertyChangeListener("parameter", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
            labelCombo.setSelectedItem(model.getParameter());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
            model.removePropertyChangeListener("parameter", this);
        }
      }

    });

    // The reverse of the code-enabled rule: the name combo is enabled only while the code combo
    // has no selection.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (codeCombo != null) {
            codeCombo.addPropertyChangeListener("selectedItem", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (codeCombo != null) {
            labelCombo.setEnabled(codeCombo.getSelectedItem() == null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (codeCombo != null) {
            codeCombo.removePropertyChangeListener("selectedItem", this);
        }
      }

    });

    // Keeps the status combo on the model's status value.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
            model.addPropertyChangeListener("status", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
            statusCombo.setSelectedItem(model.getStatus());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
            model.removePropertyChangeListener("status", this);
        }
      }

    });

    // Keeps the group combo on the model's parameterGroup value.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PARAMETER_GROUP_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
            model.addPropertyChangeListener("parameterGroup", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
            parameterGroupCombo.setSelectedItem(model.getParameterGroup());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
            model.removePropertyChangeListener("parameterGroup", this);
        }
      }

    });
  }

  /**
   * The parent UI is linked before $initialize runs, so any context it supplies is in place when
   * createModel reads the model.
   */
  public ManageParametersMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ManageParametersMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * The parent context is attached before $initialize, so createModel can find the model in it.
   * The constructors without a context rely on whatever the delegate context holds at that point.
   */
  public ManageParametersMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageParametersMenuUI() {
    super();
    $initialize();
  }

  public ManageParametersMenuUI(JAXXContext parentContext) {
    super();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageParametersMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public ManageParametersMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageParametersMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public ManageParametersMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor constant on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }
}
