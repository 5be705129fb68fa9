/*
 * Builds the Swing panel for managing local departments: a department menu on the leading side,
 * and a table with New, Delete and Replace buttons below it. Every constructor ends in initialize,
 * which creates each component, records it in objectMap under its id and registers two bindings.
 * completeSetup then assembles the layout and applies those bindings. The bindings watch the
 * model's "selectedRows" property so that Delete is enabled for any non-empty selection and
 * Replace only for exactly one row. The handler's beforeInit and afterInit calls bracket the whole
 * build.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu.DepartmentMenuUI;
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
 * ManageDepartmentsLocalUI.
 * Interface to manage department(local)
 *
 */
public class ManageDepartmentsLocalUI extends JPanel implements ReefDbUI<ManageDepartmentsLocalUIModel, ManageDepartmentsLocalUIHandler>, JAXXObject
{
    /** Constant <code>BINDING_MANAGE_DEPARTMENTS_LOCAL_TABLE_DELETE_BOUTON_ENABLED="manageDepartmentsLocalTableDeleteBouton.enabled"</code> */
    public static final String BINDING_MANAGE_DEPARTMENTS_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "manageDepartmentsLocalTableDeleteBouton.enabled";
    /** Constant <code>BINDING_MANAGE_DEPARTMENTS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED="manageDepartmentsLocalTableReplaceBouton.enabled"</code> */
    public static final String BINDING_MANAGE_DEPARTMENTS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "manageDepartmentsLocalTableReplaceBouton.enabled";
    /**
     * Compressed, encoded descriptor of this panel; it is never decoded here except on demand by
     * $getJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor;
    private static final Log log;
    private static final long serialVersionUID = 1L;

    static 
    {
        log = LogFactory.getLog(ManageDepartmentsLocalUI.class);
        jaxxObjectDescriptor = "H4sIAAAAAAAAALVVQW8bRRQeO7HTOCm0hKRBLSVpAyQCjVtxQYSWNjVREzltFacowoIy3p04087OTGdnmw1RK35Cf0K5c0Hixglx4MyBC+IvIMSBK+LNrr2bTdaOwSJSRva8977vvW9mPn/zOyr5Gs0/JGGIdSAM8yhev7m9fbf1kDqmRn1HM2WkRvFfoYiKTTThJvu+QZebdVte7ZRXb0lPSUHFoerlOqr4Zp9Tf5dSY9Dr2QrH96uNJLwcqkB3UZOm8lBf/PlH8bn71ddFhEIF3U3AKHMnVaWTjNZRkbkGvQJMT0iVE9GGNjQTbej3tN27xYnv3yEefYyeobE6KiuiAcygS4OPHGFE9aEy6NTC+j0iKL9i0IMdjdmOph7VWFO647ZwwLC/B/zYkcIAHPaIIG0K4R1qiRnh2KXQhPFslEsHNjainFqy7dft9v01pSLaskElT7qUG+T+z4wblialLbe0fES1Qe/04d2E77XWbahbibLT8jMp7wYVwf01gz4ZegBYAlw7AmwJxxPe7hFdhZthL0HYIYh3s7mnF9Ybjpac2xic6blMQRqy6dNJ1XkvV8At0uLUIHxoyMcBcTVr0/fSOY3Nwg37OSqwmLMJ9GQrMEYKP+n1XJZ6sQ/1HRk8oSRYkQEgGDSVmWUlwrUoFxOwt/uA1SjMQmMsm34pW9qvj02qOHFyajU6n3nd4Bs49Y30YReaqKQD2DZotnncajYhFJvM7BGTsYBR9O+ZqV++/+271a6zTAL3dG7qIWOEF6+0VHDjmaV+ObaVwDBe3SBquYnGfRDFiV3zQk5jjU4YmgO+s7Yc23J8m/i7AFEa+/WHH2e++HkEFVdRhUvirhKbv4bGza4GFSR3Q/XRjaijyb1TsJ6B/xGDKpDHpFizjwSNEBdcb9TQEJzsbOcdOdLzpMCC7hk0YaTkW0xt9cgIQboLOdIl/bfGf/prqvHtja58BRjntZ7pqYSlT1GZCc4Ejay547q5VjyhfBq4MnXXPL9F/+LCq47zvButV46pWAI7eECU4swhVsubkaLw83dwV1HRubMpTRzGju3m6ZEDGNNxdnII01mJk3D2IHpljVFhp4EzffMgcnrcpiYWl7qbcs9fXMI++5IuLs1duzZ39WkY2Anfj87FfvrgBJky7/G/ynTxIHaEwRQqu1FyItCr2dG70aw+PZJSeRYO5nvpw/yPPWX2F5dy1RnU6E4SpwCTcbIPuQa99KFLDJlrMeGCwV4/Rluwa+VERLv9mV0+z0eYGRrhjQGmqhDO2sIqs90HaX6gXh71QVgYGuGtAaYZZU78wzPUHOHQc/RDsHP8A2kjG6u+CwAA";
    }

    /**
     * Ids of bindings whose processDataBinding is currently running, used by processDataBinding to
     * stop a binding from re-entering itself.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();

    protected Map<String, Object> bindingSources = new HashMap<String, Object>();

    /**
     * Registered bindings keyed by id; being a TreeMap, iteration and getDataBindings follow id
     * order, so the Delete binding ("…DeleteBouton.enabled") comes before the Replace one
     * ("…ReplaceBouton.enabled").
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Registry of every created component and of the model and broker, keyed by the id passed to
     * put in the create methods; getObjectById reads from it.
     */
    protected Map<String, Object> objectMap = new HashMap<String, Object>();

    protected Map<?, ?> previousValues = new HashMap<Object, Object>();

    /**
     * Set only at the start of completeSetup; until then the binding methods and
     * addChildrenToButtonsPanel do nothing, and initialize returns early once it is true.
     */
    private boolean allComponentsCreated;

    /** {@inheritDoc} */
    public void applyDataBinding(String binding) {
        // Attaching listeners is skipped before setup is complete or for an unknown id.
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        // Always runs, so the target is refreshed from the current model state right after its
        // listeners are attached, not only on the next change.
        processDataBinding(binding);
    }

    /**
     * Holds the values read and written by the get/set/removeContextValue methods; it is created
     * during field initialization, before any constructor body runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Component declares this overload protected; overriding it as public lets other objects
        // fire property changes on this panel.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>Getter for the field <code>objectMap</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    /** {@inheritDoc} */
    public JAXXBinding getDataBinding(String bindingId) {
        return bindings.get(bindingId);
    }

    /** {@inheritDoc} */
    public JAXXBinding[] getDataBindings() {
        // The array is in id order because bindings is a TreeMap.
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    /** {@inheritDoc} */
    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /** {@inheritDoc} */
    public void processDataBinding(String binding, boolean force) {
        // If the same id is already in progress, an unforced call returns at once, which breaks
        // loops where updating a target triggers the same binding again; force bypasses this.
        if (!force && activeBindings.contains(binding)) {
            return;
        }
        activeBindings.add(binding);
        try {
            if (allComponentsCreated && bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        }
        finally {
            // Done in finally so that an exception inside the binding cannot leave the id stuck
            // and block every later update.
            activeBindings.remove(binding);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
        // A second binding with the same id replaces the first in the map.
        bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String binding) {
        // Listeners are detached only once setup is complete and only for a registered id;
        // otherwise the call has no effect.
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // The single-argument form reads the unnamed entry, passing null as the name.
        return (T) delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T) delegateContext.getContextValue(clazz, name);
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
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        // The ancestor search starts from this panel; the two-argument form starts from the given
        // component instead.
        return (O) SwingUtil.getParentContainer(this, klazz);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object startComp, Class<O> klazz) {
        return (O) SwingUtil.getParentContainer(startComp, klazz);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T context) {
        delegateContext.setContextValue(context, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T context, String name) {
        delegateContext.setContextValue(context, name);
    }

    /**
     * <p>doActionPerformed__on__manageDepartmentsLocalTableNouveauBouton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__manageDepartmentsLocalTableNouveauBouton(ActionEvent event) {
        // Runs when the New button is pressed; the listener finds it by the method name given in
        // createManageDepartmentsLocalTableNouveauBouton, so both names must stay in step.
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The new row is appended through the model; there is no null check on model here, unlike
        // the bindings.
        this.model.addNewRow();
    }

    protected ReefDbHelpBroker broker;
    protected JPanel buttonsPanel;
    protected DepartmentMenuUI departmentMenuUI;
    /**
     * Created by a field initializer, so it already exists when initialize calls beforeInit.
     */
    protected final ManageDepartmentsLocalUIHandler handler = createHandler();
    protected SwingTable manageDepartmentsLocalTable;
    protected JButton manageDepartmentsLocalTableDeleteBouton;
    protected JButton manageDepartmentsLocalTableNouveauBouton;
    protected JButton manageDepartmentsLocalTableReplaceBouton;
    /**
     * Looked up from the context in createModel; the bindings below check it for null before use.
     */
    protected ManageDepartmentsLocalUIModel model;
    /**
     * The panel itself, recorded in objectMap as "$JPanel0".
     */
    private ManageDepartmentsLocalUI rootPanel = this;
    private JPanel tablePanel;
    private JScrollPane tableScrollPane;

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
     * <p>Getter for the field <code>departmentMenuUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu.DepartmentMenuUI} object.
     */
    public DepartmentMenuUI getDepartmentMenuUI() {
        return departmentMenuUI;
    }

    /** {@inheritDoc} */
    @Override
    public ManageDepartmentsLocalUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>manageDepartmentsLocalTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getManageDepartmentsLocalTable() {
        return manageDepartmentsLocalTable;
    }

    /**
     * <p>Getter for the field <code>manageDepartmentsLocalTableDeleteBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getManageDepartmentsLocalTableDeleteBouton() {
        return manageDepartmentsLocalTableDeleteBouton;
    }

    /**
     * <p>Getter for the field <code>manageDepartmentsLocalTableNouveauBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getManageDepartmentsLocalTableNouveauBouton() {
        return manageDepartmentsLocalTableNouveauBouton;
    }

    /**
     * <p>Getter for the field <code>manageDepartmentsLocalTableReplaceBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getManageDepartmentsLocalTableReplaceBouton() {
        return manageDepartmentsLocalTableReplaceBouton;
    }

    /** {@inheritDoc} */
    @Override
    public ManageDepartmentsLocalUIModel getModel() {
        return model;
    }

    /**
     * <p>getTablePanel.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel getTablePanel() {
        return tablePanel;
    }

    /**
     * <p>getTableScrollPane.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    protected JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * <p>addChildrenToButtonsPanel.</p>
     */
    protected void addChildrenToButtonsPanel() {
        // Returns before setup is complete; completeSetup sets the flag first and only then calls
        // this method.
        if (!allComponentsCreated) {
            return;
        }
        // The add order sets the left-to-right order in the horizontal BoxLayout: New, Delete,
        // Replace.
        buttonsPanel.add(manageDepartmentsLocalTableNouveauBouton);
        buttonsPanel.add(manageDepartmentsLocalTableDeleteBouton);
        buttonsPanel.add(manageDepartmentsLocalTableReplaceBouton);
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // The broker is created with the help key "reefdb.home.help" and registered as "broker".
        objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * <p>createButtonsPanel.</p>
     */
    protected void createButtonsPanel() {
        objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
        buttonsPanel.setName("buttonsPanel");
        // LINE_AXIS lays the buttons out in a single horizontal row.
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
    }

    /**
     * <p>createDepartmentMenuUI.</p>
     */
    protected void createDepartmentMenuUI() {
        // Constructed with this panel as its argument, after createModel and createBroker have
        // already run.
        objectMap.put("departmentMenuUI", departmentMenuUI = new DepartmentMenuUI(this));
        departmentMenuUI.setName("departmentMenuUI");
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local.ManageDepartmentsLocalUIHandler} object.
     */
    protected ManageDepartmentsLocalUIHandler createHandler() {
        return new ManageDepartmentsLocalUIHandler();
    }

    /**
     * <p>createManageDepartmentsLocalTable.</p>
     */
    protected void createManageDepartmentsLocalTable() {
        objectMap.put("manageDepartmentsLocalTable", manageDepartmentsLocalTable = new SwingTable());
        manageDepartmentsLocalTable.setName("manageDepartmentsLocalTable");
    }

    /**
     * <p>createManageDepartmentsLocalTableDeleteBouton.</p>
     */
    protected void createManageDepartmentsLocalTableDeleteBouton() {
        objectMap.put("manageDepartmentsLocalTableDeleteBouton", manageDepartmentsLocalTableDeleteBouton = new JButton());
        manageDepartmentsLocalTableDeleteBouton.setName("manageDepartmentsLocalTableDeleteBouton");
        manageDepartmentsLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete"));
        manageDepartmentsLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
        // No listener is attached to this button here; the action class is only stored as the
        // "applicationAction" client property, for code that reads that property.
        manageDepartmentsLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteDepartmentAction.class);
    }

    /**
     * <p>createManageDepartmentsLocalTableNouveauBouton.</p>
     */
    protected void createManageDepartmentsLocalTableNouveauBouton() {
        objectMap.put("manageDepartmentsLocalTableNouveauBouton", manageDepartmentsLocalTableNouveauBouton = new JButton());
        manageDepartmentsLocalTableNouveauBouton.setName("manageDepartmentsLocalTableNouveauBouton");
        manageDepartmentsLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
        manageDepartmentsLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
        // The ActionListener is built from the target method's name, so it calls
        // doActionPerformed__on__manageDepartmentsLocalTableNouveauBouton on this panel for each
        // actionPerformed.
        manageDepartmentsLocalTableNouveauBouton.addActionListener(
            (ActionListener)
            JAXXUtil.getEventListener(ActionListener.class,
            "actionPerformed",
            this,
            "doActionPerformed__on__manageDepartmentsLocalTableNouveauBouton"));
    }

    /**
     * <p>createManageDepartmentsLocalTableReplaceBouton.</p>
     */
    protected void createManageDepartmentsLocalTableReplaceBouton() {
        objectMap.put("manageDepartmentsLocalTableReplaceBouton", manageDepartmentsLocalTableReplaceBouton = new JButton());
        manageDepartmentsLocalTableReplaceBouton.setName("manageDepartmentsLocalTableReplaceBouton");
        manageDepartmentsLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace"));
        manageDepartmentsLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
        // As with Delete, only the action class is recorded under "applicationAction"; no listener
        // is added.
        manageDepartmentsLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceDepartmentAction.class);
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // Reads the model from the context. The constructors taking a JAXXContext call initContext
        // before initialize so that this lookup can find it; if nothing is found, model stays
        // null.
        objectMap.put("model", model = getContextValue(ManageDepartmentsLocalUIModel.class));
    }

    private void completeSetup() {
        // Must be set first: addChildrenToButtonsPanel and JAXXUtil.applyDataBinding both do
        // nothing while the flag is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        
        // "Before" is the value of BorderLayout.BEFORE_LINE_BEGINS, so the menu sits on the
        // leading side with the table panel in the centre.
        add(departmentMenuUI, "Before");
        add(tablePanel, BorderLayout.CENTER);
        
        // Added without a constraint, the scroll pane takes the CENTER of tablePanel's
        // BorderLayout, and the buttons take PAGE_END.
        tablePanel.add(tableScrollPane);
        tablePanel.add(buttonsPanel, BorderLayout.PAGE_END);
        
        // The table is placed inside the scroll pane's viewport so it can scroll.
        tableScrollPane.getViewport().add(manageDepartmentsLocalTable);
        
        addChildrenToButtonsPanel();
        // Applies every registered binding in id order. Each one attaches its "selectedRows"
        // listener and sets its button's enabled state from the current selection right away.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        // An alignment of 0.5 centres each button on the cross axis of the buttons panel's
        // BoxLayout.
        manageDepartmentsLocalTableNouveauBouton.setAlignmentX(0.5f);
        manageDepartmentsLocalTableDeleteBouton.setAlignmentX(0.5f);
        manageDepartmentsLocalTableReplaceBouton.setAlignmentX(0.5f);
        
        manageDepartmentsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
        manageDepartmentsLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon("delete"));
        manageDepartmentsLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon("replace"));
        
    }

    private void initialize() {
        // Makes a second call a no-op once the components exist.
        if (allComponentsCreated) return;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler sees the panel before any component, model or binding exists.
        handler.beforeInit(this);
        objectMap.put("$JPanel0", rootPanel);
        // The model must come first: createDepartmentMenuUI receives this panel once the model is
        // already in place, and the bindings registered later read model.
        createModel();
        createBroker();
        createDepartmentMenuUI();
        
        // The table panel and its scroll pane are created inline with fixed ids, and they are
        // reachable only through objectMap and the protected getters.
        objectMap.put("$JPanel1", tablePanel = new JPanel());
        tablePanel.setName("$JPanel1");
        tablePanel.setLayout(new BorderLayout());
        
        objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("$JScrollPane0");
        createManageDepartmentsLocalTable();
        createButtonsPanel();
        createManageDepartmentsLocalTableNouveauBouton();
        createManageDepartmentsLocalTableDeleteBouton();
        createManageDepartmentsLocalTableReplaceBouton();
        this.setName("$JPanel0");
        this.setLayout(new BorderLayout());
        // Bindings are only registered here; completeSetup applies them once the flag is set and
        // the components are assembled.
        registerDefaultBindings();
        completeSetup();
        // Called last, when every component is built, laid out and bound.
        handler.afterInit(this);
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param jaxxContextArg1 a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public ManageDepartmentsLocalUI(ApplicationUI jaxxContextArg1) {
        // The parent UI is set before initialize, so createModel runs with it in place.
        ApplicationUIUtil.setParentUI(this, jaxxContextArg1);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param boolean0 a boolean.
     * @param layoutManager0 a {@link java.awt.LayoutManager} object.
     */
    public ManageDepartmentsLocalUI(LayoutManager layoutManager0, boolean boolean0) {
        super(layoutManager0, boolean0);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param jaxxContextArg1 a {@link jaxx.runtime.JAXXContext} object.
     * @param layoutManager0 a {@link java.awt.LayoutManager} object.
     * @param boolean0 a boolean.
     */
    public ManageDepartmentsLocalUI(JAXXContext jaxxContextArg1, LayoutManager layoutManager0, boolean boolean0) {
        super(layoutManager0, boolean0);
        // The context is initialized before initialize so createModel can look up the model from
        // it.
        JAXXUtil.initContext(this, jaxxContextArg1);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     */
    public ManageDepartmentsLocalUI() {
        super();
        // No context is passed in, so createModel reads only what the fresh delegate context
        // holds.
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param jaxxContextArg1 a {@link jaxx.runtime.JAXXContext} object.
     */
    public ManageDepartmentsLocalUI(JAXXContext jaxxContextArg1) {
        JAXXUtil.initContext(this, jaxxContextArg1);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param boolean0 a boolean.
     */
    public ManageDepartmentsLocalUI(boolean boolean0) {
        super(boolean0);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param jaxxContextArg1 a {@link jaxx.runtime.JAXXContext} object.
     * @param boolean0 a boolean.
     */
    public ManageDepartmentsLocalUI(JAXXContext jaxxContextArg1, boolean boolean0) {
        super(boolean0);
        JAXXUtil.initContext(this, jaxxContextArg1);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param layoutManager0 a {@link java.awt.LayoutManager} object.
     */
    public ManageDepartmentsLocalUI(LayoutManager layoutManager0) {
        super(layoutManager0);
        initialize();
    }

    /**
     * <p>Constructor for ManageDepartmentsLocalUI.</p>
     *
     * @param jaxxContextArg1 a {@link jaxx.runtime.JAXXContext} object.
     * @param layoutManager0 a {@link java.awt.LayoutManager} object.
     */
    public ManageDepartmentsLocalUI(JAXXContext jaxxContextArg1, LayoutManager layoutManager0) {
        super(layoutManager0);
        JAXXUtil.initContext(this, jaxxContextArg1);
        initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed descriptor on every call; the result is not cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    private void registerDefaultBindings() {
        // Keeps the Delete button enabled exactly when the model's selection is non-empty. For
        // example, 0 selected rows gives disabled and 3 selected rows gives enabled.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_MANAGE_DEPARTMENTS_LOCAL_TABLE_DELETE_BOUTON_ENABLED, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    // The binding registers itself as the listener for "selectedRows" changes on
                    // the model.
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }
            @Override
            public void processDataBinding() {
                // If model or its selected rows are null, the button's enabled state is left
                // unchanged.
                if (model != null && model.getSelectedRows() != null) {
                    manageDepartmentsLocalTableDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());
                }
            }
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // Keeps the Replace button enabled only when exactly one row is selected. For example, 1
        // row gives enabled, while 0 or 2 rows give disabled.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_MANAGE_DEPARTMENTS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }
            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    manageDepartmentsLocalTableReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);
                }
            }
            @Override
            public void removeDataBinding() {
                // Detaches the same listener that applyDataBinding attached, using the same
                // property name, so later selection changes no longer reach this button.
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
    }
}
