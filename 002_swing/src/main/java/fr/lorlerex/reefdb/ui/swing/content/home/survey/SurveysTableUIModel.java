package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Model of the surveys table of the home screen. A changed survey is controlled by the control
 * rules: one it fails makes it invalid; the surveys are {@code controlValid} when each is valid or
 * fails no blocking rule.
 */
public class SurveysTableUIModel extends AbstractReefDbTableUIModel<SurveyDTO, SurveysTableRowModel> {

    public static final String PROPERTY_CONTROL_VALID = "controlValid";

    /** Gives the control rules a survey fails (none when not set). */
    private Function<SurveyDTO, List<ErrorDTO>> control;

    private boolean controlValid = true;

    @Override
    protected SurveysTableRowModel newRow(SurveyDTO survey) {
        return new SurveysTableRowModel(survey);
    }

    public void setControl(Function<SurveyDTO, List<ErrorDTO>> control) {
        this.control = control;
    }

    /** A survey is valid when it is filled and, once changed, fails no control rule. */
    @Override
    protected boolean isRowValid(SurveysTableRowModel row) {
        // Errors are recomputed on every check. An unchanged row, or one checked with no control
        // set, gets an empty list, which drops its earlier errors.
        row.setControlErrors(row.isModify() && control != null ? control.apply(row.getBean()) : new ArrayList<>());
        return isFilled(row) && row.getControlErrors().isEmpty();
    }

    /** A survey is filled with its required values and a name for each of its operations. */
    private boolean isFilled(SurveysTableRowModel row) {
        // A blank or whitespace-only operation name leaves the survey unfilled. A survey with no
        // operations passes this part.
        return super.isRowValid(row) && row.getBean().getSamplingOperations().stream()
                .allMatch(operation -> operation.getName() != null && !operation.getName().trim().isEmpty());
    }

    @Override
    public void validate(SurveysTableRowModel row) {
        super.validate(row);
        // Control validity depends on every row, so it is recomputed after each row check.
        updateControlValid();
    }

    @Override
    protected void updateValid() {
        super.updateValid();
        updateControlValid();
    }

    private void updateControlValid() {
        // && binds tighter than ||: a row counts if it is valid, or if it is filled and fails only
        // non-blocking rules. An empty table is control-valid.
        setControlValid(getRows().stream().allMatch(row -> row.isValid()
                || isFilled(row) && row.getControlErrors().stream().noneMatch(ErrorDTO::isError)));
    }

    public boolean isControlValid() {
        return controlValid;
    }

    public void setControlValid(boolean controlValid) {
        boolean oldValue = this.controlValid;
        this.controlValid = controlValid;
        firePropertyChange(PROPERTY_CONTROL_VALID, oldValue, controlValid);
    }
}
