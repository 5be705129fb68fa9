/*
 * Duplicates the selected survey using the observation service's copy, then clears the copy's id,
 * synchronization status and control, validation and qualification dates. It adds the copy as a
 * new table row and selects that row afterwards.
 */
package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Adds a copy of the selected survey, with copies of its operations: a new survey, not yet
 * controlled, validated or shared.
 */
public class DuplicateSurveyAction extends AbstractReefDbAction<SurveysTableUIModel, SurveysTableUI, SurveysTableUIHandler> {

    /**
     * Carries the added row from doAction to postSuccessAction.
     */
    private SurveysTableRowModel copyRow;

    public DuplicateSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        SurveyDTO copy = getContext().getObservationService().copy(getModel().getSingleSelectedRow().getBean());
        copy.setId(null);
        copy.setSynchronizationStatus(null);
        copy.setControlDate(null);
        // With its validation date cleared, the copy's SurveysTableRowModel is editable, because
        // its constructor makes a row editable only when that date is null.
        copy.setValidationDate(null);
        copy.setQualificationDate(null);
        for (SamplingOperationDTO operation : copy.getSamplingOperations()) {
            operation.setId(null);
        }
        copyRow = getModel().addNewRow(copy);
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
