/*
 * Builds a Swing panel that shows a table of contexts in a scroll pane, with a bar of buttons
 * below it: new, duplicate and delete on the left, and activate, import and export on the right.
 * Every constructor ends in $initialize. That method calls handler.beforeInit, creates the model
 * from the delegate context, then the help broker, the table and the buttons, registers four
 * bindings, runs $completeSetup to lay out children, apply bindings and set icons, and finally
 * calls handler.afterInit. Each created component is recorded in $objectMap under its name.
 * Binding methods do nothing until allComponentsCreated is set, and the four bindings then keep
 * the duplicate, delete, activate and export buttons enabled in step with the model's
 * "selectedRows".
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.Component;
import java.util.Map;

import javax.swing.BorderFactory;

import jaxx.runtime.JAXXObject;
import jaxx.runtime.SwingUtil;

import org.nuiton.i18n.I18n;

/**
 * Panel that acts as its own binding host, context holder and help UI, with a ReefDbHelpBroker as
 * the help broker.
 */
public class ManageContextsListTableUI extends javax.swing.JPanel implements jaxx.runtime.swing.help.JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageContextsListTableUIModel, ManageContextsListTableUIHandler>, JAXXObject
{


    /**
     * Binding ids, each naming the component property a binding drives; they are the keys under
     * which the bindings are stored in $bindings.
     */
    public static final String BINDING_ACTIVATE_BUTTON_ENABLED = "activateButton.enabled";

    public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";

    public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";

    public static final String BINDING_EXPORT_BUTTON_ENABLED = "exportButton.enabled";


    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWz2/jRBSepkm6bXe7bAvbLmmX/shCopUmWyEOqCxsf2y1rVpATZEqKgQTe5rO4tje8cvWJSriT+AAd+DMBYkbB4Q4cObABfEvIMSBK2LG49hx4jimgR5cZ95737z3vXnf+OvfUc7haOkxcV3MmyawBsW760dHb9UeUw22qKNxZoPFkfobyaDMMZrUg3UH0Mrxngyv+OGVTathWyY1O6LX9tCEA+cGdU4pBUAL0QjNcSrVwLzm2k3eRg2SikP94s8/Mp/qn3yZQci1RXZTopTFQVFhJdk9lGE6oGmx01NSMYhZF2lwZtZFvtfk2qZBHOdN0qBP0MdobA/lbcIFGKDl9CV7GF68awMqNIhJ6nTTMoG64OwxB/YJMw9JzaCAjk44ZiecNijHnNITvYabDDtnIiWsyRATsAJQP11o/3cMgYT3e8A94Hd2bNtLIQ8o17B0agB67//aal/ih/vla9z6kHJAdxM2PBC/t2qPRNyG5x2GXyvuVjVuGcbbxKT3AM3Ktrh+WIdJuo8HUbO9LPsM444snjSJzlmdvhwmAtILV+W7FyDxpgPYlT6wMgFjowlgmWIepiMperZodleKavWe/P28fMwFtnGTnikkQDMRILUq3QqB93W9aRtMI0BD6wtRl6uiGzTB3k5mNSaZKaIBe9qLXgzRmTj4HPrbqRtv56gQGVQhATiUgHBGR45RjjfFMqC5417VOBAmpRdzXXohAT3r3zdnfvnut2+32yIxK/Z+Lta1Q+PE8NrcssW5ZXLr60ohmsCMyj6x147RuCNo1ZQAzsckVvXNIjmx3w0ZjmU4fkScUwGRG/v1hx9vfvDzKMpsownDIvo2kf47aBxOuWDBMnTXfuOBl9HVsyvi+YzMTQ6UxXU5ULutDe9NBZ5jjVPRqkMGBtWVpQSlZX/UumdYnl0M0ne5XL5wBYHzMQQGVdTGf/prpvrNgzaJI6KoW33dQyJz76I8Mw1mUk9rfRmN1dZJ26FN3QrlMk5AUbKC2r5wrHrPV3roGwU0Ic+0Ze5IItAo0YX+ZyUQoBsBVY2GZWIxiIAmwbKMQ2Yf9vFwm3KjVz1G5Nsa6hzhQenkhFi8T2w1wiKpdS81QLdbW+259stUFqxJKi66ishqln0eVLHg56g8cCAQ2CA1qfvRigr9vEFcYmiMmpJVQdGdlndt4DoF1WSqH1hnTqmMHfYRLZUX799fXL2IY6Nboi7LSaG15QlZCkLySvICSp6Ntq1tjTLRxymkoNha6scBcx42bDgvlWMZiCjwZctfaK37WpyCgDFPt6VG+AwUk1SgLfLdjJTSBHUflEuz1HXXDOIp2/eY7Hg3Uppjou6ufsekbY2S8mISKSpEUhJ7DjrvysuPwUM3bX3q7u1XX9v6L+pTIf9ZyyMfB4MIkTefQc4t4YymXtMJkMUaM3XxafR6D/aIfE4MRJTLn8nH5/EIt4ZGmE9R1QQxWN1siO/towSk26ly+SoBYWlohJWh+bgzdA4vDY1QHhrhboquZpmmPniH6uf3Q/czCSFdP5MQ0nUjCSFdN5IQZDf+ASp+rSXHEAAA";

    private static final org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(ManageContextsListTableUI.class);

    private static final long serialVersionUID = 1L;


    /**
     * Ids of bindings being processed right now; processDataBinding adds an id before running it
     * and removes it in a finally block, so a nested call for the same id is skipped unless
     * reapply is true.
     */
    protected java.util.List<Object> $activeBindings = new java.util.ArrayList<>();


    protected Map<String, Object> $bindingSources = new java.util.HashMap<>();


    /**
     * A TreeMap, so the key set handed to JAXXUtil.applyDataBinding in $completeSetup is in sorted
     * order: activateButton.enabled, deleteButton.enabled, duplicateButton.enabled,
     * exportButton.enabled.
     */
    protected final Map<String, jaxx.runtime.JAXXBinding> $bindings = new java.util.TreeMap<>();
    /**
     * Id-to-object map filled by $initialize and the create methods; getObjectById and
     * get$objectMap read it.
     */
    protected Map<String, Object> $objectMap = new java.util.HashMap<>();
    protected Map<?, ?> $previousValues = new java.util.HashMap<>();


    /**
     * Set at the start of $completeSetup; it stops $initialize from running twice, and until it is
     * set the addChildren and binding methods return without acting.
     */
    private boolean allComponentsCreated = false;


    /**
     * Context store for this panel; createModel reads the table model from it, and the
     * get/set/removeContextValue methods all delegate here.
     */
    protected final jaxx.runtime.JAXXContext delegateContext = new jaxx.runtime.context.DefaultJAXXContext();


    protected javax.swing.JButton activateButton;


    protected ReefDbHelpBroker broker;


    protected javax.swing.JButton deleteButton;


    protected javax.swing.JButton duplicateButton;


    protected javax.swing.JButton exportButton;


    /**
     * Initialized as a field, so it exists after super() and before any constructor body, which
     * lets $initialize call handler.beforeInit first.
     */
    protected final ManageContextsListTableUIHandler handler = createHandler();


    protected javax.swing.JButton importButton;


    /**
     * Alias for the panel itself, registered in $objectMap under "manageContextsListMainTable",
     * the same name setName gives the panel.
     */
    protected ManageContextsListTableUI manageContextsListMainTable = this;


    protected fr.lorlerex.quadrige3.ui.swing.table.SwingTable manageContextsListTable;


    protected javax.swing.JPanel manageContextsListTablePanelButtons;


    /**
     * Whatever the delegate context holds for this type; every binding checks it for null before
     * use.
     */
    protected ManageContextsListTableUIModel model;


    protected javax.swing.JButton newButton;


    private javax.swing.JPanel $JPanel0;

    private javax.swing.JPanel $JPanel1;

    private javax.swing.JScrollPane $JScrollPane0;


    /**
     * The parent UI is set before $initialize, so it is in place before createModel looks up the
     * model.
     */
    public ManageContextsListTableUI(ApplicationUI parentUI)
    {
        fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil.setParentUI(this, parentUI);

        $initialize();
    }


    public ManageContextsListTableUI(java.awt.LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);

        $initialize();
    }


    /**
     * The given context is installed before $initialize, so createModel's lookup of the model runs
     * against it; the other context constructors follow the same order.
     */
    public ManageContextsListTableUI(jaxx.runtime.JAXXContext context, java.awt.LayoutManager layout, boolean doubleBuffered)
    {
        super(layout, doubleBuffered);
        jaxx.runtime.JAXXUtil.initContext(this, context);

        $initialize();
    }


    /**
     * No context is installed here, so createModel can only find what delegateContext already
     * holds.
     */
    public ManageContextsListTableUI()
    {
        super();

        $initialize();
    }


    public ManageContextsListTableUI(jaxx.runtime.JAXXContext context)
    {
        super();
        jaxx.runtime.JAXXUtil.initContext(this, context);

        $initialize();
    }


    public ManageContextsListTableUI(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);

        $initialize();
    }


    public ManageContextsListTableUI(jaxx.runtime.JAXXContext context, boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
        jaxx.runtime.JAXXUtil.initContext(this, context);

        $initialize();
    }


    public ManageContextsListTableUI(java.awt.LayoutManager layout)
    {
        super(layout);

        $initialize();
    }


    public ManageContextsListTableUI(jaxx.runtime.JAXXContext context, java.awt.LayoutManager layout)
    {
        super(layout);
        jaxx.runtime.JAXXUtil.initContext(this, context);

        $initialize();
    }


    /**
     * Decodes the compressed descriptor text on every call; nothing is cached.
     */
    public static jaxx.runtime.JAXXObjectDescriptor $getJAXXObjectDescriptor()
    {
        return jaxx.runtime.JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWz2/jRBSepkm6bXe7bAvbLmmX/shCopUmWyEOqCxsf2y1rVpATZEqKgQTe5rO4tje8cvWJSriT+AAd+DMBYkbB4Q4cObABfEvIMSBK2LG49hx4jimgR5cZ95737z3vXnf+OvfUc7haOkxcV3MmyawBsW760dHb9UeUw22qKNxZoPFkfobyaDMMZrUg3UH0Mrxngyv+OGVTathWyY1O6LX9tCEA+cGdU4pBUAL0QjNcSrVwLzm2k3eRg2SikP94s8/Mp/qn3yZQci1RXZTopTFQVFhJdk9lGE6oGmx01NSMYhZF2lwZtZFvtfk2qZBHOdN0qBP0MdobA/lbcIFGKDl9CV7GF68awMqNIhJ6nTTMoG64OwxB/YJMw9JzaCAjk44ZiecNijHnNITvYabDDtnIiWsyRATsAJQP11o/3cMgYT3e8A94Hd2bNtLIQ8o17B0agB67//aal/ih/vla9z6kHJAdxM2PBC/t2qPRNyG5x2GXyvuVjVuGcbbxKT3AM3Ktrh+WIdJuo8HUbO9LPsM444snjSJzlmdvhwmAtILV+W7FyDxpgPYlT6wMgFjowlgmWIepiMperZodleKavWe/P28fMwFtnGTnikkQDMRILUq3QqB93W9aRtMI0BD6wtRl6uiGzTB3k5mNSaZKaIBe9qLXgzRmTj4HPrbqRtv56gQGVQhATiUgHBGR45RjjfFMqC5417VOBAmpRdzXXohAT3r3zdnfvnut2+32yIxK/Z+Lta1Q+PE8NrcssW5ZXLr60ohmsCMyj6x147RuCNo1ZQAzsckVvXNIjmx3w0ZjmU4fkScUwGRG/v1hx9vfvDzKMpsownDIvo2kf47aBxOuWDBMnTXfuOBl9HVsyvi+YzMTQ6UxXU5ULutDe9NBZ5jjVPRqkMGBtWVpQSlZX/UumdYnl0M0ne5XL5wBYHzMQQGVdTGf/prpvrNgzaJI6KoW33dQyJz76I8Mw1mUk9rfRmN1dZJ26FN3QrlMk5AUbKC2r5wrHrPV3roGwU0Ic+0Ze5IItAo0YX+ZyUQoBsBVY2GZWIxiIAmwbKMQ2Yf9vFwm3KjVz1G5Nsa6hzhQenkhFi8T2w1wiKpdS81QLdbW+259stUFqxJKi66ishqln0eVLHg56g8cCAQ2CA1qfvRigr9vEFcYmiMmpJVQdGdlndt4DoF1WSqH1hnTqmMHfYRLZUX799fXL2IY6Nboi7LSaG15QlZCkLySvICSp6Ntq1tjTLRxymkoNha6scBcx42bDgvlWMZiCjwZctfaK37WpyCgDFPt6VG+AwUk1SgLfLdjJTSBHUflEuz1HXXDOIp2/eY7Hg3Uppjou6ufsekbY2S8mISKSpEUhJ7DjrvysuPwUM3bX3q7u1XX9v6L+pTIf9ZyyMfB4MIkTefQc4t4YymXtMJkMUaM3XxafR6D/aIfE4MRJTLn8nH5/EIt4ZGmE9R1QQxWN1siO/towSk26ly+SoBYWlohJWh+bgzdA4vDY1QHhrhboquZpmmPniH6uf3Q/czCSFdP5MQ0nUjCSFdN5IQZDf+ASp+rSXHEAAA");
    }


    /**
     * Once components exist, the binding first attaches its listener (here to the model's
     * "selectedRows"), then processDataBinding runs it once so the target shows the current state;
     * before setup only the process step is reached, and it does nothing then.
     */
    public void applyDataBinding(String binding)
    {
        if (allComponentsCreated && $bindings.containsKey(binding))
        {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }


    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }


    public Map<String, Object> get$objectMap()
    {
        return $objectMap;
    }


    public jaxx.runtime.JAXXBinding getDataBinding(String id)
    {
        return $bindings.get(id);
    }


    public jaxx.runtime.JAXXBinding[] getDataBindings()
    {
        return $bindings.values().toArray(new jaxx.runtime.JAXXBinding[$bindings.size()]);
    }


    public Object getObjectById(String id)
    {
        return $objectMap.get(id);
    }


    /**
     * Re-entrancy guard: if enabling a button led back into a call for "deleteButton.enabled"
     * while that id is still in $activeBindings, the nested call returns at once; reapply=true
     * runs it anyway, which can put the id in the list twice until each finally removes one copy.
     */
    public void processDataBinding(String binding, boolean reapply)
    {
        if (reapply || !$activeBindings.contains(binding))
        {
            $activeBindings.add(binding);
            try
            {
                if (allComponentsCreated && $bindings.containsKey(binding))
                {
                    getDataBinding(binding).processDataBinding();
                }
            }
            finally
            {
                $activeBindings.remove(binding);
            }
        }
    }


    /**
     * Same as processDataBinding(binding, false): skipped while that binding is already running.
     */
    public void processDataBinding(String binding)
    {
        processDataBinding(binding, false);
    }


    /**
     * Keyed by the binding's id, so registering a second binding with the same id replaces the
     * first.
     */
    public void registerDataBinding(jaxx.runtime.JAXXBinding binding)
    {
        $bindings.put(binding.getId(), binding);
    }


    /**
     * Detaches the binding's listener but keeps it in $bindings, so applyDataBinding can attach it
     * again later.
     */
    public void removeDataBinding(String binding)
    {
        if (allComponentsCreated && $bindings.containsKey(binding))
        {
            getDataBinding(binding).removeDataBinding();
        }
    }


    /**
     * Looks up the unnamed value of this type; the two-argument form takes a name to tell several
     * values of one type apart.
     */
    public <T> T getContextValue(Class<T> type)
    {
        return delegateContext.getContextValue(type, null);
    }


    public <T> T getContextValue(Class<T> type, String name)
    {
        return delegateContext.getContextValue(type, name);
    }


    public jaxx.runtime.JAXXContext getDelegateContext()
    {
        return delegateContext;
    }


    /**
     * Searches the ancestors of this panel for a container of the given class.
     */
    public <O extends java.awt.Container> O getParentContainer(java.lang.Class<O> klass)
    {
        return jaxx.runtime.SwingUtil.getParentContainer(this, klass);
    }


    /**
     * Same search, starting from the object passed in instead of this panel.
     */
    public <O extends java.awt.Container> O getParentContainer(Object o, Class<O> klass)
    {
        return jaxx.runtime.SwingUtil.getParentContainer(o, klass);
    }


    public <T> void removeContextValue(Class<T> type)
    {
        delegateContext.removeContextValue(type, null);
    }


    public <T> void removeContextValue(Class<T> type, String name)
    {
        delegateContext.removeContextValue(type, name);
    }


    public <T> void setContextValue(T value)
    {
        delegateContext.setContextValue(value, null);
    }


    public <T> void setContextValue(T value, String name)
    {
        delegateContext.setContextValue(value, name);
    }


    /**
     * Found by reflection through its method name in createNewButton, so renaming it breaks the
     * button's listener; it asks the model to append a new row.
     */
    public void doActionPerformed__on__newButton(java.awt.event.ActionEvent event)
    {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        model.addNewRow();
    }


    public javax.swing.JButton getActivateButton()
    {
        return activateButton;
    }


    public ReefDbHelpBroker getBroker()
    {
        return broker;
    }


    public javax.swing.JButton getDeleteButton()
    {
        return deleteButton;
    }


    public javax.swing.JButton getDuplicateButton()
    {
        return duplicateButton;
    }


    public javax.swing.JButton getExportButton()
    {
        return exportButton;
    }


    public ManageContextsListTableUIHandler getHandler()
    {
        return handler;
    }


    public javax.swing.JButton getImportButton()
    {
        return importButton;
    }


    public fr.lorlerex.quadrige3.ui.swing.table.SwingTable getManageContextsListTable()
    {
        return manageContextsListTable;
    }


    public javax.swing.JPanel getManageContextsListTablePanelButtons()
    {
        return manageContextsListTablePanelButtons;
    }


    public ManageContextsListTableUIModel getModel()
    {
        return model;
    }


    public javax.swing.JButton getNewButton()
    {
        return newButton;
    }


    /**
     * Installs help on the given component through the broker passed in, not through the broker
     * field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId)
    {
        broker.installUI(c, helpId);
    }


    /**
     * Uses the broker field set in createBroker, so it must not run before $initialize.
     */
    public void showHelp(String helpId)
    {
        getBroker().showHelp(this, helpId);
    }


    protected javax.swing.JPanel get$JPanel0()
    {
        return $JPanel0;
    }


    protected javax.swing.JPanel get$JPanel1()
    {
        return $JPanel1;
    }


    protected javax.swing.JScrollPane get$JScrollPane0()
    {
        return $JScrollPane0;
    }


    /**
     * Returns early unless setup has started; $completeSetup calls it after setting the flag,
     * putting the table's scroll pane in the center and the button bar at the page end.
     */
    protected void addChildrenToManageContextsListMainTable()
    {
        if (!allComponentsCreated)
        {
            return;
        }

        add($JScrollPane0, java.awt.BorderLayout.CENTER);
        add(manageContextsListTablePanelButtons, java.awt.BorderLayout.PAGE_END);
    }


    /**
     * Left group ($JPanel0) goes to LINE_START and right group ($JPanel1) to LINE_END of the
     * BorderLayout given to the button bar.
     */
    protected void addChildrenToManageContextsListTablePanelButtons()
    {
        if (!allComponentsCreated)
        {
            return;
        }

        manageContextsListTablePanelButtons.add($JPanel0, java.awt.BorderLayout.LINE_START);
        manageContextsListTablePanelButtons.add($JPanel1, java.awt.BorderLayout.LINE_END);
    }


    /**
     * The action class is stored as the "applicationAction" client property, and no ActionListener
     * is added here, so the click is handled by whatever reads that property; delete, duplicate,
     * import and export follow the same pattern.
     */
    protected void createActivateButton()
    {
        $objectMap.put("activateButton", activateButton = new javax.swing.JButton());
        activateButton.setName("activateButton");
        activateButton.setText(I18n.t("reefdb.context.contextsList.activate"));
        activateButton.setToolTipText(I18n.t("reefdb.context.contextsList.activate.tip"));
        activateButton.putClientProperty("applicationAction", ActivateContextAction.class);
    }


    /**
     * Help broker created with "reefdb.home.help" as its help id and recorded in $objectMap.
     */
    protected void createBroker()
    {
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }


    protected void createDeleteButton()
    {
        $objectMap.put("deleteButton", deleteButton = new javax.swing.JButton());
        deleteButton.setName("deleteButton");
        deleteButton.setText(I18n.t("reefdb.common.delete"));
        deleteButton.setToolTipText(I18n.t("reefdb.common.delete"));
        deleteButton.putClientProperty("applicationAction", DeleteContextAction.class);
    }


    protected void createDuplicateButton()
    {
        $objectMap.put("duplicateButton", duplicateButton = new javax.swing.JButton());
        duplicateButton.setName("duplicateButton");
        duplicateButton.setText(I18n.t("reefdb.action.duplicate.label"));
        duplicateButton.setToolTipText(I18n.t("reefdb.action.duplicate.tip"));
        duplicateButton.putClientProperty("applicationAction", DuplicateContextAction.class);
    }


    protected void createExportButton()
    {
        $objectMap.put("exportButton", exportButton = new javax.swing.JButton());
        exportButton.setName("exportButton");
        exportButton.setText(I18n.t("reefdb.common.export"));
        exportButton.setToolTipText(I18n.t("reefdb.context.contextsList.export.tip"));
        exportButton.putClientProperty("applicationAction", ExportContextAction.class);
    }


    /**
     * Called from a field initializer, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected ManageContextsListTableUIHandler createHandler()
    {
        return new ManageContextsListTableUIHandler();
    }


    protected void createImportButton()
    {
        $objectMap.put("importButton", importButton = new javax.swing.JButton());
        importButton.setName("importButton");
        importButton.setText(I18n.t("reefdb.common.import"));
        importButton.setToolTipText(I18n.t("reefdb.context.contextsList.import.tip"));
        importButton.putClientProperty("applicationAction", ImportContextAction.class);
    }


    /**
     * Empty table; it is placed inside $JScrollPane0's viewport in $completeSetup.
     */
    protected void createManageContextsListTable()
    {
        $objectMap.put("manageContextsListTable", manageContextsListTable = new fr.lorlerex.quadrige3.ui.swing.table.SwingTable());
        manageContextsListTable.setName("manageContextsListTable");
    }


    protected void createManageContextsListTablePanelButtons()
    {
        $objectMap.put("manageContextsListTablePanelButtons", manageContextsListTablePanelButtons = new javax.swing.JPanel());
        manageContextsListTablePanelButtons.setName("manageContextsListTablePanelButtons");
        manageContextsListTablePanelButtons.setLayout(new java.awt.BorderLayout());
    }


    /**
     * Reads the model from the delegate context, so any context constructor must have installed
     * its context before this runs.
     */
    protected void createModel()
    {
        $objectMap.put("model", model = getContextValue(ManageContextsListTableUIModel.class));
    }


    /**
     * The only button with a direct ActionListener, built by JAXXUtil to call
     * doActionPerformed__on__newButton on this panel.
     */
    protected void createNewButton()
    {
        $objectMap.put("newButton", newButton = new javax.swing.JButton());
        newButton.setName("newButton");
        newButton.setText(I18n.t("reefdb.common.new"));
        newButton.setToolTipText(I18n.t("reefdb.common.new"));
        newButton.addActionListener((java.awt.event.ActionListener)jaxx.runtime.JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
    }


    /**
     * The flag is set first because the addChildren methods and applyDataBinding are no-ops
     * without it; bindings are applied only after every button exists, since processDataBinding
     * calls setEnabled on them.
     */
    private void $completeSetup()
    {
        allComponentsCreated = true;
        if (log.isDebugEnabled())
        {
            log.debug(this);
        }
        addChildrenToManageContextsListMainTable();
        $JScrollPane0.getViewport().add(manageContextsListTable);
        addChildrenToManageContextsListTablePanelButtons();
        $JPanel0.add(newButton);
        $JPanel0.add(duplicateButton);
        $JPanel0.add(deleteButton);
        $JPanel1.add(activateButton);
        $JPanel1.add(importButton);
        $JPanel1.add(exportButton);
        // Each of the four bindings attaches a "selectedRows" listener to the model and sets its
        // button's initial enabled state.
        jaxx.runtime.JAXXUtil.applyDataBinding(this, $bindings.keySet());
        newButton.setAlignmentX(0.5f);
        duplicateButton.setAlignmentX(0.5f);
        deleteButton.setAlignmentX(0.5f);
        activateButton.setAlignmentX(0.5f);
        importButton.setAlignmentX(0.5f);
        exportButton.setAlignmentX(0.5f);
        // Titled border and the icons below are set after layout and bindings and do not depend on
        // either.
        setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.context.contextsList.title")));
        newButton.setIcon(SwingUtil.createActionIcon("add"));
        duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
        deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
        activateButton.setIcon(SwingUtil.createActionIcon("activer"));
        importButton.setIcon(SwingUtil.createActionIcon("import"));
        exportButton.setIcon(SwingUtil.createActionIcon("export"));
    }


    /**
     * Order matters: the model is created before bindings are registered and applied, because the
     * bindings read it; beforeInit sees a panel with no children, and afterInit sees it fully
     * built and bound.
     */
    private void $initialize()
    {
        if (allComponentsCreated)
        {
            return;
        }
        if (log.isDebugEnabled())
        {
            log.debug(this);
        }
        handler.beforeInit(this);
        // The panel registers itself first, so it is in $objectMap before any child.
        $objectMap.put("manageContextsListMainTable", manageContextsListMainTable);
        createModel();
        createBroker();
        $objectMap.put("$JScrollPane0", $JScrollPane0 = new javax.swing.JScrollPane());
        $JScrollPane0.setName("$JScrollPane0");
        createManageContextsListTable();
        createManageContextsListTablePanelButtons();
        $objectMap.put("$JPanel0", $JPanel0 = new javax.swing.JPanel());
        $JPanel0.setName("$JPanel0");
        $JPanel0.setLayout(new java.awt.FlowLayout());
        createNewButton();
        createDuplicateButton();
        createDeleteButton();
        $objectMap.put("$JPanel1", $JPanel1 = new javax.swing.JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new java.awt.FlowLayout());
        createActivateButton();
        createImportButton();
        createExportButton();
        // BorderLayout must be in place before $completeSetup adds children with CENTER and
        // PAGE_END constraints.
        setName("manageContextsListMainTable");
        setLayout(new java.awt.BorderLayout());
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }


    /**
     * Registers four bindings that all listen to the model's "selectedRows"; if the model or its
     * selection is null, processDataBinding leaves the button state as it was.
     */
    private void $registerDefaultBindings()
    {
        // Duplicate is enabled only when exactly one row is selected: one row gives true, while
        // zero or two rows give false.
        registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                // The binding itself is the listener, so each "selectedRows" change calls
                // processDataBinding; with a null model no listener is attached.
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ManageContextsListTableUI.this.model != null && ManageContextsListTableUI.this.model.getSelectedRows() != null) {
                    ManageContextsListTableUI.this.duplicateButton.setEnabled(ManageContextsListTableUI.this.model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }

        });
        // Delete is enabled when at least one row is selected, so zero gives false and one or
        // three give true.
        registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ManageContextsListTableUI.this.model != null && ManageContextsListTableUI.this.model.getSelectedRows() != null) {
                    ManageContextsListTableUI.this.deleteButton.setEnabled(!ManageContextsListTableUI.this.model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }

        });
        // Activate uses the same rule as delete: enabled for any non-empty selection.
        registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(this, BINDING_ACTIVATE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ManageContextsListTableUI.this.model != null && ManageContextsListTableUI.this.model.getSelectedRows() != null) {
                    ManageContextsListTableUI.this.activateButton.setEnabled(!ManageContextsListTableUI.this.model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }

        });
        // Export also follows the non-empty rule, so it can run on several selected contexts at
        // once, unlike duplicate.
        registerDataBinding(new jaxx.runtime.binding.DefaultJAXXBinding(this, BINDING_EXPORT_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ManageContextsListTableUI.this.model != null && ManageContextsListTableUI.this.model.getSelectedRows() != null) {
                    ManageContextsListTableUI.this.exportButton.setEnabled(!ManageContextsListTableUI.this.model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (ManageContextsListTableUI.this.model != null) {
                    ManageContextsListTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }

        });
    }

}
