package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.qualitative;

import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the qualitative preconditions dialog: a qualitative value of the rule's first PMFM, and
 * the values of its second PMFM it allows (all of them when none is chosen).
 */
public class RulePrecondQualRowModel extends AbstractReefDbRowUIModel<QualitativeValueDTO> {

    /**
     * Starts empty, not null: valid() calls isEmpty() on it, and an empty list gives no
     * precondition for this value.
     */
    private List<QualitativeValueDTO> usedValues = new ArrayList<>();

    public RulePrecondQualRowModel(QualitativeValueDTO baseValue) {
        super(baseValue);
    }

    public List<QualitativeValueDTO> getUsedValues() {
        return usedValues;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setUsedValues(List<QualitativeValueDTO> usedValues) {
        this.usedValues = usedValues;
    }
}
