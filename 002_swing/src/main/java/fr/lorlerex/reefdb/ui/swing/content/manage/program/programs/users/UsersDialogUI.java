/*
 * A modal dialog that shows a list of users (PersonDTO) and hands its two buttons to a handler.
 * Construction always funnels into $initialize. That method calls handler.beforeInit, takes the
 * model from the dialog's context and creates every component. It then registers the single data
 * binding, and $completeSetup assembles the component tree, applies the binding and packs the
 * window. Only after that does handler.afterInit run. The list area is a card panel holding two
 * views, and the validate button's enabled state follows whether the model's program is editable.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.users;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.user.element.FilterElementUserUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Acts both as the dialog window and as its own binding and context holder, so handler and model
 * code reach components and context values through this one object.
 */
public class UsersDialogUI extends JDialog implements ReefDbUI<UsersDialogUIModel, UsersDialogUIHandler>, JAXXObject {

  /**
   * Id of the only registered binding; it is the key in $bindings and what $completeSetup applies,
   * and it drives actionValidate's enabled flag from the model's program.
   */
  public static final String BINDING_ACTION_VALIDATE_ENABLED = "actionValidate.enabled";

  /**
   * Compressed descriptor, decoded only when $getJAXXObjectDescriptor is called.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1VzW8TRxR/NnGCY76Km4iWIMKXBEIaF6QKpCBKmw8R5ATaEBTwpePdiTNodmY7MxsWUKv+Cf0T4N4LEreeqh567qEX1H+hqnroteqb3c1uHK+JpdSSx/b7+L3f7+285x//hJrRcO4pjWOiI2l5wMi9zzc27nefMs8uMONpHlqlIX1VqlDtQMPP7cbChU7bpbey9Na8CkIlmdyVPdeGSWOfC2a2GLMWzvRneMa01nL3XBxGegc1J1WG+urvv6o/+N+/rgLEIbJroJTZ/bIKJWNtqHLfwkmstE1bgsoe0tBc9pDvUWebF9SYVRqwb+A7mGjDeEg1glk4P7rkBCPJj0MLjcgwbRY4FapnYXVTE76pWcA00Yxt+l0ScWKeIQXiKWkRkQRU0h4joVY9TYOdT0MSILJewK0vh2FSaNxCLVA+ExbW/t8CKw61qHJccGMfUMlEmz5XEfal/yKldeap9lP/9cXYFtmHL95Lcj/BJ+CaHWfxqdUF1fPYel7JGT50x8nc2dzkwjK9KFCmtI7w+rKFL0eXnuYngglLUcjSIKYrNzVA/1rOqPDVk961kbOFD/q0OZsL+ngA53qJsknqWa7kYswRqNkH9AW2W0kXdzYPP5aGP6KC+9Qml/ZCFqHhdN+jwZEjxcgVM1HpQE1HaLZwqjM4pV+hK53PU3vm0wEm3n+nm7//9Mfbpd1DOVUaumun4LDgvQuZttyVPp5OZGS5aK3QcK4DdYMPxksXzkwJsbXMjeSwXtJz4tLJXWq2EKI28e7nX6a//u0QVJdgUijqL1EXvwx1u6WxC0r4cfjZnYTRkWeH8TyB7yo+S/TyF7QrsE1jVkcsnS4qsp8xNmOmpBk5o27913+aa2/u7DSkggQ/GhpeNKX2BMa5FFyyZE9lK6h0LzVCwyJfFaumbPlA//YJs0m8mpytAeljFo7wazflimSBktzDrZ2NkacCtBCPSo8JEuT+7LYuu+mC8dTtmsRid3v3JAtlsJMNq5R4yMOHQ2PiyNH7NOmb+3YD+sZiPxW1ARVn+4tsZ8MyVAf1PBbaXMd0efpeKUPDJph0dwn/ds69TJY06TH7IN25l68QbhZ9bl3E5SvflmnfM+P76a+gApEt52O3MIPOdrn0cYXcHkCvuHNyX0Rn3nDH43KE5oERpkdR1VXaZ/o9KKcPzOPgCLMjKBnjXrrIh2CcH4mFeQ/CJUT4D45lXvPqCQAA";

  private static final Log log = LogFactory.getLog(UsersDialogUI.class);

  private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings currently being processed, used by processDataBinding to stop a binding from
     * re-entering itself while it runs.
     */
    protected List<Object> $activeBindings = new ArrayList();
    protected Map<String,Object> $bindingSources = new HashMap();
    /**
     * Sorted by id, so getDataBindings returns bindings in id order; filled only through
     * registerDataBinding.
     */
    protected final Map<String,JAXXBinding> $bindings = new TreeMap();
    /**
     * Maps each component id to its instance; every create method and $initialize put entries
     * here, and getObjectById reads them.
     */
    protected Map<String,Object> $objectMap = new HashMap();
    protected Map<?,?> $previousValues = new HashMap();
    /**
     * False until $completeSetup starts; while false, the addChildren methods and the binding
     * apply, process and remove calls do nothing, and once true $initialize returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Backing store for all context values; createModel reads the model from here, so a model must
     * be put in before $initialize runs for the binding to have one.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected JButton actionExit;
    protected JButton actionValidate;
    protected FilterElementUserUI filterElementUserUI;
    /**
     * Field initializers run after the JDialog super call but before the constructor body, so the
     * handler already exists when $initialize calls beforeInit; an overriding createHandler runs
     * before the subclass's own fields are set.
     */
    protected final UsersDialogUIHandler handler = createHandler();
    protected JPanel listPanel;
    protected CardLayout2Ext listPanelLayout;
    protected UsersDialogUIModel model;
    /**
     * Alias of this, registered in $objectMap under "usersDialog" and used to pack the window.
     */
    protected UsersDialogUI usersDialog = this;
    protected JList<PersonDTO> usersList;
    private JPanel contentPanel;
    private JPanel usersPanel;
    private JPanel buttonPanel;

  /**
   * No owner is passed to JDialog here; the parent UI is attached before $initialize so that it is
   * in place when the handler's init hooks run.
   */
  public UsersDialogUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public UsersDialogUI(Dialog owner) {
    super(owner);
    $initialize();
  }

  /**
   * Every constructor pairs one JDialog super call with $initialize; the parentContext variants
   * run JAXXUtil.initContext first, so the lookup in createModel can see the parent's values.
   */
  public UsersDialogUI(JAXXContext parentContext, Dialog owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Dialog owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Dialog owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI() {
    super();
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Frame owner) {
    super(owner);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Frame owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Frame owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Frame owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Frame owner, String title) {
    super(owner, title);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Frame owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Window owner) {
    super(owner);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Window owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Window owner, String title) {
    super(owner, title);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Window owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Dialog owner, String title) {
    super(owner, title);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Dialog owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public UsersDialogUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  public UsersDialogUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes the string anew on every call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Once components exist and the id is registered, the binding first attaches its listener and
   * then runs once so the component matches the current model; before $completeSetup both steps
   * are no-ops.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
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
    return $objectMap.get(id);
  }

  /**
   * Trace: processing "actionValidate.enabled" puts the id in $activeBindings, so a nested
   * non-forced call for the same id returns at once, while $force bypasses that check; the finally
   * block clears the id even if the binding throws.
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
   * A binding with an id already present replaces the earlier one.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listener but leaves it in $bindings, so applyDataBinding can attach it
   * again later.
   */
  @Override
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * A null name stands for the unnamed entry of that class, the same slot createModel reads.
   */
  @Override
public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  @Override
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

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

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

  /**
   * Bound to the exit button by method name in createActionExit; it logs the event at debug level,
   * then leaves the cancel logic to the handler.
   */
  public void doActionPerformed__on__actionExit(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.cancel();
  }

  /**
   * Bound to the validate button by method name; it is reachable only while the binding keeps the
   * button enabled.
   */
  public void doActionPerformed__on__actionValidate(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.valid();
  }

  public JButton getActionExit() {
    return actionExit;
  }

  public JButton getActionValidate() {
    return actionValidate;
  }

  public FilterElementUserUI getFilterElementUserUI() {
    return filterElementUserUI;
  }

  @Override
public UsersDialogUIHandler getHandler() {
    return handler;
  }

  public JPanel getListPanel() {
    return listPanel;
  }

  public CardLayout2Ext getListPanelLayout() {
    return listPanelLayout;
  }

  @Override
public UsersDialogUIModel getModel() {
    return model;
  }

  public JList<PersonDTO> getUsersList() {
    return usersList;
  }

  protected JPanel get$JPanel0() {
    return contentPanel;
  }

  protected JPanel get$JPanel1() {
    return usersPanel;
  }

  protected JPanel get$JPanel2() {
    return buttonPanel;
  }

  /**
   * The strings "doubleList" and "list" are the card names that listPanelLayout switches between,
   * so code that shows a card must use exactly these names.
   */
  protected void addChildrenToListPanel() {
    if (!allComponentsCreated) {
      return;
    }
    listPanel.add(filterElementUserUI, "doubleList");
    listPanel.add(usersPanel, "list");
  }

  /**
   * JDialog.add puts contentPanel into the content pane, whose BorderLayout is set in $initialize,
   * so with no constraint it fills the centre.
   */
  protected void addChildrenToUsersDialog() {
    if (!allComponentsCreated) {
      return;
    }
    add(contentPanel);
  }

  protected void createActionExit() {
    Map<String, Object> bean = $objectMap;
    actionExit = new JButton();
    bean.put("actionExit", actionExit);
    actionExit.setName("actionExit");
    actionExit.setText(I18n.t("reefdb.common.close"));
    actionExit.setToolTipText(I18n.t("reefdb.common.close"));
    // The listener is resolved by method name, so doActionPerformed__on__actionExit must keep that
    // name and its ActionEvent parameter or the button stops reacting.
    actionExit.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionExit"));
  }

  protected void createActionValidate() {
    Map<String, Object> bean = $objectMap;
    actionValidate = new JButton();
    bean.put("actionValidate", actionValidate);
    actionValidate.setName("actionValidate");
    actionValidate.setText(I18n.t("reefdb.common.validate"));
    actionValidate.setToolTipText(I18n.t("reefdb.common.validate"));
    // Same by-name wiring as the exit button, pointing at doActionPerformed__on__actionValidate.
    actionValidate.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionValidate"));
  }

  protected void createFilterElementUserUI() {
    Map<String, Object> bean = $objectMap;
    filterElementUserUI = new FilterElementUserUI(this);
    bean.put("filterElementUserUI", filterElementUserUI);
    filterElementUserUI.setName("filterElementUserUI");
  }

  protected UsersDialogUIHandler createHandler() {
    return new UsersDialogUIHandler();
  }

  protected void createListPanel() {
    Map<String, Object> bean = $objectMap;
    listPanel = new JPanel();
    bean.put("listPanel", listPanel);
    listPanel.setName("listPanel");
    listPanel.setLayout(listPanelLayout);
  }

  protected void createListPanelLayout() {
    Map<String, Object> bean = $objectMap;
    // The layout is given this dialog and the "listPanel" id under which createListPanel registers
    // the panel; it must be created first because createListPanel reads listPanelLayout in
    // setLayout.
    listPanelLayout = new CardLayout2Ext(this,
    "listPanel");
    bean.put("listPanelLayout", listPanelLayout);
  }

  protected void createModel() {
    Map<String, Object> bean = $objectMap;
    // The model is not built here but taken from the delegate context, so it is whatever a caller
    // or parent context put there; the binding code checks it for null.
    model = this.<UsersDialogUIModel>getContextValue(UsersDialogUIModel.class);
    bean.put("model", model);
  }

  protected void createUsersList() {
    Map<String, Object> bean = $objectMap;
    usersList = new JList<>();
    bean.put("usersList", usersList);
    usersList.setName("usersList");
  }

  /**
   * The flag is set first so that the addChildren methods pass their guard.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToUsersDialog();
    contentPanel.add(listPanel);
    // "Last" is the BorderLayout page-end constraint, so the buttons sit below listPanel, which
    // was added without a constraint and fills the centre.
    contentPanel.add(buttonPanel, "Last");
    addChildrenToListPanel();
    usersPanel.add(usersList);
    buttonPanel.add(actionExit);
    buttonPanel.add(actionValidate);
    // Bindings are applied only after all components are attached, so the first run can set
    // actionValidate's enabled state directly.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    usersPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // The mnemonic comes from the first character of the translated text, with 'Z' as the
    // fallback; the exit button uses the cancel mnemonic key.
    actionExit.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
    actionExit.setIcon(SwingUtil.createActionIcon("cancel"));
    actionValidate.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
    actionValidate.setIcon(SwingUtil.createActionIcon("accept"));
    // Packing comes last so the size is computed with every child, border and icon in place.
    usersDialog.pack();
  }

  /**
   * The order matters. beforeInit sees an empty dialog, and the model is fetched before the
   * binding that reads it. The layout is created before listPanel, and the binding is registered
   * before $completeSetup applies it. afterInit sees a finished UI.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("usersDialog", usersDialog);
    createModel();
    createListPanelLayout();
    $objectMap.put("$JPanel0", contentPanel = new JPanel());
    contentPanel.setName("$JPanel0");
    contentPanel.setLayout(new BorderLayout());
    createListPanel();
    createFilterElementUserUI();
    $objectMap.put("$JPanel1", usersPanel = new JPanel());
    usersPanel.setName("$JPanel1");
    usersPanel.setLayout(new BorderLayout());
    createUsersList();
    $objectMap.put("$JPanel2", buttonPanel = new JPanel());
    buttonPanel.setName("$JPanel2");
    // One row and any number of columns, so the two buttons get equal width side by side.
    buttonPanel.setLayout(new GridLayout(1, 0));
    createActionExit();
    createActionValidate();
    setName("usersDialog");
    usersDialog.getContentPane().setLayout(new BorderLayout());
    setResizable(true);
    // Modal, so setVisible(true) blocks the caller until the dialog is hidden.
    setModal(true);
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Listens only to the model's "program" property, and applyDataBinding is how that listener is
    // attached. For example, when a program whose isEditable is false is set, processDataBinding
    // disables the validate button, and an editable program enables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ACTION_VALIDATE_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("program", this);
        }
      }

      @Override
      public void processDataBinding() {
        // With no model or no program, the button keeps whatever enabled state it last had.
        if (model != null && model.getProgram() != null) {
          actionValidate.setEnabled(model.getProgram().isEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same "program" listener that applyDataBinding added, so model changes stop
        // reaching the button.
        if (model != null) {
          model.removePropertyChangeListener("program", this);
        }
      }
    });
  }


}
