/*
 * Builds a Swing search menu for departments with five criteria: a "local" flag, code, name,
 * parent department and status, plus clear and search buttons and an embedded ApplyFilterUI. Every
 * constructor ends in $initialize, which creates each component and registers it in objectMap by
 * id. It then registers five model-to-component bindings and calls $completeSetup, which lays the
 * components out and activates those bindings. The model is read from the JAXX context during
 * $initialize, so any context must be attached before that call. Model property changes flow into
 * the components through the bindings, while typed code and name text is passed to the handler on
 * key release.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static org.nuiton.i18n.I18n.t;

/**
 * Swing panel that acts both as the department search menu and as its own JAXX context holder,
 * binding host and help UI; it hands behaviour to a DepartmentMenuUIHandler and holds state in a
 * DepartmentMenuUIModel.
 */
public class DepartmentMenuUI
    extends JPanel
    implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<DepartmentMenuUIModel, DepartmentMenuUIHandler>, JAXXObject {

    /**
     * Binding ids, one per bound component property; each is the key used in the bindings map and
     * in registerDefaultBindings.
     */
    public static final String BINDING_CODE_EDITOR_TEXT = "codeEditor.text";

    public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";

    public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";

    public static final String BINDING_PARENT_COMBO_SELECTED_ITEM = "parentCombo.selectedItem";

    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

    /**
     * Encoded descriptor for this UI; only $getJAXXObjectDescriptor reads it, passing it to the
     * JAXX decoder.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRQfm9iJ81HSJI0CTSFJe0iotGkpH4e0NN+qiwNV4lYRPsB4d+xMWe9ud8fEllXEn8CfAHcuSNw4IQ6ckegFIf4DhDhwBd6bWe+HvbGdWETK2jPv6/d7++a98Td/kIznkuWntNHQ3LoleI1pD7eOjz8sP2W62GWe7nJH2C5Rf6k0SZfIhBHse4JcLxXQfN03X9+xa45tMStivVEg455omsw7YUwIci1uoXve+lEg3mg4dbftNQCV5PWrv/5Mf2l88XWakIYD6BaAylI/q5DJSIGkuSHIDET6jK6b1KoCDJdbVcA7hXs7JvW8D2iNPSOfk9ECyTrUBWeCrAxOWfqQ9g1HkLEbDx9Ri5m3BHlScTVecVmNuZrLWMUoa3WueacQX9NtS4A7rUYtWmUgrjAMzKmpGQxAiJqUMquu7QbrA1g+zjuOjJYVJFOzDWYKUvp/Ah2g9zBatuzanzJXkJs9wh3Cerf8AOy2pXZonsMYMjXwQjD3Dd9E5Qu1coHyFHUcs7nPTcHcx3lB3h+cYUUaacxkIbOtqDcMMRNEuuSBpi64bfnYFmL1pUIUadlkcbtx09apGUCfw8dCh7RAy91s5SaqXe3Qhhor24Lci1B9VqeGy6vsTpStX4lamVFL22sAd4MZ0njbbsQdt4vxdgLEnA6vNwDzOj6uh4hQuGdwqHNB5mP4i6wh9jkzjbhFO9SbSaEsOGHxUG+EoVCoQuHOWlzadnsnwe2EOqxxx7c6xTIzuLUSF7c9v5Xk2RNU1L2453c6xXHPofhKUFLbdSFsy4tXSVhDE7rJqKuUBJmNpVntouLdQH/SA3X9JBRt+nKXXI1VLfRbLey3YUNMlUjGrcM2lHmpu0Ufgkg154WO5owOpfSf+dkX3//23X67Iy9C7CuJqpGBAp3ScW0HegfH0C+rdlwX3Fw/oM5GieRUxuS0WUwAduSLARzEu4zmGpprD6h3Ai4yo7/+8OP8Jz+/RNL7eJqosU9RP09y4sSFLNim0XDub0pEk6dj8JyG/xGoPtUu8HwLWLt1+JgC/dNdptsulfWfqVDTg/0c7h8yDwecrzqCh1CQ0ZbsxM8bkLrFhNQF+Mu5n/6ePfp2s52+FNB55Uz1MIWZj0iWWya3mBxp/rRKHGETjsfqhh1OpaQ5RWBSTXf2Dr9XP5DPQle2UjgCbNfAEbDV2pbfVJqbmu4yKliRC5MZSrIqVlf8Tg0NusKrqhMLVFlZW4NUYZQnMgf47Zh09WKnD6A0HGITj+g+vqXJVthFn+MLgj4lyLKPwZ8K6mPPnw3SIAlIpH0PAGJSwWZGXrCaIHOqGLQqE3mvgI5W1wDQmH8EmlAuXO2fHVqyOC//sGeH/Od8/u3gGiolxQ3HQb+wqcD55ZDpDnxZTX6rkVlyXkbhaOjBCJUSGQVT50KM8EidxSjEdT5GU63ITOou0oBS5GamDJJQRMff+av0Wsj0kfQT3v46y3Xa6VDogeYChTvViozTMCnznUlRWomxI+P6/JmYDTNxJP108s/2jTwQa5g2Mx/jvZbrFHvclux0GH8HrwFqqenYpSH+OJXrPN5uYWi3p45MzZKfGqWiqVuBJi8TmqnunBPCts0id4rS4LUeBoI7icwid5OLMptrHclIvaiNVLhlBMxeTQSayGkhUfUMNrGb0wDtIGvSpg3K5NJdgwq6VAaQcC17r8t3Cp+zfT3i9i/4eJHsYXEATGN41yg2HdbDz/LQSG4M7eHm0B5uD+Th9x4e3h4aw7tDY9gYGsO9AapinJq8amFXPu7h6f5AWP7t4WF7kCHKdfW7ZBgUqbE+KP4DTWgfCtMSAAA=";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(DepartmentMenuUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings currently being processed; processDataBinding uses this list as a
     * re-entrancy guard.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();

    protected Map<String, Object> bindingSources = new HashMap<String, Object>();

    /**
     * A TreeMap, so getDataBindings returns the bindings ordered by id rather than by registration
     * order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Every component created in $initialize is stored here under its id (for example "codeEditor"
     * or "$JPanel1"), and getObjectById looks components up in this map.
     */
    protected Map<String, Object> objectMap = new HashMap<String, Object>();

    protected Map<?, ?> previousValues = new HashMap<Object, Object>();

    /**
     * Set to true at the start of $completeSetup; until then the addChildrenTo* methods and
     * binding calls do nothing, and once it is true a second $initialize call returns immediately.
     */
    private boolean allComponentsCreated;

    /**
     * Backing store for all get/set/removeContextValue calls; createModel reads the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected ApplyFilterUI applyFilterUI;

    protected ReefDbHelpBroker broker;

    protected JButton clearButton;

    protected JTextField codeEditor;

    protected JLabel codeLabel;

    /**
     * Initialised through createHandler while fields are being set up, so the handler exists
     * before any constructor body calls $initialize.
     */
    protected final DepartmentMenuUIHandler handler = createHandler();

    protected ExtendedComboBox<BooleanDTO> localCombo;

    protected JLabel localLabel;

    protected JPanel localPanel;

    protected JPanel menuPanel;

    protected DepartmentMenuUIModel model;

    protected JTextField nameEditor;

    protected JLabel nameLabel;

    protected ExtendedComboBox<DepartmentDTO> parentCombo;

    protected JLabel parentLabel;

    protected JButton searchButton;

    protected JPanel selectionButtonsPanel;

    protected Table selectionPanel;

    protected ExtendedComboBox<StatusDTO> statusCombo;

    protected JLabel statusLabel;

    /**
     * Alias for this, set during field initialisation; it is passed as the owner to the combos,
     * the filter UI, the key listeners and the bindings.
     */
    private DepartmentMenuUI departmentMenu = this;

    /**
     * Panels that stack a label above each text field or combo; $initialize creates them under the
     * ids $JPanel1 to $JPanel4.
     */
    private JPanel codePanel;
    private JPanel namePanel;
    private JPanel parentPanel;
    private JPanel statusPanel;

    /**
     * Attaches the parent application UI before $initialize, so the parent link already exists
     * when the handler's beforeInit runs and the model is read from context.
     */
    public DepartmentMenuUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    public DepartmentMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * Each constructor taking a JAXXContext calls initContext before $initialize, because
     * createModel reads the model from the context; a constructor without one reads from an empty
     * delegate context unless something else fills it first.
     */
    public DepartmentMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public DepartmentMenuUI() {
        super();
        $initialize();
    }

    public DepartmentMenuUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public DepartmentMenuUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public DepartmentMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public DepartmentMenuUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public DepartmentMenuUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the stored descriptor on every call; nothing here caches the result.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Attaches the binding's listener only once components exist and the id is registered, then
     * always pushes the current model value into the component.
     */
    @Override
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        // Runs even when the binding is unknown or components are not yet built;
        // processDataBinding then does nothing in that case.
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    @Override
    public JAXXBinding getDataBinding(String bindingId) {
        return bindings.get(bindingId);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    @Override
    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Copies a model value into its component, guarded so that a change event raised while the
     * binding is already running cannot re-enter it and loop.
     */
    @Override
    public void processDataBinding(String binding, boolean force) {
        // A second call for the same id while one is active returns at once unless force is true.
        if (!force && activeBindings.contains(binding)) {
            return;
        }
        activeBindings.add(binding);
        try {
            if (allComponentsCreated && bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            // Removal happens in finally, so a failing binding does not leave its id stuck in
            // activeBindings and silently blocked later.
            activeBindings.remove(binding);
        }
    }

    @Override
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * Registering a binding with an existing id replaces the earlier one.
     */
    @Override
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Only detaches the binding's listener; the binding stays in the map and the component keeps
     * its last value.
     */
    @Override
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Unchecked cast of the unnamed context entry for this class; a missing entry gives whatever
     * the delegate context returns for absent keys.
     */
    @Override
    public <T> T getContextValue(Class<T> clazz) {
        return (T)delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T)delegateContext.getContextValue(clazz, name);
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

    @Override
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
     * Key-release listener installed by createCodeEditor; it forwards the event to the handler
     * with the property name "code", so text flows from the field toward the model only through
     * the handler.
     */
    public void doKeyReleased__on__codeEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "code");
    }

    /**
     * Same as the code editor path, but with the property name "name".
     */
    public void doKeyReleased__on__nameEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "name");
    }

    public ApplyFilterUI getApplyFilterUI() {
        return applyFilterUI;
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getClearButton() {
        return clearButton;
    }

    public JTextField getCodeEditor() {
        return codeEditor;
    }

    public JLabel getCodeLabel() {
        return codeLabel;
    }

    public DepartmentMenuUIHandler getHandler() {
        return handler;
    }

    public ExtendedComboBox<BooleanDTO> getLocalCombo() {
        return localCombo;
    }

    public JLabel getLocalLabel() {
        return localLabel;
    }

    public JPanel getLocalPanel() {
        return localPanel;
    }

    public JPanel getMenuPanel() {
        return menuPanel;
    }

    public DepartmentMenuUIModel getModel() {
        return model;
    }

    public JTextField getNameEditor() {
        return nameEditor;
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    public ExtendedComboBox<DepartmentDTO> getParentCombo() {
        return parentCombo;
    }

    public JLabel getParentLabel() {
        return parentLabel;
    }

    public JButton getSearchButton() {
        return searchButton;
    }

    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }

    public Table getSelectionPanel() {
        return selectionPanel;
    }

    public ExtendedComboBox<StatusDTO> getStatusCombo() {
        return statusCombo;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    /**
     * Installs help for component c through the given broker, not the field broker.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Uses the broker made in createBroker, so it depends on $initialize having run.
     */
    @Override
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getCodePanel() {
        return codePanel;
    }

    protected JPanel getNamePanel() {
        return namePanel;
    }

    protected JPanel getParentPanel() {
        return parentPanel;
    }

    protected JPanel getStatusPanel() {
        return statusPanel;
    }

    /**
     * Puts the label above the combo; does nothing before allComponentsCreated is set.
     */
    protected void addChildrenToLocalPanel() {
        if (!allComponentsCreated) {
            return;
        }
        localPanel.add(localLabel, BorderLayout.PAGE_START);
        localPanel.add(localCombo, BorderLayout.CENTER);
    }

    /**
     * Adds the filter UI, the criteria table and the button row in that order; menuPanel's
     * page-axis BoxLayout stacks them top to bottom.
     */
    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }
        menuPanel.add(applyFilterUI);
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    /**
     * Buttons are added clear then search, so they appear left to right in that order in the
     * single-row grid.
     */
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    /**
     * Places the five criteria panels in one column, rows 0 to 4 (local, code, name, parent,
     * status), each filling its cell with a 3-pixel inset and zero weight, so extra space is not
     * shared among rows.
     */
    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionPanel.add(localPanel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(codePanel,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(namePanel,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(parentPanel,
            new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(statusPanel,
            new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * The filter UI receives this menu as its owner.
     */
    protected void createApplyFilterUI() {
        applyFilterUI = new ApplyFilterUI(departmentMenu);
        objectMap.put("applyFilterUI", applyFilterUI);
        applyFilterUI.setName("applyFilterUI");
    }

    /**
     * Help broker bound to the "reefdb.home.help" help id; showHelp relies on it.
     */
    protected void createBroker() {
        broker = new ReefDbHelpBroker("reefdb.home.help");
        objectMap.put("broker", broker);
    }

    /**
     * The button stores ClearAction as the "applicationAction" client property instead of adding a
     * listener here.
     */
    protected void createClearButton() {
        clearButton = new JButton();
        objectMap.put("clearButton", clearButton);
        clearButton.setName("clearButton");
        clearButton.setText(t("reefdb.action.search.clear.label"));
        clearButton.setToolTipText(t("reefdb.action.search.clear.tip"));
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    /**
     * Fifteen columns sets the preferred width; the key listener calls
     * doKeyReleased__on__codeEditor on this menu by method name through JAXXUtil.
     */
    protected void createCodeEditor() {
        codeEditor = new JTextField();
        objectMap.put("codeEditor", codeEditor);
        codeEditor.setName("codeEditor");
        codeEditor.setColumns(15);
        codeEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", departmentMenu, "doKeyReleased__on__codeEditor"));
    }

    protected void createCodeLabel() {
        codeLabel = new JLabel();
        objectMap.put("codeLabel", codeLabel);
        codeLabel.setName("codeLabel");
        codeLabel.setText(t("reefdb.property.code"));
    }

    /**
     * Called from a field initialiser, so an override runs before the subclass's own fields are
     * initialised.
     */
    protected DepartmentMenuUIHandler createHandler() {
        return new DepartmentMenuUIHandler();
    }

    /**
     * The combo is tied to the model property "isLocal"; $completeSetup sets its bean type and
     * bean later, and the matching binding pushes model.getIsLocal() into it.
     */
    protected void createLocalCombo() {
        localCombo = new ExtendedComboBox<BooleanDTO>(departmentMenu);
        objectMap.put("localCombo", localCombo);
        localCombo.setName("localCombo");
        localCombo.setFilterable(true);
        localCombo.setShowDecorator(false);
        localCombo.setProperty("isLocal");
        localCombo.setShowReset(true);
    }

    protected void createLocalLabel() {
        localLabel = new JLabel();
        objectMap.put("localLabel", localLabel);
        localLabel.setName("localLabel");
        localLabel.setText(t("reefdb.filter.filterElement.local"));
    }

    protected void createLocalPanel() {
        localPanel = new JPanel();
        objectMap.put("localPanel", localPanel);
        localPanel.setName("localPanel");
        localPanel.setLayout(new BorderLayout());
    }

    protected void createMenuPanel() {
        menuPanel = new JPanel();
        objectMap.put("menuPanel", menuPanel);
        menuPanel.setName("menuPanel");
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }

    /**
     * The model is not created here; it is taken from the context, so it may be null, and every
     * binding checks for null before touching it.
     */
    protected void createModel() {
        model = getContextValue(DepartmentMenuUIModel.class);
        objectMap.put("model", model);
    }

    protected void createNameEditor() {
        nameEditor = new JTextField();
        objectMap.put("nameEditor", nameEditor);
        nameEditor.setName("nameEditor");
        nameEditor.setColumns(15);
        nameEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", departmentMenu, "doKeyReleased__on__nameEditor"));
    }

    protected void createNameLabel() {
        nameLabel = new JLabel();
        objectMap.put("nameLabel", nameLabel);
        nameLabel.setName("nameLabel");
        nameLabel.setText(t("reefdb.property.name"));
    }

    /**
     * Parent department combo, tied to the model property "parentDepartment" and typed as
     * DepartmentDTO in $completeSetup.
     */
    protected void createParentCombo() {
        parentCombo = new ExtendedComboBox<DepartmentDTO>(departmentMenu);
        objectMap.put("parentCombo", parentCombo);
        parentCombo.setName("parentCombo");
        parentCombo.setFilterable(true);
        parentCombo.setShowDecorator(false);
        parentCombo.setProperty("parentDepartment");
        parentCombo.setShowReset(true);
    }

    protected void createParentLabel() {
        parentLabel = new JLabel();
        objectMap.put("parentLabel", parentLabel);
        parentLabel.setName("parentLabel");
        parentLabel.setText(t("reefdb.property.department.parent"));
    }

    /**
     * Stores SearchAction as the "applicationAction" client property, the same way the clear
     * button stores ClearAction.
     */
    protected void createSearchButton() {
        searchButton = new JButton();
        objectMap.put("searchButton", searchButton);
        searchButton.setName("searchButton");
        searchButton.setText(t("reefdb.action.search.label"));
        searchButton.setToolTipText(t("reefdb.action.search.tip"));
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    protected void createSelectionButtonsPanel() {
        selectionButtonsPanel = new JPanel();
        objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
        selectionButtonsPanel.setName("selectionButtonsPanel");
        // A GridLayout of one row and zero columns allows any number of columns, so the two
        // buttons share the row width equally.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    /**
     * A JAXX Table; addChildrenToSelectionPanel fills it with GridBagConstraints.
     */
    protected void createSelectionPanel() {
        selectionPanel = new Table();
        objectMap.put("selectionPanel", selectionPanel);
        selectionPanel.setName("selectionPanel");
    }

    /**
     * Status combo, tied to the model property "status" and typed as StatusDTO in $completeSetup.
     */
    protected void createStatusCombo() {
        statusCombo = new ExtendedComboBox<StatusDTO>(departmentMenu);
        objectMap.put("statusCombo", statusCombo);
        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }

    protected void createStatusLabel() {
        statusLabel = new JLabel();
        objectMap.put("statusLabel", statusLabel);
        statusLabel.setName("statusLabel");
        statusLabel.setText(t("reefdb.property.status"));
    }

    /**
     * Assembles the component tree and activates bindings; it must follow registerDefaultBindings,
     * or JAXXUtil.applyDataBinding would find no bindings to attach.
     */
    private void $completeSetup() {
        // Set first so that the addChildrenTo* guards below let their additions through.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        addChildrenToLocalPanel();
        // With BorderLayout, an add without a constraint goes to CENTER, so each editor sits under
        // its label just as the combos do.
        codePanel.add(codeLabel, BorderLayout.PAGE_START);
        codePanel.add(codeEditor);
        namePanel.add(nameLabel, BorderLayout.PAGE_START);
        namePanel.add(nameEditor);
        parentPanel.add(parentLabel, BorderLayout.PAGE_START);
        parentPanel.add(parentCombo, BorderLayout.CENTER);
        statusPanel.add(statusLabel, BorderLayout.PAGE_START);
        statusPanel.add(statusCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();
        // Applies every registered binding: each adds its model listener and pushes the current
        // model value into its component.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        // Bean types and beans are set on the combos after the bindings are applied.
        localCombo.setBeanType(BooleanDTO.class);
        parentCombo.setBeanType(DepartmentDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        // Centres the buttons horizontally where a BoxLayout parent reads alignment.
        clearButton.setAlignmentX(0.5f);
        searchButton.setAlignmentX(0.5f);
        selectionPanel.setBorder(BorderFactory.createTitledBorder(t("reefdb.config.menu.title")));
        // localLabel (JLabel)
        localLabel.setLabelFor(localCombo);
        // localCombo (ExtendedComboBox)
        localCombo.setBean(model);
        // codeLabel (JLabel)
        codeLabel.setLabelFor(codeEditor);
        // nameLabel (JLabel)
        nameLabel.setLabelFor(nameEditor);
        // parentLabel (JLabel)
        parentLabel.setLabelFor(parentCombo);
        // parentCombo (ExtendedComboBox)
        parentCombo.setBean(model);
        // statusLabel (JLabel)
        statusLabel.setLabelFor(statusCombo);
        // statusCombo (ExtendedComboBox)
        statusCombo.setBean(model);
        // clearButton (JButton)
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        // searchButton (JButton)
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /**
     * Creates every component in a fixed order, registers bindings, lays everything out, then
     * calls the handler's afterInit; the handler's beforeInit runs before any component exists.
     */
    private void $initialize() {
        // Guards against a second initialisation once $completeSetup has run.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // inline components
        JPanel $JPanel0 = this;
        JPanel $JPanel1;
        JPanel $JPanel2;
        JPanel $JPanel3;
        JPanel $JPanel4;

        // Runs before createModel, so the handler sees this menu before the model is read from
        // context.
        handler.beforeInit(this);
        objectMap.put("$JPanel0", $JPanel0);
        createModel();
        createBroker();
        createMenuPanel();
        createApplyFilterUI();
        createSelectionPanel();
        createLocalPanel();
        createLocalLabel();
        createLocalCombo();
        // Each criteria panel is kept both in a field (codePanel and the others) and in objectMap
        // under its $JPanel id.
        objectMap.put("$JPanel1", $JPanel1 = codePanel = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new BorderLayout());
        createCodeLabel();
        createCodeEditor();
        objectMap.put("$JPanel2", $JPanel2 = namePanel = new JPanel());
        $JPanel2.setName("$JPanel2");
        $JPanel2.setLayout(new BorderLayout());
        createNameLabel();
        createNameEditor();
        objectMap.put("$JPanel3", $JPanel3 = parentPanel = new JPanel());
        $JPanel3.setName("$JPanel3");
        $JPanel3.setLayout(new BorderLayout());
        createParentLabel();
        createParentCombo();
        objectMap.put("$JPanel4", $JPanel4 = statusPanel = new JPanel());
        $JPanel4.setName("$JPanel4");
        $JPanel4.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        setName("$JPanel0");
        // Bindings are registered here but activated only in $completeSetup.
        registerDefaultBindings();
        $completeSetup();
        // Runs last, after layout and bindings are complete.
        handler.afterInit(this);
    }

    /**
     * Registers five one-way bindings from model properties ("isLocal", "code", "name",
     * "parentDepartment", "status") to their components; each listens only to its own property and
     * skips all work while the model is null.
     */
    private void registerDefaultBindings() {

        // apply adds this binding as a listener for "isLocal", process selects model.getIsLocal()
        // in localCombo, and remove detaches the listener.
        registerDataBinding(new DefaultJAXXBinding(departmentMenu,
                                                   BINDING_LOCAL_COMBO_SELECTED_ITEM,
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("isLocal", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    localCombo.setSelectedItem(model.getIsLocal());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("isLocal", this);
                }
            }
        });

        // Keeps codeEditor's text in step with model.getCode() when the model fires "code"; typed
        // text goes back through doKeyReleased__on__codeEditor, not through this binding.
        registerDataBinding(new DefaultJAXXBinding(departmentMenu,
                                                   BINDING_CODE_EDITOR_TEXT,
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("code", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(codeEditor, model.getCode());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("code", this);
                }
            }
        });

        // Same pattern for nameEditor and the "name" property.
        registerDataBinding(new DefaultJAXXBinding(departmentMenu,
                                                   BINDING_NAME_EDITOR_TEXT,
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("name", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(nameEditor, model.getName());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("name", this);
                }
            }
        });

        // Selects model.getParentDepartment() in parentCombo whenever "parentDepartment" changes.
        registerDataBinding(new DefaultJAXXBinding(departmentMenu,
                                                   BINDING_PARENT_COMBO_SELECTED_ITEM,
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentDepartment", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    parentCombo.setSelectedItem(model.getParentDepartment());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentDepartment", this);
                }
            }
        });

        // Selects model.getStatus() in statusCombo whenever "status" changes.
        registerDataBinding(new DefaultJAXXBinding(departmentMenu,
                                                   BINDING_STATUS_COMBO_SELECTED_ITEM,
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("status", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    statusCombo.setSelectedItem(model.getStatus());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("status", this);
                }
            }
        });

    }

}
