/*
 * Builds a panel for managing analysis instruments: a national subpanel sits above a local
 * subpanel inside a vertically scrolling table, with close and save buttons beneath. Each
 * constructor ends in initialize, which calls handler.beforeInit, reads the model from the JAXX
 * context and creates the help broker, validator and child components, recording each in objectMap
 * by id. It then registers the save-button binding and hands over to completeSetup, which lays out
 * the components, applies the bindings and installs the validator UI before handler.afterInit
 * runs. The save button tracks the model's "modify" and "valid" properties through property-change
 * listeners.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local.AnalysisInstrumentsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.national.AnalysisInstrumentsNationalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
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
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Ecran des insruments de mesure
 *
 */
public class ReferentialAnalysisInstrumentsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ReferentialAnalysisInstrumentsUIModel, ReferentialAnalysisInstrumentsUIHandler>, JAXXObject, JAXXValidator {

    /**
     * Id of the only binding this class registers, in registerDefaultBindings; it drives the
     * enabled state of saveBouton.
     */
    public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";

    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WS28jRRBuG9tZ2zwTZQlikbJhEzkCjYELjyBYJ7vROngDxNkowofQnmknHdrTQ3dPMpYVtD+BnwB3LkjcOCEOnDlwQfwFhDhwRVT3jGc8ZGIb7YpIadldr6+qur7yN7+johTo5ikOAkv4rqJ9Yu00Dg8/7J4SW90h0hbUU1yg8C+XR/kOqjrxvVTo5U5Lm9cj8/oW73vcJe6Y9UYLVaQaMCJPCFEKvZS2sKWst2PxRuD5YuQ1BpXl9as//8h/6Tz8Oo9Q4AG6KqSyPM0qyaTQQnnqKDQPkc5wnWH3GGAI6h4D3qf03RbDUu7iPvkcfYHmWqjkYQHOFFqZPWXjw9gHnkLXbu18hF3CXlPotCcs2hOkT4QlCOk5XcunljyH+JbNXQXurD528TEBcY/owBQzC27YQFJJXamE34dbae0l8kYkbibiB03PMwhKChX73CFMIf7/Bb+vIyYISl3BPyNCoVcmQNiD73e698Bu02gn5uUzzKiDocLgIdXrWBD5aOvzYHSZeKhAizhjug0KPa/bHEQWO+1YonXLscncrX3cZQSatpQKGZoZmdZcjA1qYmJRdrGiHK4fNBXyHl8n3MitNTGkhrgUI12djLTF7RDmY3ytTPvMwhgFSwMcTczrMKipZpnbdJ+qNuOSbPpKASK0kFIPb7XizbGngM/IJvcjwVokFejFVJuBn6yEnxICyXVQUfhwDe+ic5nS9kAUktnSv8hMOzTSv68v/PL9b99tjzPYYqbqGAEDs3iCezBDVId+JqQvX1FWv4+9jQ4qS8KAvQ0738gA1o7EAA7iPafNLW1u3cPyBFwU53794cfrn/78BMpvowrj2NnGWr+JyupEQBU4cwLv/dsG0ZPn1+B8Fv7zeri5cPRwl4auz9gFDNgRd9ngQIOF5oYDpudFoQK0nQRQnRsZ1Ykhdss//bXQ/vb2qEI5QPzClepJlYqfoBJ1GXWJYfmIwDNZvepJ4js8Ieos6kYp4vAiOrHM+calUhTgsR5hz2OQtJ67hq1PeJLDLf1Cw6+Wrf1DjSrYfG/qOUIlG7u2pujFyw4+IAOF3h5OGEXTxpA9QRm2GbCntLYau1t3Wxe65iSA9bUQmdm83zc4AFPg61TeMiXWn95B6XmalnLpipTnh20YskkZF/QUXp3vm/8933bj4G6S7Xw62zBaVXHO9qm3b1TWIpUQllGJqWuMoGATEFe/XvjVsDo0q9SiEhYc7Q1q68tra8ujO7N3ausXWVUdY51pRc2NjdTHw03zKZzFgWULghXZpwrghJKaqq1EiWRQcbwdYP4IW1nPBjfz5poGfZwNdh8RergxYtzAeUfxtm/pW4VeHc7uITPx2RbhLA1jeADNVejpdwEgXu5S14Gn+t6loDl9VqZ61Nd9fbjZHlZmwFSBah27OpHDCZ5WZ8JyPsFDbQYsBWqH6/aRUDycguIfj6xbVtoMAAA=";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(ReferentialAnalysisInstrumentsUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by binding id and filled by registerDataBinding. Because this is a TreeMap,
     * getDataBindings returns bindings in id order, and a second binding registered with the same
     * id replaces the first.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

    protected JButton closeButton;

    /**
     * Built while fields are initialised, which happens before any constructor body, so the
     * handler already exists when initialize calls beforeInit. A subclass overriding createHandler
     * runs before its own fields are initialised.
     */
    protected final ReferentialAnalysisInstrumentsUIHandler handler = createHandler();

    /**
     * Not created here: createModel looks it up in the context by type. It can be null, which is
     * why every step of the save binding checks it first.
     */
    protected ReferentialAnalysisInstrumentsUIModel model;

    /**
     * Links the local subpanel to the "localUIModel" property of the validator's bean.
     * registerValidatorFields finds this annotation through
     * SwingValidatorUtil.detectValidatorFields.
     */
    @ValidatorField(validatorId = ("validator"), propertyName = ("localUIModel"), editorName = ("referentialAnalysisInstrumentsLocalUI"))
    protected AnalysisInstrumentsLocalUI referentialAnalysisInstrumentsLocalUI;

    protected AnalysisInstrumentsNationalUI referentialAnalysisInstrumentsNationalUI;

    protected JButton saveBouton;

    protected JScrollPane scrollPane;

    /**
     * The id "validator" matches the objectMap key used in createValidator, so
     * getValidator("validator") can return this instance once completeSetup has detected it.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<ReferentialAnalysisInstrumentsUIModel> validator;

    /**
     * Alias of this panel, stored in objectMap under "$JPanel0", the same name initialize passes
     * to setName.
     */
    private ReferentialAnalysisInstrumentsUI rootPanel = this;

    /**
     * The parent UI is recorded before initialize runs, so the link already exists when initialize
     * calls the handler.
     */
    public ReferentialAnalysisInstrumentsUI(ReefDbMainUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    private JPanel buttonPanel;

    protected ReefDbHelpBroker broker;

    private Table table;

    public ReferentialAnalysisInstrumentsUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialize();
    }

    /**
     * The context is attached before initialize because createModel reads the model from the
     * context during initialize. The other constructors that take a parentContext follow the same
     * order.
     */
    public ReferentialAnalysisInstrumentsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ReferentialAnalysisInstrumentsUI() {
        super();
        initialize();
    }

    public ReferentialAnalysisInstrumentsUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ReferentialAnalysisInstrumentsUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    public ReferentialAnalysisInstrumentsUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ReferentialAnalysisInstrumentsUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    public ReferentialAnalysisInstrumentsUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Obtain the JAXX descriptor of this UI, decoded from its inline
     * compressed form.
     *
     * @return the jaxx object descriptor used to build the ui via the jaxx
     * engine.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // The literal is decoded on every call; this class caches nothing.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAL1WS28jRRBuG9tZ2zwTZQlikbJhEzkCjYELjyBYJ7vROngDxNkowofQnmknHdrTQ3dPMpYVtD+BnwB3LkjcOCEOnDlwQfwFhDhwRVT3jGc8ZGIb7YpIadldr6+qur7yN7+johTo5ikOAkv4rqJ9Yu00Dg8/7J4SW90h0hbUU1yg8C+XR/kOqjrxvVTo5U5Lm9cj8/oW73vcJe6Y9UYLVaQaMCJPCFEKvZS2sKWst2PxRuD5YuQ1BpXl9as//8h/6Tz8Oo9Q4AG6KqSyPM0qyaTQQnnqKDQPkc5wnWH3GGAI6h4D3qf03RbDUu7iPvkcfYHmWqjkYQHOFFqZPWXjw9gHnkLXbu18hF3CXlPotCcs2hOkT4QlCOk5XcunljyH+JbNXQXurD528TEBcY/owBQzC27YQFJJXamE34dbae0l8kYkbibiB03PMwhKChX73CFMIf7/Bb+vIyYISl3BPyNCoVcmQNiD73e698Bu02gn5uUzzKiDocLgIdXrWBD5aOvzYHSZeKhAizhjug0KPa/bHEQWO+1YonXLscncrX3cZQSatpQKGZoZmdZcjA1qYmJRdrGiHK4fNBXyHl8n3MitNTGkhrgUI12djLTF7RDmY3ytTPvMwhgFSwMcTczrMKipZpnbdJ+qNuOSbPpKASK0kFIPb7XizbGngM/IJvcjwVokFejFVJuBn6yEnxICyXVQUfhwDe+ic5nS9kAUktnSv8hMOzTSv68v/PL9b99tjzPYYqbqGAEDs3iCezBDVId+JqQvX1FWv4+9jQ4qS8KAvQ0738gA1o7EAA7iPafNLW1u3cPyBFwU53794cfrn/78BMpvowrj2NnGWr+JyupEQBU4cwLv/dsG0ZPn1+B8Fv7zeri5cPRwl4auz9gFDNgRd9ngQIOF5oYDpudFoQK0nQRQnRsZ1Ykhdss//bXQ/vb2qEI5QPzClepJlYqfoBJ1GXWJYfmIwDNZvepJ4js8Ieos6kYp4vAiOrHM+calUhTgsR5hz2OQtJ67hq1PeJLDLf1Cw6+Wrf1DjSrYfG/qOUIlG7u2pujFyw4+IAOF3h5OGEXTxpA9QRm2GbCntLYau1t3Wxe65iSA9bUQmdm83zc4AFPg61TeMiXWn95B6XmalnLpipTnh20YskkZF/QUXp3vm/8933bj4G6S7Xw62zBaVXHO9qm3b1TWIpUQllGJqWuMoGATEFe/XvjVsDo0q9SiEhYc7Q1q68tra8ujO7N3ausXWVUdY51pRc2NjdTHw03zKZzFgWULghXZpwrghJKaqq1EiWRQcbwdYP4IW1nPBjfz5poGfZwNdh8RergxYtzAeUfxtm/pW4VeHc7uITPx2RbhLA1jeADNVejpdwEgXu5S14Gn+t6loDl9VqZ61Nd9fbjZHlZmwFSBah27OpHDCZ5WZ8JyPsFDbQYsBWqH6/aRUDycguIfj6xbVtoMAAA=");
    }

    /**
     * Before completeSetup this only reaches processDataBinding, which does nothing until
     * components exist. Afterwards it attaches listeners and then pushes the current value. For
     * BINDING_SAVE_BOUTON_ENABLED, it adds listeners for "modify" and "valid" on the model, then
     * sets saveBouton's enabled state from those two flags.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /**
     * Component declares this method protected; overriding it as public lets other objects fire
     * property changes on this panel. The behaviour stays that of the superclass.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Remains false until completeSetup sets it. Until then it blocks the binding and child-adding
     * methods, and once set it turns any later call to initialize into a no-op.
     */
    private boolean allComponentsCreated;

    /**
     * Ids of the bindings being processed right now. processDataBinding uses this list to skip a
     * binding that triggers itself again during its own update.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();

    protected Map<String, Object> bindingSources = new HashMap<String, Object>();

    protected Map<String, Object> objectMap = new HashMap<String, Object>();

    protected Map<?, ?> previousValues = new HashMap<Object, Object>();

    /**
     * Replaced in completeSetup by the ids SwingValidatorUtil detects. Until then it is empty, so
     * getValidator returns null for every id.
     */
    protected List<String> validatorIds = new ArrayList<String>();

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
     * Without force, a binding already in progress is skipped, which stops a listener from
     * re-entering its own update. The finally block removes the id even if processing throws;
     * otherwise that binding would be skipped on every later call.
     */
    public void processDataBinding(String binding, boolean force) {
        if (!force && activeBindings.contains(binding)) {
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
     * Keyed by getId(), so registering the same id twice keeps only the later binding.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listeners but keeps its entry in bindings, so a later
     * applyDataBinding with the same id can attach them again.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Every context get, set and remove call on this panel forwards here; passing a null name
     * stores or reads the entry that has no name.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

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
        return SwingUtil.getParentContainer(this, klazz);
    }

    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
        return SwingUtil.getParentContainer(o, klazz);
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
     * Casts the objectMap entry for the id, but only for ids that completeSetup listed in
     * validatorIds; any other id returns null.
     */
    public SwingValidator<?> getValidator(String id) {
        return validatorIds.contains(id) ? (SwingValidator) getObjectById(id) : null;
    }

    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getCloseButton() {
        return closeButton;
    }

    @Override
    public ReferentialAnalysisInstrumentsUIHandler getHandler() {
        return handler;
    }

    @Override
    public ReferentialAnalysisInstrumentsUIModel getModel() {
        return model;
    }

    public AnalysisInstrumentsLocalUI getReferentialAnalysisInstrumentsLocalUI() {
        return referentialAnalysisInstrumentsLocalUI;
    }

    public AnalysisInstrumentsNationalUI getReferentialAnalysisInstrumentsNationalUI() {
        return referentialAnalysisInstrumentsNationalUI;
    }

    public JButton getSaveBouton() {
        return saveBouton;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public SwingValidator<ReferentialAnalysisInstrumentsUIModel> getValidator() {
        return validator;
    }

    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getButtonPanel() {
        return buttonPanel;
    }

    protected Table getTable() {
        return table;
    }

    /**
     * completeSetup calls this only after setting allComponentsCreated, so the guard passes there
     * and the table becomes the scroll pane's view.
     */
    protected void addChildrenToScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        scrollPane.getViewport().add(table);
    }

    /**
     * Validation feedback is drawn with ImageValidationUI, and the model taken from the context
     * becomes the bean being validated.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    protected void createBroker() {
        ReefDbHelpBroker bean = new ReefDbHelpBroker("reefdb.home.help");
        objectMap.put("broker", bean);
        broker = bean;
    }

    /**
     * The client properties record an action class and the "ctrl W" key. This class only stores
     * them and never reads them.
     */
    protected void createCloseButton() {
        JButton bean = new JButton();
        objectMap.put("closeButton", bean);
        closeButton = bean;
        bean.setName("closeButton");
        bean.setText(I18n.t("reefdb.common.close"));
        bean.putClientProperty("applicationActionKey", "ctrl W");
        bean.putClientProperty("applicationAction", CloseAction.class);
    }

    protected ReferentialAnalysisInstrumentsUIHandler createHandler() {
        return new ReferentialAnalysisInstrumentsUIHandler();
    }

    /**
     * The model is not constructed here; it must already be in the context, normally through a
     * parent context attached before initialize, or getContextValue yields whatever the context
     * holds for that type.
     */
    protected void createModel() {
        ReferentialAnalysisInstrumentsUIModel bean = getContextValue(ReferentialAnalysisInstrumentsUIModel.class);
        objectMap.put("model", bean);
        model = bean;
    }

    /**
     * Receives this panel as its constructor argument. Its validatorLabel uses the same
     * translation key as the titled border completeSetup gives it later.
     */
    protected void createReferentialAnalysisInstrumentsLocalUI() {
        AnalysisInstrumentsLocalUI bean = new AnalysisInstrumentsLocalUI(this);
        objectMap.put("referentialAnalysisInstrumentsLocalUI", bean);
        referentialAnalysisInstrumentsLocalUI = bean;
        bean.setName("referentialAnalysisInstrumentsLocalUI");
        bean.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
    }

    protected void createReferentialAnalysisInstrumentsNationalUI() {
        AnalysisInstrumentsNationalUI bean = new AnalysisInstrumentsNationalUI(this);
        objectMap.put("referentialAnalysisInstrumentsNationalUI", bean);
        referentialAnalysisInstrumentsNationalUI = bean;
        bean.setName("referentialAnalysisInstrumentsNationalUI");
    }

    /**
     * The save action is bound to "ctrl S" the same way as close. The enabled state comes from the
     * BINDING_SAVE_BOUTON_ENABLED binding, not from this method.
     */
    protected void createSaveBouton() {
        JButton bean = new JButton();
        objectMap.put("saveBouton", bean);
        saveBouton = bean;
        bean.setName("saveBouton");
        bean.setText(I18n.t("reefdb.common.save"));
        bean.setToolTipText(I18n.t("reefdb.action.save.analysisInstruments"));
        bean.putClientProperty("applicationActionKey", "ctrl S");
        bean.putClientProperty("applicationAction", SaveAction.class);
    }

    /**
     * The onlyVerticalScrollable client property is stored for other code; this class does not
     * read it.
     */
    protected void createScrollPane() {
        JScrollPane bean = new JScrollPane();
        objectMap.put("scrollPane", bean);
        scrollPane = bean;
        bean.setName("scrollPane");
        bean.putClientProperty("onlyVerticalScrollable", true);
    }

    /**
     * Created for the model class with a null context name and an empty scope array. The bean is
     * attached later, in addChildrenToValidator.
     */
    protected void createValidator() {
        SwingValidator<ReferentialAnalysisInstrumentsUIModel> bean = SwingValidator.newValidator(ReferentialAnalysisInstrumentsUIModel.class, null, new NuitonValidatorScope[0]);
        objectMap.put("validator", bean);
        validator = bean;
    }

    private void completeSetup() {
        // Must be set first, because addChildrenToValidator, addChildrenToScrollPane and the
        // binding methods all return early while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.PAGE_END);
        addChildrenToValidator();
        addChildrenToScrollPane();
        // National subpanel in row 0 and local subpanel in row 1. Both have weight 1.0 and fill
        // both ways, so they share the height equally, each with 3-pixel insets.
        table.add(referentialAnalysisInstrumentsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // Only the local subpanel is wrapped in a JXLayer box, the same panel that carries the
        // @ValidatorField annotation for validation display.
        table.add(SwingUtil.boxComponentWithJxLayer(referentialAnalysisInstrumentsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        buttonPanel.add(closeButton);
        buttonPanel.add(saveBouton);
        // Runs after every component exists and is placed, so each registered binding, including
        // the save binding, can attach listeners and set its first value.
        JAXXUtil.applyDataBinding(this, this.bindings.keySet());
        closeButton.setAlignmentX(0.5f);
        saveBouton.setAlignmentX(0.5f);
        scrollPane.setBorder(null);
        referentialAnalysisInstrumentsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
        referentialAnalysisInstrumentsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
        closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
        saveBouton.setIcon(SwingUtil.createActionIcon("save"));
        // Detection comes after the components and bindings are ready; installUI then sets up the
        // validation display for the detected validators and fields.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * The early return makes a repeated call harmless. The order matters: beforeInit runs before
     * any component exists, the model is read before the validator is created, bindings are
     * registered before completeSetup applies them, and afterInit sees a fully built panel.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        objectMap.put("$JPanel0", rootPanel);
        createModel();
        createBroker();
        createValidator();
        createScrollPane();
        // The table that completeSetup places in the scroll pane's viewport, stored in objectMap
        // under "$Table0".
        Table $Table0 = new Table();
        objectMap.put("$Table0", $Table0);
        table = $Table0;
        $Table0.setName("$Table0");
        createReferentialAnalysisInstrumentsNationalUI();
        createReferentialAnalysisInstrumentsLocalUI();
        JPanel $JPanel1 = new JPanel();
        objectMap.put("$JPanel1", $JPanel1);
        buttonPanel = $JPanel1;
        $JPanel1.setName("$JPanel1");
        // GridLayout(1, 0) gives one row and as many columns as there are components, so the close
        // and save buttons split the width equally.
        $JPanel1.setLayout(new GridLayout(1, 0));
        createCloseButton();
        createSaveBouton();
        setName("$JPanel0");
        setLayout(new BorderLayout());
        // Registered before completeSetup so that JAXXUtil.applyDataBinding there includes the
        // save binding.
        registerDefaultBindings();
        completeSetup();
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BOUTON_ENABLED, true, true) {

            @Override
            public void applyDataBinding() {
                // A change to either property triggers processDataBinding, so the button follows
                // both flags.
                if (model != null) {
                    model.addPropertyChangeListener("modify", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // With modify true and valid false the button is disabled; only when both are
                    // true is it enabled. If the model is null, the button keeps its current
                    // state, which for a new JButton is enabled.
                    saveBouton.setEnabled(model.isModify() && model.isValid());
                }
            }

            @Override
            public void removeDataBinding() {
                // Removes the same two listeners that applyDataBinding added, with the same null
                // check.
                if (model != null) {
                    model.removePropertyChangeListener("modify", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
            }
        });
    }
}
