/*
 * Builds the rules management screen as a Swing panel. A rules menu sits on the leading side, and
 * a vertically scrollable centre holds the rule list, the control rule, program, department and
 * PMFM tables and two text editors; close and save buttons sit at the bottom. Every constructor
 * ends in initialize: the handler prepares first, each component is created and recorded by id in
 * objectMap, the bindings are registered, completeSetup assembles the layout and starts the
 * bindings, and then the handler finishes. The RulesUIModel taken from the context is shared by
 * the bindings, the validator and the handler: bindings push its message, description and save
 * flags into the widgets, and key releases in the editors go back to the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.ControlRuleTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.department.ControlDepartmentTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu.RulesMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm.ControlPmfmTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.program.ControlProgramTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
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
 * Panel that is at once the screen, its own JAXX context (through delegateContext), its help host
 * and its validator host. All of its child components exist once any constructor returns.
 */
public class RulesUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<RulesUIModel, RulesUIHandler>, JAXXObject, JAXXValidator {

    /**
     * Binding ids used as keys in the bindings map. Each must match the id given to the matching
     * DefaultJAXXBinding in registerDefaultBindings, or applyDataBinding and processDataBinding
     * for that id do nothing.
     */
    public static final String BINDING_RULE_DESCRIPTION_EDITOR_TEXT = "ruleDescriptionEditor.text";

    public static final String BINDING_RULE_MESSAGE_EDITOR_TEXT = "ruleMessageEditor.text";

    public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

    /**
     * Compressed descriptor string, read only by $getJAXXObjectDescriptor. Nothing else in this
     * class depends on its content.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAKVXzW8bVRB/MYnTJEBpIgeHpmDSqEqEtAbaAiWliePEaoJTotgJETmE590XZ8t+sfuc2LKC+BO4wgnuXJA4gDghDpW4IcQF8S8gxIErYubtetebXX9hH57sNzO/md+8mTfPX/9JxhybvPyY1uuSXTO4qjNpO3d4+F7lMZP5BnNkW7W4aRP3M5IgiSMypfj7Dic3j4ponvXMs3lTt0yDGW3WK0Uy6fCGxpxTxjgnN8IWsuNkS754pW7V7BaqH1Qc6pd//5X4TPn0qwQhdQuiSwOVTC+rgMlokSRUhZNp8HRGsxo1qhCGrRpViPcZ3Mtr1HEeUZ19TD4h40WStKgNYJws9E9ZYAj7usXJlcXtXWow7VVO3jixJfXEZjqzJZuxE6Ui1VTJOQf/kmwaHOAknRq0yoCOxqQ9WJz9LcsSaElOxnRTYRonK/8PaAetA7RkxTY/YjYnr3SB24PfG5WHYLcutAPziTOqqQoF5oAQOgNf4GGUcD1obQYIUxics8OM2v4WJ6sDktLBzmXmIiDohI89CcdiahqmnpPn8WjrHtZ2yZeETVon9RoUSMhA7KJSOtDlpuVv38DleuAawyuqDkdW6wOywkUDW8HMBUHYFyNRvu57DmQpRARyu7ZZtalephWNYRDFAYOwXHtophg49HXTd5n2XG4w6BQOZ8J9r3sDelV8iJbjCGjY97TnG1Ple90Z0KuHIb7nI3jhk52qmJybeqeDb8Wzq58EuS8Mmnsw9hMfAKELKVIEt/0oAlkKYXaY4wBkuNRfwOW2r3itTXFTUUUjp0KFX2Z1nrMZRYO7vt0c2rXuPdU0ujpJXVJ2HaHwHi5vRyjd8SlFO/OuL3sQnImsmQ5br8HBGJzMhOJ3d1Fxre1ioGcsEGx4UptcD91hMKGkYEIFI2TkiIyJawtK/yg61LB03HGWvjTOEFBI/52d+e2HP74ttGbYLPhOxaq2jWCYLdCUFtzWKrq+6g6wGle17A61Vo7IhMM0mN9iPs/HBFbyxBAc+LuG5hKaSw+pcwoQY+O///jT7Ie/PEUSBTKpmVQpUNTfIhP81IYsmJpSt1bXRERPn1+B9TmMDS7XY9PQGgcYmkw1txiwZjkZ5XaN1SEX8zG58AOqTDz5Z6b0zVorHyMQ31xH9SAnYx+QpGpoqsHEVPcGduwUn7IcVlPMYDDHjWoSGhqWN6aKYt2NEB+Fdj+mlqUBaazrnIwrFGAzj/Xo/pRkxL8AYCp+b2HDk6RMDRnHeCoK8C5rcHKv2eXOEIfmTmVQhtcLTGVHyuce5TeLF5hz6FkIwzOTTV0XcUBM9RpSKYsU47cDEu6eXpSTHShPN0vQUt0Yj2LPdeb75uB8S7mDzYDtdJit622Km6ZWVq2yUEl7Km5YQkXy+nicGViv8C58vykeWJLqwFNJPWksLWdu3cq09sQLJryFxDdd67Bg32H2lpNTdNVYWr6Iy3zbPdQr8Ql8q5m2gm+19ea6+OZ2Z0OS4XrmrKxyCMGVLPGlBY+s904SN7zEUWdheRnSdvXYf6IVaQVLMdPsbhVLIX7S9GIz4h9b2kt3lfG9AKlDvqLTapC0FQZOmxLMrO6pW7ycuhjLWEad52j/KZwPp7ANrUMa4+dxHw6TGm2YUK7k2fvAnmYqqqFAfz6IOBnBdbIfRPdwUP5FPMpcTxTc/rwLwvzQCC8NjbA4NEJ2aIQ7/ZSUbZ7DdTh9352qGcrhr3GlxlmHM36rr6i+w+X7eIR3hua1OjRCro/MTELLVw38H3LYBSnfVyw/d0Eo9HNKquy+XIeK4tceUfwHSZi3fScSAAA=";

    private static final Log log = LogFactory.getLog(RulesUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings being processed right now. processDataBinding uses it to stop a binding from
     * re-entering itself when its own update fires a property change.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();

    protected Map<String, Object> bindingSources = new HashMap<String, Object>();

    /**
     * A TreeMap keeps the bindings ordered by id, so getDataBindings and the bulk apply in
     * completeSetup visit them in sorted id order: ruleDescriptionEditor.text,
     * ruleMessageEditor.text, then saveButton.enabled.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Every created component, the model, the broker and the validator, keyed by id. The layout
     * panels are keyed as $JPanel0 to $JPanel5, which getObjectById and getValidator look up.
     */
    protected Map<String, Object> objectMap = new HashMap<String, Object>();

    protected Map<?, ?> previousValues = new HashMap<Object, Object>();

    /**
     * Stays false until completeSetup starts. While false, the binding methods and every
     * addChildrenTo method return early. Once true, initialize refuses to run again.
     */
    private boolean allComponentsCreated;

    /**
     * Backing store for all get, set and remove context calls. createModel reads the model from
     * it, so a RulesUIModel must be placed there before initialize runs for bindings and
     * validation to have a bean.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected JPanel bottomPanel;

    protected ReefDbHelpBroker broker;

    protected JButton closeButton;

    /**
     * Each ValidatorField ties a model property checked by the "validator" validator to the
     * component that shows its errors. Here, errors on departmentsUIModel are shown on the
     * department table.
     */
    @ValidatorField(validatorId = "validator", propertyName = "departmentsUIModel", editorName = "controlDepartmentTableUI")
    protected ControlDepartmentTableUI controlDepartmentTableUI;

    @ValidatorField(validatorId = "validator", propertyName = "pmfmUIModel", editorName = "controlPmfmTableUI")
    protected ControlPmfmTableUI controlPmfmTableUI;

    @ValidatorField(validatorId = "validator", propertyName = "programsUIModel", editorName = "controlProgramTableUI")
    protected ControlProgramTableUI controlProgramTableUI;

    @ValidatorField(validatorId = "validator", propertyName = "controlRuleUIModel", editorName = "controlRuleTableUI")
    protected ControlRuleTableUI controlRuleTableUI;

    /**
     * A field initializer runs before any constructor body, so createHandler is called before
     * rootPanel is set and before initialize. An override of createHandler must not read this
     * panel's other fields.
     */
    protected final RulesUIHandler handler = createHandler();

    /**
     * Taken from the context in createModel and possibly null. Each binding checks for null and
     * does nothing without a model.
     */
    protected RulesUIModel model;

    protected JTextArea ruleDescriptionEditor;

    @ValidatorField(validatorId = "validator", propertyName = "ruleDescription", editorName = "ruleDescriptionScrollPane")
    protected JScrollPane ruleDescriptionScrollPane;

    @ValidatorField(validatorId = "validator", propertyName = "ruleListUIModel", editorName = "ruleListUI")
    protected RuleListUI ruleListUI;

    protected JTextArea ruleMessageEditor;

    @ValidatorField(validatorId = "validator", propertyName = "ruleMessage", editorName = "ruleMessageScrollPane")
    protected JScrollPane ruleMessageScrollPane;

    protected RulesMenuUI rulesMenuUI;

    protected JButton saveButton;

    protected JScrollPane scrollPane;

    protected JPanel topPanel;

    @Validator(validatorId = "validator")
    protected SwingValidator<RulesUIModel> validator;

    /**
     * Stays empty until the end of completeSetup fills it from the validators detected on this
     * panel. Until then getValidator(id) returns null for every id.
     */
    protected List<String> validatorIds = new ArrayList<String>();

    private RulesUI rootPanel;

    private JPanel centerPanel;

    private JPanel topContentPanel;

    private JPanel bottomContentPanel;

    private JPanel southPanel;

    private JPanel buttonPanel;

    /**
     * Decodes the compressed descriptor again on every call, with no caching.
     */
    static public JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Registers the main UI as parent before initialize, so the setup that follows runs with that
     * parent in place.
     */
    public RulesUI(ReefDbMainUI parentUI) {
        this.rootPanel = this;
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public RulesUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        this.rootPanel = this;
        initialize();
    }

    /**
     * Constructors taking a parent context call JAXXUtil.initContext before initialize, so
     * createModel's context lookup happens after the parent context is attached. The constructors
     * without a context skip that step.
     */
    public RulesUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        this.rootPanel = this;
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public RulesUI() {
        this.rootPanel = this;
        initialize();
    }

    public RulesUI(JAXXContext parentContext) {
        this.rootPanel = this;
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public RulesUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        this.rootPanel = this;
        initialize();
    }

    public RulesUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        this.rootPanel = this;
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public RulesUI(LayoutManager layout) {
        super(layout);
        this.rootPanel = this;
        initialize();
    }

    public RulesUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        this.rootPanel = this;
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Starts a binding by letting it attach its model listeners, then processes it once so the
     * widget shows the current value at once instead of waiting for the next property change.
     * Before completeSetup, or for an unknown id, both steps do nothing.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            JAXXBinding binding = getDataBinding(id);
            binding.applyDataBinding();
        }
        processDataBinding(id);
    }

    /**
     * Overridden only to widen access to public. The inherited Component method is protected, so
     * this makes it callable from outside the class.
     */
    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return bindings.get(id);
    }

    /**
     * Returns a new array in sorted id order. Changing the array does not change the map.
     */
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Runs one binding's update with a re-entry guard. If the id is already active and force is
     * false, the call returns at once, which stops loops such as a text update firing the same
     * property again. The finally block clears the id even when the update throws. If force is
     * true a nested call still runs, and remove then clears only one occurrence.
     */
    public void processDataBinding(String id, boolean force) {
        if (!force && activeBindings.contains(id)) {
            return;
        }
        activeBindings.add(id);
        try {
            if (allComponentsCreated && bindings.containsKey(id)) {
                JAXXBinding binding = getDataBinding(id);
                binding.processDataBinding();
            }
        } finally {
            activeBindings.remove(id);
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * Keyed by the binding's id, so registering a second binding with the same id replaces the
     * first.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listeners but leaves it in the map, so a later applyDataBinding with
     * the same id can attach it again.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            JAXXBinding binding = getDataBinding(id);
            binding.removeDataBinding();
        }
    }

    public <T> T getContextValue(Class<T> type) {
        return (T) delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return (T) delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klas) {
        return (O) SwingUtil.getParentContainer(this, klas);
    }

    @Override
    public <O extends Container> O getParentContainer(Object source, Class<O> klas) {
        return (O) SwingUtil.getParentContainer(source, klas);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T context) {
        delegateContext.setContextValue(context, null);
    }

    @Override
    public <T> void setContextValue(T ctx, String name) {
        delegateContext.setContextValue(ctx, name);
    }

    /**
     * Returns null for any id not in validatorIds, even when objectMap holds an object under that
     * id.
     */
    public SwingValidator<?> getValidator(String id) {
        return (SwingValidator) (validatorIds.contains(id) ? getObjectById(id) : null);
    }

    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * The scroll panes themselves can take focus. Passing focus on to the wrapped text area means
     * tabbing or clicking onto the pane lands the caret in the editor.
     */
    public void doFocusGained__on__ruleDescriptionScrollPane(FocusEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        ruleDescriptionEditor.requestFocus();
    }

    public void doFocusGained__on__ruleMessageScrollPane(FocusEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        ruleMessageEditor.requestFocus();
    }

    /**
     * Editor-to-model direction. The handler receives the key event together with the model
     * property name, "ruleDescription" here or "ruleMessage" below, while the bindings cover the
     * model-to-editor direction.
     */
    public void doKeyReleased__on__ruleDescriptionEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "ruleDescription");
    }

    public void doKeyReleased__on__ruleMessageEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "ruleMessage");
    }

    public JPanel getBottomPanel() {
        return this.bottomPanel;
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return this.broker;
    }

    public JButton getCloseButton() {
        return this.closeButton;
    }

    public ControlDepartmentTableUI getControlDepartmentTableUI() {
        return this.controlDepartmentTableUI;
    }

    public ControlPmfmTableUI getControlPmfmTableUI() {
        return this.controlPmfmTableUI;
    }

    public ControlProgramTableUI getControlProgramTableUI() {
        return this.controlProgramTableUI;
    }

    public ControlRuleTableUI getControlRuleTableUI() {
        return this.controlRuleTableUI;
    }

    @Override
    public RulesUIHandler getHandler() {
        return this.handler;
    }

    @Override
    public RulesUIModel getModel() {
        return this.model;
    }

    public JTextArea getRuleDescriptionEditor() {
        return this.ruleDescriptionEditor;
    }

    public JScrollPane getRuleDescriptionScrollPane() {
        return this.ruleDescriptionScrollPane;
    }

    public RuleListUI getRuleListUI() {
        return this.ruleListUI;
    }

    public JTextArea getRuleMessageEditor() {
        return this.ruleMessageEditor;
    }

    public JScrollPane getRuleMessageScrollPane() {
        return this.ruleMessageScrollPane;
    }

    public RulesMenuUI getRulesMenuUI() {
        return this.rulesMenuUI;
    }

    public JButton getSaveButton() {
        return this.saveButton;
    }

    public JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    public JPanel getTopPanel() {
        return this.topPanel;
    }

    public SwingValidator<RulesUIModel> getValidator() {
        return this.validator;
    }

    /**
     * Installs the help id on the given component through the broker.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component tab, String helpId) {
        broker.installUI(tab, helpId);
    }

    /**
     * Depends on createBroker having run, which initialize does before any component exists.
     */
    public void showHelp(String helpId) {
        this.getBroker().showHelp(this, helpId);
    }

    protected JPanel getCenterPanel() {
        return this.centerPanel;
    }

    protected JPanel getTopContentPanel() {
        return this.topContentPanel;
    }

    protected JPanel getBottomContentPanel() {
        return this.bottomContentPanel;
    }

    protected JPanel getSouthPanel() {
        return this.southPanel;
    }

    protected JPanel getButtonPanel() {
        return this.buttonPanel;
    }

    /**
     * The allComponentsCreated guard makes every addChildrenTo method do nothing if called before
     * completeSetup. Here the PMFM table goes on the left and the message and description box on
     * the right, because bottomPanel uses one row.
     */
    protected void addChildrenToBottomPanel() {
        if (!allComponentsCreated) {
            return;
        }
        bottomPanel.add(SwingUtil.boxComponentWithJxLayer(controlPmfmTableUI));
        bottomPanel.add(bottomContentPanel);
    }

    protected void addChildrenToRuleDescriptionScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        // The editor goes into the viewport, not the pane itself, so it is the part that scrolls.
        this.ruleDescriptionScrollPane.getViewport().add(ruleDescriptionEditor);
    }

    protected void addChildrenToRuleMessageScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        this.ruleMessageScrollPane.getViewport().add(ruleMessageEditor);
    }

    protected void addChildrenToScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        scrollPane.getViewport().add(centerPanel);
    }

    protected void addChildrenToTopPanel() {
        if (!allComponentsCreated) {
            return;
        }
        topPanel.add(SwingUtil.boxComponentWithJxLayer(ruleListUI));
        topPanel.add(topContentPanel);
    }

    /**
     * Gives the validator its bean after all components exist. A null model from the context
     * passes null on as the bean.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    protected void createBottomPanel() {
        this.bottomPanel = new JPanel();
        objectMap.put("bottomPanel", bottomPanel);
        bottomPanel.setName("bottomPanel");
        // GridLayout(1, 0) means one row and as many columns as children, so added components sit
        // side by side in equal widths.
        bottomPanel.setLayout(new GridLayout(1, 0));
    }

    /**
     * The help broker is created with the "reefdb.home.help" key before the other components so it
     * is available to them.
     */
    protected void createBroker() {
        this.broker = new ReefDbHelpBroker("reefdb.home.help");
        objectMap.put("broker", broker);
    }

    /**
     * No action listener is added here. The Ctrl+W shortcut and the CloseAction class are stored
     * as client properties on the button, for code that reads those keys.
     */
    protected void createCloseButton() {
        this.closeButton = new JButton();
        objectMap.put("closeButton", closeButton);
        closeButton.setName("closeButton");
        closeButton.setText(I18n.t("reefdb.common.close"));
        closeButton.putClientProperty("applicationActionKey", "ctrl W");
        closeButton.putClientProperty("applicationAction", CloseAction.class);
    }

    /**
     * The program, department, rule, PMFM, rule list and menu sub-panels all receive this panel in
     * their constructor, so each can reach the shared model and handler.
     */
    protected void createControlDepartmentTableUI() {
        this.controlDepartmentTableUI = new ControlDepartmentTableUI(this);
        objectMap.put("controlDepartmentTableUI", controlDepartmentTableUI);
        controlDepartmentTableUI.setName("controlDepartmentTableUI");
    }

    protected void createControlPmfmTableUI() {
        this.controlPmfmTableUI = new ControlPmfmTableUI(this);
        objectMap.put("controlPmfmTableUI", controlPmfmTableUI);
        controlPmfmTableUI.setName("controlPmfmTableUI");
    }

    protected void createControlProgramTableUI() {
        this.controlProgramTableUI = new ControlProgramTableUI(this);
        objectMap.put("controlProgramTableUI", controlProgramTableUI);
        controlProgramTableUI.setName("controlProgramTableUI");
    }

    protected void createControlRuleTableUI() {
        this.controlRuleTableUI = new ControlRuleTableUI(this);
        objectMap.put("controlRuleTableUI", controlRuleTableUI);
        controlRuleTableUI.setName("controlRuleTableUI");
    }

    protected RulesUIHandler createHandler() {
        return new RulesUIHandler();
    }

    /**
     * Looks the model up in the context by type with no name. If nothing was stored, model stays
     * null and the bindings and validator run without a bean.
     */
    protected void createModel() {
        this.model = getContextValue(RulesUIModel.class);
        objectMap.put("model", model);
    }

    protected void createRuleDescriptionEditor() {
        this.ruleDescriptionEditor = new JTextArea();
        objectMap.put("ruleDescriptionEditor", ruleDescriptionEditor);
        ruleDescriptionEditor.setName("ruleDescriptionEditor");
        // Fifteen columns and two rows set the preferred size. Word wrapping keeps long text
        // inside the width, so only vertical scrolling is needed.
        ruleDescriptionEditor.setColumns(15);
        ruleDescriptionEditor.setLineWrap(true);
        ruleDescriptionEditor.setWrapStyleWord(true);
        ruleDescriptionEditor.setRows(2);
        ruleDescriptionEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__ruleDescriptionEditor"));
    }

    protected void createRuleDescriptionScrollPane() {
        this.ruleDescriptionScrollPane = new JScrollPane();
        objectMap.put("ruleDescriptionScrollPane", ruleDescriptionScrollPane);
        ruleDescriptionScrollPane.setName("ruleDescriptionScrollPane");
        // The focus listener forwards to doFocusGained__on__ruleDescriptionScrollPane through a
        // reflective listener looked up by method name, so renaming that method breaks the
        // forwarding without a compile error.
        ruleDescriptionScrollPane.addFocusListener((FocusListener) JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__ruleDescriptionScrollPane"));
        // Stores the same translated title that later appears in this pane's titled border.
        ruleDescriptionScrollPane.putClientProperty("validatorLabel", I18n.t("reefdb.rule.description.title"));
    }

    protected void createRuleListUI() {
        this.ruleListUI = new RuleListUI(this);
        objectMap.put("ruleListUI", ruleListUI);
        ruleListUI.setName("ruleListUI");
    }

    protected void createRuleMessageEditor() {
        this.ruleMessageEditor = new JTextArea();
        objectMap.put("ruleMessageEditor", ruleMessageEditor);
        ruleMessageEditor.setName("ruleMessageEditor");
        ruleMessageEditor.setColumns(15);
        ruleMessageEditor.setLineWrap(true);
        ruleMessageEditor.setWrapStyleWord(true);
        ruleMessageEditor.setRows(2);
        ruleMessageEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__ruleMessageEditor"));
    }

    protected void createRuleMessageScrollPane() {
        this.ruleMessageScrollPane = new JScrollPane();
        objectMap.put("ruleMessageScrollPane", ruleMessageScrollPane);
        ruleMessageScrollPane.setName("ruleMessageScrollPane");
        ruleMessageScrollPane.addFocusListener((FocusListener) JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__ruleMessageScrollPane"));
        ruleMessageScrollPane.putClientProperty("validatorLabel", I18n.t("reefdb.rule.message.title"));
    }

    protected void createRulesMenuUI() {
        this.rulesMenuUI = new RulesMenuUI(this);
        objectMap.put("rulesMenuUI", rulesMenuUI);
        rulesMenuUI.setName("rulesMenuUI");
    }

    /**
     * Like the close button, the save button carries its Ctrl+S shortcut and SaveAction class as
     * client properties. Whether it is enabled is decided by the saveButton.enabled binding.
     */
    protected void createSaveButton() {
        this.saveButton = new JButton();
        objectMap.put("saveButton", saveButton);
        saveButton.setName("saveButton");
        saveButton.setText(I18n.t("reefdb.common.save"));
        saveButton.setToolTipText(I18n.t("reefdb.action.save.rules"));
        saveButton.putClientProperty("applicationActionKey", "ctrl S");
        saveButton.putClientProperty("applicationAction", SaveAction.class);
    }

    protected void createScrollPane() {
        this.scrollPane = new JScrollPane();
        objectMap.put("scrollPane", scrollPane);
        scrollPane.setName("scrollPane");
        // The onlyVerticalScrollable client property marks the main scroll pane as scrolling
        // vertically only.
        scrollPane.putClientProperty("onlyVerticalScrollable", true);
    }

    protected void createTopPanel() {
        this.topPanel = new JPanel();
        objectMap.put("topPanel", topPanel);
        topPanel.setName("topPanel");
        // GridLayout(0, 1) means one column and as many rows as children, so the rule list is
        // stacked above the program and department row.
        topPanel.setLayout(new GridLayout(0, 1));
    }

    protected void createValidator() {
        // Validator for RulesUIModel built with a null context and an empty scope array. Its bean
        // is set later in addChildrenToValidator.
        this.validator = SwingValidator.newValidator(RulesUIModel.class, null, new NuitonValidatorScope[0]);
        objectMap.put("validator", validator);
    }

    /**
     * Must run after every create method: it sets allComponentsCreated first, because every
     * addChildrenTo call below would return early otherwise. Components are placed before the
     * bindings start, and validators are detected last, after the layout exists.
     */
    private void completeSetup() {
        this.allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // BorderLayout keys: "Before" is the line start (left in left-to-right locales), no key
        // means the centre, "First" is the top and "Last" is the bottom.
        add(rulesMenuUI, "Before");
        add(scrollPane);
        add(southPanel, "Last");
        addChildrenToValidator();
        addChildrenToScrollPane();
        centerPanel.add(topPanel, "First");
        // Each table is wrapped by SwingUtil.boxComponentWithJxLayer before being added, giving it
        // a layer in which validation can draw.
        centerPanel.add(SwingUtil.boxComponentWithJxLayer(controlRuleTableUI), "Center");
        centerPanel.add(bottomPanel, "Last");
        addChildrenToTopPanel();
        topContentPanel.add(SwingUtil.boxComponentWithJxLayer(controlProgramTableUI));
        topContentPanel.add(SwingUtil.boxComponentWithJxLayer(controlDepartmentTableUI));
        // The bottom content box stacks the message pane above the description pane, because it
        // uses a single-column grid.
        addChildrenToBottomPanel();
        bottomContentPanel.add(SwingUtil.boxComponentWithJxLayer(ruleMessageScrollPane));
        bottomContentPanel.add(SwingUtil.boxComponentWithJxLayer(ruleDescriptionScrollPane));
        addChildrenToRuleMessageScrollPane();
        addChildrenToRuleDescriptionScrollPane();
        southPanel.add(buttonPanel, "Center");
        buttonPanel.add(closeButton);
        buttonPanel.add(saveButton);
        // Starts every registered binding in sorted id order. Each one attaches its listeners and
        // then pushes the current model values into the editors and the save button.
        JAXXUtil.applyDataBinding(RulesUI.this, bindings.keySet());
        this.scrollPane.setBorder(null);
        this.closeButton.setAlignmentX(0.5F);
        this.saveButton.setAlignmentX(0.5F);
        // The titled borders replace the default scroll pane borders, while the outer scrollPane
        // border is removed entirely.
        ruleMessageScrollPane.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.message.title")));
        ruleDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.description.title")));
        closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
        saveButton.setIcon(SwingUtil.createActionIcon("save"));
        // Reassigns validatorIds with the validators found on this panel. installUI then sets up
        // their display, using the ValidatorField annotations on the fields.
        this.validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(RulesUI.this);
    }

    /**
     * Runs once per instance: the allComponentsCreated check returns early on any later call. The
     * order matters, because the model must exist before the validator, and every component must
     * exist before registerDefaultBindings and completeSetup refer to them.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before the model or any component exists, so the handler can, for
        // example, prepare context values before createModel reads them.
        handler.beforeInit(this);
        // The panel itself is recorded under $JPanel0 and the inner layout panels under $JPanel1
        // to $JPanel5, matching the names set on them.
        objectMap.put("$JPanel0", rootPanel);
        // Created first because createValidator's bean, the bindings and the child panels all read
        // this.model.
        createModel();
        createBroker();
        createValidator();
        createRulesMenuUI();
        createScrollPane();
        this.centerPanel = new JPanel();
        objectMap.put("$JPanel1", centerPanel);
        centerPanel.setName("$JPanel1");
        centerPanel.setLayout(new BorderLayout());
        createTopPanel();
        createRuleListUI();
        this.topContentPanel = new JPanel();
        objectMap.put("$JPanel2", topContentPanel);
        topContentPanel.setName("$JPanel2");
        topContentPanel.setLayout(new GridLayout(1, 0));
        createControlProgramTableUI();
        createControlDepartmentTableUI();
        createControlRuleTableUI();
        createBottomPanel();
        createControlPmfmTableUI();
        this.bottomContentPanel = new JPanel();
        objectMap.put("$JPanel3", bottomContentPanel);
        bottomContentPanel.setName("$JPanel3");
        bottomContentPanel.setLayout(new GridLayout(0, 1));
        createRuleMessageScrollPane();
        createRuleMessageEditor();
        createRuleDescriptionScrollPane();
        createRuleDescriptionEditor();
        this.southPanel = new JPanel();
        objectMap.put("$JPanel4", southPanel);
        southPanel.setName("$JPanel4");
        southPanel.setLayout(new BorderLayout());
        this.buttonPanel = new JPanel();
        objectMap.put("$JPanel5", buttonPanel);
        buttonPanel.setName("$JPanel5");
        buttonPanel.setLayout(new GridLayout(1, 0));
        createCloseButton();
        createSaveButton();
        this.setName("$JPanel0");
        this.setLayout(new BorderLayout());
        // Bindings are registered before completeSetup so that its bulk apply finds all three ids
        // in the map.
        registerDefaultBindings();
        completeSetup();
        // afterInit runs with the layout built, bindings active and validators installed.
        handler.afterInit(this);
    }

    /**
     * Registers three bindings. The two text bindings copy the model's rule message and
     * description into their editors whenever those properties change. The save binding recomputes
     * the button state when any of four model flags changes.
     */
    private void registerDefaultBindings() {
        {
            // The listener is registered for "ruleMessage" only, so changes to other model
            // properties never refresh this editor.
            JAXXBinding __binding = new DefaultJAXXBinding(this, BINDING_RULE_MESSAGE_EDITOR_TEXT, true) {

                @Override
                public void applyDataBinding() {
                    if (model != null) {
                        model.addPropertyChangeListener("ruleMessage", this);
                    }
                }

                @Override
                public void processDataBinding() {
                    if (model != null) {
                        // SwingUtil.setText writes into the editor, so typing in the editor and a
                        // model update both end up showing the model value.
                        SwingUtil.setText(ruleMessageEditor, model.getRuleMessage());
                    }
                }

                @Override
                public void removeDataBinding() {
                    if (model != null) {
                        model.removePropertyChangeListener("ruleMessage", this);
                    }
                }
            };
            registerDataBinding(__binding);
        }
        {
            // Same scheme as the message binding, tied to the "ruleDescription" property and the
            // description editor.
            JAXXBinding __binding = new DefaultJAXXBinding(this, BINDING_RULE_DESCRIPTION_EDITOR_TEXT, true) {

                @Override
                public void applyDataBinding() {
                    if (model != null) {
                        model.addPropertyChangeListener("ruleDescription", this);
                    }
                }

                @Override
                public void processDataBinding() {
                    if (model != null) {
                        SwingUtil.setText(ruleDescriptionEditor, model.getRuleDescription());
                    }
                }

                @Override
                public void removeDataBinding() {
                    if (model != null) {
                        model.removePropertyChangeListener("ruleDescription", this);
                    }
                }
            };
            registerDataBinding(__binding);
        }
        {
            // save is enabled only for a modified, valid model when saving is allowed and the user is an admin
            JAXXBinding __binding = new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {

                // The binding listens to four property names. A change to any one of them reruns
                // processDataBinding, which reads all four flags again.
                @Override
                public void applyDataBinding() {
                    if (model != null) {
                        model.addPropertyChangeListener("modify", this);
                    }
                    if (model != null) {
                        model.addPropertyChangeListener("valid", this);
                    }
                    if (model != null) {
                        model.addPropertyChangeListener("saveEnabled", this);
                    }
                    if (model != null) {
                        model.addPropertyChangeListener("userIsAdmin", this);
                    }
                }

                @Override
                public void processDataBinding() {
                    if (model != null) {
                        // All four flags must be true. For example, modify, valid and saveEnabled
                        // true but userIsAdmin false gives false, and the button is disabled. With
                        // a null model the button keeps whatever state it already had.
                        saveButton.setEnabled(model.isModify() && model.isValid() && model.isSaveEnabled() && model.isUserIsAdmin());
                    }
                }

                @Override
                public void removeDataBinding() {
                    // Removes the same four listeners that applyDataBinding added, so remove and
                    // apply can be paired to detach and reattach this binding.
                    if (model != null) {
                        model.removePropertyChangeListener("modify", this);
                    }
                    if (model != null) {
                        model.removePropertyChangeListener("valid", this);
                    }
                    if (model != null) {
                        model.removePropertyChangeListener("saveEnabled", this);
                    }
                    if (model != null) {
                        model.removePropertyChangeListener("userIsAdmin", this);
                    }
                }
            };
            registerDataBinding(__binding);
        }
    }
}
