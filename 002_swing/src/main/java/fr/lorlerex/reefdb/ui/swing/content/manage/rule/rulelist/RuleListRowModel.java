package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the rule lists table: a rule list.
 */
public class RuleListRowModel extends AbstractReefDbRowUIModel<RuleListDTO> {

    public RuleListRowModel(RuleListDTO ruleList) {
        super(ruleList);
    }

    /** Whether the rule list's code may still be set: the rule list is not stored yet. */
    public boolean isNewCode() {
        // Only a stored rule list has an id, so once a rule list is saved its code can no longer
        // be set here.
        return getBean().getId() == null;
    }
}
