package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the control rules table: a rule of the selected rule list.
 */
public class ControlRuleTableRowModel extends AbstractReefDbRowUIModel<ControlRuleDTO> {

    public ControlRuleTableRowModel(ControlRuleDTO rule) {
        super(rule);
    }

    /** Whether the rule's code may still be set: the rule is not stored yet. */
    public boolean isNewCode() {
        // A null id means the rule is not stored. Only then can Edit code change its code.
        return getBean().getId() == null;
    }
}
