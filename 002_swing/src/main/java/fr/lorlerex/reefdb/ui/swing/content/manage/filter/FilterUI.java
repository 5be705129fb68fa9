/*
 * Builds a filter screen as a Swing panel: a vertical split with the saved-filter list on top and
 * the element panel below, plus Close and Save buttons at the bottom. Construction runs
 * $initialize, which calls the handler's beforeInit and creates the model, validator and
 * components in a fixed order. It then assembles them in $completeSetup and ends with the
 * handler's afterInit. Named bindings kept in a sorted map update components from model
 * properties; the one registered here enables Save while the model is both modified and valid.
 * Components are also registered by id in an object map, which validator lookup reads.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.validator.NuitonValidatorScope;

import static org.nuiton.i18n.I18n.t;

/**
 * Base of the filter screens: the list of the saved filters of one type above the element panel
 * of that type, where the elements of the selected filter are chosen. Each type has its subclass,
 * which creates the element panel and gives the filter type.
 */
public abstract class FilterUI extends JPanel implements ReefDbUI<FilterUIModel, FilterUIHandler>, JAXXObject, JAXXValidator {

  /**
   * Id of the binding that drives the Save button's enabled state.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(FilterUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now; processDataBinding uses it to stop a binding
   * re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Bindings by id; the TreeMap keeps ids sorted, so getDataBindings returns them in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Components and other objects by id, filled as each is created; getObjectById and getValidator
   * read it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * False until $completeSetup starts; the addChildrenTo methods and the binding methods do
   * nothing before then.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton closeButton;

  protected JPanel elementsPanel;

  /**
   * The element panel of the filter type, created by the subclass.
   */
  protected FilterElementUI<?> filterElementUI;

  @ValidatorField(validatorId = "validator", propertyName = "filterListUIModel", editorName = "filterListUI")
  protected FilterListUI filterListUI;

  /**
   * The filter type of the screen (a {@link fr.lorlerex.reefdb.dto.enums.FilterTypeValues} id),
   * given by the subclass.
   */
  protected Integer filterTypeId;

  /**
   * Initialized with the fields, before any constructor body runs, so $initialize can call it; a
   * subclass overriding createHandler runs before its own fields are set.
   */
  protected final FilterUIHandler handler = createHandler();

  protected FilterUIModel model;

  protected JButton saveButton;

  @Validator(validatorId = "validator")
  protected SwingValidator<FilterUIModel> validator;

  protected List<String> validatorIds = new ArrayList<String>();

  private JSplitPane $JSplitPane0;

  private JPanel $JPanel0;

  /**
   * Attaches the main UI as parent before building the screen.
   */
  public FilterUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public FilterUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * Links the given parent context before building the screen.
   */
  public FilterUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterUI() {
    $initialize();
  }

  public FilterUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public FilterUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public void applyDataBinding(String $binding) {
    // Registers the binding's listeners only once all components exist and the id is known, then
    // runs it once.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Redeclared public: Component's version is protected, and this lets code outside the panel fire
   * its property changes.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  public void processDataBinding(String $binding, boolean $force) {
    // A binding already running is skipped unless forced; the finally clears the mark even if it
    // throws, so later calls still run.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return SwingUtil.getParentContainer(this, clazz);
  }

  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return SwingUtil.getParentContainer(source, clazz);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  public SwingValidator<?> getValidator(String validatorId) {
    // Null for an id that $completeSetup did not detect as a validator.
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    // Finds the fields marked with @ValidatorField, such as filterListUI, for the validator.
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public JPanel getElementsPanel() {
    return elementsPanel;
  }

  public FilterElementUI<?> getFilterElementUI() {
    return filterElementUI;
  }

  public FilterListUI getFilterListUI() {
    return filterListUI;
  }

  public Integer getFilterTypeId() {
    return filterTypeId;
  }

  public FilterUIHandler getHandler() {
    return handler;
  }

  public FilterUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public SwingValidator<FilterUIModel> getValidator() {
    return validator;
  }

  protected JSplitPane get$JSplitPane0() {
    return $JSplitPane0;
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    // The validator checks the screen model and shows its marks with ImageValidationUI.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void addChildrenToElementsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    elementsPanel.add(filterElementUI, BorderLayout.CENTER);
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createCloseButton() {
    $objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(t("reefdb.common.close"));
    // Client properties tying the button to CloseAction and the ctrl W key.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected void createElementsPanel() {
    $objectMap.put("elementsPanel", elementsPanel = new JPanel());
    elementsPanel.setName("elementsPanel");
    elementsPanel.setLayout(new BorderLayout());
  }

  /**
   * Creates the element panel of the filter type into {@link #filterElementUI}.
   */
  protected abstract void createFilterElementUI();

  protected void createFilterListUI() {
    $objectMap.put("filterListUI", filterListUI = new FilterListUI(this));
    filterListUI.setName("filterListUI");
    filterListUI.putClientProperty("validatorLabel", t("reefdb.filter.filterList.title"));
  }

  /**
   * Sets {@link #filterTypeId}, the filter type of the screen.
   */
  protected abstract void createFilterTypeId();

  protected FilterUIHandler createHandler() {
    return new FilterUIHandler();
  }

  protected void createModel() {
    // Taken from this screen's context rather than created; it is null unless a FilterUIModel was
    // put there first, and $initialize calls handler.beforeInit just before this.
    $objectMap.put("model", model = getContextValue(FilterUIModel.class));
  }

  protected void createSaveButton() {
    $objectMap.put("saveButton", saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(t("reefdb.common.save"));
    saveButton.setToolTipText(t("reefdb.action.save.filters"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    // Tied to this package's SaveAction and the ctrl S key; its enabled state comes from the save
    // binding.
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createValidator() {
    // Validator for FilterUIModel with no context name and no scopes; addChildrenToValidator later
    // gives it the model.
    $objectMap.put("validator", validator = SwingValidator.newValidator(FilterUIModel.class, null, new NuitonValidatorScope[0]));
  }

  private void $completeSetup() {
    // Set first, so the addChildrenTo calls and applyDataBinding below take effect.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add($JSplitPane0, BorderLayout.CENTER);
    add($JPanel0, BorderLayout.PAGE_END);
    addChildrenToValidator();
    // The list takes the top of the split and the element panel the bottom.
    $JSplitPane0.setTopComponent(SwingUtil.boxComponentWithJxLayer(filterListUI));
    $JSplitPane0.setBottomComponent(elementsPanel);
    addChildrenToElementsPanel();
    $JPanel0.add(closeButton);
    $JPanel0.add(saveButton);
    // Applies every binding registered so far; the save binding attaches its model listeners here.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Extra height is shared equally between the list and the element panel.
    $JSplitPane0.setResizeWeight(0.5);
    elementsPanel.setBorder(BorderFactory.createTitledBorder(t("reefdb.filter.filterElement.title")));
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Validator ids are known only from here on, so getValidator returns null before.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    // A second call does nothing once the screen is built.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before the model is read from the context and before any component exists.
    handler.beforeInit(this);
    $objectMap.put("filterUI", this);
    createModel();
    createBroker();
    // Set before the list and element panels are created, so they can read the filter type from
    // this screen.
    createFilterTypeId();
    createValidator();
    $objectMap.put("$JSplitPane0", $JSplitPane0 = new JSplitPane(JSplitPane.VERTICAL_SPLIT));
    $JSplitPane0.setName("$JSplitPane0");
    createFilterListUI();
    createElementsPanel();
    // The subclass's element panel; it must exist before $completeSetup places it in
    // elementsPanel.
    createFilterElementUI();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    setName("filterUI");
    setLayout(new BorderLayout());
    // Bindings are registered before $completeSetup applies them.
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, on the fully assembled screen.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        // Registers this binding as listener of the model's modify and valid properties, so a
        // change of either reaches it.
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Enabled only when both flags are true: modified but invalid, or valid but unmodified,
          // leaves it disabled; with no model the button keeps its state.
          saveButton.setEnabled(model.isModify() && model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        // Detaches the same two listeners that applyDataBinding attached.
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}
