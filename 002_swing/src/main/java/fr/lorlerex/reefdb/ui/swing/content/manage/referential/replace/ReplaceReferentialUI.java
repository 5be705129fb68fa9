/*
 * Builds a modal dialog with a read-only field for the referential being replaced, a filterable
 * combo tied to the model's "replacement" property, and Cancel and Validate buttons that call the
 * handler. Construction follows a fixed order. The handler's beforeInit stores a model in the
 * delegate context, and createModel reads it back. Each component is then created and recorded in
 * the object map, the layout is assembled, and bindings are applied. The handler's afterInit runs
 * last. The one binding enables Validate only while the model's replacement is non-null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The dialog that chooses the referential replacing a local one in all the data.
 */
public class ReplaceReferentialUI extends JDialog implements ReefDbUI<ReplaceReferentialUIModel, ReplaceReferentialUIHandler>, JAXXObject {

  /**
   * Id of the Validate button's enabled binding, used as the key in $bindings.
   */
  public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";

  private static final Log log = LogFactory.getLog(ReplaceReferentialUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids whose binding is running now; processDataBinding skips a re-entrant call for the same id
   * unless forced.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Maps names such as "cancelButton" or "model" to their objects; each create method fills it and
   * getObjectById reads it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  /**
   * Set only at the start of $completeSetup; until then the binding methods do nothing, and once
   * it is set $initialize returns at once.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JButton cancelButton;

  /**
   * Initialised with the fields, before the constructor body, so the handler exists when
   * $initialize calls beforeInit.
   */
  protected final ReplaceReferentialUIHandler handler = createHandler();

  /**
   * Null until createModel reads it from the context; every binding callback checks it for null.
   */
  protected ReplaceReferentialUIModel model;

  protected JTextField replacedEditor;

  protected JLabel replacedLabel;

  protected ExtendedComboBox<ReefDbBean> replacementCombo;

  protected JLabel replacementLabel;

  protected JButton validButton;

  private JPanel $JPanel0;

  private JPanel $JPanel1;

  /**
   * The context's existing action UI becomes the dialog's owner, and the context is attached
   * before $initialize builds everything.
   */
  public ReplaceReferentialUI(ReefDbUIContext context) {
    super(context.getExistingActionUI());
    ApplicationUIUtil.setApplicationContext(this, context);
    $initialize();
  }

  /**
   * Attaches the binding's listeners when all components exist and the id is registered, then runs
   * it once so the target matches the model's current state.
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
   * The id is marked active while its binding runs, so a property change fired from inside the
   * update cannot re-enter the same binding; the finally clears the mark even if the update
   * throws, and $force skips the guard.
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

  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Looks up the unnamed value of this type; createModel uses it to fetch the model the handler
   * stored.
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
   * Reached through the listener wired in createCancelButton; the handler's cancel nulls the
   * replacement before closing.
   */
  public void doActionPerformed__on__cancelButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.cancel();
  }

  /**
   * The handler's valid only disposes the dialog, so the chosen replacement stays in the model.
   */
  public void doActionPerformed__on__validButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.valid();
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  public ReplaceReferentialUIHandler getHandler() {
    return handler;
  }

  public ReplaceReferentialUIModel getModel() {
    return model;
  }

  public JTextField getReplacedEditor() {
    return replacedEditor;
  }

  public JLabel getReplacedLabel() {
    return replacedLabel;
  }

  public ExtendedComboBox<ReefDbBean> getReplacementCombo() {
    return replacementCombo;
  }

  public JLabel getReplacementLabel() {
    return replacementLabel;
  }

  public JButton getValidButton() {
    return validButton;
  }

  protected ReplaceReferentialUIHandler createHandler() {
    return new ReplaceReferentialUIHandler();
  }

  protected void createCancelButton() {
    cancelButton = new JButton();
    $objectMap.put("cancelButton", cancelButton);
    cancelButton.setName("cancelButton");
    cancelButton.setText(I18n.t("reefdb.common.cancel"));
    // The listener calls doActionPerformed__on__cancelButton by name on this dialog, so renaming
    // that method unhooks the button.
    cancelButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
  }

  protected void createModel() {
    // Must run after handler.beforeInit, which is what puts the model into the context.
    model = getContextValue(ReplaceReferentialUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createReplacedEditor() {
    replacedEditor = new JTextField();
    $objectMap.put("replacedEditor", replacedEditor);
    replacedEditor.setName("replacedEditor");
    // Twenty columns sets the preferred width; the text is filled by the handler's init.
    replacedEditor.setColumns(20);
    replacedEditor.setEditable(false);
  }

  protected void createReplacedLabel() {
    replacedLabel = new JLabel();
    $objectMap.put("replacedLabel", replacedLabel);
    replacedLabel.setName("replacedLabel");
    replacedLabel.setText(I18n.t("reefdb.replace.replaced.label"));
  }

  protected void createReplacementCombo() {
    replacementCombo = new ExtendedComboBox<ReefDbBean>(this);
    $objectMap.put("replacementCombo", replacementCombo);
    replacementCombo.setName("replacementCombo");
    replacementCombo.setFilterable(true);
    replacementCombo.setShowDecorator(false);
    // Names the model property "replacement", the same one the Validate binding listens to; the
    // combo's bean is set in $completeSetup.
    replacementCombo.setProperty("replacement");
    replacementCombo.setShowReset(true);
  }

  protected void createReplacementLabel() {
    replacementLabel = new JLabel();
    $objectMap.put("replacementLabel", replacementLabel);
    replacementLabel.setName("replacementLabel");
    replacementLabel.setText(I18n.t("reefdb.replace.replacement.label"));
  }

  protected void createValidButton() {
    validButton = new JButton();
    $objectMap.put("validButton", validButton);
    validButton.setName("validButton");
    validButton.setText(I18n.t("reefdb.common.validate"));
    validButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
  }

  private void $completeSetup() {
    // Set first, so that applyDataBinding below really attaches and runs the registered bindings
    // instead of skipping them.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    getContentPane().add($JPanel0, BorderLayout.CENTER);
    getContentPane().add($JPanel1, BorderLayout.PAGE_END);
    // Two rows. Labels sit in column 0, anchored west with no weight. Fields sit in column 1 with
    // weightx 1.0 and horizontal fill, so they take the extra width. Every cell has 3-pixel
    // insets.
    $JPanel0.add(replacedLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel0.add(replacedEditor, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel0.add(replacementLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel0.add(replacementCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel1.add(cancelButton);
    $JPanel1.add(validButton);
    // The model already exists here, so the Validate binding subscribes to it and starts disabled,
    // since a fresh model has no replacement.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    replacementCombo.setBeanType(ReefDbBean.class);
    replacedLabel.setLabelFor(replacedEditor);
    replacementLabel.setLabelFor(replacementCombo);
    replacementCombo.setBean(model);
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
    validButton.setIcon(SwingUtil.createActionIcon("accept"));
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Must precede createModel, because the handler stores the model in the context here.
    handler.beforeInit(this);
    $objectMap.put("replaceDialog", this);
    createModel();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new GridBagLayout());
    createReplacedLabel();
    createReplacedEditor();
    createReplacementLabel();
    createReplacementCombo();
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    // GridLayout(1, 0) gives one row with one equal-width column per button.
    $JPanel1.setLayout(new GridLayout(1, 0));
    createCancelButton();
    createValidButton();
    setName("replaceDialog");
    setTitle(I18n.t("reefdb.replace.title"));
    // Modal, so setVisible(true) blocks its caller until the handler disposes the dialog.
    setModal(true);
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, once components and bindings exist; the handler then makes window closing act as
    // cancel.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // applyDataBinding subscribes to the model's "replacement" changes, processDataBinding sets
    // enabled to replacement != null, and removeDataBinding unsubscribes. Choosing an item enables
    // Validate, and setting it back to null disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("replacement", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          validButton.setEnabled(model.getReplacement() != null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("replacement", this);
        }
      }
    });
  }
}
