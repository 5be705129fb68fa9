package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A row of the surveys table: a survey, editable until it is validated, and the control rules it
 * fails.
 */
public class SurveysTableRowModel extends AbstractReefDbRowUIModel<SurveyDTO> {

    private List<ErrorDTO> controlErrors = new ArrayList<>();

    public SurveysTableRowModel(SurveyDTO survey) {
        super(survey);
        // Editability is set once, from the validation date when the row is built; later changes
        // to the survey do not update it.
        setEditable(survey.getValidationDate() == null);
    }

    public List<ErrorDTO> getControlErrors() {
        return controlErrors;
    }

    /**
     * Must not be null, because getControlMessage calls isEmpty on it.
     */
    public void setControlErrors(List<ErrorDTO> controlErrors) {
        this.controlErrors = controlErrors;
    }

    /** The messages of the control rules the survey fails, or null when it fails none. */
    public String getControlMessage() {
        // Duplicate messages are kept once; for example, two errors with message "A" and one with
        // "B" give "A; B".
        return controlErrors.isEmpty() ? null : controlErrors.stream().map(ErrorDTO::getMessage).distinct().collect(Collectors.joining("; "));
    }
}
