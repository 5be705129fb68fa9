package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.numerical;

import fr.lorlerex.reefdb.dto.configuration.control.NumericPreconditionDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.List;

/**
 * Model of the numerical preconditions dialog: for each qualitative value of the rule's first
 * PMFM, the minimum and maximum of its second PMFM (a minimum not above the maximum), and the
 * preconditions the dialog gives (none when it is cancelled).
 */
public class RulePrecondNumUIModel extends AbstractReefDbTableUIModel<NumericPreconditionDTO, RulePrecondNumRowModel> {

    /**
     * Name of the event that carries the dialog's result.
     */
    public static final String PROPERTY_PRECONDITIONS = "preconditions";

    private List<PreconditionRuleDTO> preconditions;

    @Override
    protected RulePrecondNumRowModel newRow(NumericPreconditionDTO precondition) {
        return new RulePrecondNumRowModel(precondition);
    }

    @Override
    protected boolean isRowValid(RulePrecondNumRowModel row) {
        NumericPreconditionDTO precondition = row.getBean();
        // A missing bound is not compared, so a row with only a minimum or only a maximum passes.
        // Two set bounds may be equal: min 5 and max 5 pass, min 6 and max 5 fail. The inherited
        // checks must also pass.
        return super.isRowValid(row) && (precondition.getMin() == null || precondition.getMax() == null || precondition.getMin() <= precondition.getMax());
    }

    /** Whether the preconditions are valid: those of every value are. */
    public Boolean getRulePreconditionValid() {
        return isValid();
    }

    public List<PreconditionRuleDTO> getPreconditions() {
        return preconditions;
    }

    public void setPreconditions(List<PreconditionRuleDTO> preconditions) {
        List<PreconditionRuleDTO> oldValue = this.preconditions;
        this.preconditions = preconditions;
        // Listeners read the dialog's result from this event.
        firePropertyChange(PROPERTY_PRECONDITIONS, oldValue, preconditions);
    }
}
