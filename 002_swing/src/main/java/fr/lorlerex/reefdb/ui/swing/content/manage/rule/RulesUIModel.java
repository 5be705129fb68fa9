/*
 * Holds the five table models that the screen handler attaches after building the screen, the
 * message and description edited for the selected control rule, and two flags. Every setter keeps
 * the old value and then fires a change under its PROPERTY_ constant, so listeners get both
 * values. The handler listens to ruleMessage and ruleDescription and writes their new values into
 * the selected rule. Setting the rule list table's model also relays that model's saveEnabled
 * events as this model's own, and isSaveEnabled reads the same table model back.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.ControlRuleTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.department.ControlDepartmentTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm.ControlPmfmTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.program.ControlProgramTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the control rules screen: the models of its tables, which make it valid (the rule
 * lists table makes it modified), and the message and description of the selected control rule.
 * It is {@code editable} while rule lists are selected (to delete them); the programs, departments
 * and rules of one selected rule list can then be changed.
 */
public class RulesUIModel extends AbstractReefDbUIModel {

    /**
     * The PROPERTY_ names are the strings the setters fire, each matching its field; listeners
     * registered by name must use exactly these strings.
     */
    public static final String PROPERTY_RULE_LIST_U_I_MODEL = "ruleListUIModel";

    public static final String PROPERTY_PROGRAMS_U_I_MODEL = "programsUIModel";

    public static final String PROPERTY_DEPARTMENTS_U_I_MODEL = "departmentsUIModel";

    public static final String PROPERTY_CONTROL_RULE_U_I_MODEL = "controlRuleUIModel";

    public static final String PROPERTY_PMFM_U_I_MODEL = "pmfmUIModel";

    public static final String PROPERTY_RULE_MESSAGE = "ruleMessage";

    public static final String PROPERTY_RULE_DESCRIPTION = "ruleDescription";

    /**
     * saveEnabled has no field or setter: isSaveEnabled asks the rule list table model, and its
     * change events are only those relayed from that model.
     */
    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    public static final String PROPERTY_USER_IS_ADMIN = "userIsAdmin";

    /**
     * Null until the handler attaches the table models in afterInit; the getters return null
     * before then, and isSaveEnabled treats that as allowed.
     */
    private RuleListUIModel ruleListUIModel;

    private ControlProgramTableUIModel programsUIModel;

    private ControlDepartmentTableUIModel departmentsUIModel;

    private ControlRuleTableUIModel controlRuleUIModel;

    private ControlPmfmTableUIModel pmfmUIModel;

    /**
     * The selected rule's message, or null without a selected rule; loadControlRule sets it from
     * the rule, so the write-back listener finds the same value already in the rule and marks
     * nothing modified.
     */
    private String ruleMessage;

    private String ruleDescription;

    /**
     * Whether the user may create rule lists; nothing in this program withholds it, it has no user
     * rights.
     */
    private boolean userIsAdmin = true;

    public RuleListUIModel getRuleListUIModel() {
        return ruleListUIModel;
    }

    public void setRuleListUIModel(RuleListUIModel ruleListUIModel) {
        RuleListUIModel oldValue = this.ruleListUIModel;
        this.ruleListUIModel = ruleListUIModel;
        firePropertyChange(PROPERTY_RULE_LIST_U_I_MODEL, oldValue, ruleListUIModel);
        // Registered once per call, on the model just set; a null argument throws
        // NullPointerException here, after the field has changed and the event has fired. The
        // relay passes the child's old and new values on unchanged.
        ruleListUIModel.addPropertyChangeListener(PROPERTY_SAVE_ENABLED,
                event -> firePropertyChange(PROPERTY_SAVE_ENABLED, event.getOldValue(), event.getNewValue()));
    }

    public ControlProgramTableUIModel getProgramsUIModel() {
        return programsUIModel;
    }

    public void setProgramsUIModel(ControlProgramTableUIModel programsUIModel) {
        ControlProgramTableUIModel oldValue = this.programsUIModel;
        this.programsUIModel = programsUIModel;
        firePropertyChange(PROPERTY_PROGRAMS_U_I_MODEL, oldValue, programsUIModel);
    }

    public ControlDepartmentTableUIModel getDepartmentsUIModel() {
        return departmentsUIModel;
    }

    public void setDepartmentsUIModel(ControlDepartmentTableUIModel departmentsUIModel) {
        ControlDepartmentTableUIModel oldValue = this.departmentsUIModel;
        this.departmentsUIModel = departmentsUIModel;
        firePropertyChange(PROPERTY_DEPARTMENTS_U_I_MODEL, oldValue, departmentsUIModel);
    }

    public ControlRuleTableUIModel getControlRuleUIModel() {
        return controlRuleUIModel;
    }

    public void setControlRuleUIModel(ControlRuleTableUIModel controlRuleUIModel) {
        ControlRuleTableUIModel oldValue = this.controlRuleUIModel;
        this.controlRuleUIModel = controlRuleUIModel;
        firePropertyChange(PROPERTY_CONTROL_RULE_U_I_MODEL, oldValue, controlRuleUIModel);
    }

    public ControlPmfmTableUIModel getPmfmUIModel() {
        return pmfmUIModel;
    }

    public void setPmfmUIModel(ControlPmfmTableUIModel pmfmUIModel) {
        ControlPmfmTableUIModel oldValue = this.pmfmUIModel;
        this.pmfmUIModel = pmfmUIModel;
        firePropertyChange(PROPERTY_PMFM_U_I_MODEL, oldValue, pmfmUIModel);
    }

    public String getRuleMessage() {
        return ruleMessage;
    }

    public void setRuleMessage(String ruleMessage) {
        String oldValue = this.ruleMessage;
        this.ruleMessage = ruleMessage;
        firePropertyChange(PROPERTY_RULE_MESSAGE, oldValue, ruleMessage);
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        String oldValue = this.ruleDescription;
        this.ruleDescription = ruleDescription;
        firePropertyChange(PROPERTY_RULE_DESCRIPTION, oldValue, ruleDescription);
    }

    /** Whether the rule lists may be saved: the rule lists table's {@code saveEnabled}. */
    public boolean isSaveEnabled() {
        // Example: before setRuleListUIModel runs the field is null and this returns true;
        // afterwards it returns exactly the table model's saveEnabled.
        return ruleListUIModel == null || ruleListUIModel.isSaveEnabled();
    }

    public boolean isUserIsAdmin() {
        return userIsAdmin;
    }

    public void setUserIsAdmin(boolean userIsAdmin) {
        boolean oldValue = this.userIsAdmin;
        this.userIsAdmin = userIsAdmin;
        firePropertyChange(PROPERTY_USER_IS_ADMIN, oldValue, userIsAdmin);
    }
}
