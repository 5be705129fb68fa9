/*
 * Builds a Swing panel that shows a table of control rules, with New and Delete buttons under it
 * and a right-click popup holding one item that edits a rule's code. Every constructor runs
 * `$initialize`, which creates each component, registers it by id in `$objectMap`, lays out the
 * children, registers three enable-state bindings and then applies them. The model is taken from
 * the JAXX context rather than built here, so the context must be set before `$initialize` runs.
 * User actions are routed through `doActionPerformed__on__*` and `doMouseClicked__on__*` methods
 * to the model or the handler. The handler is called around setup through `beforeInit` and
 * `afterInit`.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule;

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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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

import static org.nuiton.i18n.I18n.t;

/**
 * ControlRuleTableUI.
 */
public class ControlRuleTableUI
        extends JPanel
        implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ControlRuleTableUIModel, ControlRuleTableUIHandler>, JAXXObject {

    /** is logger for {@link ControlRuleTableUI} */
    private static final Log log = LogFactory.getLog(ControlRuleTableUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Binding ids are property-path strings and are the keys of `$bindings`; `applyDataBinding`,
     * `processDataBinding` and `removeDataBinding` only act on ids registered in
     * `registerDefaultBindings`.
     */
    public static final String BINDING_ADD_CONTROL_RULE_BUTTON_ENABLED = "addControlRuleButton.enabled";

    public static final String BINDING_EDIT_RULE_CODE_ENABLED = "editRuleCode.enabled";

    public static final String BINDING_REMOVE_CONTROL_RULE_BUTTON_ENABLED = "removeControlRuleButton.enabled";

    /**
     * Compressed descriptor string, decoded on each call by `$getJAXXObjectDescriptor`; it is
     * passed as-is to `JAXXUtil` and is not read anywhere else in this class.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz28bRRQeu7HTOAHapk2DKOCkaUlUdUzVQ4XCj5KUqAlOiewgRfgAY+/EmTK7s52djR2FIv4E/gS4c0Hixglx4MyBC+JfQIgD14r3Zu1db/2zai15tTvzvu+979t5b3/4m+QCTZYesnab6tAzwuV058ODg0/qD3nD3ONBQwvfKE2iXyZLsjUy68TrgSFXa2WElzrw0qZyfeVxrwe9XiaFwJxIHhxxbgx5PY1oBEGpGm+vt/1Qd1njogaxfvfvP9lvnW++zxLS9qG6WZBSHIdKlEyVSVY4hlyATMesJJnXhDK08JpQ70u4tilZEDxgLn9EvibTZZL3mQYyQ5Ynl2w5LL7tQ66G8oxWshJKvs/qkn+6bcjuoabiUHOXa6o5P3TqNBQ0aEElFOOBmLrMY00OwiSnHQ57v9nH5/s2Xd6QnKscLg2pvFD+XSRNkuTrWn3JtSE3RmSpwPO9+n3AbdjoBF4wyLqn/BDcWUDT2x3Mjl3c5V6YRM9xRxisZROKMORSKh5Dtw13MfZCDLnc7/ge89CWyyl0tQFBErcQOBPjzz2NN4T2KH0UMkeLJr+diLWKaBXvLQCJFmO+sys7Nv/bcBjScnE1nbsbewufi3h5I967yByn5+VshMbAE5lPcUariFhKDIHC1THvw+L2tU6oJq+l+gg6lCYdmrRQpkZyeExgDCzW+psayaN2XnyqnZHQ7j5ZmP/j579+2ur28BzkvjQwtGcEQW/5Wvlw6gSmfiVq4NAIWdpl/nqNzARcwvyy8+nKgMKqnW0oDvKdRzhFOL3PgiOgyE3/+cuvC1/8foZkt0hBKuZsMYzfJjPmSIMLSjpt/4O7tqK51lm4noN/FttBaQfbYet0w95FwBPa0JwZvi+M5E60s2pWlzuN0tt2qJUajFteW3sM6j4/ZlI4DFjKrI4Hd+V0PPJxG1y/MsD1WHp95rf/5qs/3u06nwEnXh0anrif+4zkhSeFx+387IzGgfNy1g946KhkBA4aimTgVPQ7TX/TXm/1WT0FowOcFcrbRjA5A+1gYJW3YTyf75jTUK6rPOrxliGzRim5L/z9oRHT3MPcQHPt1E5O2uRmz058O/NW16gIPoIBhFGr6DCWdsdah3fvkCFd+axa8pCMGx7LuZgutrubVjQkKBH18SSiitevF5fiuOjlc6eiWkEU6PrmZIj0YXPlWdVP4YyPtReHnXOMir4CaR9WxgGgQ/xeXyqJL1UYmpL3qAZDlt4reqGUaMyoODDnAW8h/xB7Up+ucZ5k4BBIdqLAQPLyu9D7rFgXngNp3+/jzuC1MJYRl21fHg5mePO5GZYnUFWAUdb0XDh9ByOYViaqJRjB8NYEtUyJRvTVG8KxMFEVXz23jlEMqON/OQNGzKULAAA=";

    /**
     * Return a new instanciate class of {@link ControlRuleTableUI}
     *
     * @param parentUI the parent UI
     */
    public ControlRuleTableUI(ApplicationUI parentUI) {
        // The parent UI is attached before `$initialize`, so the handler's `beforeInit` and
        // `afterInit` already see it.
        ApplicationUIUtil.setParentUI(this, parentUI);
        // By this point field initializers have run, so `handler` and `delegateContext` exist, but
        // `model` and all components are still null until `$initialize` creates them.
        $initialize();
    }


    /**
     * Ids of bindings currently being processed; `processDataBinding` uses it to stop a binding
     * from re-entering itself when its own update fires a property change.
     */
    protected List<Object> $activeBindings = new ArrayList<>();

    protected Map<String, Object> $bindingSources = new HashMap<>();

    /**
     * A `TreeMap`, so `getDataBindings` and the initial apply in `$completeSetup` walk bindings in
     * id order: addControlRuleButton, editRuleCode, removeControlRuleButton.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

    /**
     * Maps each component id, such as "controlRuleTable", to its instance; each create method
     * fills it, and `getObjectById` reads it.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();

    protected Map<?, ?> $previousValues = new HashMap<>();

    /**
     * Stays false until `$completeSetup`; while false, binding calls and the `addChildrenTo*`
     * methods do nothing, and once true `$initialize` will not run again.
     */
    private boolean allComponentsCreated;

    public ControlRuleTableUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    public ControlRuleTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        // The parent context is linked before `$initialize` so that `createModel` can find a
        // `ControlRuleTableUIModel` through `getContextValue`.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ControlRuleTableUI() {
        super();
        $initialize();
    }

    public ControlRuleTableUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ControlRuleTableUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public ControlRuleTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ControlRuleTableUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public ControlRuleTableUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Registers the binding's listeners first, then pushes the current model value once through
     * `processDataBinding`, so the component is correct before any property change fires.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            JAXXBinding b = getDataBinding(binding);
            b.applyDataBinding();
        }
        // Runs even for an unknown id; in that case `processDataBinding` only adds the id to
        // `$activeBindings` and removes it again.
        processDataBinding(binding, false);
    }

    /**
     * Overridden only to make the inherited method public, so that code outside the component
     * hierarchy can fire property changes on this panel.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    /**
     * Returns a new array on each call, ordered by binding id because `$bindings` is a `TreeMap`.
     */
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * With force false, a call for an id that is already being processed returns at once; for
     * example, when the edit-item binding reacts to "singleSelectedRow" and that triggers the same
     * binding again, the inner call is skipped.
     */
    public void processDataBinding(String id, boolean force) {
        if (!force && $activeBindings.contains(id)) {
            return;
        }
        $activeBindings.add(id);
        try {
            if (allComponentsCreated && $bindings.containsKey(id)) {
                JAXXBinding b = getDataBinding(id);
                b.processDataBinding();
            }
        } finally {
            // Removing the id in `finally` keeps a failing binding from staying marked active,
            // which would block all its later updates.
            $activeBindings.remove(id);
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * A binding registered later under an existing id replaces the earlier one.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's model listeners but leaves the component's current enabled state as
     * it is.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            JAXXBinding b = getDataBinding(binding);
            b.removeDataBinding();
        }
    }

    /**
     * Local context for this panel; the `getContextValue`, `setContextValue` and
     * `removeContextValue` overloads below all delegate to it, and a null name selects the unnamed
     * entry for a type.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected JButton addControlRuleButton;

    protected SwingTable controlRuleTable;

    protected JMenuItem editRuleCode;

    protected JButton removeControlRuleButton;

    protected ReefDbHelpBroker broker;

    protected JPopupMenu tablePopup;


    /**
     * A self reference, stored in `$objectMap` under "controlRuleTableUI" and used to set the
     * "validatorLabel" client property.
     */
    protected ControlRuleTableUI controlRuleTableUI = this;

    protected JScrollPane controlRuleTableUIPanel;

    /**
     * Created during field initialization, before any constructor body runs, so `$initialize` can
     * call `handler.beforeInit` before any component exists.
     */
    protected final ControlRuleTableUIHandler handler = createHandler();

    /**
     * Looked up in the context, not constructed; every binding checks it for null before using it.
     */
    protected ControlRuleTableUIModel model;

    private JPanel $JPanel0;

    private JPanel $JPanel1;

    public <T> T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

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

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T bean) {
        delegateContext.setContextValue(bean, null);
    }

    @Override
    public <T> void setContextValue(T bean, String name) {
        delegateContext.setContextValue(bean, name);
    }

    /**
     * Unlike the other actions, this one calls the model directly and skips the handler.
     */
    public void doActionPerformed__on__addControlRuleButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        model.addNewRow();
    }

    public void doActionPerformed__on__editRuleCode(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.editRuleCode();
    }

    public void doActionPerformed__on__removeControlRuleButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.removeRules();
    }

    public void doMouseClicked__on__controlRuleTable(MouseEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The popup is passed with the mouse event so the handler can select the clicked row and
        // show the menu on that event.
        handler.autoSelectRowInTable(event, tablePopup);
    }

    public JButton getAddControlRuleButton() {
        return addControlRuleButton;
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public SwingTable getControlRuleTable() {
        return controlRuleTable;
    }

    public JScrollPane getControlRuleTableUIPanel() {
        return controlRuleTableUIPanel;
    }

    public JMenuItem getEditRuleCode() {
        return editRuleCode;
    }

    @Override
    public ControlRuleTableUIHandler getHandler() {
        return handler;
    }

    @Override
    public ControlRuleTableUIModel getModel() {
        return model;
    }

    public JButton getRemoveControlRuleButton() {
        return removeControlRuleButton;
    }

    public JPopupMenu getTablePopup() {
        return tablePopup;
    }

    /**
     * Installs `helpId` on the given component through the given broker, not through this panel's
     * own `broker` field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component tab, String helpId) {
        broker.installUI(tab, helpId);
    }

    /**
     * Depends on `createBroker` having run, so it works only after `$initialize` has finished.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    /**
     * `add` without a constraint puts the scroll pane in the `BorderLayout` centre; "Last" places
     * the button bar below it.
     */
    protected void addChildrenToControlRuleTableUI() {
        if (!allComponentsCreated) {
            return;
        }
        add(controlRuleTableUIPanel);
        add($JPanel0, "Last");
    }

    protected void addChildrenToControlRuleTableUIPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // The table goes into the viewport rather than into the scroll pane itself, so it scrolls
        // and its header is shown.
        controlRuleTableUIPanel.getViewport().add(controlRuleTable);
    }

    protected void addChildrenToTablePopup() {
        if (!allComponentsCreated) {
            return;
        }
        tablePopup.add(editRuleCode);
    }

    protected void createAddControlRuleButton() {
        addControlRuleButton = new JButton();
        $objectMap.put("addControlRuleButton", addControlRuleButton);
        addControlRuleButton.setName("addControlRuleButton");
        addControlRuleButton.setText(t("reefdb.common.new"));
        addControlRuleButton.setToolTipText(t("reefdb.common.new"));
        // The listener calls back the named method on this panel, so renaming a
        // `doActionPerformed__on__` method also requires changing this string.
        addControlRuleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addControlRuleButton"));
    }

    protected void createBroker() {
        broker = new ReefDbHelpBroker("reefdb.home.help");
        $objectMap.put("broker", broker);
    }

    protected void createControlRuleTable() {
        controlRuleTable = new SwingTable();
        $objectMap.put("controlRuleTable", controlRuleTable);
        controlRuleTable.setName("controlRuleTable");
        // Only "mouseClicked" is forwarded; other `MouseListener` events are not handled.
        controlRuleTable.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__controlRuleTable"));
    }

    protected void createControlRuleTableUIPanel() {
        controlRuleTableUIPanel = new JScrollPane();
        $objectMap.put("controlRuleTableUIPanel", controlRuleTableUIPanel);
        controlRuleTableUIPanel.setName("controlRuleTableUIPanel");
    }

    protected void createEditRuleCode() {
        editRuleCode = new JMenuItem();
        $objectMap.put("editRuleCode", editRuleCode);
        editRuleCode.setName("editRuleCode");
        editRuleCode.setText(t("reefdb.rule.controlRule.editCode"));
        editRuleCode.setToolTipText(t("reefdb.rule.controlRule.editCode.tip"));
        editRuleCode.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editRuleCode"));
    }

    protected ControlRuleTableUIHandler createHandler() {
        return new ControlRuleTableUIHandler();
    }

    protected void createModel() {
        // If the context has no `ControlRuleTableUIModel`, `model` ends up null and the bindings
        // leave every enabled state unchanged.
        model = getContextValue(ControlRuleTableUIModel.class);
        $objectMap.put("model", model);
    }

    protected void createRemoveControlRuleButton() {
        removeControlRuleButton = new JButton();
        $objectMap.put("removeControlRuleButton", removeControlRuleButton);
        removeControlRuleButton.setName("removeControlRuleButton");
        removeControlRuleButton.setText(t("reefdb.common.delete"));
        removeControlRuleButton.setToolTipText(t("reefdb.common.delete"));
        removeControlRuleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removeControlRuleButton"));
    }

    protected void createTablePopup() {
        tablePopup = new JPopupMenu();
        $objectMap.put("tablePopup", tablePopup);
        tablePopup.setName("tablePopup");
    }

    /**
     * Runs once, at the end of `$initialize`, after every component exists.
     */
    private void $completeSetup() {
        // Must be set first, because each `addChildrenTo*` call below returns immediately while
        // this flag is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        addChildrenToControlRuleTableUI();

        addChildrenToTablePopup();

        addChildrenToControlRuleTableUIPanel();

        // In `$JPanel0`'s `BorderLayout`, "Before" puts the flow-laid-out button row at the line
        // start, so the buttons sit on the leading side.
        $JPanel0.add($JPanel1, "Before");

        $JPanel1.add(addControlRuleButton);

        $JPanel1.add(removeControlRuleButton);

        // Registers listeners and sets the initial enabled state of both buttons and the menu item
        // from the model's current values.
        JAXXUtil.applyDataBinding(ControlRuleTableUI.this, $bindings.keySet());

        // Alignment, border and icons are set after binding; none of them depend on the model.
        addControlRuleButton.setAlignmentX(0.5F);
        removeControlRuleButton.setAlignmentX(0.5F);
        setBorder(BorderFactory.createTitledBorder(t("reefdb.rule.controlRule.title")));
        editRuleCode.setIcon(SwingUtil.createActionIcon("edit"));
        addControlRuleButton.setIcon(SwingUtil.createActionIcon("add"));
        removeControlRuleButton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    /**
     * The steps run in a fixed order: `beforeInit`, then creating components starting with the
     * model, then the layout, then registering bindings, then `$completeSetup`, then `afterInit`.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        $objectMap.put("controlRuleTableUI", controlRuleTableUI);

        // init all members
        createModel();
        // The popup and menu item are created before the table, which lets the table's mouse
        // handler refer to `tablePopup`.
        createBroker();
        createTablePopup();
        createEditRuleCode();
        createControlRuleTableUIPanel();
        createControlRuleTable();
        $JPanel0 = new JPanel();
        $objectMap.put("$JPanel0", $JPanel0);
        $JPanel0.setName("$JPanel0");
        $JPanel0.setLayout(new BorderLayout());
        $JPanel1 = new JPanel();
        $objectMap.put("$JPanel1", $JPanel1);
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new FlowLayout());
        createAddControlRuleButton();
        createRemoveControlRuleButton();
        setName("controlRuleTableUI");
        // The layout is set here, before `$completeSetup` adds the children, so the "Last"
        // constraint is read by a `BorderLayout`.
        setLayout(new BorderLayout());

        controlRuleTableUI.putClientProperty("validatorLabel", t("reefdb.rule.controlRule.title"));
        // Bindings must be registered before `$completeSetup`, which applies every key in
        // `$bindings`.
        registerDefaultBindings();
        $completeSetup();
        // Called after everything is laid out and bound, so the handler sees a complete panel.
        handler.afterInit(this);
    }


    /**
     * Each binding listens to the named model properties and recomputes one component's enabled
     * flag when they change.
     */
    private void registerDefaultBindings() {


        registerDataBinding(new DefaultJAXXBinding(ControlRuleTableUI.this, BINDING_EDIT_RULE_CODE_ENABLED, true) {

            @Override
            public void processDataBinding() {
                // With no single selected row, the item keeps its previous state; with one
                // selected, it is enabled only if `isNewCode()` returns true.
                if (model != null && model.getSingleSelectedRow() != null) {
                    editRuleCode.setEnabled(model.getSingleSelectedRow() != null && model.getSingleSelectedRow().isNewCode());

                }
            }

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("singleSelectedRow", this);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("singleSelectedRow", this);
                }
            }

        });

        registerDataBinding(new DefaultJAXXBinding(ControlRuleTableUI.this, BINDING_ADD_CONTROL_RULE_BUTTON_ENABLED, true) {

            @Override
            public void processDataBinding() {
                // Follows the parent model's editable flag; while `getParentModel()` is null, the
                // button's state is left unchanged.
                if (model != null && model.getParentModel() != null) {
                    addControlRuleButton.setEnabled(model.getParentModel().isEditable());

                }
            }

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentModel", this);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentModel", this);
                }
            }

        });

        registerDataBinding(new DefaultJAXXBinding(ControlRuleTableUI.this, BINDING_REMOVE_CONTROL_RULE_BUTTON_ENABLED, true, true) {

            @Override
            public void processDataBinding() {
                // Needs both inputs: for example, an editable parent with an empty selection gives
                // false, so Delete is disabled until at least one row is selected.
                if (model != null && model.getSelectedRows() != null && model.getParentModel() != null) {
                    removeControlRuleButton.setEnabled(model.getParentModel().isEditable() && !model.getSelectedRows().isEmpty());

                }
            }

            @Override
            public void applyDataBinding() {
                // Listens to both "parentModel" and "selectedRows", since a change in either can
                // flip the result.
                if (model != null) {
                    model.addPropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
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

}
