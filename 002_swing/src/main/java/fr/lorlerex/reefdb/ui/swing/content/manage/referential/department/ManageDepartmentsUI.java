/*
 * Builds a departments management panel that stacks a national departments view above a local
 * departments view inside a scroll pane, with a row holding a close and a save button below. Every
 * constructor ends in $initialize, which lets the handler prepare, creates each child and records
 * it by name in objectMap, then completeSetup lays the children out, applies data bindings and
 * installs validators before the handler's afterInit. The model is read from the shared context
 * during construction, so a caller that wants one bound must put it there first. One binding keeps
 * the save button enabled only while the model is both modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local.ManageDepartmentsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.national.ManageDepartmentsNationalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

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
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ManageDepartmentsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageDepartmentsUIModel, ManageDepartmentsUIHandler>, JAXXObject, JAXXValidator {

  /**
   * Id of the single data binding, used as its key in the bindings map and in the activeBindings
   * guard.
   */
  public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";

  /**
   * Compressed object descriptor, decoded afresh by $getJAXXObjectDescriptor on each call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVzW8bRRQfG9upbT5KopSgFpSGNnIEWgMXPoKgidOoCU6gtRsFfAjj3XGyZXZmmZ1N1rKC+ifwJ8CdCxI3TogDZw5cEP8CQhy4It7Mrne99cY2ioiUkfd9/t6beb/37R+o6Al08xEOAkP4TNoOMXY3Dg8/6j4iptwinilsV3KBwr9cHuU7qGrFck+iVzpN5V6P3OsN7ricETbivd5EFU/2KfFOCJESvZT2MD2v3orV64Hri2HUGFRW1K//+jP/lfX4mzxCgQvoqlDK8jSvpJJCE+VtS6J5yHSK6xSzY4AhbHYMeJ9RsgbFnrePHfIF+hLNNVHJxQKCSbQye8k6hvYPXImu3Nr9GDNCX5eo3ROG3RPEIcIQhPSsruHbhncG+Q2TMwnhDAczfExA3SMqsY2pYREAIR2l3dParVjgPdxxXZ2rJFHR4RahEn3yf6TZU7GTXKWu4J8TIdGrE5I9gO+t7j3w29TWiXv5FFPbwtA1iJC6v1gRxWip82AoTCJUoO2cUtVaiV5QVxdEHrutWKNsy7HL3K027lICF7GUShm6aZ2yXIwdrjtP9mEfS5szTB/uSEQu3WYWRRvvd5JHQVmKES2NIWpyM4RzdGk4VIUaxxJlSAMZvuo3YJhSzdfSdN+rJuUe2fSlBBhoIWUeSpXhzZGrxadkk/uRYjXSCnQ9dW3AIUbCIcmQ5zqoKHwQQ7s647TzAFQh4Sw9QTgqoNb+c23h1x9+/357lGUWM01HSBKm3xXchZmwVernQorxpU3re9hd76CyRygwrGbQGxnAWpEawEG+55W7odyNe9g7gRDFud9+/OnaZ788hfLbqEI5traxst9BZXkioAucWoH7wR2N6OmzK3Behf+8GlYuLDWspQHzKT2HgTnijPYPFFi43HBg1PuXqCCFTwLozo2M7sQQu+Wf/15ofXdn2KEcIH7xQvOkS8VPUclm1GZEM3FEspnMW3U94ls8IdMsekUpInAjejD0+eZYKwrwWI+w61IoWs3XhqlOeJKDhnqh4adhqvjQowrW3ztqeFDJxMxU5Lo4HuBD0pfoncGE+dPXGLIhGMPGATb0jMbGfuNu81z1nASwYhYiN5M7jsYBmAJflfK2brH69S5Kz9O0kksXlDw/aMGQTaq4oKbw4nrf+u/1tjYO7ibVzqerDbNVJee0bbttbfJyZBLC0iYjfAVjNEeYerWw0W8P9PIzbA8Wld3r19aWV1eXhzK9P2pr51ndHGGbac3MjYzS/cGm/hXOYN8wBcGStG0JcEJNTdZWogIyeDfmfpg7QlfWssFN2kDT0I4O/v4l0YarIYYK9HYUL+qmkkr02mD2CJm1XrjbZrkWivtwhRI9+x5gwstdm1nwEN8fy5NTZ2VqRCV21MGyI6zMgKkCDTpmqpDDCZFuz4TlbEKE2gxYCrYZLtNLoXg8BcW/bV74tVwMAAA=";

  /**
   * Logger.
   */
  private static final Log log =
          LogFactory.getLog(ManageDepartmentsUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings currently being processed; processDataBinding checks this list so a binding
   * whose update fires its own listener is not re-entered.
   */
  protected List<Object> activeBindings = new ArrayList<>();

  protected Map<String,Object> bindingSources = new HashMap<>();

  /**
   * Sorted by binding id, so getDataBindings returns bindings in id order rather than registration
   * order.
   */
  protected final Map<String,JAXXBinding> bindings = new TreeMap<>();

  /**
   * Every component created during initialization, keyed by its name; getObjectById and
   * getValidator look values up here.
   */
  protected Map<String,Object> objectMap = new HashMap<>();

  protected Map<?,?> previousValues = new HashMap<>();

  /**
   * Set at the start of completeSetup; until then binding apply, process and remove calls and both
   * addChildrenTo methods do nothing, and once set it stops $initialize from running again.
   */
  private boolean $completed;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton closeButton;

  /**
   * Created by a field initializer, which runs after the superclass constructor but before any
   * constructor body, so the handler exists when $initialize calls beforeInit.
   */
  protected final ManageDepartmentsUIHandler handler = createHandler();

  /**
   * Ties this editor to the validator's localUIModel property; picked up by SwingValidatorUtil
   * when validators are detected.
   */
  @ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "manageDepartmentsLocalUI")
  protected ManageDepartmentsLocalUI manageDepartmentsLocalUI;

  protected ManageDepartmentsNationalUI manageDepartmentsNationalUI;

  protected ManageDepartmentsUIModel model;

  protected JButton saveBouton;

  protected JScrollPane scrollPane;

  @Validator(validatorId = "validator")
  protected SwingValidator<ManageDepartmentsUIModel> validator;

  /**
   * Starts empty and is replaced in completeSetup by the ids SwingValidatorUtil detects.
   */
  protected List<String> validatorIds = new ArrayList<>();

  /**
   * Always this panel; passed to the child department views as their parent.
   */
  private ManageDepartmentsUI $mainPanel;

  private JPanel $JPanel1;

  private Table $Table0;

  public ManageDepartmentsUI(ReefDbMainUI parentUI) {
    this.$mainPanel = this ;
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ManageDepartmentsUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);this.$mainPanel = this ;
    $initialize();
  }

  /**
   * The parent context is attached before $initialize so that createModel can find the model in
   * it.
   */
  public ManageDepartmentsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);this.$mainPanel = this ;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageDepartmentsUI() {
    this.$mainPanel = this ;
    $initialize();
  }

  public ManageDepartmentsUI(JAXXContext parentContext) {
    this.$mainPanel = this ;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageDepartmentsUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);this.$mainPanel = this ;
    $initialize();
  }

  public ManageDepartmentsUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);this.$mainPanel = this ;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageDepartmentsUI(LayoutManager layout) {
    super(layout);this.$mainPanel = this ;
    $initialize();
  }

  public ManageDepartmentsUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);this.$mainPanel = this ;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Before completion only processDataBinding is reached, and it is then a no-op too; afterwards a
   * known binding first attaches its listeners and is then processed once to refresh the button.
   */
  public void applyDataBinding(String binding) {
    if ($completed && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String,Object> get$objectMap() {
    return objectMap;
  }

  public JAXXBinding getDataBinding(String id) {
    return bindings.get(id);
  }

  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  public java.lang.Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * With force set an already active id is added a second time; remove drops one occurrence, so
   * the id stays guarded until the outer call's finally runs.
   */
  public void processDataBinding(String binding, boolean force) {
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if ($completed && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // Done in finally so that a binding that throws does not remain marked active and block
      // every later update.
      activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  /**
   * An existing binding with the same id is replaced, since ids are map keys.
   */
  public void registerDataBinding(jaxx.runtime.JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the listeners but leaves the binding in the map, so applyDataBinding can attach it
   * again later.
   */
  public void removeDataBinding(String binding) {
    if ($completed && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> type) {
    return (T) delegateContext.getContextValue(type, null);
  }

  public <T> T getContextValue(Class<T> type, String name) {
    return (T) delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends java.awt.Container> O getParentContainer(Class<O> klazz) {
    return (O) SwingUtil.getParentContainer(this, klazz);
  }

  public <O extends java.awt.Container> O getParentContainer(Object src, Class<O> klazz) {
    return (O) SwingUtil.getParentContainer(src, klazz);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  public <T> void setContextValue(T component) {
    delegateContext.setContextValue(component, null);
  }

  public <T> void setContextValue(T component, String name) {
    delegateContext.setContextValue(component, name);
  }

  /**
   * Returns null for any id not detected as a validator, even when objectMap holds an object under
   * that name.
   */
  public SwingValidator<?> getValidator(String id) {
    return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
  }

  public java.util.List<String> getValidatorIds() {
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

  public ManageDepartmentsUIHandler getHandler() {
    return handler;
  }

  public ManageDepartmentsLocalUI getManageDepartmentsLocalUI() {
    return manageDepartmentsLocalUI;
  }

  public ManageDepartmentsNationalUI getManageDepartmentsNationalUI() {
    return manageDepartmentsNationalUI;
  }

  public ManageDepartmentsUIModel getModel() {
    return model;
  }

  public JButton getSaveBouton() {
    return saveBouton;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public SwingValidator<ManageDepartmentsUIModel> getValidator() {
    return validator;
  }

  /**
   * Installs help on the broker passed in, not on this panel's broker field.
   */
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
    broker.installUI(component, helpId);
  }

  /**
   * Uses the broker made in createBroker, so it needs initialization to have run.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getButtonPanel() {
    return $JPanel1;
  }

  protected Table getTable() {
    return $Table0;
  }

  /**
   * Makes the grid table the scroll pane's view; skipped before completion because the table is
   * only filled in completeSetup.
   */
  protected void addChildrenToScrollPane() {
    if (!$completed) {
      return;
    }
    scrollPane.getViewport().add($Table0);
  }

  /**
   * The validator validates the model taken from the context, drawing errors with
   * ImageValidationUI.
   */
  protected void addChildrenToValidator() {
    if (!$completed) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    broker = new ReefDbHelpBroker("reefdb.home.help");
    objectMap.put("broker", broker);
  }

  protected void createCloseButton() {
    closeButton = new JButton();
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("reefdb.common.close"));
    // The shortcut and action class are stored as client properties only; no listener is attached
    // in this class.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
    objectMap.put("closeButton", closeButton);
  }

  /**
   * Runs from a field initializer, so an override executes before a subclass's own fields are set.
   */
  protected ManageDepartmentsUIHandler createHandler() {
    return new ManageDepartmentsUIHandler();
  }

  protected void createManageDepartmentsLocalUI() {
    manageDepartmentsLocalUI = new ManageDepartmentsLocalUI($mainPanel) ;
    manageDepartmentsLocalUI.setName("manageDepartmentsLocalUI");
    manageDepartmentsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
    objectMap.put("manageDepartmentsLocalUI", manageDepartmentsLocalUI);
  }

  protected void createManageDepartmentsNationalUI() {
    manageDepartmentsNationalUI = new ManageDepartmentsNationalUI($mainPanel) ;
    manageDepartmentsNationalUI.setName("manageDepartmentsNationalUI");
    objectMap.put("manageDepartmentsNationalUI", manageDepartmentsNationalUI);
  }

  protected void createModel() {
    // No default model is created here; whatever the context holds for this type, possibly
    // nothing, is used.
    model = getContextValue(ManageDepartmentsUIModel.class) ;
    objectMap.put("model", model);
  }

  protected void createSaveBouton() {
    saveBouton = new JButton();
    saveBouton.setName("saveBouton");
    saveBouton.setText(I18n.t("reefdb.common.save"));
    saveBouton.setToolTipText(I18n.t("reefdb.action.save.departments"));
    saveBouton.putClientProperty("applicationActionKey", "ctrl S");
    saveBouton.putClientProperty("applicationAction", SaveAction.class);
    objectMap.put("saveBouton", saveBouton);
  }

  protected void createScrollPane() {
    scrollPane = new JScrollPane();
    scrollPane.setName("scrollPane");
    // don't show horizontal scroll
    scrollPane.putClientProperty("onlyVerticalScrollable", true);
    objectMap.put("scrollPane", scrollPane);
  }

  protected void createValidator() {
    // Validator for the model type, created with a null context name.
    validator = SwingValidator.<ManageDepartmentsUIModel>newValidator(ManageDepartmentsUIModel.class, null);
    objectMap.put("validator", validator);
  }

  /**
   * Order matters: the model exists before the validator so it can become its bean, children exist
   * before completeSetup adds them, and the binding is registered before completeSetup applies all
   * bindings.
   */
  private void $initialize() {
    if ($completed) { // already initialized
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    objectMap.put("$JPanel0", $mainPanel);
    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    // Grid-bag container that receives the two department views in completeSetup.
    $Table0 = new Table() ;
    $Table0.setName("$Table0");
    objectMap.put("$Table0", $Table0);
    createManageDepartmentsNationalUI();
    createManageDepartmentsLocalUI();
    $JPanel1 = new JPanel();
    $JPanel1.setName("$JPanel1");
    // One row with as many columns as components, so the close and save buttons share the width
    // equally.
    $JPanel1.setLayout(new java.awt.GridLayout(1, 0));
    objectMap.put("$JPanel1", $JPanel1);
    createCloseButton();
    createSaveBouton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BOUTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {

        // listen to model
        if (model != null) {
            // Both properties feed the enabled state, so a change to either must refresh the save
            // button.
            model.addPropertyChangeListener("modify", this);
            }
        if (model != null) {
            model.addPropertyChangeListener("valid", this);
            }
      }

      @Override
      public void processDataBinding() {

        // apply on save bouton
        if (model != null) {
            // Enabled only when both flags hold: modify true and valid false gives disabled, both
            // true gives enabled; with no model the button is left as it is.
            saveBouton.setEnabled((((model.isModify() ? Boolean.TRUE : Boolean.FALSE)).booleanValue() && ((model.isValid() ? Boolean.TRUE : Boolean.FALSE)).booleanValue()));
            }

      }

      @Override
      public void removeDataBinding() {

        // remove from model
          if (model != null) {
          // Mirrors applyDataBinding so the same two listeners are removed.
          model.removePropertyChangeListener("modify", this);
          }
          if (model != null) {
          model.removePropertyChangeListener("valid", this);
          }
      }
    }
    );
  }

  /**
   * Completion is flagged first because the addChildrenTo methods and the binding calls below do
   * nothing until it is set.
   */
  private void completeSetup() {
    $completed = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(scrollPane, BorderLayout.CENTER);
    add($JPanel1, BorderLayout.PAGE_END);
    addChildrenToValidator();
    addChildrenToScrollPane();
    final Table table = $Table0;
    // Both views get equal weight in a single column, so they split the extra height evenly,
    // national in row 0 and local in row 1, with 3 pixel margins.
    table.add(manageDepartmentsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // Only the local view, the validator's editor for localUIModel, is wrapped in a JXLayer box;
    // the national view is added directly.
    table.add(SwingUtil.boxComponentWithJxLayer(manageDepartmentsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel1.add(closeButton);
    $JPanel1.add(saveBouton);
    // Attaches the model listeners and sets the initial save button state, which is why it comes
    // after the buttons are added.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveBouton.setAlignmentX(0.5f);
    scrollPane.setBorder(null);
    manageDepartmentsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
    manageDepartmentsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveBouton.setIcon(SwingUtil.createActionIcon("save"));
    // Validators are detected after all fields are set, and installUI then relies on that list.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
    
  }
}
