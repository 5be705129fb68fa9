/*
 * Builds the contexts management screen. It has a table of contexts, a panel below it with
 * location and pmfm filter combo boxes, and a bottom row with Close and Save buttons. Every
 * constructor ends in $initialize, which calls the handler's beforeInit, reads the model from the
 * context, creates each component, registers the bindings, lays the components out and applies the
 * bindings in $completeSetup, then calls the handler's afterInit. The bindings keep each combo's
 * selection equal to the model's filter, and enable the combos only while a context is selected.
 * Save is enabled only when the model is both modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableUI;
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
import javax.swing.JLabel;
import javax.swing.JPanel;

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
 * The contexts screen: the table of the contexts, and the saved filters the selected one holds.
 */
public class ManageContextsUI extends JPanel implements ReefDbUI<ManageContextsUIModel, ManageContextsUIHandler>, JAXXObject, JAXXValidator {

  /**
   * Binding ids. They are the keys of $bindings, and they are the names passed to
   * applyDataBinding, processDataBinding and removeDataBinding.
   */
  public static final String BINDING_LOCATION_FILTER_COMBO_ENABLED = "locationFilterCombo.enabled";

  public static final String BINDING_LOCATION_FILTER_COMBO_SELECTED_ITEM = "locationFilterCombo.selectedItem";

  public static final String BINDING_PMFM_FILTER_COMBO_ENABLED = "pmfmFilterCombo.enabled";

  public static final String BINDING_PMFM_FILTER_COMBO_SELECTED_ITEM = "pmfmFilterCombo.selectedItem";

  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(ManageContextsUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings now running. processDataBinding checks this to skip a binding that is
   * triggered again while it is still updating its component.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap, so getDataBindings and the apply pass in $completeSetup go through the bindings in
   * alphabetical order of id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Each component and helper stored under its id. getObjectById and getValidator look values up
   * here.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Stays false until $completeSetup sets it. Until then the binding methods and the addChildren
   * methods do nothing, and once it is true a further call to $initialize returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Holds this screen's context values. The one-argument get, set and remove methods use the entry
   * with a null name.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton closeButton;

  protected JPanel filtersPanel;

  /**
   * Created by a field initializer, so the handler exists before any constructor body calls
   * $initialize and beforeInit.
   */
  protected final ManageContextsUIHandler handler = createHandler();

  protected ExtendedComboBox<FilterDTO> locationFilterCombo;

  protected JLabel locationFilterLabel;

  /**
   * This annotation links the contexts table to the validator with id "validator", under the
   * property name manageContextsListTableUIModel.
   */
  @ValidatorField(validatorId = "validator", propertyName = "manageContextsListTableUIModel", editorName = "manageContextsListTableUI")
  protected ManageContextsListTableUI manageContextsListTableUI;

  protected ManageContextsUIModel model;

  protected ExtendedComboBox<FilterDTO> pmfmFilterCombo;

  protected JLabel pmfmFilterLabel;

  protected JButton saveButton;

  @Validator(validatorId = "validator")
  protected SwingValidator<ManageContextsUIModel> validator;

  /**
   * Empty until $completeSetup replaces it with the detected validator ids.
   */
  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * Self reference registered in the object map under the screen's id.
   */
  protected ManageContextsUI manageContextsUI = this;

  private JPanel $JPanel0;

  private JPanel $JPanel1;

  public ManageContextsUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * The layout given here does not last, because $initialize always sets a BorderLayout on the
   * panel.
   */
  public ManageContextsUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * The parent context is attached before $initialize, so the context that createModel reads is
   * complete before any component is built.
   */
  public ManageContextsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageContextsUI() {
    $initialize();
  }

  public ManageContextsUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageContextsUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public ManageContextsUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageContextsUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public ManageContextsUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Once all components exist and the id is registered, this attaches the binding's listeners. It
   * then processes the binding once, so the component takes the current model value straight away.
   * An unknown id does nothing.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Component declares this method protected. Overriding it as public lets code outside the screen
   * fire property changes on it.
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

  /**
   * Returns a new array in id order. Changing that array does not change the registered bindings.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * Without $force, a binding that is already running is skipped, which stops a change it causes
   * from starting it again. The finally block removes the id even when the binding throws, so
   * later updates are not blocked.
   */
  public void processDataBinding(String $binding, boolean $force) {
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

  /**
   * Registering a second binding with the same id replaces the first one.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the listeners. The binding stays registered, so applyDataBinding can attach it
   * again later.
   */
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

  /**
   * Returns null for any id that is not in validatorIds, and the list stays empty until
   * $completeSetup has run.
   */
  public SwingValidator<?> getValidator(String validatorId) {
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public JPanel getFiltersPanel() {
    return filtersPanel;
  }

  public ManageContextsUIHandler getHandler() {
    return handler;
  }

  public ExtendedComboBox<FilterDTO> getLocationFilterCombo() {
    return locationFilterCombo;
  }

  public JLabel getLocationFilterLabel() {
    return locationFilterLabel;
  }

  public ManageContextsListTableUI getManageContextsListTableUI() {
    return manageContextsListTableUI;
  }

  public ManageContextsUIModel getModel() {
    return model;
  }

  public ExtendedComboBox<FilterDTO> getPmfmFilterCombo() {
    return pmfmFilterCombo;
  }

  public JLabel getPmfmFilterLabel() {
    return pmfmFilterLabel;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public SwingValidator<ManageContextsUIModel> getValidator() {
    return validator;
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * The panel uses a GridLayout with two columns, which fills row by row. Adding label, combo,
   * label, combo therefore gives two rows, each with its label on the left and its combo on the
   * right.
   */
  protected void addChildrenToFiltersPanel() {
    if (!allComponentsCreated) {
      return;
    }
    filtersPanel.add(locationFilterLabel);
    filtersPanel.add(locationFilterCombo);
    filtersPanel.add(pmfmFilterLabel);
    filtersPanel.add(pmfmFilterCombo);
  }

  /**
   * Binds the validator to the model, so validation runs on the model's values. Errors are shown
   * with ImageValidationUI.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  /**
   * The button gets its action class, CloseAction, and the ctrl W shortcut only as client
   * properties. Nothing in this class adds a listener to it.
   */
  protected void createCloseButton() {
    $objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(t("reefdb.common.close"));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
   * A row count of zero lets the grid grow by as many rows as needed, always with two columns.
   */
  protected void createFiltersPanel() {
    $objectMap.put("filtersPanel", filtersPanel = new JPanel());
    filtersPanel.setName("filtersPanel");
    filtersPanel.setLayout(new GridLayout(0, 2));
  }

  /**
   * Called from the handler field's initializer, so an override runs before a subclass's own
   * fields are set.
   */
  protected ManageContextsUIHandler createHandler() {
    return new ManageContextsUIHandler();
  }

  /**
   * setProperty names the model property that this combo edits. The model is attached as its bean
   * later, in $completeSetup. The combo can be filtered and shows a reset control.
   */
  protected void createLocationFilterCombo() {
    $objectMap.put("locationFilterCombo", locationFilterCombo = new ExtendedComboBox(this));
    locationFilterCombo.setName("locationFilterCombo");
    locationFilterCombo.setFilterable(true);
    locationFilterCombo.setShowDecorator(false);
    locationFilterCombo.setProperty("locationFilter");
    locationFilterCombo.setShowReset(true);
  }

  protected void createLocationFilterLabel() {
    $objectMap.put("locationFilterLabel", locationFilterLabel = new JLabel());
    locationFilterLabel.setName("locationFilterLabel");
    locationFilterLabel.setText(t("reefdb.context.filters.location.label"));
  }

  /**
   * Receives this screen as its JAXX parent context, so the table can look up values that this
   * screen's context holds.
   */
  protected void createManageContextsListTableUI() {
    $objectMap.put("manageContextsListTableUI", manageContextsListTableUI = new ManageContextsListTableUI(this));
    manageContextsListTableUI.setName("manageContextsListTableUI");
    manageContextsListTableUI.putClientProperty("validatorLabel", t("reefdb.context.contextsList.title"));
  }

  /**
   * Gives null when the context holds no ManageContextsUIModel. In that case every binding below
   * does nothing, because each one checks for a null model.
   */
  protected void createModel() {
    $objectMap.put("model", model = getContextValue(ManageContextsUIModel.class));
  }

  protected void createPmfmFilterCombo() {
    $objectMap.put("pmfmFilterCombo", pmfmFilterCombo = new ExtendedComboBox(this));
    pmfmFilterCombo.setName("pmfmFilterCombo");
    pmfmFilterCombo.setFilterable(true);
    pmfmFilterCombo.setShowDecorator(false);
    pmfmFilterCombo.setProperty("pmfmFilter");
    pmfmFilterCombo.setShowReset(true);
  }

  protected void createPmfmFilterLabel() {
    $objectMap.put("pmfmFilterLabel", pmfmFilterLabel = new JLabel());
    pmfmFilterLabel.setName("pmfmFilterLabel");
    pmfmFilterLabel.setText(t("reefdb.context.filters.pmfm.label"));
  }

  /**
   * As with Close, the action class (SaveAction) and the ctrl S shortcut are given as client
   * properties. Whether the button is enabled is driven by the saveButton.enabled binding.
   */
  protected void createSaveButton() {
    $objectMap.put("saveButton", saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(t("reefdb.common.save"));
    saveButton.setToolTipText(t("reefdb.action.save.contexts"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  /**
   * A validator for ManageContextsUIModel, created with a null context name and an empty array of
   * scopes.
   */
  protected void createValidator() {
    $objectMap.put("validator", validator = SwingValidator.newValidator(ManageContextsUIModel.class, null, new NuitonValidatorScope[0]));
  }

  /**
   * Sets the flag first, because addChildrenToValidator, addChildrenToFiltersPanel and the binding
   * calls below all do nothing while it is false. Components are placed before the bindings are
   * applied, and validator detection and installation come last, once everything is in place.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The table and filters area goes in the centre and takes the spare space. The row of buttons
    // sits along the bottom edge.
    add($JPanel0, BorderLayout.CENTER);
    add($JPanel1, BorderLayout.PAGE_END);
    addChildrenToValidator();
    $JPanel0.add(SwingUtil.boxComponentWithJxLayer(manageContextsListTableUI), BorderLayout.CENTER);
    $JPanel0.add(filtersPanel, BorderLayout.PAGE_END);
    addChildrenToFiltersPanel();
    $JPanel1.add(closeButton);
    $JPanel1.add(saveButton);
    // Applies every registered binding: each attaches its model listeners and is then processed
    // once. This sets the combos' first selection and enabled state and the Save button's enabled
    // state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // The combos receive their bean type and the model only after the bindings have set their
    // first selection.
    locationFilterCombo.setBeanType(FilterDTO.class);
    locationFilterCombo.setBean(model);
    pmfmFilterCombo.setBeanType(FilterDTO.class);
    pmfmFilterCombo.setBean(model);
    filtersPanel.setBorder(BorderFactory.createTitledBorder(t("reefdb.context.filters.title")));
    locationFilterLabel.setLabelFor(locationFilterCombo);
    pmfmFilterLabel.setLabelFor(pmfmFilterCombo);
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Replaces the empty list with the validators this screen declares. From now on getValidator
    // can find "validator".
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Order matters here. beforeInit runs before createModel reads the context, and the bindings
   * must be registered before $completeSetup applies them. afterInit runs last, once every
   * component exists and every binding is live.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before createModel, so anything beforeInit puts into the context is visible when the
    // model is looked up.
    handler.beforeInit(this);
    $objectMap.put("manageContextsUI", manageContextsUI);
    createModel();
    createBroker();
    createValidator();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    createManageContextsListTableUI();
    createFiltersPanel();
    createLocationFilterLabel();
    createLocationFilterCombo();
    createPmfmFilterLabel();
    createPmfmFilterCombo();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    setName("manageContextsUI");
    setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Registers five bindings. Each listens to one or two model properties by name and pushes the
   * model's value into a component, and each does nothing while the model is null.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCATION_FILTER_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Any change to the model's locationFilter re-runs this binding, which selects the new
          // filter in the combo.
          model.addPropertyChangeListener("locationFilter", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          locationFilterCombo.setSelectedItem(model.getLocationFilter());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("locationFilter", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCATION_FILTER_COMBO_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedContext", this);
        }
      }

      @Override
      public void processDataBinding() {
        // With no context selected the combo is disabled, and it is enabled again as soon as
        // selectedContext is set. The pmfm combo follows the same rule.
        if (model != null) {
          locationFilterCombo.setEnabled(model.getSelectedContext() != null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedContext", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PMFM_FILTER_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("pmfmFilter", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Keeps the pmfm combo's selection equal to the model's pmfmFilter each time that
          // property changes.
          pmfmFilterCombo.setSelectedItem(model.getPmfmFilter());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("pmfmFilter", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PMFM_FILTER_COMBO_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedContext", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          pmfmFilterCombo.setEnabled(model.getSelectedContext() != null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedContext", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {

      // Listens to both properties, because the enabled state depends on both of them. A change to
      // either one re-runs the check.
      @Override
      public void applyDataBinding() {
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
          // A model that is modified but invalid leaves Save disabled, and so does one that is
          // valid but unmodified. Only when modify and valid are both true is Save enabled.
          saveButton.setEnabled(model.isModify() && model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        // Removes the listener on valid as well as the one on modify, matching the two listeners
        // added in applyDataBinding.
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}
