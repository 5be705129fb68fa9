/*
 * Builds a Swing panel that shows a control-department table in a scroll pane, with add and delete
 * buttons in a panel below it, and keeps the buttons' enabled state in step with the model through
 * two property-change bindings. Every constructor ends in initialize(). It calls the handler's
 * beforeInit, takes the model from the context, creates the components into objectMap, registers
 * the bindings, then calls completeSetup to lay out the components and apply the bindings before
 * handler.afterInit. Button clicks are routed, by method name, to the doActionPerformed methods,
 * which ask the handler to open an add dialog or remove departments. The allComponentsCreated flag
 * keeps layout and binding calls from acting before setup.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.department;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ControlDepartmentTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ControlDepartmentTableUIModel, ControlDepartmentTableUIHandler>, JAXXObject {


  private static final long serialVersionUID = 1L;
  /** To avoid recursion while processing data-binding. */
  protected List<Object> activeBindings = new ArrayList<Object>();
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();
  /** To store all registred data bindings. */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
  /** All nameable objects indexed by their id. */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();
  protected Map<?, ?> previousValues = new HashMap<Object, Object>();
  /**
   * Becomes true only at the start of completeSetup. Until then applyDataBinding,
   * processDataBinding, removeDataBinding and both addChildren methods do nothing. Once it is
   * true, initialize returns at once, so a second call cannot rebuild the panel.
   */
  private boolean allComponentsCreated = false;
  /** Delegate context holding the context values. */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton addDepartmentButton;
  protected ReefDbHelpBroker broker;
  protected SwingTable controlDepartmentTable;
  /**
   * Self reference so the panel itself can be stored in objectMap under its name, like the other
   * components.
   */
  protected ControlDepartmentTableUI controlDepartmentTableUI = this;
  protected JScrollPane controlDepartmentTableUIPanel;
  /**
   * Built by a field initializer, which runs before any constructor body, so the handler already
   * exists when initialize calls beforeInit on it.
   */
  protected final ControlDepartmentTableUIHandler handler = createHandler();
  /**
   * Model du composant
   */
  protected ControlDepartmentTableUIModel model;
  protected JButton removeDepartmentButton;
  private JPanel bottomPanel;
  private JPanel buttonsPanel;

  /** BINDING_addDepartmentButton_ENABLED */
  public static final String BINDING_ADD_DEPARTMENT_BUTTON_ENABLED = "addDepartmentButton.enabled";
  /** BINDING_removeDepartmentButton_ENABLED */
  public static final String BINDING_REMOVE_DEPARTMENT_BUTTON_ENABLED = "removeDepartmentButton.enabled";
  /** Compressed descriptor of the jaxx object. */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Uz28bRRR+dmOncfjRNhBSmpYkhZKo0piqxyAoaRo1wYXKTkWED3TsmThTdne2s+Nko6iIP4E/Ae5ckLhxQhw4c+CC+BcQ4sAV8d6svRsn69ioWPJqPe993/ve83zv2z+gFBlYfMLjmJluYJUv2dYHOzsft57Itl2XUduo0GoDyadQhGITpkV6Hlm43qwRvNqDV+9qP9SBDI6hV2tQieyhJ6M9Ka2Fq4OIdhRVG2l4NQ67ps+aispj/fqvP4tfiS+/KQLEIaqbwlYWRqGyTiZqUFTCwiWstM+rHg86KMOooIN6X6Szux6Poo+4L5/CFzBZg3LIDZJZWBq/Zcfh8HFoYa6tA2u0ty6RyvoI2eYtTz7atFDfNUztGulLw4yUu6LFuopFB6iHEQpzmc8D3pHYnieZSCmwzXzSMHSVyxZKvhbSs/DJ/1/kATFnlcotoz+XxsLNM0rV8fd66z7i1lx2Br86bEAPeUANvEb/S9yj2Wq0MdWjEMGnUpbZfBYL7Jiop10ujOrI25kuS1msQe8OQHSXUtbzb245Fe/gnRmQ4U4HFfRzb9Hv1+kxl8ZmuBCZsrWutagWZgYok1MCXMm6Qt16X56EUvSNXqaBKwMGQGuxzFrZ3S80oUR/MPp3rnnajXUMJT6cO+FDInTRf2Znfv3h9+83+uarYO1Xc1OP7Q40RWh0iNdDUemXE+d1rfKqD3i42kQLSw8Xj1ss8znCGr0wisN6FwnOCM7u82gPKUqTv/340+zjX85BcQMqnuZig1P+JkzZPYNT0J6Iw/fvOEUvHJzH5wX8FuneaiPo3t47WnNvCfCQtY3kVm4r60mRRJbt8lLvRp80iaW0pZWVZ9jcZ/vcU4IjSY236O5ePxoJfBbjzOdzZp423pr6+e+Zxnd3+nMv4BwuD03PZl/6FMoq8FQg3drrbbTcNTcdRrIrdLa58nYZnLHMwp6f33bPm6fGPWGhgtNVOtgkCjiHhrB4KmPcrRd7E2pr39cBc6Fpq7W3rcJtl3FtyAwxFeeIW3ZSBiQEgW8ducXHOtI+dLvbbavlFaaie0I5uy/T0EnnLTdNersN+Sb9r32VsZa0Mm3tlcHW+tHB7haHdJdkn2zww3EaXLhxY2ExzUvuhhR1fRAliX5oD4eMYcjOGTWJAjbv8UONyfDSu2gCvtBSgcDV9t6pKgV6VkYy0nGdHo18hsvPzTA/RlcV9HQnoEHsnMF0bSwtj89gWBxDy4RqJ9v/uVSoESr+BYqX+WUkCgAA";

  private static final Log log = LogFactory.getLog(ControlDepartmentTableUI.class);

  /**
   * Decodes the compressed descriptor string again on each call; nothing here caches the result.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * Attaches the named binding's listeners, but only after setup and only for a registered id,
   * then processes it once so the target shows the current model state. An unknown id does
   * nothing.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * With force false, a binding already being processed is skipped. The id is removed in finally,
   * so an exception thrown while processing does not leave that binding blocked for later calls.
   * For example, if enabling the remove button set off a change that came back with the same id,
   * the inner call would return at once.
   */
  public void processDataBinding(String binding, boolean force) {
    if (!force && activeBindings.contains(binding)) {
      // prevent recursion
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  /**
   * Keyed by the binding's id; registering a second binding with the same id replaces the first.
   * The TreeMap keeps ids sorted, so getDataBindings returns them in id order.
   */
  public void registerDataBinding(JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the binding's listeners; the entry stays in bindings and can be applied again
   * later.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * Looks up the unnamed context value of that type; the cast is unchecked.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klas) {
    return SwingUtil.getParentContainer(this, klas);
  }

  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klas) {
    return SwingUtil.getParentContainer(o, klas);
  }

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

  /**
   * Called through the listener built in createAddDepartmentButton, which finds this method by its
   * name, so renaming it breaks the button.
   */
  public void doActionPerformed__on__addDepartmentButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.openAddDialog();
  }

  /**
   * Called through the listener built in createRemoveDepartmentButton, which finds this method by
   * name; the handler does the actual removal.
   */
  public void doActionPerformed__on__removeDepartmentButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removeDepartments();
  }

  public JButton getAddDepartmentButton() {
    return addDepartmentButton;
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public SwingTable getControlDepartmentTable() {
    return controlDepartmentTable;
  }

  public JScrollPane getControlDepartmentTableUIPanel() {
    return controlDepartmentTableUIPanel;
  }

  @Override
  public ControlDepartmentTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public ControlDepartmentTableUIModel getModel() {
    return model;
  }

  public JButton getRemoveDepartmentButton() {
    return removeDepartmentButton;
  }

  /**
   * Installs help on the broker passed in, not on the broker field.
   */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  /**
   * Uses the broker field, which createBroker sets during initialize, so calling this earlier
   * fails on a null broker.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getBottomPanel() {
    return bottomPanel;
  }

  protected JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  protected void addChildrenToControlDepartmentTableUI() {
    if (!allComponentsCreated) {
      return;
    }
    // Added with no constraint, the scroll pane goes to the center of the BorderLayout that
    // initialize sets, so the table takes the space the bottom panel leaves.
    add(controlDepartmentTableUIPanel);
    add(bottomPanel, BorderLayout.PAGE_END);
  }

  protected void addChildrenToControlDepartmentTableUIPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Puts the table in the scroll pane's viewport so large tables scroll.
    controlDepartmentTableUIPanel.getViewport().add(controlDepartmentTable);
  }

  protected void createAddDepartmentButton() {
    objectMap.put("addDepartmentButton", addDepartmentButton = new JButton());
    addDepartmentButton.setName("addDepartmentButton");
    addDepartmentButton.setText(I18n.t("reefdb.common.add"));
    addDepartmentButton.setToolTipText(I18n.t("reefdb.rule.department.add.tip"));
    // The listener calls doActionPerformed__on__addDepartmentButton on this panel, which it finds
    // by name.
    addDepartmentButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addDepartmentButton"));
  }

  protected void createBroker() {
    // The broker is built with a fixed help key and stored in objectMap like the components.
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createControlDepartmentTable() {
    objectMap.put("controlDepartmentTable", controlDepartmentTable = new SwingTable());
    controlDepartmentTable.setName("controlDepartmentTable");
  }

  protected void createControlDepartmentTableUIPanel() {
    objectMap.put("controlDepartmentTableUIPanel", controlDepartmentTableUIPanel = new JScrollPane());
    controlDepartmentTableUIPanel.setName("controlDepartmentTableUIPanel");
  }

  protected ControlDepartmentTableUIHandler createHandler() {
    return new ControlDepartmentTableUIHandler();
  }

  protected void createModel() {
    // The model is not constructed here; it is read from the context, so it must be set there
    // before initialize reaches this line. When it is null, both bindings skip their work and the
    // buttons keep their default state.
    objectMap.put("model", model = getContextValue(ControlDepartmentTableUIModel.class));
  }

  protected void createRemoveDepartmentButton() {
    objectMap.put("removeDepartmentButton", removeDepartmentButton = new JButton());
    removeDepartmentButton.setName("removeDepartmentButton");
    removeDepartmentButton.setText(I18n.t("reefdb.common.delete"));
    removeDepartmentButton.setToolTipText(I18n.t("reefdb.rule.department.delete.tip"));
    // Routed by name to doActionPerformed__on__removeDepartmentButton.
    removeDepartmentButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removeDepartmentButton"));
  }

  private void completeSetup() {
    // Set first so that the addChildren calls below pass their guard; otherwise the panel would be
    // left empty.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToControlDepartmentTableUI();
    addChildrenToControlDepartmentTableUIPanel();
    // Buttons sit at the leading edge of the bottom panel, which itself sits at the page end of
    // this panel.
    bottomPanel.add(buttonsPanel, BorderLayout.LINE_START);
    buttonsPanel.add(addDepartmentButton);
    buttonsPanel.add(removeDepartmentButton);
    // Applies every registered binding after the children are in place. This attaches the model
    // listeners and sets each button's initial enabled state.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    addDepartmentButton.setAlignmentX(0.5F);
    removeDepartmentButton.setAlignmentX(0.5F);
    this.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.department.title")));
    addDepartmentButton.setIcon(SwingUtil.createActionIcon("add"));
    this.removeDepartmentButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  private void initialize() {
    if (this.allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model or any component exists, so the handler cannot use them
    // yet.
    this.handler.beforeInit(this);
    this.objectMap.put("controlDepartmentTableUI", this.controlDepartmentTableUI);
    // The model is created before registerDefaultBindings and completeSetup, because applying the
    // bindings reads the model field.
    createModel();
    createBroker();
    createControlDepartmentTableUIPanel();
    createControlDepartmentTable();
    objectMap.put("$JPanel0", this.bottomPanel = new JPanel());
    this.bottomPanel.setName("$JPanel0");
    this.bottomPanel.setLayout(new BorderLayout());
    objectMap.put("$JPanel1", this.buttonsPanel = new JPanel());
    this.buttonsPanel.setName("$JPanel1");
    this.buttonsPanel.setLayout(new FlowLayout());
    createAddDepartmentButton();
    createRemoveDepartmentButton();
    this.setName("controlDepartmentTableUI");
    this.setLayout(new BorderLayout());
    // Stores the translated title as a client property under the key validatorLabel on this panel.
    this.controlDepartmentTableUI.putClientProperty("validatorLabel", I18n.t("reefdb.rule.department.title"));
    registerDefaultBindings();
    // completeSetup must come after every create call, since it adds the buttons and panels and
    // dereferences them.
    completeSetup();
    // afterInit runs last, once the layout is built and the bindings are live.
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // Enables the add button exactly when the parent model is editable. It re-evaluates on each
    // parentModel property change. If there is no parent model, the button is left as it was; for
    // example, an editable parent model enables it and a read-only one disables it.
    registerDataBinding(new DefaultJAXXBinding(this, "addDepartmentButton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("parentModel", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getParentModel() != null) {
          addDepartmentButton.setEnabled(model.getParentModel().isEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("parentModel", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, "removeDepartmentButton.enabled", true, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("parentModel", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Needs a model, a selection list and a parent model; if any is null, the button keeps its
        // current state. For example, with an editable parent and no selected rows it is disabled,
        // and with one selected row it is enabled. A read-only parent disables it whatever is
        // selected.
        if (model != null && model.getSelectedRows() != null && model.getParentModel() != null) {
          removeDepartmentButton.setEnabled(model.getParentModel().isEditable() && !model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("parentModel", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param parent a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public ControlDepartmentTableUI(ApplicationUI parent) {
    // The parent UI is attached before initialize, so it is already set when the handler's
    // beforeInit and afterInit run.
    ApplicationUIUtil.setParentUI(this, parent);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   */
  public ControlDepartmentTableUI() {
    super();
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ControlDepartmentTableUI(LayoutManager layout) {
    super(layout);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param layout         a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffer a boolean.
   */
  public ControlDepartmentTableUI(LayoutManager layout, boolean isDoubleBuffer) {
    super(layout, isDoubleBuffer);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param isDoubleBuffer a boolean.
   */
  public ControlDepartmentTableUI(boolean isDoubleBuffer) {
    super(isDoubleBuffer);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param ctx a {@link jaxx.runtime.JAXXContext} object.
   */
  public ControlDepartmentTableUI(JAXXContext ctx) {
    // The context is loaded before initialize so that createModel can find the model among the
    // values ctx supplies.
    JAXXUtil.initContext(this, ctx);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param ctx            a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffer a boolean.
   */
  public ControlDepartmentTableUI(JAXXContext ctx, boolean isDoubleBuffer) {
    super(isDoubleBuffer);
    // Same as the ctx constructor, with double buffering set on the panel first.
    JAXXUtil.initContext(this, ctx);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param ctx    a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ControlDepartmentTableUI(JAXXContext ctx, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, ctx);
    initialize();
  }

  /**
   * <p>Constructor for ControlDepartmentTableUI.</p>
   *
   * @param ctx            a {@link jaxx.runtime.JAXXContext} object.
   * @param layout         a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffer a boolean.
   */
  public ControlDepartmentTableUI(JAXXContext ctx, LayoutManager layout, boolean isDoubleBuffer) {
    super(layout, isDoubleBuffer);
    JAXXUtil.initContext(this, ctx);
    initialize();
  }
}
