package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.AbstractRuleTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.ControlRuleTableUIModel;

import java.util.ArrayList;

/**
 * Model of the rule lists table: a rule list is valid with its code, months of the year as its
 * period (each optional) and valid control rules.
 */
public class RuleListUIModel extends AbstractRuleTableUIModel<RuleListDTO, RuleListRowModel> {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    /**
     * Whether the rule lists may be changed (New, Duplicate, Delete, Save); nothing in this program
     * withholds it, it has no user rights.
     */
    private boolean saveEnabled = true;

    @Override
    protected RuleListRowModel newRow(RuleListDTO ruleList) {
        return new RuleListRowModel(ruleList);
    }

    /** Adds a row for a new active rule list. */
    public RuleListRowModel addNewRow() {
        // The lists are set empty rather than left unset, so isRowValid can stream the control
        // rules of a new row.
        RuleListDTO ruleList = ReefDbBeanFactory.newRuleListDTO();
        ruleList.setActive(true);
        ruleList.setPrograms(new ArrayList<>());
        ruleList.setDepartments(new ArrayList<>());
        ruleList.setControlRules(new ArrayList<>());
        return addNewRow(ruleList);
    }

    @Override
    protected boolean isRowValid(RuleListRowModel row) {
        RuleListDTO ruleList = row.getBean();
        // An unset month passes. A month outside 1 to 12, such as 0 or 13, makes the row invalid,
        // and so does any invalid control rule. The two months are not compared, so 11 to 2
        // passes.
        return super.isRowValid(row) && isMonth(ruleList.getStartMonth()) && isMonth(ruleList.getEndMonth())
                && ruleList.getControlRules().stream().allMatch(ControlRuleTableUIModel::isValid);
    }

    private static boolean isMonth(Integer month) {
        // && binds tighter than ||, so this reads: null, or from 1 to 12.
        return month == null || month >= 1 && month <= 12;
    }

    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        boolean oldValue = this.saveEnabled;
        this.saveEnabled = saveEnabled;
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}
