/*
 * A modal Swing dialog for working with matrix items: it stacks an `ExtendedBeanDoubleList` of
 * `MatrixDTO` and a table as cards in one panel, above a row of Cancel and Validate buttons. Every
 * constructor ends in `initialize()`. That method calls the handler's `beforeInit`, reads the
 * model from the JAXX context, creates each component and records it in `objectMap` under its id,
 * then runs `completeSetup` to assemble the tree and apply bindings, and calls `afterInit` last.
 * The one registered binding shows the Validate button only while the model reports editable.
 * Cancel and Validate clicks are forwarded to the handler's `cancel()` and `valid()`.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.associatedMatrices;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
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

import javax.swing.JButton;
import javax.swing.JDialog;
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
import jaxx.runtime.swing.CardLayout2Ext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Implements `ReefDbUI` to expose its model and handler, and `JAXXObject` so components, bindings
 * and context values can be reached by string id or type.
 */
@SuppressWarnings("all")
public class AssociatedMatricesUI
        extends JDialog
        implements ReefDbUI<AssociatedMatricesUIModel, AssociatedMatricesUIHandler>, JAXXObject {


    /**
     * Id of the only binding, registered in `registerDefaultBindings`; pass it to
     * `applyDataBinding`, `processDataBinding` or `removeDataBinding` to drive the Validate
     * button's visibility.
     */
    public static final String BINDING_ACTION_VALIDATE_VISIBLE = "actionValidate.visible";

    /**
     * To keep trace of binding executed.
     */
    protected List<Object> activeBindings = new ArrayList<>();

    /**
     * delegate context object.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected JButton actionExit;

    protected JButton actionValidate;

    /**
     * Its bean type is set to `MatrixDTO` and its bean to the model in `completeSetup`, after
     * binding setup, so it only sees the model once all components exist.
     */
    protected ExtendedBeanDoubleList<MatrixDTO> associatedMatricesDoubleList;

    /**
     * Uses `listPanelLayout` and holds two cards, keyed "doubleList" (the double list) and "table"
     * (the scroll pane around `associatedMatricesTable`).
     */
    protected JPanel associatedMatricesPanel;

    /**
     * Placed inside `tableScrollPane`'s viewport in `completeSetup`, so it is shown through the
     * "table" card rather than added to the panel directly.
     */
    protected SwingTable associatedMatricesTable;

    /**
     * Model of bindings.
     */
    protected Map<String, Object> bindingSources = new HashMap<>();

    /**
     * Keyed by binding id; being a `TreeMap`, `getDataBindings` returns bindings in id order, and
     * a second registration under the same id replaces the first.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();

    /**
     * Self reference, stored in `objectMap` under "associatedMatricesUI" so the dialog itself can
     * be looked up by id like its children.
     */
    protected AssociatedMatricesUI associatedMatricesUI = this;

    /**
     * Graphic objects.
     */
    protected Map<String, Object> objectMap = new HashMap<>();

    /**
     * Previous value from properties.
     * <p>
     * Used by property change binding.
     */
    protected Map<?, ?> previousValues = new HashMap<>();

    /**
     * A flag to say components of object graph has bean created.
     */
    private boolean allComponentsCreated;

    /**
     * Field initialisers run after the superclass constructor and before each constructor body, so
     * the handler already exists when `initialize()` calls `beforeInit`.
     */
    protected final AssociatedMatricesUIHandler handler = createHandler();

    /**
     * Must be created before `associatedMatricesPanel`, because `createAssociatedMatricesPanel`
     * installs it as the panel's layout; `initialize()` keeps that order.
     */
    protected CardLayout2Ext listPanelLayout;
    /**
     * Read from the context by `createModel`; the binding code checks it for null before every
     * use.
     */
    protected AssociatedMatricesUIModel model;

    private JPanel buttonPanel;
    private JScrollPane tableScrollPane;

    /**
     * Constructor using the application main UI.
     *
     * @param parentUI application main UI
     */
    public AssociatedMatricesUI(ApplicationUI parentUI) {
        // No explicit super call here, so `JDialog`'s no-argument constructor runs; the parent UI
        // is handed to `ApplicationUIUtil` before any component is built.
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public AssociatedMatricesUI(Dialog owner) {
        super(owner);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        // The context-taking constructors set up the context before `initialize()`, because
        // `initialize()` reads the model from this object's context in `createModel`.
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Dialog owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI() {
        super();
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Frame owner) {
        super(owner);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Frame owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Frame owner, String title) {
        super(owner, title);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Window owner) {
        super(owner);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Window owner, ModalityType modalityType) {
        super(owner, modalityType);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Window owner, ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Window owner, String title) {
        super(owner, title);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Dialog owner, String title) {
        super(owner, title);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public AssociatedMatricesUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        initialize();
    }

    public AssociatedMatricesUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Compressed object descriptor, read only by `$getJAXXObjectDescriptor`, which decodes it
     * again on every call instead of keeping the result.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAL1VTW8bRRgeu3YSO00KdTBBBPpBDsBhHOCClKq0zYdI5EDVGFThC+PdsT3p7Mx0ZjbZgIL4CfwEuHNB4sYJceDMgQviLyDEgSvind3trh2v40hIWPLa+3487/O+786z3/6BqkajW0ckirAOhWUBxfv3Hz/+sHdEPbtNjaeZslKj5FMqo3IXLfqZ3Vj0Wrft0ltpemtLBkoKKkayN9uobuwpp2ZIqbXolfEMz5jWYebejFSon6FmpIpQv/7rz/JX/pfflBGKFLCrQys3Z2XlnVTaqMx8i65DpWPS4kQMgIZmYgB8l5xtixNjPiABfYq+QPNtNKeIBjCLbl++5Rgjzo+URStwIz1GLPUPCNTyqPloz6InfY1ZX9OAaqwp7fs9HDJsToAL9qSwAI0DIsiAgrtPHQlGOFZBP8B9TTzLpMCT0Ph+QTWlYjpzFlUD6VNukfofqx+4kjmFa5wZ+5AIytvkVIYw2vFnMSGxRbSf+N/eiWye/eJk0RgLdurWF6Xp+7HR5dSy1LXJ1G0Z9jhtAyGLtkZG8jQkvmYD+s7oVNKF4x4lAgMpKnzqP4CbHMVVup4VXFrfP/S05NyR2QDuYwxz13hWQYcdAvgW4YsZWheFD93/OMHhrWawC+vJTDbc/cr4ZOrJQnciBnNojLF8AAuSwsW9moUvJ+EfE858oOmst9MIjV4eWyacc5yf8/wglrqoqkMwW7TanZSGR+BKRGH1nCg4wNj7T7Px6w+/f787qgQvFIaOCBmcUKWlotoyV/paIgOhZbx1QNRmF9UM5aCCscqtFRA7TN1ADuo979KxS8fvEzMEiOr8bz/+1Pz0lyuovIvqXBJ/l7j4PVSzQw1TkNyP1Hv3YkZXTxbg+hx83Q76jFuqk01X+4Qb+F2ChJNt6klNAMSiitUhmJvOnFB5KFWodoRL8zN/zfkfUeOENzU1hmww5PC1u3GdDo1yZ8U90hbNfx6rw1kEc18rmHvWfK/289+Nw+/uPZt9CWbx0tTwfP7VT9AcE5wJGutwKrGFuruoDA19mUtpkbgikNfl8ROYKsWb8RVPDPoKDAfWwD5L5pz2X7XMutuNVArTZ+R0pt4lgkp4ihSFruqdeCLu3100Rf7VDJoVi66yt94VB4IGUjAP3p8pNZAhsGCPCI9yHGT+9AjvOfFGc4nbsYrXvFKUbNGilZJ3mOpMDyrqaEQtZvVRnejjxniV41RDpnZCPI8qYDd/zAyLd7aSPKWYmR2fxZr3+htnWavNYvzzzU4JK2r3nNrNarkEpHn6Ylu+AxnkZo8JH8T07gR6yV3rMxGd+chdnhQjNC7BacEd8c6pohfgNP8zkxuXYFJhXvJCmYJx61Iszi5AWAeEfwEy3VTq5woAAA==";

    private static final Log log = LogFactory.getLog(AssociatedMatricesUI.class);

    private static final long serialVersionUID = 1L;

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Once components exist and the id is registered, attaches the binding's listeners and then
     * processes it once, so the target reflects current state. Before `completeSetup` sets the
     * flag, both steps do nothing. Example: passing `BINDING_ACTION_VALIDATE_VISIBLE` adds an
     * "editable" listener on the model and sets the Validate button's visibility from
     * `isEditable()`.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).applyDataBinding();
        }
        processDataBinding(id);
    }

    /**
     * Widens `Component`'s protected `firePropertyChange` to public so outside code can fire
     * property events on the dialog; behaviour is unchanged.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return bindings.get(id);
    }

    public JAXXBinding[] getDataBindings() {
        // Returns a new array each call, in id order from the `TreeMap`; changing it does not
        // affect the registered bindings.
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Re-entrancy guard: the id sits in `activeBindings` while its binding runs, so a property
     * change raised from inside that binding that asks for the same id returns at once instead of
     * recursing. Passing `force` skips the check. The `finally` removes one occurrence of the id
     * even when the binding throws, so a failure does not block later updates.
     */
    public void processDataBinding(String id, boolean force) {
        if (!force && activeBindings.contains(id)) {
            return;
        }
        activeBindings.add(id);
        try {
            if (allComponentsCreated && bindings.containsKey(id)) {
                getDataBinding(id).processDataBinding();
            }
        } finally {
            activeBindings.remove(id);
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * Only stores the binding; its listeners are not attached until `applyDataBinding` or
     * `completeSetup` runs.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listeners but leaves it in `bindings`, so a later `applyDataBinding`
     * with the same id can re-attach it.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /**
     * Uses a null name, i.e. the unnamed entry of that type in the delegate context.
     */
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
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        // The unchecked cast relies on `SwingUtil` returning a container of the requested class.
        return (O) SwingUtil.getParentContainer(this, klazz);
    }

    @Override
    public <O extends Container> O getParentContainer(Object objectWithId,
                                                      Class<O> klazz) {
        return (O) SwingUtil.getParentContainer(objectWithId, klazz);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T object) {
        delegateContext.setContextValue(object, null);
    }

    @Override
    public <T> void setContextValue(T object, String name) {
        delegateContext.setContextValue(object, name);
    }

    /**
     * Called through the listener built in `createActionExit`, which names this method as a
     * string; renaming it breaks the Cancel button.
     */
    public void doActionPerformed__on__actionExit(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * Reached from the Validate button, which the "actionValidate.visible" binding hides while the
     * model is not editable.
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

    public ExtendedBeanDoubleList<MatrixDTO> getAssociatedMatricesDoubleList() {
        return associatedMatricesDoubleList;
    }

    public JPanel getAssociatedMatricesPanel() {
        return associatedMatricesPanel;
    }

    public SwingTable getAssociatedMatricesTable() {
        return associatedMatricesTable;
    }

    @Override
    public AssociatedMatricesUIHandler getHandler() {
        return handler;
    }

    public CardLayout2Ext getListPanelLayout() {
        return listPanelLayout;
    }

    @Override
    public AssociatedMatricesUIModel getModel() {return model;
    }

    protected JPanel getButtonPanel() {
        return buttonPanel;
    }

    protected JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * Returns early until `completeSetup` sets `allComponentsCreated`; the card names given here
     * are the keys the card layout uses to switch between list and table.
     */
    protected void addChildrenToAssociatedMatricesPanel() {
        if (!allComponentsCreated) {
            return;
        }
        associatedMatricesPanel.add(associatedMatricesDoubleList, "doubleList");
        associatedMatricesPanel.add(tableScrollPane, "table");
    }

    /**
     * Same guard as above; puts the card panel in the centre and the button row along the bottom
     * edge of the content pane.
     */
    protected void addChildrenToAssociatedMatricesUI() {
        if (!allComponentsCreated) {
            return;
        }
        add(associatedMatricesPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.PAGE_END);
    }

    protected void createActionExit() {
        objectMap.put("actionExit", actionExit = new JButton());
        actionExit.setName("actionExit");
        actionExit.setText(I18n.t("reefdb.common.cancel"));
        actionExit.setToolTipText(I18n.t("reefdb.common.cancel"));
        // The listener is built from the method name string, so that name must stay in step with
        // `doActionPerformed__on__actionExit`.
        actionExit.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionExit"));
    }

    protected void createActionValidate() {
        objectMap.put("actionValidate", actionValidate = new JButton());
        actionValidate.setName("actionValidate");
        actionValidate.setText(I18n.t("reefdb.common.validate"));
        actionValidate.setToolTipText(I18n.t("reefdb.common.validate"));
        // Same mechanism as the Cancel button, targeting `doActionPerformed__on__actionValidate`.
        actionValidate.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionValidate"));
    }

    protected void createAssociatedMatricesDoubleList() {
        objectMap.put("associatedMatricesDoubleList", associatedMatricesDoubleList = new ExtendedBeanDoubleList<MatrixDTO>());
        associatedMatricesDoubleList.setName("associatedMatricesDoubleList");
        associatedMatricesDoubleList.setFilterable(false);
        associatedMatricesDoubleList.setShowDecorator(true);
        associatedMatricesDoubleList.setShowSelectPopupEnabled(true);
        associatedMatricesDoubleList.setShowReset(true);
        associatedMatricesDoubleList.setHighlightFilterText(true);
    }

    protected void createAssociatedMatricesPanel() {
        objectMap.put("associatedMatricesPanel", associatedMatricesPanel = new JPanel());
        associatedMatricesPanel.setName("associatedMatricesPanel");
        associatedMatricesPanel.setLayout(listPanelLayout);
    }

    protected void createAssociatedMatricesTable() {
        objectMap.put("associatedMatricesTable", associatedMatricesTable = new SwingTable());
        associatedMatricesTable.setName("associatedMatricesTable");
    }

    protected AssociatedMatricesUIHandler createHandler() {
        return new AssociatedMatricesUIHandler();
    }

    protected void createListPanelLayout() {
        // Built from this object and the panel's id rather than the panel itself, which does not
        // exist yet at this point in `initialize()`.
        objectMap.put("listPanelLayout", listPanelLayout = new CardLayout2Ext(this, "associatedMatricesPanel"));
    }

    protected void createModel() {
        // Depends on the context being set before `initialize()`; the constructors that take a
        // `JAXXContext` do this first.
        objectMap.put("model", model = getContextValue(AssociatedMatricesUIModel.class));
    }

    /**
     * The flag must be set first, because both `addChildren` methods and every binding method
     * return early without it. Children are added before bindings are applied so the Validate
     * button exists when its visibility is set. The bean type is set before the bean, and `pack()`
     * runs last so the size accounts for every child, icon and button label.
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToAssociatedMatricesUI();
        addChildrenToAssociatedMatricesPanel();
        tableScrollPane.getViewport().add(associatedMatricesTable);
        buttonPanel.add(actionExit);
        buttonPanel.add(actionValidate);
        // Calls `applyDataBinding` for each registered id; here that attaches the "editable"
        // listener and sets the initial visibility of the Validate button.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        associatedMatricesDoubleList.setBeanType(MatrixDTO.class);
        associatedMatricesDoubleList.setBean(model);
        // The mnemonic is the first character of a localised string, with 'Z' as the fallback
        // character passed to `getFirstCharAt`.
        actionExit.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
        actionExit.setIcon(SwingUtil.createActionIcon("cancel"));
        actionValidate.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
        actionValidate.setIcon(SwingUtil.createActionIcon("accept"));
        associatedMatricesUI.pack();
    }

    /**
     * The guard stops a second run from rebuilding components once `completeSetup` has set the
     * flag. The creation order matters: model first, then the layout before the panel that uses
     * it. Components are only created here; assembling them waits for `completeSetup`.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        objectMap.put("associatedMatricesUI", associatedMatricesUI);
        createModel();
        createListPanelLayout();
        createAssociatedMatricesPanel();
        createAssociatedMatricesDoubleList();
        // The scroll pane and button panel are built inline with ids "$JScrollPane0" and
        // "$JPanel0"; `getTableScrollPane` and `getButtonPanel` expose them.
        objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("$JScrollPane0");
        createAssociatedMatricesTable();
        objectMap.put("$JPanel0", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel0");
        // One row with any number of columns, so the two buttons share the row's width equally.
        buttonPanel.setLayout(new GridLayout(1, 0));
        createActionExit();
        createActionValidate();
        setName("associatedMatricesUI");
        associatedMatricesUI.getContentPane().setLayout(new BorderLayout());
        setResizable(true);
        setTitle(I18n.t("reefdb.property.pmfm.fraction.associatedMatrices"));
        // Makes the dialog modal whatever modality or modal flag the constructor passed to
        // `JDialog`.
        setModal(true);
        // Bindings must be registered before `completeSetup`, which applies every id present in
        // `bindings` at that moment.
        registerDefaultBindings();
        completeSetup();
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        // Keeps the Validate button visible only while the model is editable. For example, when
        // the model fires "editable" as false, `processDataBinding` hides Validate and leaves only
        // Cancel. Apply, process and remove each do nothing when the model is null.
        registerDataBinding(new DefaultJAXXBinding(this, "actionValidate.visible", true) {
                @Override
                public void applyDataBinding() {
                    if (model != null) {
                        // Registering this binding as the listener means each "editable" change
                        // re-runs `processDataBinding` through the JAXX binding machinery.
                        model.addPropertyChangeListener("editable", this);
                    }
                }

                @Override
                public void processDataBinding() {
                    if (model != null) {
                        actionValidate.setVisible(model.isEditable());
                    }
                }

                @Override
                public void removeDataBinding() {
                    if (model != null) {
                        model.removePropertyChangeListener("editable", this);
                    }
                }
            }
        );
    }

}
