/*
 * Builds the application's main frame. The constructor first passes the context to
 * ApplicationUIUtil.setApplicationContext, then $initialize creates every menu and item, assembles
 * the menu bar and body, and applies the data bindings. Most menu items only carry the class of a
 * screen or action under a client property and get no listener here; File > Quit is the one item
 * wired directly, to the handler's quit(). The handler is made by createHandler while fields are
 * initialised, before the constructor body runs, and is called back before and after $initialize.
 * The JAXXObject part keeps an id-to-object map, a binding map keyed by id and a list of bindings
 * in progress, plus a delegate context for typed values; binding calls act only after
 * allComponentsCreated is set.
 */
package fr.lorlerex.reefdb.ui.swing.content;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.content.extraction.ExtractionUI;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.CampaignsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.ManageContextsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.FilterLocationUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.FilterPmfmUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.ManageDepartmentsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.ManageLocationUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.ReferentialUnitsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.ManageTaxonsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.ManageUsersUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.ManageTaxonGroupsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.ManageSamplingEquipmentsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.ReferentialAnalysisInstrumentsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.ManageMethodsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.ManagePmfmsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.ManageParametersUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.ManageMatricesUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.ManageFractionsUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.ProgramsUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.actions.ExportSynchroAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.actions.ImportSynchroAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.RulesUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static org.nuiton.i18n.I18n.t;

/**
 * The main window: a menu bar that opens the top-level screens, and the body that shows one of
 * them at a time. Its model is the application context.
 */
public class ReefDbMainUI extends JFrame implements ReefDbUI<ReefDbUIContext, ReefDbMainUIHandler>, JAXXObject {

    /** Client property of a menu item: the top-level screen class it opens. */
    public static final String SCREEN_CLIENT_PROPERTY = "applicationScreen";

    /**
     * Used only for the debug traces in $initialize and $completeSetup.
     */
    private static final Log log = LogFactory.getLog(ReefDbMainUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of the bindings being processed right now. It is a list, not a set: a forced nested call
     * adds the same id a second time, and each finally block removes one occurrence.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    /**
     * A TreeMap, so getDataBindings returns the bindings sorted by id. Registering a second
     * binding with an existing id replaces the first.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Maps each component id to its object. Every create method registers its component here, and
     * $initialize adds "mainFrame" for the frame itself; getObjectById reads from it.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    /**
     * False until $completeSetup begins. Until then, applyDataBinding, processDataBinding and
     * removeDataBinding do nothing to any binding. Once it is set, a second call to $initialize
     * returns immediately.
     */
    private boolean allComponentsCreated;

    /**
     * Stores typed values by class plus an optional name. The single-argument context methods
     * forward a null name, so they work on the unnamed entry for that class. createModel reads the
     * ReefDbUIContext from here.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * A field initialiser, so it runs before the constructor body, after the fields declared above
     * it, delegateContext included. An override of createHandler in a subclass would run before
     * that subclass's own fields are initialised.
     */
    protected final ReefDbMainUIHandler handler = createHandler();

    /**
     * Assigned once by createModel during $initialize; getModel returns null before that point.
     */
    protected ReefDbUIContext model;

    protected JPanel body;

    protected JMenuBar mainMenuBar;

    protected JMenu menuData;

    protected JMenuItem menuDataHome;

    protected JMenuItem menuDataExtraction;

    protected JMenu menuFile;

    protected JMenuItem menuFileQuit;

    protected JMenu menuConfiguration;

    protected JMenuItem menuConfigurationCampaign;

    protected JMenuItem menuConfigurationContext;

    protected JMenuItem menuConfigurationFilterLocation;

    protected JMenuItem menuConfigurationFilterPmfm;

    protected JMenu menuReferential;

    protected JMenuItem menuReferentialLocation;

    protected JMenuItem menuReferentialDepartment;

    protected JMenuItem menuReferentialUnit;

    protected JMenuItem menuReferentialTaxon;

    protected JMenuItem menuReferentialUser;

    protected JMenuItem menuReferentialTaxonGroup;

    protected JMenuItem menuReferentialSamplingEquipment;

    protected JMenuItem menuReferentialAnalysisInstrument;

    protected JMenuItem menuReferentialMethod;

    protected JMenuItem menuReferentialPmfm;

    protected JMenuItem menuReferentialParameter;

    protected JMenuItem menuReferentialMatrix;

    protected JMenuItem menuReferentialFraction;

    protected JMenuItem menuConfigurationProgram;

    protected JMenu menuSynchro;

    protected JMenuItem menuSynchroImport;

    protected JMenuItem menuSynchroExport;

    protected JMenuItem menuConfigurationRule;

    /**
     * The order matters. createModel, reached through $initialize, looks the ReefDbUIContext up in
     * delegateContext, so anything that stores the context must run before $initialize.
     */
    public ReefDbMainUI(ReefDbUIContext context) {
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    @Override
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * Returns null for an id that no create method registered.
     */
    @Override
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    @Override
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * Builds a new array on each call, in ascending id order because $bindings is a TreeMap.
     */
    @Override
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    @Override
    public void registerDataBinding(JAXXBinding binding) {
        // Keyed by the binding's own id, so the id must be stable once registered.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Applies the binding only if components exist and the id is registered, then processes it
     * through the re-entrancy guard. Before $completeSetup, both steps leave every binding
     * untouched.
     */
    @Override
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * Guards against a binding re-triggering itself. For example, if processing "x" fires a change
     * that calls processDataBinding("x") again, the nested call finds "x" in $activeBindings and
     * returns. With force set to true, it runs anyway: "x" is added twice, and the inner and outer
     * finally blocks each remove one copy, so the list is empty afterwards even if processing
     * throws.
     */
    @Override
    public void processDataBinding(String binding, boolean force) {
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
    }

    @Override
    public void removeDataBinding(String binding) {
        // Does nothing for an unknown id, or when called before all components are created.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Component's own firePropertyChange(String, Object, Object) is protected. Overriding it as
     * public lets code outside the frame fire property changes on the window.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz) {
        // Reads the entry stored under a null name for the class.
        return delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    @Override
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    @Override
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /**
     * Walks up the container hierarchy from this frame; the two-argument form starts from the
     * given source instead.
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> clazz) {
        return SwingUtil.getParentContainer(this, clazz);
    }

    @Override
    public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
        return SwingUtil.getParentContainer(source, clazz);
    }

    @Override
    public ReefDbMainUIHandler getHandler() {
        return handler;
    }

    @Override
    public ReefDbUIContext getModel() {
        return model;
    }

    public JPanel getBody() {
        return body;
    }

    public JMenuBar getMainMenuBar() {
        return mainMenuBar;
    }

    public JMenu getMenuData() {
        return menuData;
    }

    public JMenuItem getMenuDataHome() {
        return menuDataHome;
    }

    public JMenuItem getMenuDataExtraction() {
        return menuDataExtraction;
    }

    public JMenu getMenuConfiguration() {
        return menuConfiguration;
    }

    public JMenuItem getMenuConfigurationCampaign() {
        return menuConfigurationCampaign;
    }

    public JMenuItem getMenuConfigurationContext() {
        return menuConfigurationContext;
    }

    public JMenuItem getMenuConfigurationFilterLocation() {
        return menuConfigurationFilterLocation;
    }

    public JMenuItem getMenuConfigurationFilterPmfm() {
        return menuConfigurationFilterPmfm;
    }

    public JMenu getMenuReferential() {
        return menuReferential;
    }

    public JMenuItem getMenuReferentialLocation() {
        return menuReferentialLocation;
    }

    public JMenuItem getMenuReferentialDepartment() {
        return menuReferentialDepartment;
    }

    public JMenuItem getMenuReferentialUnit() {
        return menuReferentialUnit;
    }

    public JMenuItem getMenuReferentialTaxon() {
        return menuReferentialTaxon;
    }

    public JMenuItem getMenuReferentialUser() {
        return menuReferentialUser;
    }

    public JMenuItem getMenuReferentialTaxonGroup() {
        return menuReferentialTaxonGroup;
    }

    public JMenuItem getMenuReferentialSamplingEquipment() {
        return menuReferentialSamplingEquipment;
    }

    public JMenuItem getMenuReferentialAnalysisInstrument() {
        return menuReferentialAnalysisInstrument;
    }

    public JMenuItem getMenuReferentialMethod() {
        return menuReferentialMethod;
    }

    public JMenuItem getMenuReferentialPmfm() {
        return menuReferentialPmfm;
    }

    public JMenuItem getMenuReferentialParameter() {
        return menuReferentialParameter;
    }

    public JMenuItem getMenuReferentialMatrix() {
        return menuReferentialMatrix;
    }

    public JMenuItem getMenuReferentialFraction() {
        return menuReferentialFraction;
    }

    public JMenuItem getMenuConfigurationProgram() {
        return menuConfigurationProgram;
    }

    public JMenu getMenuSynchro() {
        return menuSynchro;
    }

    public JMenuItem getMenuSynchroImport() {
        return menuSynchroImport;
    }

    public JMenuItem getMenuSynchroExport() {
        return menuSynchroExport;
    }

    public JMenuItem getMenuConfigurationRule() {
        return menuConfigurationRule;
    }

    public JMenu getMenuFile() {
        return menuFile;
    }

    public JMenuItem getMenuFileQuit() {
        return menuFileQuit;
    }

    /**
     * An overridable factory. Because it is called from the handler field's initialiser, it runs
     * before any constructor code.
     */
    protected ReefDbMainUIHandler createHandler() {
        return new ReefDbMainUIHandler();
    }

    /**
     * The model is whatever the delegate context holds for ReefDbUIContext at this moment. It is
     * also registered under "model", and nothing in this class reassigns it later.
     */
    protected void createModel() {
        $objectMap.put("model", model = getContextValue(ReefDbUIContext.class));
    }

    /**
     * Like every create method, this registers the component in $objectMap under an id and gives
     * it that same id as its Swing name. The BorderLayout lets a child added at CENTER fill the
     * panel. $completeSetup places the body itself at the centre of the content pane.
     */
    protected void createBody() {
        $objectMap.put("body", body = new JPanel());
        body.setName("body");
        body.setLayout(new BorderLayout());
    }

    /**
     * Created empty here; $completeSetup fills it and installs it with setJMenuBar.
     */
    protected void createMainMenuBar() {
        $objectMap.put("mainMenuBar", mainMenuBar = new JMenuBar());
        mainMenuBar.setName("mainMenuBar");
    }

    protected void createMenuData() {
        $objectMap.put("menuData", menuData = new JMenu());
        menuData.setName("menuData");
        // Menu labels come from i18n keys. RunReefDb.start initialises I18n before creating this
        // frame, so the texts resolve when these methods run.
        menuData.setText(t("reefdb.main.menu.data"));
    }

    protected void createMenuDataHome() {
        $objectMap.put("menuDataHome", menuDataHome = new JMenuItem());
        menuDataHome.setName("menuDataHome");
        menuDataHome.setText(t("reefdb.main.menu.data.home"));
        // Opens the same screen that RunReefDb.start shows first. Like the other screen items, it
        // stores only the class and gets no listener in this class.
        menuDataHome.putClientProperty(SCREEN_CLIENT_PROPERTY, HomeUI.class);
    }

    protected void createMenuDataExtraction() {
        $objectMap.put("menuDataExtraction", menuDataExtraction = new JMenuItem());
        menuDataExtraction.setName("menuDataExtraction");
        menuDataExtraction.setText(t("reefdb.main.menu.data.extraction"));
        // Its icon is set later in $completeSetup, after the menus are assembled.
        menuDataExtraction.putClientProperty(SCREEN_CLIENT_PROPERTY, ExtractionUI.class);
    }

    protected void createMenuConfiguration() {
        $objectMap.put("menuConfiguration", menuConfiguration = new JMenu());
        menuConfiguration.setName("menuConfiguration");
        menuConfiguration.setText(t("reefdb.main.menu.configuration"));
    }

    protected void createMenuConfigurationCampaign() {
        $objectMap.put("menuConfigurationCampaign", menuConfigurationCampaign = new JMenuItem());
        menuConfigurationCampaign.setName("menuConfigurationCampaign");
        menuConfigurationCampaign.setText(t("reefdb.main.menu.configuration.campaign"));
        // Created before the Program and Rule items, but $completeSetup shows Campaign first, then
        // Program and Rule, then the others; the display order comes from the add calls, not from
        // these create methods.
        menuConfigurationCampaign.putClientProperty(SCREEN_CLIENT_PROPERTY, CampaignsUI.class);
    }

    protected void createMenuConfigurationContext() {
        $objectMap.put("menuConfigurationContext", menuConfigurationContext = new JMenuItem());
        menuConfigurationContext.setName("menuConfigurationContext");
        menuConfigurationContext.setText(t("reefdb.main.menu.configuration.context"));
        menuConfigurationContext.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageContextsUI.class);
    }

    protected void createMenuConfigurationFilterLocation() {
        $objectMap.put("menuConfigurationFilterLocation", menuConfigurationFilterLocation = new JMenuItem());
        menuConfigurationFilterLocation.setName("menuConfigurationFilterLocation");
        menuConfigurationFilterLocation.setText(t("reefdb.main.menu.configuration.filterLocation"));
        menuConfigurationFilterLocation.putClientProperty(SCREEN_CLIENT_PROPERTY, FilterLocationUI.class);
    }

    protected void createMenuConfigurationFilterPmfm() {
        $objectMap.put("menuConfigurationFilterPmfm", menuConfigurationFilterPmfm = new JMenuItem());
        menuConfigurationFilterPmfm.setName("menuConfigurationFilterPmfm");
        menuConfigurationFilterPmfm.setText(t("reefdb.main.menu.configuration.filterPmfm"));
        menuConfigurationFilterPmfm.putClientProperty(SCREEN_CLIENT_PROPERTY, FilterPmfmUI.class);
    }

    protected void createMenuReferential() {
        $objectMap.put("menuReferential", menuReferential = new JMenu());
        menuReferential.setName("menuReferential");
        menuReferential.setText(t("reefdb.main.menu.referential"));
    }

    protected void createMenuReferentialLocation() {
        $objectMap.put("menuReferentialLocation", menuReferentialLocation = new JMenuItem());
        menuReferentialLocation.setName("menuReferentialLocation");
        menuReferentialLocation.setText(t("reefdb.main.menu.referential.location"));
        menuReferentialLocation.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageLocationUI.class);
    }

    protected void createMenuReferentialDepartment() {
        $objectMap.put("menuReferentialDepartment", menuReferentialDepartment = new JMenuItem());
        menuReferentialDepartment.setName("menuReferentialDepartment");
        menuReferentialDepartment.setText(t("reefdb.main.menu.referential.department"));
        menuReferentialDepartment.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageDepartmentsUI.class);
    }

    protected void createMenuReferentialUnit() {
        $objectMap.put("menuReferentialUnit", menuReferentialUnit = new JMenuItem());
        menuReferentialUnit.setName("menuReferentialUnit");
        menuReferentialUnit.setText(t("reefdb.main.menu.referential.unit"));
        // The Units item is created third among the referential items but appears eighth in the
        // menu; see the add order in $completeSetup.
        menuReferentialUnit.putClientProperty(SCREEN_CLIENT_PROPERTY, ReferentialUnitsUI.class);
    }

    protected void createMenuReferentialTaxon() {
        $objectMap.put("menuReferentialTaxon", menuReferentialTaxon = new JMenuItem());
        menuReferentialTaxon.setName("menuReferentialTaxon");
        menuReferentialTaxon.setText(t("reefdb.main.menu.referential.taxon"));
        menuReferentialTaxon.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageTaxonsUI.class);
    }

    protected void createMenuReferentialUser() {
        $objectMap.put("menuReferentialUser", menuReferentialUser = new JMenuItem());
        menuReferentialUser.setName("menuReferentialUser");
        menuReferentialUser.setText(t("reefdb.main.menu.referential.user"));
        menuReferentialUser.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageUsersUI.class);
    }

    protected void createMenuReferentialTaxonGroup() {
        $objectMap.put("menuReferentialTaxonGroup", menuReferentialTaxonGroup = new JMenuItem());
        menuReferentialTaxonGroup.setName("menuReferentialTaxonGroup");
        menuReferentialTaxonGroup.setText(t("reefdb.main.menu.referential.taxonGroup"));
        menuReferentialTaxonGroup.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageTaxonGroupsUI.class);
    }

    protected void createMenuReferentialSamplingEquipment() {
        $objectMap.put("menuReferentialSamplingEquipment", menuReferentialSamplingEquipment = new JMenuItem());
        menuReferentialSamplingEquipment.setName("menuReferentialSamplingEquipment");
        menuReferentialSamplingEquipment.setText(t("reefdb.main.menu.referential.samplingEquipment"));
        menuReferentialSamplingEquipment.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageSamplingEquipmentsUI.class);
    }

    protected void createMenuReferentialAnalysisInstrument() {
        $objectMap.put("menuReferentialAnalysisInstrument", menuReferentialAnalysisInstrument = new JMenuItem());
        menuReferentialAnalysisInstrument.setName("menuReferentialAnalysisInstrument");
        menuReferentialAnalysisInstrument.setText(t("reefdb.main.menu.referential.analysisInstrument"));
        menuReferentialAnalysisInstrument.putClientProperty(SCREEN_CLIENT_PROPERTY, ReferentialAnalysisInstrumentsUI.class);
    }

    protected void createMenuReferentialMethod() {
        $objectMap.put("menuReferentialMethod", menuReferentialMethod = new JMenuItem());
        menuReferentialMethod.setName("menuReferentialMethod");
        menuReferentialMethod.setText(t("reefdb.main.menu.referential.method"));
        menuReferentialMethod.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageMethodsUI.class);
    }

    protected void createMenuReferentialPmfm() {
        $objectMap.put("menuReferentialPmfm", menuReferentialPmfm = new JMenuItem());
        menuReferentialPmfm.setName("menuReferentialPmfm");
        menuReferentialPmfm.setText(t("reefdb.main.menu.referential.pmfm"));
        menuReferentialPmfm.putClientProperty(SCREEN_CLIENT_PROPERTY, ManagePmfmsUI.class);
    }

    protected void createMenuReferentialParameter() {
        $objectMap.put("menuReferentialParameter", menuReferentialParameter = new JMenuItem());
        menuReferentialParameter.setName("menuReferentialParameter");
        menuReferentialParameter.setText(t("reefdb.main.menu.referential.parameter"));
        menuReferentialParameter.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageParametersUI.class);
    }

    protected void createMenuReferentialMatrix() {
        $objectMap.put("menuReferentialMatrix", menuReferentialMatrix = new JMenuItem());
        menuReferentialMatrix.setName("menuReferentialMatrix");
        menuReferentialMatrix.setText(t("reefdb.main.menu.referential.matrix"));
        menuReferentialMatrix.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageMatricesUI.class);
    }

    protected void createMenuReferentialFraction() {
        $objectMap.put("menuReferentialFraction", menuReferentialFraction = new JMenuItem());
        menuReferentialFraction.setName("menuReferentialFraction");
        menuReferentialFraction.setText(t("reefdb.main.menu.referential.fraction"));
        menuReferentialFraction.putClientProperty(SCREEN_CLIENT_PROPERTY, ManageFractionsUI.class);
    }

    protected void createMenuConfigurationProgram() {
        $objectMap.put("menuConfigurationProgram", menuConfigurationProgram = new JMenuItem());
        menuConfigurationProgram.setName("menuConfigurationProgram");
        menuConfigurationProgram.setText(t("reefdb.main.menu.configuration.program"));
        // Created late in $initialize, yet added second to the Configuration menu.
        menuConfigurationProgram.putClientProperty(SCREEN_CLIENT_PROPERTY, ProgramsUI.class);
    }

    protected void createMenuSynchro() {
        $objectMap.put("menuSynchro", menuSynchro = new JMenu());
        menuSynchro.setName("menuSynchro");
        menuSynchro.setText(t("reefdb.main.menu.synchro"));
    }

    protected void createMenuSynchroImport() {
        $objectMap.put("menuSynchroImport", menuSynchroImport = new JMenuItem());
        menuSynchroImport.setName("menuSynchroImport");
        menuSynchroImport.setText(t("reefdb.main.menu.synchro.import"));
        // Carries an action class instead of a screen class, under the key "applicationAction";
        // AbstractReefDbAction.newAction builds such classes through a public constructor that
        // takes the handler.
        menuSynchroImport.putClientProperty("applicationAction", ImportSynchroAction.class);
    }

    protected void createMenuSynchroExport() {
        $objectMap.put("menuSynchroExport", menuSynchroExport = new JMenuItem());
        menuSynchroExport.setName("menuSynchroExport");
        menuSynchroExport.setText(t("reefdb.main.menu.synchro.export"));
        // Uses the key "applicationWorkerAction" rather than the "applicationAction" key the
        // import item uses. These are the two keys AbstractReefDbAction names for a component that
        // refers to its action class.
        menuSynchroExport.putClientProperty("applicationWorkerAction", ExportSynchroAction.class);
    }

    protected void createMenuConfigurationRule() {
        $objectMap.put("menuConfigurationRule", menuConfigurationRule = new JMenuItem());
        menuConfigurationRule.setName("menuConfigurationRule");
        menuConfigurationRule.setText(t("reefdb.main.menu.configuration.rule"));
        // Created last among the items, yet shown third in the Configuration menu.
        menuConfigurationRule.putClientProperty(SCREEN_CLIENT_PROPERTY, RulesUI.class);
    }

    protected void createMenuFile() {
        $objectMap.put("menuFile", menuFile = new JMenu());
        menuFile.setName("menuFile");
        menuFile.setText(t("reefdb.main.menu.file"));
    }

    protected void createMenuFileQuit() {
        $objectMap.put("menuFileQuit", menuFileQuit = new JMenuItem());
        menuFileQuit.setName("menuFileQuit");
        menuFileQuit.setText(t("reefdb.main.menu.file.quit"));
        // The only item wired directly in this class. The lambda reads the handler field when the
        // item is clicked, and that field is already set by the time this runs.
        menuFileQuit.addActionListener(event -> handler.quit());
    }

    private void $completeSetup() {
        // Set first so that the JAXXUtil.applyDataBinding call at the end of this method reaches
        // the bindings; applyDataBinding ignores them while the flag is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The top-level menus appear in the order they are added here: File, Data, Configuration,
        // Referential, Synchro. This differs from their creation order in $initialize.
        setJMenuBar(mainMenuBar);
        mainMenuBar.add(menuFile);
        menuFile.add(menuFileQuit);
        mainMenuBar.add(menuData);
        menuData.add(menuDataHome);
        menuData.add(menuDataExtraction);
        mainMenuBar.add(menuConfiguration);
        // Configuration shows Campaign, Program, Rule, Context, Location filter and Pmfm filter,
        // in that order.
        menuConfiguration.add(menuConfigurationCampaign);
        menuConfiguration.add(menuConfigurationProgram);
        menuConfiguration.add(menuConfigurationRule);
        menuConfiguration.add(menuConfigurationContext);
        menuConfiguration.add(menuConfigurationFilterLocation);
        menuConfiguration.add(menuConfigurationFilterPmfm);
        mainMenuBar.add(menuReferential);
        // Referential shows Location, Department, User, Taxon, Taxon group, Sampling equipment,
        // Analysis instrument, Unit, Parameter, Matrix, Fraction, Method and Pmfm, in that order.
        menuReferential.add(menuReferentialLocation);
        menuReferential.add(menuReferentialDepartment);
        menuReferential.add(menuReferentialUser);
        menuReferential.add(menuReferentialTaxon);
        menuReferential.add(menuReferentialTaxonGroup);
        menuReferential.add(menuReferentialSamplingEquipment);
        menuReferential.add(menuReferentialAnalysisInstrument);
        menuReferential.add(menuReferentialUnit);
        menuReferential.add(menuReferentialParameter);
        menuReferential.add(menuReferentialMatrix);
        menuReferential.add(menuReferentialFraction);
        menuReferential.add(menuReferentialMethod);
        menuReferential.add(menuReferentialPmfm);
        mainMenuBar.add(menuSynchro);
        menuSynchro.add(menuSynchroImport);
        menuSynchro.add(menuSynchroExport);
        // The body fills the centre of the content pane, leaving the menu bar, installed with
        // setJMenuBar, outside it.
        getContentPane().add(body, BorderLayout.CENTER);
        // Applies every registered binding now that all components exist and the flag is set.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        // Only the Quit, Home and Extraction items get icons; SwingUtil resolves each icon by
        // name.
        menuFileQuit.setIcon(SwingUtil.createActionIcon("quit"));
        menuDataHome.setIcon(SwingUtil.createActionIcon("home"));
        menuDataExtraction.setIcon(SwingUtil.createActionIcon("extraction"));
    }

    private void $initialize() {
        // Makes a repeated call a no-op once setup has run, so components are never created twice.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit receives the frame before the model and any component exist, so getModel and
        // every component getter return null at that point.
        handler.beforeInit(this);
        $objectMap.put("mainFrame", this);
        // Runs first among the create steps, so the model is set before the components,
        // $completeSetup and afterInit.
        createModel();
        createMainMenuBar();
        createMenuFile();
        createMenuFileQuit();
        createMenuData();
        createMenuDataHome();
        createMenuDataExtraction();
        createMenuConfiguration();
        createMenuConfigurationCampaign();
        createMenuConfigurationContext();
        createMenuConfigurationFilterLocation();
        createMenuConfigurationFilterPmfm();
        createMenuReferential();
        createMenuReferentialLocation();
        createMenuReferentialDepartment();
        createMenuReferentialUnit();
        createMenuReferentialTaxon();
        createMenuReferentialUser();
        createMenuReferentialTaxonGroup();
        createMenuReferentialSamplingEquipment();
        createMenuReferentialAnalysisInstrument();
        createMenuReferentialMethod();
        createMenuReferentialPmfm();
        createMenuReferentialParameter();
        createMenuReferentialMatrix();
        createMenuReferentialFraction();
        createMenuConfigurationProgram();
        createMenuSynchro();
        createMenuSynchroImport();
        createMenuSynchroExport();
        createMenuConfigurationRule();
        createBody();
        setName("mainFrame");
        setTitle(t("reefdb.main.title"));
        // With this setting, the window's close button neither hides nor disposes the frame by
        // itself. The Quit item's handler.quit() is the exit path wired in this class.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        $completeSetup();
        // Called last, when the menus are assembled, the body is placed and the bindings are
        // applied.
        handler.afterInit(this);
    }
}
