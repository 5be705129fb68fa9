package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.numerical;

import fr.lorlerex.reefdb.dto.configuration.control.NumericPreconditionDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the numerical preconditions dialog: a qualitative value of the rule's first PMFM, and
 * the minimum and maximum of its second PMFM it allows.
 */
public class RulePrecondNumRowModel extends AbstractReefDbRowUIModel<NumericPreconditionDTO> {

    /**
     * The handler builds one row per qualitative value of the first PMFM.
     */
    public RulePrecondNumRowModel(NumericPreconditionDTO precondition) {
        super(precondition);
    }
}
