/*
 * Builds and runs a modal Swing dialog for a qualitative rule precondition. The dialog has a table
 * in its top half, a filterable double list of QualitativeValueDTO items in its bottom half, and
 * Cancel and Validate buttons. Every constructor ends in $initialize: the handler's beforeInit
 * runs, then the model is read from the context, every component is created and recorded in
 * $objectMap, three bindings are registered, and $completeSetup builds the hierarchy, applies the
 * bindings and installs the validator before afterInit runs. The allComponentsCreated flag gates
 * all child assembly and binding work until that point. Button clicks go to the handler's cancel
 * and valid methods.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.qualitative;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Acts as the view of a model/handler pair through ReefDbUI. It also provides the object, binding
 * and context lookups of JAXXObject and the validator lookups of JAXXValidator.
 */
public class RulePrecondQualUI extends JDialog implements ReefDbUI<RulePrecondQualUIModel, RulePrecondQualUIHandler>, JAXXObject, JAXXValidator {
    /**
     * Binding ids are the keys of $bindings, and each one names the component property it drives.
     */
    public static final String BINDING_BASE_RULE_QVTABLE_EDITABLE = "baseRuleQVTable.editable";//$NON-NLS-1$
    public static final String BINDING_USED_RULE_QVDOUBLE_LIST_ENABLED = "usedRuleQVDoubleList.enabled";//$NON-NLS-1$
    public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";//$NON-NLS-1$
    /**
     * Compressed descriptor text, decoded only when $getJAXXObjectDescriptor is called.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WS28cRRBub7x+xjGxHTsRDtk4yLF59BIQEsgIYq9t4cgOcXaxInyhd6a9bqu3Z9LTY8/GCuIn8ANAgjsXJG45IQ6cOXBB/AWEOHBFqe55edaz3kUWseTxuKvqq6+qq7+e7/9ERU+imwckCLD0hWJNiu8tP3r0Sf2AWmqVepZkrnIkCn/6Cqiwi0btZN1T6Nbupg4vR+HlitN0HUHFieilTTTiqRan3j6lSqHr2QjL88rVxLwUuL6MURNSeajf/v1X4Sv7y+8KCAUusBuHUkrdotJK+jdRgdkKTUCmQ1LmRDSAhmSiAXzH9FqFE8+7T5r0MfoCDW6iAZdIAFNorveSDYaJD1yFLkuf0weSWo6wt33CP91QiO5JzPYkbVKJJaV7dh37DHtHQASDnwJc3CSCNCjW0WZNOty8uyEUU8wR+DEAMkUUO6T4YXse1zUsBhQqNh2bcoUOXkjeLZ0sTT58CL42gQ4p9HpmrxJDRKGqnzvxYoow9Oq9B0RQ/hbsnN6kIPIPV7XTcOI7ViceNZRi25R+TCQO12KH7Z0aqXNataBCrr0VmsmgpxYdeiVBGG9DUAif6Cu0xpasQd9JW6u0V1idCdA4Mylj36P2WYzj8u8ktuuJ7RIQZlyDbpK63uJsg8yidr2RpvMoh4NO7cR2K+swFfPZ3ll1fI3MPDgAlbNrtOIDgeuUCLwWwDDZ1F6Bf1KULPe4rreTutJtvGgRYVG+4isFM4gmM1WFq9pzMQkYNcOUWt6MzBK9nJk5UB6cKk8qDX27qKjnHOTt6u5psdL9CGXqaptMaUBj/Xd68rdnf/y4HmvTBOS+kut6QlpBM1zpuFQqplOPh8LkK8bLW8Rd2kXD4XYZ3Z3NIVaNzEAO8l3W4ViH44+Jtw8QxcHff/p5+vNfL6DCOhrhDrHXifbfQMNqX0IXHG4H7kd3DaOLR0PwfAl+L8C5BSt7Eg54v5I+/Ckqpsy8R+JhhOGEvp0WhyhACxDhEU4AXZzN6WJSSn34l38mqz/cjTvZB5Vd6+iedrP4GRpggjNBjc5HEp6r66OuR33bSaU6T7xRnnq7kS69a57vn+pcn0IDdUfasKVo/njFvIUtb2FLUqJoTffEDi0Lc3OLTwNfQy2bSvVbBbXrWA9Jhyi0P9ytqWOj95h5a9HaQn6SdiV7UbVlFK9b0gIc/31HsicgBIQvc9YQTXMlzxwbSa04wlNEKA9X1u7X1h4+1WNGA/3REY3pHuMKVCuRSsy19OUxa5PT/4/abJZarMmdmWVluxsxEMSREDpzfsfguB+twjDL8DqOlicIPyItrwpL1ShLYhuK5KkFzYkpwBXta7Xq11Kv0GA4blDcIBU6n/0fRjD3tulWXj9cEOzOe2JL0KYjmJVuNVxDsILD2wM3E/sITClo04b+okEDoTnZjKm8YLhSlOPwGnNrnZ3yKspcXd0qKZ6q5EY2T/SNRDvWQiyLuiqpZTo/vL2ajm7pFt5OttB8ki0slubnSz3u6snbuBdR4aTlgDO69AGwIKU6g7tEND48Bd2nnyNdEfXy1/rxTT7C5LkRps+N8Mq5EUq93Ar6iNZaLj0D5/a5mbzWA5N+ZoVfZh0w3uiJxbMzEMqA8Bw21Cb03w4AAA==";
    private static final Log log = LogFactory.getLog(RulePrecondQualUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Holds the ids of bindings being processed right now, so processDataBinding can detect
     * re-entry for the same id.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * A TreeMap keeps binding ids in sorted order, so getDataBindings and the bulk apply in
     * $completeSetup walk them by id.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Registry of every created component, the model, the validator and the dialog itself, keyed
     * by the same string used as the component's name; getObjectById and getValidator read it.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    protected JLabel availableLabel;
    protected JPanel baseRulePanel;
    protected SwingTable baseRuleQVTable;
    /**
     * Links the model property rulePreconditionValid, checked by the validator with id
     * "validator", to this scroll pane as the editor that shows the result.
     */
    @ValidatorField(propertyName = "rulePreconditionValid", validatorId = "validator", editorName = "baseRuleQVTableScrollPane")
    protected JScrollPane baseRuleQVTableScrollPane;
    protected JButton cancelButton;
    /**
     * Field initializers run after the super constructor and before the constructor body, so the
     * handler already exists when $initialize calls beforeInit.
     */
    protected final RulePrecondQualUIHandler handler = createHandler();
    protected RulePrecondQualUIModel model;
    /**
     * Self reference, so the dialog can be registered in $objectMap and configured under the same
     * naming scheme as its children.
     */
    protected RulePrecondQualUI rulePrecondQualUI = this;
    protected JLabel selectedLabel;
    protected JPanel usedRulePanel;
    protected ExtendedBeanDoubleList<QualitativeValueDTO> usedRuleQVDoubleList;
    protected JButton validButton;
    /**
     * Marks this field as the validator with id "validator"; detectValidators in $completeSetup
     * fills validatorIds from such fields.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<RulePrecondQualUIModel> validator;
    protected List<String> validatorIds = new ArrayList<>();
    /**
     * Stays false while $initialize creates components and becomes true at the start of
     * $completeSetup. Until then, the addChildren methods and the binding apply, process and
     * remove calls do nothing. Once true, a repeated $initialize returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Backing store for all context get, set and remove calls; createModel reads the model from
     * it, so a model must be placed here before $initialize runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    private JPanel $JPanel0;
    private JPanel $JPanel1;
    private JPanel $JPanel2;

    /**
     * The application's main UI becomes the owner, and the application context is attached before
     * $initialize, so initialization can already read it.
     */
    public RulePrecondQualUI(ReefDbUIContext context) {
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    /**
     * Constructors without a parent context leave delegateContext empty before $initialize, so
     * createModel finds no model unless one is put there some other way.
     */
    public RulePrecondQualUI(Dialog owner) {
        super(owner);
        $initialize();
    }

    /**
     * JAXXUtil.initContext runs before $initialize, so values from the parent context are
     * reachable when createModel looks up the model.
     */
    public RulePrecondQualUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * The modal flag passed here is later overridden, because $initialize always calls
     * setModal(true).
     */
    public RulePrecondQualUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * With no owner argument, JDialog uses its default shared owner frame.
     */
    public RulePrecondQualUI() {
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Frame owner) {
        super(owner);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Window owner) {
        super(owner);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * $initialize calls setModal(true) after this, so the modality type given here is replaced by
     * the default modal type.
     */
    public RulePrecondQualUI(Window owner, ModalityType modalityType) {
        super(owner, modalityType);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Window owner, ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Dialog owner, String title) {
        super(owner, title);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public RulePrecondQualUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public RulePrecondQualUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the descriptor again on every call; nothing is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(RulePrecondQualUI.$jaxxObjectDescriptor);
    }

    /**
     * Once components exist, attaches the binding's listeners when the id is registered. It then
     * always calls processDataBinding, which pushes the current model value into the component
     * right away; that call does nothing for unknown ids or before setup.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated) {
            if ($bindings.containsKey($binding)) {
                getDataBinding($binding).applyDataBinding();
            }
        }
        processDataBinding($binding);
    }

    /**
     * Declared public around the inherited method, so bindings and other classes can fire property
     * changes on this dialog.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    @SuppressWarnings({"all"})
    public JAXXBinding[] getDataBindings() {
        // Returns a fresh array in sorted id order; changing the array does not affect the
        // registered bindings.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Re-entry guard: a forward call for an id that is already being processed returns at once.
     * Without it, a component update that fires a property change back into the same binding could
     * recurse without end. A reverse call skips the check and adds a second copy of the id; the
     * finally block removes exactly one copy, so the list stays balanced even if processing
     * throws.
     */
    public void processDataBinding(String id, boolean reverse) {
        if (!reverse && $activeBindings.contains(id)) {
            return;
        }
        $activeBindings.add(id);
        try {
            if (allComponentsCreated) {
                if ($bindings.containsKey(id)) {
                    getDataBinding(id).processDataBinding();
                }
            }
        } finally {
            $activeBindings.remove(id);
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * Keyed by the binding's own id, so registering a second binding with the same id replaces the
     * first.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Only detaches the binding's listeners; the binding stays in $bindings, so applyDataBinding
     * can attach it again later.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated) {
            if ($bindings.containsKey(id)) {
                getDataBinding(id).removeDataBinding();
            }
        }
    }

    /**
     * Uses a null name, which addresses the unnamed entry for that type.
     */
    public <T>  T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T>  T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container>  O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    @Override
    public <O extends Container>  O getParentContainer(Object o, Class<O> klazz) {
        return SwingUtil.getParentContainer(o, klazz);
    }

    public <T>  void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T>  void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T>  void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T>  void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * Returns null for any id that detectValidators did not report, even when $objectMap holds an
     * object under that id; otherwise the stored object is cast to a validator.
     */
    public SwingValidator<?> getValidator(String id) {
        return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
    }

    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * The cancel button finds this method by its name through JAXXUtil.getEventListener, so
     * renaming it breaks the button.
     */
    public void doActionPerformed__on__cancelButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * Reached by name from the validate button's listener; it can only be clicked while the
     * valid-button binding keeps it enabled.
     */
    public void doActionPerformed__on__validButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.valid();
    }

    public JLabel getAvailableLabel() {
        return availableLabel;
    }

    public JPanel getBaseRulePanel() {
        return baseRulePanel;
    }

    public SwingTable getBaseRuleQVTable() {
        return baseRuleQVTable;
    }

    public JScrollPane getBaseRuleQVTableScrollPane() {
        return baseRuleQVTableScrollPane;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    @Override
    public RulePrecondQualUIHandler getHandler() {
        return handler;
    }

    @Override
    public RulePrecondQualUIModel getModel() {
        return model;
    }

    public JLabel getSelectedLabel() {
        return selectedLabel;
    }

    public JPanel getUsedRulePanel() {
        return usedRulePanel;
    }

    public ExtendedBeanDoubleList<QualitativeValueDTO> getUsedRuleQVDoubleList() {
        return usedRuleQVDoubleList;
    }

    public JButton getValidButton() {
        return validButton;
    }

    public SwingValidator<RulePrecondQualUIModel> getValidator() {
        return validator;
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    protected JPanel get$JPanel2() {
        return $JPanel2;
    }

    /**
     * Each addChildren method returns early until allComponentsCreated is set, so calling one
     * during creation, before its children exist, is harmless.
     */
    protected void addChildrenToBaseRulePanel() {
        if (!allComponentsCreated) {
            return;
        }
        // The scroll pane is wrapped by SwingUtil.boxComponentWithJxLayer, not added directly;
        // with no constraint, BorderLayout places the result in the centre.
        baseRulePanel.add(SwingUtil.boxComponentWithJxLayer(baseRuleQVTableScrollPane));
    }

    protected void addChildrenToBaseRuleQVTableScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        // The table becomes the scroll pane's viewport view, which gives it scrolling and a header
        // area.
        baseRuleQVTableScrollPane.getViewport().add(baseRuleQVTable);
    }

    protected void addChildrenToRulePrecondQualUI() {
        if (!allComponentsCreated) {
            return;
        }
        // JDialog forwards add to its content pane, which $initialize gave a BorderLayout: the two
        // stacked lists fill the centre and the button row sits at the bottom.
        add($JPanel0, BorderLayout.CENTER);
        add($JPanel2, BorderLayout.PAGE_END);
    }

    protected void addChildrenToUsedRulePanel() {
        if (!allComponentsCreated) {
            return;
        }
        // Labels sit above the double list, and the double list takes the remaining space.
        usedRulePanel.add($JPanel1, BorderLayout.PAGE_START);
        usedRulePanel.add(usedRuleQVDoubleList, BorderLayout.CENTER);
    }

    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        // Binds the validator to the model; if the context gave no model, the bean is set to null.
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * Each create method follows one pattern: make the component, store it in $objectMap and in
     * its field under one id, and set its name to that id, so lookups by name and by id agree.
     */
    protected void createAvailableLabel() {
        Map<String, Object> $objectMap = this.$objectMap;
        JLabel availableLabel = new JLabel();
        $objectMap.put("availableLabel", availableLabel);
        this.availableLabel = availableLabel;
        availableLabel.setName("availableLabel");
        availableLabel.setText(I18n.t("reefdb.filter.available.label"));
    }

    protected void createBaseRulePanel() {
        Map<String, Object> $objectMap = this.$objectMap;
        JPanel baseRulePanel = new JPanel();
        $objectMap.put("baseRulePanel", baseRulePanel);
        this.baseRulePanel = baseRulePanel;
        baseRulePanel.setName("baseRulePanel");
        baseRulePanel.setLayout(new BorderLayout());
    }

    protected void createBaseRuleQVTable() {
        Map<String, Object> $objectMap = this.$objectMap;
        SwingTable baseRuleQVTable = new SwingTable();
        $objectMap.put("baseRuleQVTable", baseRuleQVTable);
        this.baseRuleQVTable = baseRuleQVTable;
        baseRuleQVTable.setName("baseRuleQVTable");
    }

    protected void createBaseRuleQVTableScrollPane() {
        Map<String, Object> $objectMap = this.$objectMap;
        JScrollPane baseRuleQVTableScrollPane = new JScrollPane();
        $objectMap.put("baseRuleQVTableScrollPane", baseRuleQVTableScrollPane);
        this.baseRuleQVTableScrollPane = baseRuleQVTableScrollPane;
        baseRuleQVTableScrollPane.setName("baseRuleQVTableScrollPane");
    }

    protected void createCancelButton() {
        Map<String, Object> $objectMap = this.$objectMap;
        JButton cancelButton = new JButton();
        $objectMap.put("cancelButton", cancelButton);
        this.cancelButton = cancelButton;
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("reefdb.common.cancel"));
        cancelButton.setToolTipText(I18n.t("reefdb.common.cancel"));
        // The listener calls doActionPerformed__on__cancelButton by method name, reflectively.
        cancelButton.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
    }

    protected RulePrecondQualUIHandler createHandler() {
        return new RulePrecondQualUIHandler();
    }

    /**
     * The model is not created here but fetched from the context by type; it may be null when the
     * context holds no RulePrecondQualUIModel, and the binding null checks cover that case.
     */
    protected void createModel() {
        Map<String, Object> $objectMap = this.$objectMap;
        RulePrecondQualUIModel model = getContextValue(RulePrecondQualUIModel.class);
        $objectMap.put("model", model);
        this.model = model;
    }

    protected void createSelectedLabel() {
        Map<String, Object> $objectMap = this.$objectMap;
        JLabel selectedLabel = new JLabel();
        $objectMap.put("selectedLabel", selectedLabel);
        this.selectedLabel = selectedLabel;
        selectedLabel.setName("selectedLabel");
        selectedLabel.setText(I18n.t("reefdb.filter.selected.label"));
    }

    protected void createUsedRulePanel() {
        Map<String, Object> $objectMap = this.$objectMap;
        JPanel usedRulePanel = new JPanel();
        $objectMap.put("usedRulePanel", usedRulePanel);
        this.usedRulePanel = usedRulePanel;
        usedRulePanel.setName("usedRulePanel");
        usedRulePanel.setLayout(new BorderLayout());
    }

    /**
     * The double list filters, shows decorated items and keeps selected items sorted. It works on
     * the model property "selectedValues", and $completeSetup sets its bean type and bean.
     */
    protected void createUsedRuleQVDoubleList() {
        Map<String, Object> $objectMap = this.$objectMap;
        ExtendedBeanDoubleList<QualitativeValueDTO> usedRuleQVDoubleList = new ExtendedBeanDoubleList<QualitativeValueDTO>();
        $objectMap.put("usedRuleQVDoubleList", usedRuleQVDoubleList);
        this.usedRuleQVDoubleList = usedRuleQVDoubleList;
        usedRuleQVDoubleList.setName("usedRuleQVDoubleList");
        usedRuleQVDoubleList.setFilterable(true);
        usedRuleQVDoubleList.setShowDecorator(true);
        usedRuleQVDoubleList.setAlwaysSortSelected(true);
        usedRuleQVDoubleList.setProperty("selectedValues");
    }

    protected void createValidButton() {
        Map<String, Object> $objectMap = this.$objectMap;
        JButton validButton = new JButton();
        $objectMap.put("validButton", validButton);
        this.validButton = validButton;
        validButton.setName("validButton");
        validButton.setText(I18n.t("reefdb.common.validate"));
        validButton.setToolTipText(I18n.t("reefdb.common.validate"));
        validButton.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
    }

    protected void createValidator() {
        Map<String, Object> $objectMap = this.$objectMap;
        // Creates a validator for the model class with a null second argument; the bean is
        // attached later, in addChildrenToValidator.
        SwingValidator<RulePrecondQualUIModel> validator = SwingValidator.newValidator(RulePrecondQualUIModel.class, null);
        $objectMap.put("validator", validator);
        this.validator = validator;
    }

    /**
     * The flag is set first, so the addChildren calls that follow actually assemble the hierarchy.
     * Bindings are applied only after every component is in place. pack runs after all children
     * and borders are set, so the computed size includes them. Validators are detected and their
     * UI installed last, over the finished layout.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        this.addChildrenToRulePrecondQualUI();
        this.addChildrenToValidator();
        $JPanel0.add(baseRulePanel, BorderLayout.CENTER);
        $JPanel0.add(usedRulePanel, BorderLayout.PAGE_END);
        this.addChildrenToBaseRulePanel();
        this.addChildrenToBaseRuleQVTableScrollPane();
        this.addChildrenToUsedRulePanel();
        $JPanel1.add(availableLabel);
        $JPanel1.add(selectedLabel);
        $JPanel2.add(cancelButton);
        $JPanel2.add(validButton);
        // Attaches each registered binding's listeners and pushes the model's current editable and
        // valid states into the table, the double list and the validate button.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        // The bean type is set before the bean is attached a few steps later.
        usedRuleQVDoubleList.setBeanType(QualitativeValueDTO.class);
        baseRulePanel.setBorder(BorderFactory.createTitledBorder(""));
        usedRulePanel.setBorder(BorderFactory.createTitledBorder(""));
        availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        selectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        usedRuleQVDoubleList.setBean(model);
        // Each mnemonic is the first character of a translated string, with 'Z' passed to
        // SwingUtil.getFirstCharAt as the default.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        rulePrecondQualUI.pack();
        // Replaces the initial empty list; from now on getValidator answers only for the ids found
        // here, which includes "validator" from its annotation.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * A second call after setup returns at once. Creation order matters: the model comes before
     * the validator, and each container comes before its children. The three bindings are
     * registered before $completeSetup, which applies them. beforeInit sees no components yet,
     * while afterInit sees the whole dialog.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        Map<String, Object> $objectMap = this.$objectMap;
        $objectMap.put("rulePrecondQualUI", rulePrecondQualUI);
        this.createModel();
        this.createValidator();
        Map<String, Object> $objectMap1 = this.$objectMap;
        JPanel $JPanel0 = new JPanel();
        $objectMap1.put("$JPanel0", $JPanel0);
        this.$JPanel0 = $JPanel0;
        $JPanel0.setName("$JPanel0");
        // Two rows of equal height. GridLayout ignores the BorderLayout constraints given when
        // $completeSetup adds the two panels, so the base panel is the top row and the used panel
        // the bottom row, in the order they are added.
        $JPanel0.setLayout(new GridLayout(2, 1));
        this.createBaseRulePanel();
        this.createBaseRuleQVTableScrollPane();
        this.createBaseRuleQVTable();
        this.createUsedRulePanel();
        Map<String, Object> $objectMap2 = this.$objectMap;
        JPanel $JPanel1 = new JPanel();
        $objectMap2.put("$JPanel1", $JPanel1);
        this.$JPanel1 = $JPanel1;
        $JPanel1.setName("$JPanel1");
        // One row with as many equal-width columns as children, so "available" and "selected" each
        // sit over half of the double list.
        $JPanel1.setLayout(new GridLayout(1, 0));
        this.createAvailableLabel();
        this.createSelectedLabel();
        this.createUsedRuleQVDoubleList();
        Map<String, Object> $objectMap3 = this.$objectMap;
        JPanel $JPanel2 = new JPanel();
        $objectMap3.put("$JPanel2", $JPanel2);
        this.$JPanel2 = $JPanel2;
        $JPanel2.setName("$JPanel2");
        // Same one-row grid, so the cancel and validate buttons get equal widths.
        $JPanel2.setLayout(new GridLayout(1, 0));
        this.createCancelButton();
        this.createValidButton();
        rulePrecondQualUI.setName("rulePrecondQualUI");
        // The content pane gets a BorderLayout, which addChildrenToRulePrecondQualUI relies on for
        // its CENTER and PAGE_END constraints.
        rulePrecondQualUI.getContentPane().setLayout(new BorderLayout());
        this.setResizable(true);
        this.setTitle(I18n.t("reefdb.rule.rulePrecondition.qualitative.title"));
        // Forces modality regardless of what the constructor was given.
        this.setModal(true);
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * Registers three bindings. Their apply method attaches property listeners on the model, their
     * process method copies model state into a component, and their remove method detaches the
     * listeners. Each step is skipped when the model is null.
     */
    @SuppressWarnings({"all"})
    private void $registerDefaultBindings() {
        // Makes the table editable exactly when the model is editable; a change to "editable"
        // makes the binding run again.
        registerDataBinding(new DefaultJAXXBinding(RulePrecondQualUI.this, BINDING_BASE_RULE_QVTABLE_EDITABLE, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    baseRuleQVTable.setEditable(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Enables the double list exactly when the model is editable, through the same "editable"
        // listener.
        registerDataBinding(new DefaultJAXXBinding(RulePrecondQualUI.this, BINDING_USED_RULE_QVDOUBLE_LIST_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    usedRuleQVDoubleList.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Listens to both "valid" and "editable", so a change to either one recomputes the button
        // state.
        registerDataBinding(new DefaultJAXXBinding(RulePrecondQualUI.this, BINDING_VALID_BUTTON_ENABLED, true, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Both flags must hold: valid true with editable false, or editable true with
                    // valid false, leaves the button disabled, and only valid true with editable
                    // true enables it.
                    validButton.setEnabled(model.isValid() && model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                // Detaches both listeners that applyDataBinding attached, in the same order.
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
    }
}
