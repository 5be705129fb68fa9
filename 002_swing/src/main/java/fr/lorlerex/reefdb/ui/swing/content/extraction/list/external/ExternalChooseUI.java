/*
 * A modal, non-resizable dialog that asks for an email address and a file name, edits them on an
 * ExternalChooseUIModel taken from the JAXX context, and hands the Validate and Cancel buttons to
 * ExternalChooseUIHandler. Every constructor ends in $initialize, which runs handler.beforeInit,
 * builds the model, validator and widgets, registers three bindings, then $completeSetup lays out
 * the widgets and applies the bindings before handler.afterInit runs. The bindings push the
 * model's email and fileName values into the text fields and enable the Validate button from the
 * model's valid flag. Key releases in either field go back to the handler along with the model
 * property name. The allComponentsCreated flag, the $objectMap id registry and the $bindings map
 * are shared by every step, and binding calls do nothing until the flag is set.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.list.external;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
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
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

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
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

public class ExternalChooseUI extends JDialog implements ReefDbUI<ExternalChooseUIModel, ExternalChooseUIHandler>, JAXXObject, JAXXValidator  {

  public static final String BINDING_EMAIL_FIELD_TEXT = "emailField.text";

  public static final String BINDING_FILE_NAME_FIELD_TEXT = "fileNameField.text";

  public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";

  /**
   * Compressed object descriptor, decoded on request by $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1VQW8bRRR+dmOndlLaJjQUKGraRlWronW4VQTRQqhFIgfaJq0qfGG8O06mmt1ZZmbbLaEVZ078BLhzQeLGCXHg3EMviL+AEAeuiDez692ssxsbqZa89s573/fe92bemx/+hIaScOEhiWNHRoFmPnU2P3jw4NPBQ+rqj6hyJQu1kJB8anWo92HOy9aVhkv9noF3UnhnXfihCGhwAL3Wg7bSTzhVe5RqDW8VEa5Sne3MvBaHkRyxZkmVsX7391/1b72vv68DxCFmN4dSliehciUzPagzT8MCRnpEOpwEu5iGZMEu5nvCrK1zotQnxKdfwDOY7UEzJBLJNFycXrLlsPg41HCKxprKgPD1PSEUvbehoTeUDhtK6lPpSEqH3sCJmKMeYx6OKwKNtA6iJHE1E4HDmbLvlsW5NUYXhjZWU0PDFx7lGu68TPotw5nHaD0inHkE5Wq4Vih8ZkgjbZvn/dFizjC7skMGnK5qOFvAJyhrM56tDNCmPmG8RwZG24LZpDh13rSLxm1hzLvLKMd9Xip476BIaygiTgwZp2bLM7bXKhwy8BtFh+Mrm7dJQPnqeH52tahm3iWBS/mHkda4FbBY8E9Wjef5DDBnC5tbVlKzhDcL9cOWcvKWys98rQ8NGeEyFrx/uAvvoinpv7Nj/WcIrfXfpcUXP//xU3fUdPMY+0yp64GZgc0QShFSqZkJfTLpuEgz3tki4VofWopyHDh2oJwrSWw7NWNyGO+0gTsG7nxM1B5SNGZ//+XXpc+fH4N6F9pcEK9LjP8GtPSexCoI7sXhjZs2o/nHx/F5Cr/H8AyjlX1pDhr2zJBwZX410+Z9OW2YA/2RtUbqYtqM4FGc0TKiMRbuXEnhsuwHrd/+Wdz+8eaoeDUU83qle17AxmfQZAFnAbUzKx1HpTNqLlQ08kQ+dsoGEZRMojDtyrftc/VQrep4tLlpiq5p9/n9vLWeGvlIp+HyEQWz/o5liCMT4rotgPn3LhQae1ImtSzewr6dcs4u1bcM/MrVp9XcNtf/p/LkfqHbc6FXjxA6glRrLQ6Z6eWeyeV2U4YKxcUpNSnCDO4ne+d6sBVQXwTMxRs61ecKH1ecZEw5fmZvJ6I3zA0CzcScpflqGRhnlxaC77Bwp9qpTEphRk5S0jik5HwxTnox0UotxHVpqDMtS+XwcTWVbrM0MLMFr5/T6eYxZe/Bio07OOCnOBhNTp4IdIZX3sN4ZHnAAg8vj/cPUdfMsz0N40BIj0pj/6qcZXEii1neP4JheZojz9zkiqvguDRVFt8cwXAZGf4DT6oTpgELAAA=";

  /**
   * Set only at the start of $completeSetup; until then the binding and add-children methods
   * return without doing anything, and $initialize returns early once it is true.
   */
  private boolean allComponentsCreated;

  /**
   * Local context that the get/set/removeContextValue methods use; constructors taking a
   * parentContext link it to that parent before $initialize runs.
   */
  protected final JAXXContext delegateContext = (JAXXContext) new DefaultJAXXContext();

  protected JButton cancelButton;

  @ValidatorField(validatorId="validator", propertyName="email", editorName="emailField")
  protected JTextField emailField;

  protected JLabel emailLabel;

  /**
   * Alias of this, registered in $objectMap under "externalChooseUI" and used to set the content
   * pane layout and to pack.
   */
  protected ExternalChooseUI externalChooseUI = this;

  @ValidatorField(validatorId="validator", propertyName="fileName", editorName="fileNameField")
  protected JTextField fileNameField;

  protected JLabel fileNameLabel;

  /**
   * Created by a field initializer, which Java runs before any constructor body, so the handler
   * already exists when $initialize calls beforeInit.
   */
  protected final ExternalChooseUIHandler handler = createHandler();

  /**
   * May be null when no ExternalChooseUIModel is in the context at createModel time, which is why
   * every binding checks it before use.
   */
  protected ExternalChooseUIModel model;

  protected JButton validButton;

  @Validator(validatorId="validator")
  protected SwingValidator<ExternalChooseUIModel> validator;

  /**
   * Empty until $completeSetup replaces it with the detected validator ids, so getValidator
   * returns null for any id before then.
   */
  protected List<String> validatorIds = new ArrayList<String>();

  private JPanel $JPanel0;

  private Table $Table0;

  private static final Log log = LogFactory.getLog(ExternalChooseUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings currently being processed, used by processDataBinding to stop the same binding
   * from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap, so getDataBindings and the initial apply in $completeSetup see the bindings in id
   * order: emailField.text, fileNameField.text, validButton.enabled.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Calls no super constructor explicitly, so the dialog starts without an owner and the parent UI
   * is attached through ApplicationUIUtil before the components are built.
   */
  public ExternalChooseUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ExternalChooseUI(Dialog e) {
    super((Dialog) e);
    $initialize();
  }

  /**
   * The context is linked before $initialize so that createModel can find the
   * ExternalChooseUIModel through the parent context.
   */
  public ExternalChooseUI(JAXXContext parentContext, Dialog e) {
    super((Dialog) e);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * The modal argument is overridden later, because $initialize calls setModal(true) regardless.
   */
  public ExternalChooseUI(Dialog e, boolean modal) {
    super((Dialog) e, (boolean) modal);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Dialog e, boolean modal) {
    super((Dialog) e, (boolean) modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI() {
    super();
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Frame owner) {
    super(owner);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Frame owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Frame owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Frame owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Frame owner, String title) {
    super(owner, title);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Frame owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Window owner) {
    super(owner);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Window owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * The modality type given here is also replaced by the setModal(true) call in $initialize.
   */
  public ExternalChooseUI(Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Window owner, String title) {
    super(owner, title);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Window owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Dialog owner, String title) {
    super(owner, title);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Dialog owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExternalChooseUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  public ExternalChooseUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Attaches the binding's model listener only once all components exist and the id is registered,
   * then always calls processDataBinding so the widget immediately shows the current model value.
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
    // Returns a fresh array snapshot, so adding or removing entries in $bindings later does not
    // change an array already handed out.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * The id is marked active for the whole update, and the finally block removes it even if the
   * binding throws. A nested call for the same id made during that update returns at once unless
   * $force is true, which stops an update loop between a field and the model.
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

  public void registerDataBinding(final JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String $binding) {
    // Only detaches the model listener; the binding stays in $bindings and can be applied again
    // later.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Obtains the value associated with the given <code>clazz</code> from the local
   * {@link JAXXContext}.
   *
   * @param clazz the awaited type of the value to search in contexts
   * @param <T>   the generic type of the value to search in contexts
   * @return the value found in contexts or <code>null</code> if none was find
   */
  public <T> T getContextValue(Class<T> clazz) {
    // The cast is unchecked; the stored value is returned as T without any type test here.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /**
   * Obtains the value associated with the given <code>name</code> and <code>clazz</code> from the local
   * {@link JAXXContext}.
   *
   * @param clazz the awaited type of the value to search in contexts
   * @param name  the name of the value to search in contexts
   * @param <T>   the generic type of the value to search in contexts
   * @return the value found in contexts or <code>null</code> if none was find
   */
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * Generated method to find a parent container of a given type.
   *
   * @param parentClazz type of parent type to find
   * @param     <O>        type of parent type to find
   * @return first instance of type {@code O} found, returns {@code null} if not found in tree
   */
  public <O extends Container> O getParentContainer(Class<O> parentClazz)  {
    return SwingUtil.getParentContainer(this, parentClazz);
  }

  /**
   * Generated method to find a parent container of a given type.
   *
   * @param source source to scan
   * @param     <O>        type of parent type to find
   * @return first instance of type {@code O} found, returns {@code null} if not found in tree
   */
  public <O extends Container> O getParentContainer(Object source, Class<O> parentClazz)  {
    return SwingUtil.getParentContainer(source, parentClazz);
  }

  /**
   * Removes the value associated with the given <code>clazz</code> from the local {@link JAXXContext}.
   *
   * @param clazz the awaited type of the value to search in contexts
   * @param <T>   the generic type of the value to search in contexts
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /**
   * Removes the value associated with the given <code>name</code> and <code>clazz</code> from the local {@link JAXXContext}.
   *
   * @param clazz the awaited type of the value to search in contexts
   * @param name  the name of the value to search in contexts
   * @param <T>   the generic type of the value to search in contexts
   */
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * Sets a value into the local {@link JAXXContext}.
   *
   * @param o      the value to store
   * @param <T>    the generic type of the value to store
   */
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /**
   * Sets a value into the local {@link JAXXContext}.
   *
   * @param o      the value to store
   * @param name   the name of the value to store
   * @param <T>    the generic type of the value to store
   */
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  public SwingValidator<?> getValidator(final String validatorId) {
    // Looks the id up in $objectMap only when it was detected as a validator, so an unknown id or
    // a call made before $completeSetup yields null.
    return (SwingValidator<?> ) (validatorIds.contains(validatorId) ? (SwingValidator<?> ) getObjectById(validatorId) : null); 
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public void doActionPerformed__on__cancelButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((Object) event);
    }
    handler.cancel();
  }

  public void doActionPerformed__on__validButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((Object) event);
    }
    handler.valid();
  }

  public void doKeyReleased__on__emailField(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((Object) event);
    }
    // The literal "email" must match the model property the email binding listens to, otherwise
    // the edit would reach a property the field is not bound to.
    handler.setText(event, "email");
  }

  public void doKeyReleased__on__fileNameField(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((Object) event);
    }
    // Same pattern as the email field, with "fileName" as the property name.
    handler.setText(event, "fileName");
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  public JTextField getEmailField() {
    return emailField;
  }

  public JLabel getEmailLabel() {
    return emailLabel;
  }

  public JTextField getFileNameField() {
    return fileNameField;
  }

  public JLabel getFileNameLabel() {
    return fileNameLabel;
  }

  public ExternalChooseUIHandler getHandler() {
    return handler;
  }

  public ExternalChooseUIModel getModel() {
    return model;
  }

  public JButton getValidButton() {
    return validButton;
  }

  public SwingValidator<ExternalChooseUIModel> getValidator() {
    return validator;
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected Table get$Table0() {
    return $Table0;
  }

  protected void addChildrenToExternalChooseUI() {
    if (!allComponentsCreated) {
      return;
    }
    // Called on a dialog, add goes to the content pane, whose BorderLayout puts the table in the
    // centre; "Last" places the button panel at the bottom edge.
    add($Table0);
    add($JPanel0, "Last");
  }

  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    // Sets the image-based validation UI and gives the validator the model as its bean, so
    // validation follows this model instance, even when it is null.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createCancelButton() {
    $objectMap.put("cancelButton", cancelButton = new JButton());
    cancelButton.setName("cancelButton");
    // The same translated key is used for the label and the tooltip.
    cancelButton.setText(I18n.t("reefdb.common.cancel"));
    cancelButton.setToolTipText(I18n.t("reefdb.common.cancel"));
    cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
  }

  protected void createEmailField() {
    $objectMap.put("emailField", emailField = new JTextField());
    emailField.setName("emailField");
    // Fifteen columns sets the field's preferred width, which pack later uses to size the dialog.
    emailField.setColumns(15);
    // Keys are handled on release, so the field text already contains the typed character when the
    // handler reads it.
    emailField.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__emailField"));
  }

  protected void createEmailLabel() {
    $objectMap.put("emailLabel", emailLabel = new JLabel());
    emailLabel.setName("emailLabel");
    emailLabel.setText(I18n.t("reefdb.extraction.external.email.label"));
  }

  protected void createFileNameField() {
    $objectMap.put("fileNameField", fileNameField = new JTextField());
    fileNameField.setName("fileNameField");
    fileNameField.setColumns(15);
    fileNameField.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__fileNameField"));
  }

  protected void createFileNameLabel() {
    $objectMap.put("fileNameLabel", fileNameLabel = new JLabel());
    fileNameLabel.setName("fileNameLabel");
    fileNameLabel.setText(I18n.t("reefdb.extraction.external.fileName.label"));
  }

  protected ExternalChooseUIHandler createHandler() {
    return new ExternalChooseUIHandler();
  }

  protected void createModel() {
    // The model is registered under "model" even when the context lookup returns null.
    $objectMap.put("model", model = getContextValue(ExternalChooseUIModel.class));
  }

  protected void createValidButton() {
    $objectMap.put("validButton", validButton = new JButton());
    validButton.setName("validButton");
    validButton.setText(I18n.t("reefdb.common.validate"));
    validButton.setToolTipText(I18n.t("reefdb.common.validate"));
    validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
  }

  protected void createValidator() {
    // Built for the ExternalChooseUIModel class with null as the second argument and an empty
    // scope array; its bean is set later in addChildrenToValidator.
    $objectMap.put("validator", validator = SwingValidator.newValidator((Class<ExternalChooseUIModel>) ExternalChooseUIModel.class, null, new NuitonValidatorScope[0]));
  }

  private void $completeSetup() {

    // Must be set before the add-children calls and the binding apply below, since each of those
    // returns at once while the flag is false.
    allComponentsCreated = true;

    if (log.isDebugEnabled()) {
      log.debug((Object) this);
    }

    addChildrenToExternalChooseUI();

    addChildrenToValidator();

      // Labels sit in column 0 with no horizontal weight; anchor 10 is GridBagConstraints.CENTER
      // and fill 1 is BOTH, with 3-pixel insets on every side.
      $Table0.add(emailLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
          10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // The field takes column 1 with weightx 1.0, so any extra width goes to the field and not to
    // the label. It is wrapped in a JXLayer container first, so the table holds that layer rather
    // than the bare field.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(emailField), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
        10, 1, new Insets(3, 3, 3, 3), 0, 0));
      $Table0.add(fileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
          10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // Second row, with the same layout rules as the email row above.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(fileNameField), new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
        10, 1, new Insets(3, 3, 3, 3), 0, 0));

      // The panel's one-row GridLayout gives Cancel and Validate equal widths, in that order from
      // left to right.
      $JPanel0.add(cancelButton);
    $JPanel0.add(validButton);

    // Attaches all three model listeners and pushes the model's current email, file name and valid
    // state into the widgets; this works only because the components and the flag are set by now.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    $Table0.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    emailLabel.setLabelFor(emailField);

    fileNameLabel.setLabelFor(fileNameField);

    // The mnemonic is the first character of the translated mnemonic key, with 'Z' passed as the
    // default character.
    cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));

    validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
    validButton.setIcon(SwingUtil.createActionIcon("accept"));

    // Packing comes after all content, text, icons and the border are set, so the dialog takes its
    // final preferred size, which stays fixed because the dialog is not resizable.
    externalChooseUI.pack();

    // Replaces the empty id list with the validators found on this object, and only after that are
    // the validator UIs installed.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    // Keeps the build from running twice on the same instance.
    if (allComponentsCreated) {
      return;
    }

    if (log.isDebugEnabled()) {
      log.debug((Object) this);
    }

    // Runs before any component exists, so the handler sees the dialog empty; afterInit at the end
    // sees it fully built and bound.
    handler.beforeInit(this);

    $objectMap.put("externalChooseUI", externalChooseUI);

    // The model comes first because the validator and the bindings both read it.
    createModel();

    createValidator();

    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");

    createEmailLabel();

    createEmailField();

    createFileNameLabel();

    createFileNameField();

    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");

    $JPanel0.setLayout(new GridLayout(1, 0));

    createCancelButton();

    createValidButton();

    this.setName("externalChooseUI");

      externalChooseUI.getContentPane()
              .setLayout(new BorderLayout());

          this.setResizable(false);

         this.setTitle(I18n.t("reefdb.extraction.external.title"));

    // This forces the dialog to be modal whatever modal flag or modality type the constructor
    // passed to JDialog.
    this.setModal(true);

    // Bindings are only registered here; listeners are attached later, in $completeSetup.
    $registerDefaultBindings();

    $completeSetup();

    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // When the model fires "email", the field text is reset from model.getEmail();
    // SwingUtil.setText does the write.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EMAIL_FIELD_TEXT, true) {

      @Override
      public void applyDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.model.addPropertyChangeListener("email", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          SwingUtil.setText(ExternalChooseUI.this.emailField, ExternalChooseUI.this.model.getEmail());
        }
      }

      @Override
      public void removeDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.model.removePropertyChangeListener("email", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_FILE_NAME_FIELD_TEXT, true) {

      @Override
      public void applyDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.model.addPropertyChangeListener("fileName", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          SwingUtil.setText(ExternalChooseUI.this.fileNameField, ExternalChooseUI.this.model.getFileName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.model.removePropertyChangeListener("fileName", this);
        }
      }
    });
    // Enables the Validate button only while model.isValid() is true, updated whenever the model
    // fires "valid". With a null model the button keeps Swing's default state, which is enabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.validButton.setEnabled((boolean) ExternalChooseUI.this.model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        if (ExternalChooseUI.this.model != null) {
          ExternalChooseUI.this.model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }

}
