/*
 * Builds a Swing panel for managing local matrices, with a menu panel at the leading edge and a
 * content area holding a scrollable table above a row of New, Delete and Replace buttons. Every
 * constructor ends in $initialize, which calls handler.beforeInit, creates the components (reading
 * the model from the context first), registers two bindings, assembles the layout in
 * $completeSetup and then calls handler.afterInit. Both bindings listen to the model's
 * "selectedRows" property. Delete is enabled when at least one row is selected, and Replace only
 * when exactly one is. The component map, binding map and delegate context are shared state that
 * the JAXXObject lookup and binding methods read.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu.ManageMatricesMenuUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Panel that owns the component tree, the data bindings and the context values for the local
 * matrix screen; the handler and model types are those named in the ReefDbUI type arguments.
 */
public class ManageMatricesLocalUI extends JPanel implements ReefDbUI<ManageMatricesLocalUIModel, ManageMatricesLocalUIHandler>, JAXXObject {

    /**
     * Binding id in "component.property" form; it is used as the key in $bindings and can be
     * passed to applyDataBinding, processDataBinding or removeDataBinding.
     */
    public static final String BINDING_MANAGE_MATRICES_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "manageMatricesLocalTableDeleteBouton.enabled";
    public static final String BINDING_MANAGE_MATRICES_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "manageMatricesLocalTableReplaceBouton.enabled";
    /**
     * Compressed descriptor that $getJAXXObjectDescriptor decodes through JAXXUtil.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVTW8bRRgeO7HTOClQQtIAhSbFRYlA41ZcEKHQpiFqIrtFcSpFWAVmd8fOtLMz09nZZkNUxE/gJ8CdCxI3TogDZw5cEH8BoR64It7ZtXezie1YWETKyn4/nud9n9l5/N2fqBRotPyQRBHWoTDMp3j71t7ePechdc0GDVzNlJEaJX+FIiq20IyXxgOD3mjVbXut2167LX0lBRXHutfqqBKYQ06DfUqNQa/lO9wgqDXT9FqkQt1DTYfqh/rNs7+KX3tffVtEKFIw3QyssnRWV7bJZB0VmWfQi8D0hNQ4ER0YQzPRgXnP29htToLgLvHpY/QlmqqjsiIawAy6MvrKMUbcHymDzlW3PyaC8msGPWhrzNqa+lRjTWnbc3DIcHAA/NiVwgAc9okgHQrpNrXEjHCs/LYPcZgzwly6EGnERQ0bcmlQt7H7W0rFpGWDSr70KDfI+V/5GpYkIy07Wj6i2qC3hrDuwPcN5w70rcfVx9p9KsL7Wwa1xh/aQp2YuRGjW67plLJ3MtfhhbBnH3VZkmi+9nx1u+lqybnNwVFezDVkKVs+n3Yt+qeF2yUOpwbhY2s+DomnWYe+k21qbBVu2s9xgwVcTHFnndAYKYJ00It53quDeO/K8Akl4boMod2gudwW6zGohXg9RaoOQtqgsAVNgGztlXzfwAl2qOLE7dOo0au5iwwWgTOLyO5woYVKOoQwyNs67So7kEr8ZPGEn1jAOPvPwtxvP/7xw2bPRGaBe75v6TEPhMuttFTwgjNL/XziIKFhvNYgaq2FpgNQxE0M8lKfwZrdNAwHfBdsO7bt+A4J9gGiNPX7Tz8vfP7rBCpuogqXxNsktn4LTZt9DSpI7kXqw5vxRLMH5+D5AvxPGFSBOibFlr0daIJ4YHCThkZgWhe6F8iVvi8FFvTAoBkjJd9landARQTSXeojXTq/M/3L33PN72/25CvAOi8PLM8kLH2CykxwJmjswl2D7eu6MyqgoSczI+1nrWjU91x1Xebt+HntlIQluP+fEaU4c4kV8lYsp0GXj+4pKrovbMwRJSns2jGenlB+SieVqfrzeW3TdP4EBlVNUWE3gcO8ehT7Oe5Qk6hKvR15EKys4oB9QVdWl27cWLr+NArtdu/GB2I/vTdMn9wt/K/6vHKUmMDZ0pS9uDBV5qX8zr1sXpgBRZku1aPlQcKw4CNfmcOV1b6yjGRqZ6lSgLU4OYRag5573yOGLDlMeOCkH5ziLNhn5UxEG35gH5/2R1gYG+HyCFtVCGcdAb+hZm8I0vJIszwaglAdG+HNEbaZZG7yOzPWHtHYewxDsHv8CzMmR16YCwAA";

    /** Logger. */
    private static final Log log = LogFactory.getLog(ManageMatricesLocalUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings whose processDataBinding is currently running; processDataBinding uses it to
     * block re-entrant calls for the same id.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /**
     * A TreeMap keeps binding ids sorted, so $completeSetup applies the Delete binding before the
     * Replace binding.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Maps ids to the created components and to the model; getObjectById reads from it and each
     * create method fills it.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

    /**
     * Stays false until $completeSetup begins; $initialize, addChildrenToButtonsPanel and the
     * binding methods all check it first.
     */
    private boolean allComponentsCreated;

    /**
     * Holds the context values; createModel reads the model from here, and the set, get and remove
     * context methods all delegate to it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected ReefDbHelpBroker broker;

    protected JPanel buttonsPanel;

    /**
     * The field initializer runs before any constructor body, so the handler already exists when
     * $initialize calls beforeInit. Because createHandler is overridable, a subclass override runs
     * before that subclass's own fields are initialized.
     */
    protected final ManageMatricesLocalUIHandler handler = createHandler();

    protected SwingTable manageMatricesLocalTable;

    protected JButton manageMatricesLocalTableDeleteBouton;

    protected JButton manageMatricesLocalTableNouveauBouton;

    protected JButton manageMatricesLocalTableReplaceBouton;

    protected ManageMatricesMenuUI menuUI;

    protected ManageMatricesLocalUIModel model;

    /**
     * Registered in $objectMap as "$JPanel0", the same name $initialize gives to this panel.
     */
    private ManageMatricesLocalUI rootPanel = this;

    private JPanel contentPanel;

    private JScrollPane tableScrollPane;

    /**
     * The parent UI is attached before $initialize, so components created during initialization
     * are built after it is set.
     */
    public ManageMatricesLocalUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * The supplied layout is replaced, because $initialize always installs a BorderLayout.
     */
    public ManageMatricesLocalUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * The context is initialized before $initialize so that createModel can look up the model
     * through getContextValue.
     */
    public ManageMatricesLocalUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ManageMatricesLocalUI() {
        super();
        $initialize();
    }

    public ManageMatricesLocalUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ManageMatricesLocalUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public ManageMatricesLocalUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ManageMatricesLocalUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public ManageMatricesLocalUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the descriptor again on each call; the shown code keeps no cached copy.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Attaches the binding's listeners only once all components exist and the id is registered. It
     * then always processes the binding once, so the bound value reflects the model straight away.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    @Override
    public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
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
     * With $force false, a call for an id that is already running returns at once. This stops a
     * loop when setting a value fires the same binding again. The finally block clears the id even
     * if processing throws.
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
     * Detaches the binding's listeners but leaves its entry in $bindings, so applyDataBinding can
     * attach it again later.
     */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * Looks up the unnamed value of the given type by passing a null name.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
        return SwingUtil.getParentContainer(o, klazz);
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
     * Reached through the reflective listener set up in
     * createManageMatricesLocalTableNouveauBouton, so renaming this method breaks that link
     * without any compile error. The new row is added through the model.
     */
    public void doActionPerformed__on__manageMatricesLocalTableNouveauBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }

        model.addNewRow();
    }

    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    @Override
    public ManageMatricesLocalUIHandler getHandler() {
        return handler;
    }

    public SwingTable getManageMatricesLocalTable() {
        return manageMatricesLocalTable;
    }

    public JButton getManageMatricesLocalTableDeleteBouton() {
        return manageMatricesLocalTableDeleteBouton;
    }

    public JButton getManageMatricesLocalTableNouveauBouton() {
        return manageMatricesLocalTableNouveauBouton;
    }

    public JButton getManageMatricesLocalTableReplaceBouton() {
        return manageMatricesLocalTableReplaceBouton;
    }

    public ManageMatricesMenuUI getMenuUI() {
        return menuUI;
    }

    @Override
    public ManageMatricesLocalUIModel getModel() {
        return model;
    }

    protected JPanel getContentPanel() {
        return contentPanel;
    }

    protected JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * Does nothing before $completeSetup sets the flag. The add order sets the button order in the
     * line-axis layout: New, Delete, Replace.
     */
    protected void addChildrenToButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        buttonsPanel.add(manageMatricesLocalTableNouveauBouton);
        buttonsPanel.add(manageMatricesLocalTableDeleteBouton);
        buttonsPanel.add(manageMatricesLocalTableReplaceBouton);
    }

    /**
     * Help broker built with the "reefdb.home.help" key and registered as "broker".
     */
    protected void createBroker() {
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createButtonsPanel() {
        $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
        buttonsPanel.setName("buttonsPanel");
        // Axis value 2 is BoxLayout.LINE_AXIS, so the buttons run in a single row that follows the
        // component orientation.
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, 2));
    }

    protected ManageMatricesLocalUIHandler createHandler() {
        return new ManageMatricesLocalUIHandler();
    }

    protected void createManageMatricesLocalTable() {
        $objectMap.put("manageMatricesLocalTable", manageMatricesLocalTable = new SwingTable());
        manageMatricesLocalTable.setName("manageMatricesLocalTable");
    }

    protected void createManageMatricesLocalTableDeleteBouton() {
        $objectMap.put("manageMatricesLocalTableDeleteBouton", manageMatricesLocalTableDeleteBouton = new JButton());
        manageMatricesLocalTableDeleteBouton.setName("manageMatricesLocalTableDeleteBouton");
        manageMatricesLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete"));
        manageMatricesLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
        // No listener is attached here. The button instead carries the DeleteMatrixAction class
        // under the "applicationAction" client property.
        manageMatricesLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteMatrixAction.class);
    }

    protected void createManageMatricesLocalTableNouveauBouton() {
        $objectMap.put("manageMatricesLocalTableNouveauBouton", manageMatricesLocalTableNouveauBouton = new JButton());
        manageMatricesLocalTableNouveauBouton.setName("manageMatricesLocalTableNouveauBouton");
        manageMatricesLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
        manageMatricesLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
        // JAXXUtil.getEventListener builds an ActionListener whose actionPerformed calls the named
        // method on this panel, looked up by its name string.
        manageMatricesLocalTableNouveauBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__manageMatricesLocalTableNouveauBouton"));
    }

    protected void createManageMatricesLocalTableReplaceBouton() {
        $objectMap.put("manageMatricesLocalTableReplaceBouton", manageMatricesLocalTableReplaceBouton = new JButton());
        manageMatricesLocalTableReplaceBouton.setName("manageMatricesLocalTableReplaceBouton");
        manageMatricesLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace"));
        manageMatricesLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
        // As with Delete, only the OpenReplaceMatrixAction class is stored under
        // "applicationAction", and no listener is attached.
        manageMatricesLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceMatrixAction.class);
    }

    protected void createMenuUI() {
        // The menu panel receives this panel as its constructor argument, so it is created after
        // the model that createModel has already stored.
        $objectMap.put("menuUI", menuUI = new ManageMatricesMenuUI(this));
        menuUI.setName("menuUI");
    }

    protected void createModel() {
        // The model is taken from the context rather than built here. If the context has none, the
        // bindings skip their work because they check model for null.
        $objectMap.put("model", model = getContextValue(ManageMatricesLocalUIModel.class));
    }

    /**
     * The flag is set first because addChildrenToButtonsPanel and the binding methods return early
     * while it is false. Bindings are applied only after the components are placed.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // "Before" and "Center" are BorderLayout's BEFORE_LINE_BEGINS and CENTER constraints,
        // which put the menu at the leading edge and the content area in the middle.
        add(menuUI, "Before");
        add(contentPanel, "Center");

        contentPanel.add(tableScrollPane);
        // "Last" is BorderLayout's AFTER_LAST_LINE, so the buttons sit below the table.
        contentPanel.add(buttonsPanel, "Last");

        tableScrollPane.getViewport().add(manageMatricesLocalTable);

        addChildrenToButtonsPanel();

        // Applies every registered binding in sorted id order. Each one attaches its
        // "selectedRows" listener and then sets the initial enabled state of its button.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        // An alignment of 0.5 centres each button on the cross axis of the line-axis BoxLayout.
        manageMatricesLocalTableNouveauBouton.setAlignmentX(0.5F);
        manageMatricesLocalTableDeleteBouton.setAlignmentX(0.5F);
        manageMatricesLocalTableReplaceBouton.setAlignmentX(0.5F);
        manageMatricesLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
        manageMatricesLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon("delete"));
        manageMatricesLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon("replace"));
    }

    /**
     * Guards against running twice, although the flag is normally still false here. beforeInit
     * sees the panel before any child exists, while afterInit sees it fully built and bound.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return; // already initialized
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        handler.beforeInit(this);

        $objectMap.put("$JPanel0", rootPanel);

        // init components
        createModel();
        // The model is read before this point so that the later components and the bindings can
        // use it.
        createBroker();
        createMenuUI();
        $objectMap.put("$JPanel1", contentPanel = new JPanel());
        contentPanel.setName("$JPanel1");
        contentPanel.setLayout(new BorderLayout());
        $objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("$JScrollPane0");
        createManageMatricesLocalTable();
        createButtonsPanel();
        createManageMatricesLocalTableNouveauBouton();
        createManageMatricesLocalTableDeleteBouton();
        createManageMatricesLocalTableReplaceBouton();
        setName("$JPanel0");
        // This replaces any layout that a constructor passed to the superclass.
        setLayout(new BorderLayout());

        // init data-bindings
        $registerDefaultBindings();

        $completeSetup();

        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // Delete enabled state: with 0 selected rows the button is disabled, and with 3 it is
        // enabled. A null model or a null selection list leaves the current state unchanged.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_MANAGE_MATRICES_LOCAL_TABLE_DELETE_BOUTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    // The listener is attached only for the "selectedRows" property, so other
                    // model changes do not re-evaluate this binding.
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    manageMatricesLocalTableDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // Replace enabled state: exactly one selected row enables the button, while 0 or 2 rows
        // disable it. A null model or a null selection list leaves the current state unchanged.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_MANAGE_MATRICES_LOCAL_TABLE_REPLACE_BOUTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    manageMatricesLocalTableReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    // Removes the same "selectedRows" listener that applyDataBinding added, which
                    // stops further updates to the Replace button.
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
    }

}
