/*
 * Builds the matrices screen on the JAXX runtime. $initialize first lets the handler store a model
 * in the context, then creates the model, the validator, the local panel and the buttons, then
 * $completeSetup lays them out, binds the validator to the model and applies the data bindings,
 * and afterInit lets the handler wire the panel. Each created component is stored by id in
 * $objectMap, which getObjectById and getValidator read. The one registered binding keeps Save
 * enabled only while the model is both modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local.ManageMatricesLocalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
import org.nuiton.i18n.I18n;

/**
 * The matrices screen: the local matrices panel (with its search menu), Close and Save below.
 * There is no national panel; the local panel takes part in validation.
 */
public class ManageMatricesUI extends JPanel implements ReefDbUI<ManageMatricesUIModel, ManageMatricesUIHandler>, JAXXObject, JAXXValidator {

  /**
   * Key of the Save binding in $bindings, used when it is registered and applied.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(ManageMatricesUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings being processed right now; processDataBinding checks this list so that a
   * binding whose update fires another change does not run again inside itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  /**
   * Bindings by id; registerDataBinding replaces any binding already stored under the same id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  /**
   * Stays false until $completeSetup; until then apply, process and remove do nothing, and a
   * second $initialize returns at once.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JPanel buttonsPanel;

  protected JButton closeButton;

  /**
   * Created by the field initializer, which runs before the constructor body, so $initialize can
   * already call beforeInit on it.
   */
  protected final ManageMatricesUIHandler handler = createHandler();

  /**
   * Marks the local panel as the editor of the validator's localUIModel property;
   * SwingValidatorUtil finds this field by its annotation.
   */
  @ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "manageMatricesLocalUI")
  protected ManageMatricesLocalUI manageMatricesLocalUI;

  protected ManageMatricesUIModel model;

  protected JButton saveButton;

  @Validator(validatorId = "validator")
  protected SwingValidator<ManageMatricesUIModel> validator;

  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * The parent UI is set first; when the constructor returns, the whole screen is built and the
   * handler's afterInit has run.
   */
  public ManageMatricesUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Installs the binding's listeners, then processes it once so the component shows the current
   * state. Before $completeSetup, or for an unknown id, both steps do nothing.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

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

  /**
   * With $force false, a binding already running is skipped. The finally block takes the id off
   * the list even when the update throws, so one failure does not block later updates.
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

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the listeners but leaves the binding in $bindings, so applyDataBinding can attach it
   * again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Reads the unnamed entry of this class; createModel uses it to fetch the model the handler
   * stored in beforeInit.
   */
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
   * Returns null for an id that is not in validatorIds; that list is empty until $completeSetup
   * detects the validators.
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

  public JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public ManageMatricesUIHandler getHandler() {
    return handler;
  }

  public ManageMatricesLocalUI getManageMatricesLocalUI() {
    return manageMatricesLocalUI;
  }

  public ManageMatricesUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public SwingValidator<ManageMatricesUIModel> getValidator() {
    return validator;
  }

  /**
   * GridLayout(1, 0) is one row with as many columns as there are buttons, each button taking an
   * equal width.
   */
  protected void createButtonsPanel() {
    buttonsPanel = new JPanel();
    $objectMap.put("buttonsPanel", buttonsPanel);
    buttonsPanel.setName("buttonsPanel");
    buttonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * The client properties carry the keyboard shortcut and the action class for this button;
   * nothing in this class reads them.
   */
  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("reefdb.common.close"));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected ManageMatricesUIHandler createHandler() {
    return new ManageMatricesUIHandler();
  }

  protected void createManageMatricesLocalUI() {
    manageMatricesLocalUI = new ManageMatricesLocalUI(this);
    $objectMap.put("manageMatricesLocalUI", manageMatricesLocalUI);
    manageMatricesLocalUI.setName("manageMatricesLocalUI");
    manageMatricesLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
  }

  /**
   * The model is not built here but taken from the context, so handler.beforeInit must have stored
   * a ManageMatricesUIModel first. If it has not, model is null, and the Save binding's null
   * checks then leave the button unchanged.
   */
  protected void createModel() {
    model = getContextValue(ManageMatricesUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("reefdb.common.save"));
    saveButton.setToolTipText(I18n.t("reefdb.action.save.matrices"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  /**
   * The validator gets its bean later, in $completeSetup, once the model exists.
   */
  protected void createValidator() {
    validator = SwingValidator.newValidator(ManageMatricesUIModel.class, null);
    $objectMap.put("validator", validator);
  }

  /**
   * allComponentsCreated is set first, so the applyDataBinding call below really attaches the
   * listeners. The local panel is boxed in a JXLayer, and the validator gets ImageValidationUI and
   * the model as its bean, before the bindings are applied and the validators are detected and
   * installed.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(SwingUtil.boxComponentWithJxLayer(manageMatricesLocalUI), BorderLayout.CENTER);
    add(buttonsPanel, BorderLayout.PAGE_END);
    buttonsPanel.add(closeButton);
    buttonsPanel.add(saveButton);
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
    // Applies every registered binding, here only the Save binding: it listens to modify and valid
    // and sets the button's first enabled state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    manageMatricesLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Fills validatorIds, which getValidator checks; installUI comes after this detection.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * The order matters: beforeInit must put the model in the context before createModel reads it,
   * and afterInit runs last so the handler finds every component, the bindings and the validator
   * ready.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", this);
    createModel();
    createValidator();
    createManageMatricesLocalUI();
    createButtonsPanel();
    createCloseButton();
    createSaveButton();
    setName("$JPanel0");
    setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Example: modify true and valid false gives a disabled button; only modify true and valid true
   * enables it.
   */
  private void $registerDefaultBindings() {
    // Save is enabled when the model is modified and valid.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {
      // The binding itself is the listener, so each change of modify or valid notifies it and the
      // enabled state is worked out again.
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
          model.addPropertyChangeListener("valid", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          saveButton.setEnabled(model.isModify() && model.isValid());
        }
      }

      // Takes off the same two listeners applyDataBinding added, with the same null check on the
      // model.
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}
