package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.AbstractRuleTableUIModel;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Model of the control rules table: the rules of the selected rule list. A rule is valid with its
 * code, control element, feature, function, message and description, and a minimum not above its
 * maximum.
 */
public class ControlRuleTableUIModel extends AbstractRuleTableUIModel<ControlRuleDTO, ControlRuleTableRowModel> {

    /**
     * The rule list whose rules are shown. Adding and deleting rows change its list directly. It
     * is null when no single rule list is selected.
     */
    private RuleListDTO ruleList;

    @Override
    protected ControlRuleTableRowModel newRow(ControlRuleDTO rule) {
        return new ControlRuleTableRowModel(rule);
    }

    /** Shows the rules of the rule list (none without rule list). */
    public void load(RuleListDTO ruleList) {
        this.ruleList = ruleList;
        setBeans(ruleList == null ? new ArrayList<>() : ruleList.getControlRules());
    }

    /** Adds a row for a new rule of the rule list. */
    public ControlRuleTableRowModel addNewRow() {
        ControlRuleDTO rule = ReefDbBeanFactory.newControlRuleDTO();
        // A new rule starts with empty lists, so the preconditions cell editor can count them.
        rule.setRulePmfms(new ArrayList<>());
        rule.setPreconditions(new ArrayList<>());
        rule.setGroups(new ArrayList<>());
        return addNewRow(rule);
    }

    /** Adds the rule to the rule list, and its row at the end. */
    @Override
    public ControlRuleTableRowModel addNewRow(ControlRuleDTO rule) {
        // Needs a loaded rule list. The screen enables Add only when one is selected.
        ruleList.getControlRules().add(rule);
        return super.addNewRow(rule);
    }

    /** Removes the rules of the rows from the rule list, and the rows. */
    @Override
    public void deleteRows(Collection<ControlRuleTableRowModel> deleted) {
        for (ControlRuleTableRowModel row : deleted) {
            ruleList.getControlRules().remove(row.getBean());
        }
        super.deleteRows(deleted);
    }

    @Override
    protected boolean isRowValid(ControlRuleTableRowModel row) {
        return super.isRowValid(row) && isValid(row.getBean());
    }

    /** Whether the rule has its code, control element, feature, function, message and description, and a minimum not above its maximum. */
    public static boolean isValid(ControlRuleDTO rule) {
        return isFilled(rule.getCode()) && rule.getControlElement() != null && rule.getControlFeature() != null && rule.getFunction() != null
                && isFilled(rule.getMessage()) && isFilled(rule.getDescription())
                && (rule.getMin() == null || rule.getMax() == null || ((Number) rule.getMin()).doubleValue() <= ((Number) rule.getMax()).doubleValue());
    }

    private static boolean isFilled(String text) {
        // Blank text such as "  " counts as empty.
        return text != null && !text.trim().isEmpty();
    }
}
