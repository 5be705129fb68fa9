package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.qualitative;

import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the qualitative preconditions dialog: the qualitative values of the rule's first PMFM,
 * the values of its second PMFM the selected one allows ({@code selectedValues}), and the
 * preconditions the dialog gives (none when it is cancelled).
 */
public class RulePrecondQualUIModel extends AbstractReefDbTableUIModel<QualitativeValueDTO, RulePrecondQualRowModel> {

    public static final String PROPERTY_SELECTED_VALUES = "selectedValues";

    public static final String PROPERTY_PRECONDITIONS = "preconditions";

    /**
     * Starts empty, not null, because the handler puts this list into the selected row and valid()
     * then calls isEmpty() on it.
     */
    private List<QualitativeValueDTO> selectedValues = new ArrayList<>();

    /**
     * Null until the dialog closes and after Cancel. After Validate it is a list, which may be
     * empty.
     */
    private List<PreconditionRuleDTO> preconditions;

    @Override
    protected RulePrecondQualRowModel newRow(QualitativeValueDTO baseValue) {
        return new RulePrecondQualRowModel(baseValue);
    }

    public List<QualitativeValueDTO> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<QualitativeValueDTO> selectedValues) {
        List<QualitativeValueDTO> oldValue = this.selectedValues;
        this.selectedValues = selectedValues;
        // The handler listens for this event to store the values in the selected row.
        firePropertyChange(PROPERTY_SELECTED_VALUES, oldValue, selectedValues);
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
        firePropertyChange(PROPERTY_PRECONDITIONS, oldValue, preconditions);
    }
}
