package fr.lorlerex.reefdb.ui.swing.content.home.operation;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableRowModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Model of the sampling operations table: the operations of one survey (the survey row selected
 * in the surveys table), edited in that survey's own list (never null: the service gives each
 * survey a list).
 */
public class OperationsTableUIModel extends AbstractReefDbTableUIModel<SamplingOperationDTO, OperationsTableRowModel> {

    public static final String PROPERTY_SURVEY = "survey";

    public static final String PROPERTY_SURVEY_EDITABLE = "surveyEditable";

    /**
     * Null while no survey row is selected.
     */
    private SurveysTableRowModel survey;

    @Override
    protected OperationsTableRowModel newRow(SamplingOperationDTO operation) {
        return new OperationsTableRowModel(operation);
    }

    public SurveysTableRowModel getSurvey() {
        return survey;
    }

    /** Shows the operations of the given survey row (none for null). */
    public void setSurvey(SurveysTableRowModel survey) {
        SurveysTableRowModel oldValue = this.survey;
        // The old values are taken before the change so that the events carry them.
        boolean oldEditable = isSurveyEditable();
        this.survey = survey;
        // The table edits the survey's own operation list, not a copy of it.
        setBeans(survey == null ? Collections.emptyList() : survey.getBean().getSamplingOperations());
        // The table is read-only with no survey or with a validated one.
        setEditable(isSurveyEditable());
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
        firePropertyChange(PROPERTY_SURVEY_EDITABLE, oldEditable, isSurveyEditable());
    }

    public boolean isSurveyEditable() {
        return survey != null && survey.isEditable();
    }

    /** Adds an operation to the survey and a row for it. */
    public OperationsTableRowModel addOperation(SamplingOperationDTO operation) {
        // Requires a survey to be set. The operation goes into the survey's list first, then into
        // the table.
        survey.getBean().getSamplingOperations().add(operation);
        return addNewRow(operation);
    }

    /** Removes the rows' operations from the survey. */
    public void removeOperations(java.util.List<OperationsTableRowModel> rows) {
        for (OperationsTableRowModel row : rows) {
            // Removes the first operation equal to the row's bean.
            survey.getBean().getSamplingOperations().remove(row.getBean());
        }
        // A copy is passed in case the given list is the table's own selection.
        deleteRows(new ArrayList<>(rows));
    }
}
