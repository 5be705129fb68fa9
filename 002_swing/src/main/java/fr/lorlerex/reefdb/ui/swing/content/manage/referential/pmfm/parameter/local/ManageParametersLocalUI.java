/*
 * A Swing panel for managing local parameters: a side menu, a scrollable table, a horizontal row
 * of New, Delete and Replace buttons, and a popup menu holding an edit-code item. Each constructor
 * ends in $initialize. It calls handler.beforeInit, creates every component and records it in
 * $objectMap under its id, and registers three bindings. $completeSetup then lays the components
 * out and applies the bindings, and handler.afterInit runs last. The model is read from the JAXX
 * context, not created here. The bindings listen to its "singleSelectedRow" and "selectedRows"
 * properties to enable or disable the edit item, the Delete button and the Replace button.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu.ManageParametersMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.table.ParameterTableRowModel;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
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

import javax.swing.BoxLayout;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ManageParametersLocalUI extends JPanel implements ReefDbUI<ManageParametersLocalUIModel, ManageParametersLocalUIHandler>, JAXXObject {

    /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
    public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
    /** Constant <code>BINDING_EDIT_PARAMETER_CODE_ENABLED="editParameterCode.enabled"</code> */
    public static final String BINDING_EDIT_PARAMETER_CODE_ENABLED = "editParameterCode.enabled";
    /** Constant <code>BINDING_REPLACE_BUTTON_ENABLED="replaceButton.enabled"</code> */
    public static final String BINDING_REPLACE_BUTTON_ENABLED = "replaceButton.enabled";

    /**
     * Compressed object descriptor. It is read only by $getJAXXObjectDescriptor, which decodes it.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWz28bRRQeO3ZSO00hpElTtREOpCUBNKYgcQkpaROiOnLayE6lCB/oeHfsTJndmczOYoeoFXcu/Alw54LEjRPiwJkDF8S/gBCHXhFvdu1db/wjFoFIWdnvx/fe+2bet/72D5T1FFp+StptrHxXM4fi3XuHh4/qT6mlt6lnKSa1UCj8S6VRuoam7cjuafR6rWzSi5304pZwpHCp25O9XkZ5T59w6h1RqjVaSmZYnlesRu71tvRVFzVqahDq13/9mf7K/uKbNEJtCd3NwCiF87LiSTJllGa2Rq9Apc9IkRO3CW0o5jah3xlj2+LE8x4Shx6j52iqjCYlUQCm0WvjjxxgBPltqdGlld194lL+jkb1hsKsoahDFVaUNuw69hn2WlAfW8LVAIcd4pImBXeDmsKMcCydhoOhD+hKQyYXFhj3grj9rtUrG+vjkpRB5UmNso6wKdeo+f8X3TOV4sqTdSU+pUqjt0aUrsD37foDyLsfRPekO9T1H5c0evKfdG7Q+hrfC0qYgrmobveg7sD9MFeh3SkVWpOxMyu7VUsJzo0PTvZaIiF2mfD5KCuvSZ3TfSF9uBcLyRrGaLqKeZilNtNRy1vAsUbziSQTX9LUMQk3oryrMnk+B6aoRriHzWOf2Io16XsxoUFruGo+BwkGbDHCvFz3tRauF1FxLTlZzqWt+0GIRnOJHkOrCVuJ0eC6QH+xazXpn1FUcmINCFDoRmLbQUdwrCPxoqdqKKt8MGu0WOuXngq4QtFZPCM6BjDw/r0w9+sPv3+/01WaK1B7fmBoj1CCAkglJNx9Zkq/FMqMrxkv7hG5XkM5Dya3QhW9OaCxascNzUG9WZOOTTp+QLwjgMhO/fbjTwtPfplA6R2U54LYO8TEl1BOHylgQXC7LT/cDDq63LoEz5fhfwLuHsQx4ZbM4qAJYoMKZjRtg7LNdnbLEo4jXAwnqdG0FoIfMHkwJKIN1N0cQF3Ufz3384u56nebXfpSMM71oeExhdmP0SRzOXNpINUdFR4ozdPSo74tYrUdpL+o927KznK9Gzzf76MpC5v/CZGSM4sYsu4FlIH2nz6S1K2ElzLayNCLLVPt2RmCpzo3OCJ5Pklh5E4SPSxqirpmJ+HMbp0Gso6bVIfkUbsiWt7qGvbY53R1rbCxUbjzrO2bAe8GvJtPm+jsUv1bKpZOt4PdHYuFyXDPIxKuJsfrepMcDAmKKVg5XR7GAfM+cqQ+WV0byEBCds4jIHNmloxR42iS650m49eMcYcanRxnaWgk1vCzoWeuSs/RgnRy2jMcHOzyRsH1OS/cvl0YFQccPKQtgz+Ehf7XynlUpOAkOTkRwBu68oFNNCnUmWtD7bt9BVLmmT8X0ZileRwPRli4MMKtMabKE86aLvxA0IcjkN4Yq5fnIxDevDDC22NMk2FW+LIcgvHqWF18eWEmRiGMx8QoBMPEP/ZWN/TEDAAA";

    private static final long serialVersionUID = 1L;

    private static final Log log = LogFactory.getLog(ManageParametersLocalUI.class);

    /** {@inheritDoc} */
    public void applyDataBinding(String $bindingId) {
        // Before $completeSetup sets allComponentsCreated, the listener attach is skipped, and
        // processDataBinding also does nothing. Afterwards the listener is attached and the
        // current model state is pushed at once.
        if (allComponentsCreated && $bindings.containsKey($bindingId)) {
            getDataBinding($bindingId).applyDataBinding();
        }
        processDataBinding($bindingId);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue,
                                   Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /** {@inheritDoc} */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * Ids of bindings being processed right now; processDataBinding uses it to stop one binding
     * from re-entering itself when its own update fires a property change.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    protected Map<String, Object> $bindingSources =
            new HashMap<String, Object>();

    /**
     * A TreeMap keeps ids sorted, so getDataBindings and the keySet applied in $completeSetup go
     * in id order: deleteButton, editParameterCode, replaceButton.
     */
    protected final Map<String, JAXXBinding> $bindings =
            new TreeMap<String, JAXXBinding>();

    protected Map<String, Object> $objectMap =
            new HashMap<String, Object>();

    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

    /** {@inheritDoc} */
    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    /** {@inheritDoc} */
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(
                new JAXXBinding[$bindings.size()]);
    }

    /** {@inheritDoc} */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /** {@inheritDoc} */
    public void processDataBinding(String id, boolean force) {
        // Unless forced, a binding already in progress is skipped to avoid recursion; the finally
        // block removes the id even if the binding throws, so later updates still run.
        if (!force && $activeBindings.contains(id)) {
            return;
        }
        $activeBindings.add(id);
        try {
            if (allComponentsCreated && $bindings.containsKey(id)) {
                getDataBinding(id).processDataBinding();
            }
        } finally {
            $activeBindings.remove(id);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
        // Keyed by the binding's id; registering a second binding with the same id replaces the
        // map entry.
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String id) {
        // Detaches the binding's listener but leaves it in $bindings, so applyDataBinding can
        // attach it again later.
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /**
     * False until $completeSetup starts; it gates the binding methods and the addChildren methods,
     * and makes a second $initialize call return at once.
     */
    private boolean allComponentsCreated;

    /**
     * Per-instance context; the constructors that take a parent context attach it here before
     * $initialize, and createModel looks the model up through it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected ReefDbHelpBroker broker;

    protected JPanel buttonsPanel;

    protected JButton deleteButton;

    protected JMenuItem editParameterCode;

    /**
     * Field initializers run before the constructor body, so the handler exists by the time
     * $initialize calls beforeInit.
     */
    protected final ManageParametersLocalUIHandler handler = createHandler();

    protected ManageParametersMenuUI menuUI;

    protected ManageParametersLocalUIModel model;

    protected JButton newButton;

    protected SwingTable parametersLocalTable;

    protected JButton replaceButton;

    protected JPopupMenu tablePopup;

    /**
     * Alias for this panel, so the root is stored in $objectMap under its own id like the other
     * components.
     */
    private ManageParametersLocalUI $JPanel0 = this;

    private JPanel $JPanel1;

    private JScrollPane $JScrollPane0;

    /**
     * <p>getContextValue.</p>
     *
     * @param <T>   a T object.
     * @param clazz a {@link java.lang.Class} object.
     * @return a T object.
     */
    public <T> T getContextValue(Class<T> clazz) {
        // The one-argument context methods pass a null name, i.e. they work on the unnamed entry
        // for the class.
        return delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String s) {
        return delegateContext.getContextValue(clazz, s);
    }

    /**
     * <p>Getter for the field <code>delegateContext</code>.</p>
     *
     * @return a {@link jaxx.runtime.JAXXContext} object.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param <T>   a T object.
     * @param clazz a {@link java.lang.Class} object.
     */
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String s) {
        delegateContext.removeContextValue(clazz, s);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String s) {
        delegateContext.setContextValue(o, s);
    }

    /**
     * <p>doActionPerformed__on__editParameterCode.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__editParameterCode(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }

        // Fired by the popup's edit item; the work is done by the handler.
        handler.editParameterCode();

    }

    /**
     * <p>doActionPerformed__on__newButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__newButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }

        // New rows are added straight on the model; the table is expected to reflect them through
        // the model, not through this panel.
        model.addNewRow();

    }

    /**
     * <p>doMouseClicked__on__parametersLocalTable.</p>
     *
     * @param event a {@link java.awt.event.MouseEvent} object.
     */
    public void doMouseClicked__on__parametersLocalTable(MouseEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }

        // The click event and the popup are both handed to the handler, which gets to act on the
        // table row under the mouse.
        handler.autoSelectRowInTable(event, tablePopup);

    }

    /**
     * <p>Getter for the field <code>broker</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
     */
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>buttonsPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    /**
     * <p>Getter for the field <code>deleteButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * <p>Getter for the field <code>editParameterCode</code>.</p>
     *
     * @return a {@link javax.swing.JMenuItem} object.
     */
    public JMenuItem getEditParameterCode() {
        return editParameterCode;
    }

    /** {@inheritDoc} */
    @Override
    public ManageParametersLocalUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>menuUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu.ManageParametersMenuUI} object.
     */
    public ManageParametersMenuUI getMenuUI() {
        return menuUI;
    }

    /** {@inheritDoc} */
    @Override
    public ManageParametersLocalUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>newButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getNewButton() {
        return newButton;
    }

    /**
     * <p>Getter for the field <code>parametersLocalTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getParametersLocalTable() {
        return parametersLocalTable;
    }

    /**
     * <p>Getter for the field <code>replaceButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getReplaceButton() {
        return replaceButton;
    }

    /**
     * <p>Getter for the field <code>tablePopup</code>.</p>
     *
     * @return a {@link javax.swing.JPopupMenu} object.
     */
    public JPopupMenu getTablePopup() {
        return tablePopup;
    }

    /**
     * <p>get$JPanel1.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    /**
     * <p>get$JScrollPane0.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    protected JScrollPane get$JScrollPane0() {
        return $JScrollPane0;
    }

    protected void addChildrenToButtonsPanel() {
        // No-op until allComponentsCreated is set; $completeSetup calls it only after setting the
        // flag. Add order fixes the left-to-right order: New, Delete, Replace.
        if (!allComponentsCreated) {
            return;
        }
        buttonsPanel.add(newButton);
        buttonsPanel.add(deleteButton);
        buttonsPanel.add(replaceButton);
    }

    protected void addChildrenToTablePopup() {
        if (!allComponentsCreated) {
            return;
        }
        tablePopup.add(editParameterCode);
    }

    protected void createBroker() {
        // Help broker keyed on the application's home help id.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createButtonsPanel() {
        $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
        buttonsPanel.setName("buttonsPanel");
        // LINE_AXIS lays the buttons out in one horizontal row; their 0.5 alignment is set in
        // $completeSetup.
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
    }

    protected void createDeleteButton() {
        $objectMap.put("deleteButton", deleteButton = new JButton());
        deleteButton.setName("deleteButton");
        deleteButton.setText(I18n.t("reefdb.common.delete", new Object[0]));
        deleteButton.setToolTipText(I18n.t("reefdb.common.delete", new Object[0]));
        // Unlike New, no action listener is added here; the action class is stored under the
        // "applicationAction" client property instead.
        deleteButton.putClientProperty("applicationAction", DeleteParameterAction.class);
    }

    protected void createEditParameterCode() {
        $objectMap.put("editParameterCode", editParameterCode = new JMenuItem());
        editParameterCode.setName("editParameterCode");
        editParameterCode.setText(I18n.t("reefdb.parameter.editCode", new Object[0]));
        editParameterCode.setToolTipText(I18n.t("reefdb.parameter.editCode.tip", new Object[0]));
        // The listener finds its target method by the name string, so renaming
        // doActionPerformed__on__editParameterCode without changing this string would silently
        // break the wiring.
        editParameterCode.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editParameterCode"));
    }

    protected ManageParametersLocalUIHandler createHandler() {
        return new ManageParametersLocalUIHandler();
    }

    protected void createMenuUI() {
        // The menu is built with this panel as its parent UI, after the model and broker already
        // exist.
        $objectMap.put("menuUI", menuUI = new ManageParametersMenuUI(this));
        menuUI.setName("menuUI");
    }

    protected void createModel() {
        // If the context holds no model, this stores null; every binding checks model != null and
        // then does nothing.
        $objectMap.put("model", model = getContextValue(ManageParametersLocalUIModel.class));
    }

    protected void createNewButton() {
        $objectMap.put("newButton", newButton = new JButton());
        newButton.setName("newButton");
        newButton.setText(I18n.t("reefdb.common.new", new Object[0]));
        newButton.setToolTipText(I18n.t("reefdb.common.new", new Object[0]));
        newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
    }

    protected void createParametersLocalTable() {
        $objectMap.put("parametersLocalTable", parametersLocalTable = new SwingTable());
        parametersLocalTable.setName("parametersLocalTable");
        // Clicks on the table go to doMouseClicked__on__parametersLocalTable by method name, the
        // same way as the button listeners.
        parametersLocalTable.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__parametersLocalTable"));
    }

    protected void createReplaceButton() {
        $objectMap.put("replaceButton", replaceButton = new JButton());
        replaceButton.setName("replaceButton");
        replaceButton.setText(I18n.t("reefdb.common.replace", new Object[0]));
        replaceButton.setToolTipText(I18n.t("reefdb.common.replace", new Object[0]));
        replaceButton.putClientProperty("applicationAction", OpenReplaceParameterAction.class);
    }

    protected void createTablePopup() {
        $objectMap.put("tablePopup", tablePopup = new JPopupMenu());
        tablePopup.setName("tablePopup");
    }

    private void $completeSetup() {
        // Set first, so that addChildrenToTablePopup, addChildrenToButtonsPanel and the bindings
        // applied below are no longer skipped.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // BEFORE_LINE_BEGINS puts the menu on the leading side; in a left-to-right layout that is
        // the west edge.
        add(menuUI, BorderLayout.BEFORE_LINE_BEGINS);
        add($JPanel1, BorderLayout.CENTER);
        // Added with no constraint, so BorderLayout puts the scroll pane in CENTER, with the
        // buttons below it at PAGE_END.
        $JPanel1.add($JScrollPane0);
        $JPanel1.add(buttonsPanel, BorderLayout.PAGE_END);
        $JScrollPane0.getViewport().add(parametersLocalTable);
        addChildrenToTablePopup();
        addChildrenToButtonsPanel();
        // Attaches every registered binding's listener and pushes the current model state; for
        // example, with an empty selection the Delete button starts disabled.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        // An X alignment of 0.5 centers each button along the horizontal box.
        newButton.setAlignmentX(0.5f);

        deleteButton.setAlignmentX(0.5f);

        replaceButton.setAlignmentX(0.5f);

        // Icons are set last, after layout and bindings; they do not depend on the model.
        editParameterCode.setIcon(SwingUtil.createActionIcon("edit"));

        newButton.setIcon(SwingUtil.createActionIcon("add"));

        deleteButton.setIcon(SwingUtil.createActionIcon("delete"));

        replaceButton.setIcon(SwingUtil.createActionIcon("replace"));
    }

    private void $initialize() {
        // Guards against a second run, since setup sets the flag and adding components twice would
        // duplicate them.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before any component exists, and afterInit runs only after layout and
        // bindings are complete.
        handler.beforeInit(this);
        $objectMap.put("$JPanel0", $JPanel0);
        // The model is fetched before the bindings are registered and applied, because their
        // listeners attach to it.
        createModel();
        createBroker();
        createMenuUI();
        $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new BorderLayout());
        $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
        $JScrollPane0.setName("$JScrollPane0");
        createTablePopup();
        createEditParameterCode();
        createParametersLocalTable();
        createButtonsPanel();
        createNewButton();
        createDeleteButton();
        createReplaceButton();
        setName("$JPanel0");
        // This runs after the superclass constructor, so the panel always ends up with a
        // BorderLayout, even when a LayoutManager was passed to a constructor.
        setLayout(new BorderLayout());

        // Bindings are only registered here; $completeSetup applies them once all components
        // exist.
        $registerDefaultBindings();

        $completeSetup();
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // Enables the edit item only for a single selected row whose isNewCode is true. When
        // singleSelectedRow is null, the enabled state is left as it was. For example, selecting a
        // row with isNewCode false disables the item, and clearing the selection keeps it
        // disabled. The cast needs the selected row to be a ParameterTableRowModel.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_PARAMETER_CODE_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("singleSelectedRow", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSingleSelectedRow() != null) {
                    editParameterCode.setEnabled(model.getSingleSelectedRow() != null && ((ParameterTableRowModel) model.getSingleSelectedRow()).isNewCode());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("singleSelectedRow", this);
                }
            }
        });
        // Enables Delete when the selection holds at least one row: 0 rows gives disabled, 3 rows
        // gives enabled. A null list leaves the state unchanged.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    deleteButton.setEnabled(!model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // Enables Replace only when exactly one row is selected: 1 gives enabled, 0 or 2 give
        // disabled. It shares the "selectedRows" property with the Delete binding.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_REPLACE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    replaceButton.setEnabled(model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public ManageParametersLocalUI(ApplicationUI parentUI) {
        // The parent UI is set before $initialize, so it is already in place when beforeInit and
        // createModel run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ManageParametersLocalUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ManageParametersLocalUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        // The parent context is attached before $initialize so that createModel can find the model
        // in it.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     */
    public ManageParametersLocalUI() {
        // With no parent context, the model lookup runs against the empty delegateContext.
        super();
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public ManageParametersLocalUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public ManageParametersLocalUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public ManageParametersLocalUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ManageParametersLocalUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for ManageParametersLocalUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout        a {@link java.awt.LayoutManager} object.
     */
    public ManageParametersLocalUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed string on every call; the result is not cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }
}
