/*
 * Observable bean describing one control rule: a code, a function, the controlled element and
 * feature, active and blocking flags, min and max bounds of any type, allowed values, a message
 * and a description, and lists of RulePmfmDTO, PreconditionRuleDTO and RuleGroupDTO entries. Every
 * setter follows the same order: read the old value through the getter, assign the field, then
 * fire the interface key with both values. Fields are held by reference, so nested beans and lists
 * are shared with whoever set them.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.FunctionDTO;
import java.util.List;

/**
 * <p>ControlRuleDTOBean class.</p>
 */
public class ControlRuleDTOBean extends AbstractReefDbBean implements ControlRuleDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    /**
     * function, controlElement and controlFeature are references to other observable beans.
     * Editing one of them in place fires events on that bean only, not on this rule.
     */
    protected FunctionDTO function;

    protected ControlElementDTO controlElement;

    protected ControlFeatureDTO controlFeature;

    /**
     * Both flags are primitives and false on a new rule. They are set separately, so a rule can be
     * blocking while inactive.
     */
    protected boolean active;

    protected boolean blocking;

    /**
     * min and max are typed Object, so any value or null is accepted, with no type check and no
     * check that min is below max. For the bean to serialize, the stored object must itself be
     * Serializable.
     */
    protected Object min;

    protected Object max;

    /**
     * Allowed values are kept as one String; this class neither parses nor validates it.
     */
    protected String allowedValues;

    protected String message;

    protected String description;

    /**
     * The three lists start null and are stored without copying. Adding to or removing from them
     * in place fires no event, since only their setters call firePropertyChange.
     */
    protected List<RulePmfmDTO> rulePmfms;

    /**
     * Each PreconditionRuleDTO refers to ControlRuleDTO beans through baseRule and usedRule, so
     * entries here can point back to this rule; nothing here prevents such cycles.
     */
    protected List<PreconditionRuleDTO> preconditions;

    protected List<RuleGroupDTO> groups;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public FunctionDTO getFunction() {
        return function;
    }

    @Override
    public void setFunction(FunctionDTO function) {
        FunctionDTO oldValue = getFunction();
        this.function = function;
        firePropertyChange(PROPERTY_FUNCTION, oldValue, function);
    }

    @Override
    public ControlElementDTO getControlElement() {
        return controlElement;
    }

    @Override
    public void setControlElement(ControlElementDTO controlElement) {
        ControlElementDTO oldValue = getControlElement();
        this.controlElement = controlElement;
        firePropertyChange(PROPERTY_CONTROL_ELEMENT, oldValue, controlElement);
    }

    @Override
    public ControlFeatureDTO getControlFeature() {
        return controlFeature;
    }

    @Override
    public void setControlFeature(ControlFeatureDTO controlFeature) {
        ControlFeatureDTO oldValue = getControlFeature();
        this.controlFeature = controlFeature;
        firePropertyChange(PROPERTY_CONTROL_FEATURE, oldValue, controlFeature);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    @Override
    public void setBlocking(boolean blocking) {
        boolean oldValue = isBlocking();
        this.blocking = blocking;
        firePropertyChange(PROPERTY_BLOCKING, oldValue, blocking);
    }

    @Override
    public Object getMin() {
        return min;
    }

    @Override
    public void setMin(Object min) {
        Object oldValue = getMin();
        this.min = min;
        firePropertyChange(PROPERTY_MIN, oldValue, min);
    }

    @Override
    public Object getMax() {
        return max;
    }

    @Override
    public void setMax(Object max) {
        Object oldValue = getMax();
        this.max = max;
        firePropertyChange(PROPERTY_MAX, oldValue, max);
    }

    @Override
    public String getAllowedValues() {
        return allowedValues;
    }

    @Override
    public void setAllowedValues(String allowedValues) {
        String oldValue = getAllowedValues();
        this.allowedValues = allowedValues;
        firePropertyChange(PROPERTY_ALLOWED_VALUES, oldValue, allowedValues);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        String oldValue = getMessage();
        this.message = message;
        firePropertyChange(PROPERTY_MESSAGE, oldValue, message);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public List<RulePmfmDTO> getRulePmfms() {
        return rulePmfms;
    }

    @Override
    public void setRulePmfms(List<RulePmfmDTO> rulePmfms) {
        List<RulePmfmDTO> oldValue = getRulePmfms();
        this.rulePmfms = rulePmfms;
        firePropertyChange(PROPERTY_RULE_PMFMS, oldValue, rulePmfms);
    }

    @Override
    public List<PreconditionRuleDTO> getPreconditions() {
        return preconditions;
    }

    @Override
    public void setPreconditions(List<PreconditionRuleDTO> preconditions) {
        List<PreconditionRuleDTO> oldValue = getPreconditions();
        this.preconditions = preconditions;
        firePropertyChange(PROPERTY_PRECONDITIONS, oldValue, preconditions);
    }

    @Override
    public List<RuleGroupDTO> getGroups() {
        return groups;
    }

    @Override
    public void setGroups(List<RuleGroupDTO> groups) {
        List<RuleGroupDTO> oldValue = getGroups();
        this.groups = groups;
        firePropertyChange(PROPERTY_GROUPS, oldValue, groups);
    }
}
