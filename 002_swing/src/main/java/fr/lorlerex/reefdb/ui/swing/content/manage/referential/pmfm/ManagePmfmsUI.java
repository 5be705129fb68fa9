/*
 * Builds a Swing panel for managing PMFM referentials: a scrollable table holds a national list
 * above a local list, with close and save buttons beneath. Each constructor ends in initialize().
 * It runs the handler's beforeInit, creates every component and records it in objectMap under an
 * id, registers the single data binding, and calls completeSetup to lay out, bind and install
 * validation before the handler's afterInit. The model is read from the delegate context rather
 * than created, so it is null when no ManagePmfmsUIModel was placed there beforehand. Save is
 * enabled only while the model reports both modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local.PmfmsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.national.PmfmsNationalUI;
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

public class ManagePmfmsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManagePmfmsUIModel, ManagePmfmsUIHandler>, JAXXObject, JAXXValidator {

    public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";

    /**
     * Compressed, encoded object descriptor; it is only turned back into a JAXXObjectDescriptor on
     * demand by $getJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1VQW8bRRQeG9up7UIhUdogipSGNnIEGgMXhFKVJm6jJDgh1GkU4UMY746TKbM7y+xsspZV1J/AT4A7FyRunBAHzhy4IP4CQhy4It7MrtfeZmO7CpEyWs/M+94373vzzXd/oqIv0a0nJAyxDFzFHIq31w4PP+k8oZZ6QH1LMk8JiaK/XB7l26hqJ/O+Qm+1mzq8HofXG8LxhEvdkejVJqr4qsepf0KpUujNdITl+/VWsrwaeoEcoCakslC/+fuv/Nf2s2/zCIUesKvCURYnRQ1PUmiiPLMVmoVMp6TOiXsMNCRzj4Hvy3quwYnv7xKHfom+QjNNVPKIBDCFlqY/ssEw8aGn0JXb23vEpfxdhTa7ErOupA6VWFLatTs4YNg/g/zYEq4COOwQlxxTWO5SnZgRjj2n6+AdM78Hn/7jLc8z+CWFio6wKVdo5/+C3tF4Q/xSR4ovqFTo7TEJHsHvB51NiFs3u4fh5VPCmU2gOoCQ0ilZiDFaejwYTA4RKlBewbkuoUI3tERhHLHdSlb03nISMnN7n3Q4hYIvpFJGYWZN75xPAq7pMoDqigmX8MdbCrUuUU43xsF7aVSdbCHJedXkbAorSngZ/bgGibLFeOlUgw58Dxo/VUAzm65d1eLCp+uBUpAUzaW2R7N6460RecgpXRdBvLAcr0r0Rqr0cN/x8L4PL2SujYoygGnQqn3eIh7BUmQOC8+ZgwY0q/9en/vtxz9+2Bh1hPnMrSOGBjfVk8KDvmY69bXIDgLFeH2HeKttVPYpBzc0bnczg1grXgZykO81HY51ON4k/glAFGd+/+nn65//+hLKb6AKF8TeIHr/FiqrEwlVENwOvY/uG0ZXz67A+Cr8F0ChI+J5nFmmbdYsPYIO/YaWJfqJLe0vT6H2xPze0v2BShZxLe0E8+cBPqY9hT7sj2kxwz26xrAZLBGusY8ba7uNh03IVFA0BA+ci8Ms4TiGB3AKQZybGeIkFeqUf/lnrvX9/YFAOSjY6xduH4pU/AyVmMuZS41px36cadJVz6eBLYa+m+XEKN3cXmwx2Izvn5OidIEUs/0WdPw4JQr6SlyswwcvrkNr7eDhUIXZtApRtqoSgu8zb99sWYi3RLTMFmMV0M0z1NUGCI/gnb55OzDzwfNZt1dbWVxeXhzMGSuurTwNA12fu0Y4/XUPpS79pDLm9BMipK2fkE/76+Yrugo9bElKFN1nCuhEKzVVW4qpZ5hdYqycdChfWskm97yZT2KYH2G4e0mGkRMn9IDMUfLONfWsQu/0p0fIPF/q4XiRw5X6bsA5kLpxJFzeO9DuByDRK6p7QneYDGi24slbO43inPSgOxR65S4cnSx2mGtDd987h5zTY2Uiop529OBmIyxNwakCOhy7DpT5cAzSnam4nI1BqE3BpcCs6Lm8FItnE1j8B6fpyKjqCwAA";

    /** Logger. */
    private static final Log log = LogFactory.getLog(ManagePmfmsUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Binding ids currently being processed, used by processDataBinding to stop a binding from
     * re-entering itself while it is updating its target.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();

    protected Map<String, Object> bindingSources = new HashMap<String, Object>();

    /**
     * Sorted by binding id, so getDataBindings returns bindings in id order; registerDataBinding
     * replaces any earlier binding with the same id.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Id-to-object registry filled during initialize; getObjectById and getValidator look
     * components up here, and ids such as "$Table0" match the names set on the components.
     */
    protected Map<String, Object> objectMap = new HashMap<String, Object>();

    protected Map<?, ?> previousValues = new HashMap<Object, Object>();

    /**
     * Set to true at the start of completeSetup. Until then the binding methods and the
     * addChildrenTo methods do nothing, and once set a second call to initialize returns at once.
     */
    private boolean allComponentsCreated;

    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected ReefDbHelpBroker broker;

    protected JButton closeButton;

    /**
     * Field initializers run before any constructor body, so the handler already exists when
     * initialize calls beforeInit on it.
     */
    protected final ManagePmfmsUIHandler handler = createHandler();
    protected ManagePmfmsUIModel model;
    /**
     * Declares the local sub-panel as the editor of the model's localUIModel property for the
     * validator with id "validator".
     */
    @ValidatorField(validatorId = "validator", propertyName="localUIModel", editorName = "pmfmsLocalUI")
    protected PmfmsLocalUI pmfmsLocalUI;
    protected PmfmsNationalUI pmfmsNationalUI;
    protected JButton saveBouton;

    protected JScrollPane scrollPane;
    @Validator(validatorId = "validator")
    protected SwingValidator<ManagePmfmsUIModel> validator;

    protected List<String> validatorIds = new ArrayList<String>();

    /**
     * Alias of this panel, registered in objectMap as "$JPanel0" so the root can be found by id
     * like any child.
     */
    private ManagePmfmsUI rootPanel = this;

    private JPanel buttonsPanel;

    private Table table;

    /**
     * Records the main UI as parent before building; constructors taking a JAXXContext instead
     * call initContext first so that createModel can find the model in that context.
     */
    public ManagePmfmsUI(final ReefDbMainUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public ManagePmfmsUI(final LayoutManager layout, final boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialize();
    }

    public ManagePmfmsUI(final JAXXContext parentContext, final LayoutManager layout, final boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ManagePmfmsUI() {
        super();
        initialize();
    }

    public ManagePmfmsUI(final JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ManagePmfmsUI(final boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    public ManagePmfmsUI(final JAXXContext parentContext, final boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ManagePmfmsUI(final LayoutManager layout) {
        super(layout);
        initialize();
    }

    public ManagePmfmsUI(final JAXXContext parentContext, final LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * First lets the binding attach its property listeners, only once components exist. It then
     * processes the binding once so the target matches the current model state without waiting for
     * a change event.
     */
    @Override
    public void applyDataBinding(final String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    @Override
    public JAXXBinding getDataBinding(final String bindingId) {
        return bindings.get(bindingId);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    @Override
    public Object getObjectById(final String id) {
        return objectMap.get(id);
    }

    /**
     * Re-entrancy guard. If the binding is already running and force is false, the call returns at
     * once; the finally block removes the id even when processing throws, so a failure does not
     * leave the binding permanently blocked.
     */
    @Override
    public void processDataBinding(final String binding, final boolean force) {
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

    @Override
    public void processDataBinding(final String binding) {
        processDataBinding(binding, false);
    }

    @Override
    public void registerDataBinding(final JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Only detaches the binding's listeners; the binding stays in the bindings map and can be
     * applied again later.
     */
    @Override
    public void removeDataBinding(final String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    @Override
    public <T> T getContextValue(final Class<T> clazz) {
        // A null name looks up the unnamed value registered for the class; the result is cast
        // unchecked to the requested type.
        return (T) delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(final Class<T> clazz, final String name) {
        return (T) delegateContext.getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(final Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(final Object o, final Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    @Override
    public <T> void removeContextValue(final Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    @Override
    public <T> void removeContextValue(final Class<T> clazz, final String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    @Override
    public <T> void setContextValue(final T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T> void setContextValue(final T o, final String name) {
        delegateContext.setContextValue(o, name);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings("unchecked")
    public SwingValidator<?> getValidator(final String validatorId) {
        // validatorIds is only filled at the end of completeSetup, so before that, or for an
        // unknown id, this returns null rather than an arbitrary object from objectMap.
        return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    /** {@inheritDoc} */
    @Override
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
    public ManagePmfmsUIHandler getHandler() {
        return handler;
    }

    /** {@inheritDoc} */
    @Override
    public ManagePmfmsUIModel getModel() {
        return model;
    }

    public PmfmsLocalUI getPmfmsLocalUI() {
        return pmfmsLocalUI;
    }

    public PmfmsNationalUI getPmfmsNationalUI() {
        return pmfmsNationalUI;
    }

    public JButton getSaveBouton() {
        return saveBouton;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public SwingValidator<ManagePmfmsUIModel> getValidator() {
        return validator;
    }

    @Override
    public void registerHelpId(final ReefDbHelpBroker broker, final Component c, final String helpId) {
        broker.installUI(c, helpId);
    }

    @Override
    public void showHelp(final String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    protected Table getTable() {
        return table;
    }

    protected void addChildrenToScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        // The table becomes the viewport's view. The guard keeps this from running before
        // completeSetup, when the table and scroll pane may not exist yet.
        scrollPane.getViewport().add(table);
    }

    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        // Errors are shown with image decorations, and the validated bean is the model, which is
        // null if the context had no model.
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    protected void createBroker() {
        // Creates the help broker rooted at the "reefdb.home.help" key and registers it as
        // "broker".
        objectMap.put("broker", this.broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createCloseButton() {
        objectMap.put("closeButton", this.closeButton = new JButton());
        this.closeButton.setName("closeButton");
        this.closeButton.setText(I18n.t("reefdb.common.close"));
        // The shortcut and the action class are stored on the button as client properties rather
        // than wired here as listeners.
        closeButton.putClientProperty("applicationActionKey", "ctrl W");
        closeButton.putClientProperty("applicationAction", CloseAction.class);
    }

    protected ManagePmfmsUIHandler createHandler() {
        return new ManagePmfmsUIHandler();
    }

    protected void createModel() {
        // The model is fetched from the delegate context, not constructed; if none was set, model
        // stays null and both the validator bean and the save binding see null.
        objectMap.put("model", this.model = getContextValue(ManagePmfmsUIModel.class));
    }

    protected void createPmfmsLocalUI() {
        objectMap.put("pmfmsLocalUI", this.pmfmsLocalUI = new PmfmsLocalUI(this));
        this.pmfmsLocalUI.setName("pmfmsLocalUI");
        // The validatorLabel client property supplies the translated label associated with this
        // editor for validation.
        this.pmfmsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
    }

    protected void createPmfmsNationalUI() {
        objectMap.put("pmfmsNationalUI", this.pmfmsNationalUI = new PmfmsNationalUI(this));
        this.pmfmsNationalUI.setName("pmfmsNationalUI");
    }

    protected void createSaveBouton() {
        objectMap.put("saveBouton", this.saveBouton = new JButton());
        this.saveBouton.setName("saveBouton");
        this.saveBouton.setText(I18n.t("reefdb.common.save"));
        this.saveBouton.setToolTipText(I18n.t("reefdb.action.save.pmfms"));
        this.saveBouton.putClientProperty("applicationActionKey", "ctrl S");
        this.saveBouton.putClientProperty("applicationAction", SaveAction.class);
    }

    protected void createScrollPane() {
        objectMap.put("scrollPane", this.scrollPane = new JScrollPane());
        this.scrollPane.setName("scrollPane");
        // Marks the scroll pane as meant to scroll only vertically.
        this.scrollPane.putClientProperty("onlyVerticalScrollable", true);
    }

    protected void createValidator() {
        // Validator for ManagePmfmsUIModel with no context name and an empty scope array; its bean
        // is set later in addChildrenToValidator.
        objectMap.put("validator", this.validator = SwingValidator.newValidator(ManagePmfmsUIModel.class, null, new NuitonValidatorScope[0]));
    }

    private void completeSetup() {
        // The flag is raised first because the addChildrenTo methods and applyDataBinding below
        // all return early while it is false.
        this.allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        add(scrollPane, BorderLayout.CENTER);
        // "Last" is the BorderLayout name for the trailing edge, placing the buttons under the
        // scrolling centre.
        add(buttonsPanel, "Last");
        addChildrenToValidator();
        addChildrenToScrollPane();
        // Single-column grid: national list at row 0 and local list at row 1, both with weight 1.0
        // so they share extra space equally, anchor 10 (CENTER), fill 1 (BOTH) and 3-pixel insets.
        table.add(pmfmsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        // The local list is added wrapped in a layer component rather than directly, so the table
        // holds the wrapper, not pmfmsLocalUI itself.
        table.add(SwingUtil.boxComponentWithJxLayer(pmfmsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        buttonsPanel.add(closeButton);
        buttonsPanel.add(saveBouton);
        // Applied only after every component exists and the model is set, so the save binding can
        // attach to the model and compute the button's initial enabled state.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        closeButton.setAlignmentX(0.5F);
        saveBouton.setAlignmentX(0.5F);
        scrollPane.setBorder(null);
        pmfmsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
        pmfmsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
        closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
        saveBouton.setIcon(SwingUtil.createActionIcon("save"));
        // Replaces the empty id list with the validators detected on this panel; installUI follows
        // so it works on the registered validators and fields.
        this.validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    private void initialize() {
        // Guard against building twice; it only returns once completeSetup has run.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler sees the panel before any component is created, while afterInit at the end
        // sees it fully laid out and bound.
        handler.beforeInit(this);
        objectMap.put("$JPanel0", rootPanel);
        createModel();
        createBroker();
        createValidator();
        createScrollPane();
        objectMap.put("$Table0", this.table = new Table());
        this.table.setName("$Table0");
        createPmfmsNationalUI();
        createPmfmsLocalUI();
        objectMap.put("$JPanel1", this.buttonsPanel = new JPanel());
        this.buttonsPanel.setName("$JPanel1");
        // One row with any number of columns, so the close and save buttons share the width
        // equally.
        this.buttonsPanel.setLayout(new GridLayout(1, 0));
        createCloseButton();
        createSaveBouton();
        setName("$JPanel0");
        setLayout(new BorderLayout());
        registerDefaultBindings();
        completeSetup();
        this.handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        // Listens to the model's "modify" and "valid" properties; any change to either recomputes
        // saveBouton's enabled state through processDataBinding.
        registerDataBinding( new DefaultJAXXBinding(this, "saveBouton.enabled", true, true) {

            @Override
            public void applyDataBinding() {
                if (ManagePmfmsUI.this.model != null)
                    ManagePmfmsUI.this.model.addPropertyChangeListener("modify", this);
                if (ManagePmfmsUI.this.model != null)
                    ManagePmfmsUI.this.model.addPropertyChangeListener("valid", this);
            }

            @Override
            public void processDataBinding() {
                if (ManagePmfmsUI.this.model != null)
                    ManagePmfmsUI.this.saveBouton.setEnabled((ManagePmfmsUI.this.model.isModify()) && (ManagePmfmsUI.this.model.isValid()));
            }

            @Override
            public void removeDataBinding() {
                if (ManagePmfmsUI.this.model != null)
                    ManagePmfmsUI.this.model.removePropertyChangeListener("modify", this);
                if (ManagePmfmsUI.this.model != null)
                    ManagePmfmsUI.this.model.removePropertyChangeListener("valid", this);
            }
        });
    }

}
