/*
 * Builds a search menu panel in which a rule-list combo box and a program combo box sit above
 * clear and search buttons. Every constructor ends in $initialize. That method calls the handler's
 * beforeInit, creates each component and records it in $objectMap by id, registers three bindings,
 * assembles the layout in $completeSetup, then calls afterInit. Two bindings copy the model's
 * ruleList and program values into the combo selections. The third keeps the program combo enabled
 * only while no rule list is selected. Help lookups go through a ReefDbHelpBroker, and named
 * values go through a delegate JAXX context.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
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

import static org.nuiton.i18n.I18n.t;

/**
 * RulesUI menu
 *
 */
public class RulesMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker> ,ReferentialMenuUI<RulesMenuUIModel, RulesMenuUIHandler>,JAXXObject
 {

  /**
   * Binding ids. Each string equals the id passed to a DefaultJAXXBinding in
   * $registerDefaultBindings, so it can be used with getDataBinding, applyDataBinding or
   * removeDataBinding.
   */
  public static final String BINDING_PROGRAM_COMBO_BOX_ENABLED = "programComboBox.enabled";

  public static final String BINDING_PROGRAM_COMBO_BOX_SELECTED_ITEM = "programComboBox.selectedItem";

  public static final String BINDING_RULE_LIST_COMBO_BOX_SELECTED_ITEM = "ruleListComboBox.selectedItem";

  /**
   * Compressed object descriptor, expanded only on demand by $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAKVWTW8bRRieuM6H89U0H1UKobjhK4FqAkXiEkITJ0RN5UCVBCkiBxjvjp0p493t7JhsZBXxC4AjRzgicQFx44Q4cObABfUvIMSBa9X3nV3veu2tbUikbGZn3veZ531m3mfz/V9k2Ffkxn0WBFQ1HC3qnN7dOj5+v3KfW3qH+5YSnnYVCX+GciR3QibseN7X5IWTMqavRelr227dcx3utGWvl8m4r88l908515o8l86wfH/tMF5eD7yGaqHGpLJQv/nn79xX9uff5ggJPGA3DaUU+2UlleTLJCdsTWZhp0/ZmmRODWgo4dSA7xTObUvm+++xOn9APiOjZTLiMQVgmiwPXrLBMPmBp8nYi3fvMYfL1zW5XVVUVBWvc0UV51W7QhuC+mewP7VcRwMcrTOH1TiUIzmtc6dBD2Dk78Pogz3PM7AjmgzXXZtLTXYuiLiPMAnsSEW5n3ClyWs9cA/gfadyB/JKJjpJLyC8KRYkRjWDKCVUAKMKcfC0zyVcOOE6UcZi6hzDxCNWkeYoZuO8lp5v4Ps8PhbitSkssix8XWaVbhJmEiMX44SZVgKcZ8UtuYEmG22lP2gwW4kaf7Nd1ejgaYUzh74bgMY2t1v5afgW11sZXCc95dYUq8eslvBRjNcvR+vtyM+nQxZiCUsNrV3Hj2WeT2s2YUnOVBikyVxKlXAWA19OuPkQbp0mS69G64o8mzol6GOa9HHSaEMnZBilBbNYPOlufbyBYdMvdjQ9AprVx1fn/vj50U+7rU6fhb0XMkPbjAo6EFTz4AYL3Ppy2OYNLeTaPvPWT0ghVMy42FIGscNoGcjBflcwnWI6vcP8U4AYHv3zl1+vfvz7JZLbJePSZfYuw/g9UtCnClRwpR14tzcNo8mzMXjOwG9ek/GqkJorvM8a3lUD/kxB/NkOt1zFAAO6usqkD/MFnD/gPhpnay6P102T0abp/IcBaLeUoV1cQKXw279zhz9stvQbgnquPTU80XD4QzIiHCkcbrwyssFMb5zwfN6w3cTusgyQgAXOdHZJZBm3zPOtLrmG0IlcZaMTbTVLZhTqfE4txZnmR0JLbocrK3plOfIosLyqqIUupzFkeXUVpMJdNo0GOCqRdqfy+nDJQRdLbNFdPKHZZqdhPMTT5AGc1DMRCWO0rbCQRhaFtFcNQGMyvLvc3tO8Ds0f3gRa4/ogQlpZBTZjUQecw7C1Rdb+Xdb335S40uzwp0SIpUwhovAsKikr7EfjUpcS84kS90KgTiFGow1gxB1sQfgf4GbXUSLAYRvyympxY6PoNKTMvEOdBt2POJjA7EfM86SwGHr2lnFusOPmNrpz+Eot7B1gP87M+x5+xcFLQzOIBC5GAochNDRrajyeyvDLN6FdVx4J78gkXO+RoIWXVV37J+P/VjbfPDQ79SotXxWO3dVDaaKZNS1mhj6lmtQHrV85aD+SnbsQTKbftplmxQqQhK/lO13YQ/ic64uI01/g48tshGsDcBrDL8DRucd74Fy/MJMbAyF83QPhpQtzeGUANcaZFDUHbFwf90BaHYjLdz0Qbg7AJS+s8N+kC7H4sQ+LJ5oUury6DQAA";
  /** Logger. */
  private static final Log log = LogFactory.getLog(RulesMenuUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Names of bindings currently being processed. processDataBinding uses it to skip a binding that
   * is re-entered while it is already running.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * A TreeMap keyed by binding id, so the key set handed to JAXXUtil.applyDataBinding iterates in
   * id order: programComboBox.enabled, then programComboBox.selectedItem, then
   * ruleListComboBox.selectedItem.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Stays false until $completeSetup starts. Until then the addChildren methods, applyDataBinding,
   * processDataBinding and removeDataBinding do nothing, and once it is true a second $initialize
   * call returns at once.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JButton clearButton;
  /**
   * Created in a field initializer, so the handler exists before any constructor body reaches
   * $initialize and its beforeInit hook.
   */
  protected final RulesMenuUIHandler handler = createHandler();

  protected JPanel menuPanel;
  /**
   * Not built here but read from the context in createModel, so it is null unless the context
   * holds a RulesMenuUIModel. The model-based bindings check for null.
   */
  protected RulesMenuUIModel model;
  protected ExtendedComboBox<ProgramDTO> programComboBox;
  protected JLabel programLabel;
  protected ExtendedComboBox<RuleListDTO> ruleListComboBox;
  protected JLabel ruleListLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  private RulesMenuUI rootPanel = this;
  private JPanel ruleListPanel;
  private JPanel programPanel;

  /**
   * The parent UI is set before $initialize, so it is already assigned when the handler's
   * beforeInit and afterInit run.
   */
  public RulesMenuUI(ApplicationUI parentUI) {
    super();
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public RulesMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * initContext runs before $initialize so that createModel's lookup of RulesMenuUIModel goes to
   * the supplied context. The other context-taking constructors follow the same order.
   */
  public RulesMenuUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, context);$initialize();
  }

  public RulesMenuUI() {
    super();
    $initialize();
  }

  public RulesMenuUI(JAXXContext context) {
    super();
    JAXXUtil.initContext(this, context);$initialize();
  }

  public RulesMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public RulesMenuUI(JAXXContext context, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, context);$initialize();
  }

  public RulesMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public RulesMenuUI(JAXXContext context, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, context);$initialize();
  }
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }
  /**
   * Installs a registered binding's listeners only after all components exist. It then always
   * processes the binding, so the current value is pushed at once instead of waiting for the first
   * change event.
   */
  public void applyDataBinding(String bindingName)  {
    if (allComponentsCreated && $bindings.containsKey(bindingName)) {
      getDataBinding(bindingName).applyDataBinding();
    }
    processDataBinding(bindingName);
  }
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  public Map<String, Object> get$objectMap()  {
    return $objectMap;
  }
  public JAXXBinding getDataBinding(String id)  {
    return $bindings.get(id);
  }
  public JAXXBinding[] getDataBindings()  {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }
  public Object getObjectById(String id)  {
    return $objectMap.get(id);
  }
  /**
   * Unless reverse is true, a binding already in $activeBindings is skipped. This stops loops
   * where setting a combo selection fires a change that would run the same binding again. The
   * finally block clears the marker even if processing throws.
   */
  public void processDataBinding(String bindingName, boolean reverse)  {
    if (!reverse && $activeBindings.contains(bindingName)) return;
    $activeBindings.add(bindingName);
    try {
      if (allComponentsCreated && $bindings.containsKey(bindingName)) {
        getDataBinding(bindingName).processDataBinding();
      }
    }
    finally {
      $activeBindings.remove(bindingName);
    }
  }
  public void processDataBinding(String bindingName)  {
    processDataBinding(bindingName, false);
  }
  /**
   * Bindings are keyed by id, so registering a second binding with the same id replaces the first.
   */
  public void registerDataBinding(JAXXBinding binding)  {
    $bindings.put(binding.getId(), binding);
  }
  /**
   * Only detaches the binding's listeners. The binding stays in $bindings and can be applied again
   * later.
   */
  public void removeDataBinding(String bindingName)  {
    if (allComponentsCreated && $bindings.containsKey(bindingName)) {
      getDataBinding(bindingName).removeDataBinding();
    }
  }
  /**
   * Looks up the unnamed entry for the type, the same as calling the two-argument form with a null
   * name.
   */
  @SuppressWarnings({"unchecked"})
  public <T> T getContextValue(Class<T> type)  {
    return (T) delegateContext.getContextValue(type, null);
  }
  @SuppressWarnings({"unchecked"})
  @Override
  public <T> T getContextValue(Class<T> type, String name)  {
    return (T) delegateContext.getContextValue(type, name);
  }
  public JAXXContext getDelegateContext()  {
    return delegateContext;
  }
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass)  {
    return (O) SwingUtil.getParentContainer(this, klass);
  }
  @Override
  public <O extends Container> O getParentContainer(Object object, Class<O> klass)  {
    return (O) SwingUtil.getParentContainer(object, klass);
  }
  public <T> void removeContextValue(Class<T> type)  {
    delegateContext.removeContextValue(type, null);
  }
  @Override
  public <T> void removeContextValue(Class<T> type, String name)  {
    delegateContext.removeContextValue(type, name);
  }
  @Override
  public <T> void setContextValue(T value)  {
    delegateContext.setContextValue(value, null);
  }
  @Override
  public <T> void setContextValue(T value, String name)  {
    delegateContext.setContextValue(value, name);
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  @Override
  public RulesMenuUIHandler getHandler() {
    return handler;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public RulesMenuUIModel getModel() {
    return model;
  }

  public ExtendedComboBox<ProgramDTO> getProgramComboBox() {
    return programComboBox;
  }

  public JLabel getProgramLabel() {
    return programLabel;
  }

  public ExtendedComboBox<RuleListDTO> getRuleListComboBox() {
    return ruleListComboBox;
  }

  public JLabel getRuleListLabel() {
    return ruleListLabel;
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
  /**
   * Installs help on the broker passed as an argument, not on this panel's own broker field.
   */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }



  /**
   * Uses the broker field, which is assigned by createBroker during $initialize.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getRuleListPanel() {
    return ruleListPanel;
  }

  protected JPanel getProgramPanel() {
    return programPanel;
  }

  /**
   * The guard lets the method be called safely before $completeSetup. It returns without adding
   * anything until the flag is set.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) return;
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) return;
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) return;
    // Stacks the two blocks in one column, with the rule list at row 0 and the program at row 1.
    // Both fill their cells, have zero weight and have 3-pixel insets on every side.
    selectionPanel.add(ruleListPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 
      GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(programPanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, 
      GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(t("reefdb.action.search.clear.tip"));
    // Only the ClearAction class is stored under the applicationAction client property. No action
    // listener is added to the button here.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected RulesMenuUIHandler createHandler()  {
    return new RulesMenuUIHandler();
  }

  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // Reads the model from the delegate context instead of creating it, so the panel shares
    // whatever instance the context provides, or null if there is none.
    $objectMap.put("model", model = getContextValue(RulesMenuUIModel.class));
  }

  protected void createProgramComboBox() {
    // The property name program matches the model property that the programComboBox.selectedItem
    // binding listens to.
    $objectMap.put("programComboBox", programComboBox = new ExtendedComboBox<>(this));
    programComboBox.setName("programComboBox");
    programComboBox.setFilterable(true);
    programComboBox.setShowDecorator(false);
    programComboBox.setProperty("program");
    programComboBox.setShowReset(false);
  }

  protected void createProgramLabel() {
    $objectMap.put("programLabel", programLabel = new JLabel());
    programLabel.setName("programLabel");
    programLabel.setText(t("reefdb.rule.ruleList.program"));
  }

  protected void createRuleListComboBox() {
    // The property name ruleList matches the model property that the ruleListComboBox.selectedItem
    // binding listens to.
    $objectMap.put("ruleListComboBox", ruleListComboBox = new ExtendedComboBox<>(this));
    ruleListComboBox.setName("ruleListComboBox");
    ruleListComboBox.setFilterable(true);
    ruleListComboBox.setShowDecorator(false);
    ruleListComboBox.setProperty("ruleList");
    ruleListComboBox.setShowReset(false);
  }

  protected void createRuleListLabel() {
    $objectMap.put("ruleListLabel", ruleListLabel = new JLabel());
    ruleListLabel.setName("ruleListLabel");
    ruleListLabel.setText(t("reefdb.rule.ruleList.title"));
  }

  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(t("reefdb.action.search.label"));
    searchButton.setToolTipText(t("reefdb.action.search.tip"));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    selectionButtonsPanel.setLayout(new FlowLayout());
  }

  protected void createSelectionPanel() {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  /**
   * The flag is set first so the addChildren methods and the bindings actually run. Bindings are
   * applied only after the whole component tree is attached, and the model is given to the combos
   * as their bean at the end.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    ruleListPanel.add(ruleListLabel, BorderLayout.PAGE_START);
    ruleListPanel.add(ruleListComboBox, BorderLayout.CENTER);
    programPanel.add(programLabel, BorderLayout.PAGE_START);
    programPanel.add(programComboBox, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding. Each one adds its listener and then pushes the current
    // value, which sets both combo selections from the model and sets the program combo's enabled
    // state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    ruleListComboBox.setBeanType(RuleListDTO.class);
    programComboBox.setBeanType(ProgramDTO.class);
    // 0.5 is the value of Component.CENTER_ALIGNMENT.
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);


    menuPanel.setBorder(BorderFactory.createTitledBorder(t("reefdb.config.menu.title")));
    ruleListLabel.setLabelFor(ruleListComboBox);
    ruleListComboBox.setBean(model);
    programLabel.setLabelFor(programComboBox);
    programComboBox.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * Runs once per instance. It creates the components, registers the bindings before
   * $completeSetup applies them, and wraps everything between the handler's beforeInit and
   * afterInit hooks.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      // already inits
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);

    // The root is recorded under $JPanel0, the same name given to the panel further down. The two
    // inner panels get $JPanel1 and $JPanel2 in the same way.
    $objectMap.put("$JPanel0", rootPanel);
    // The model is fetched first so it is already set when the bindings later test it for null.
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();
    $objectMap.put("$JPanel1", ruleListPanel = new JPanel());
    ruleListPanel.setName("$JPanel1");
    ruleListPanel.setLayout(new BorderLayout());
    createRuleListLabel();
    createRuleListComboBox();
    $objectMap.put("$JPanel2", programPanel = new JPanel());
    programPanel.setName("$JPanel2");
    programPanel.setLayout(new BorderLayout());
    createProgramLabel();
    createProgramComboBox();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();

    setName("$JPanel0");
    $registerDefaultBindings();
    $completeSetup();
    // Called last, when the layout, bindings and bean wiring are all in place.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Listens for changes to the model's ruleList property and copies the new value into the
    // rule-list combo selection. If the model is null, all three methods do nothing.
    registerDataBinding(new DefaultJAXXBinding( this, "ruleListComboBox.selectedItem", true) {

      @Override
      public void applyDataBinding()  {
        if (model != null) model.addPropertyChangeListener("ruleList", this);
      }
      @Override
      public void processDataBinding()  {
        if (model != null)  ruleListComboBox.setSelectedItem(model.getRuleList());
      }
      @Override
      public void removeDataBinding()  {
        if (model != null) model.removePropertyChangeListener("ruleList", this);
      }
    });
    // The same pattern for the model's program property and the program combo selection.
    registerDataBinding(new DefaultJAXXBinding( this, "programComboBox.selectedItem", true) {

      @Override
      public void applyDataBinding()  {
        if (model != null) model.addPropertyChangeListener("program", this);
      }
      @Override
      public void processDataBinding()  {
        if (model != null)  programComboBox.setSelectedItem(model.getProgram());
      }
      @Override
      public void removeDataBinding()  {
        if (model != null) model.removePropertyChangeListener("program", this);
      }
    });
    // The program combo is enabled only when the rule-list combo has no selection. For example,
    // choosing a rule list fires selectedItem and disables the program combo, and clearing the
    // selection back to null enables it again.
    registerDataBinding(new DefaultJAXXBinding( this, "programComboBox.enabled", true) {

      @Override
      public void applyDataBinding()  {
        if (ruleListComboBox != null) ruleListComboBox.addPropertyChangeListener("selectedItem", this);
      }
      @Override
      public void processDataBinding()  {
        if (ruleListComboBox != null) programComboBox.setEnabled(ruleListComboBox.getSelectedItem() == null);
      }
      @Override
      public void removeDataBinding()  {
        if (ruleListComboBox != null) ruleListComboBox.removePropertyChangeListener("selectedItem", this);
      }
    });
  }
}
