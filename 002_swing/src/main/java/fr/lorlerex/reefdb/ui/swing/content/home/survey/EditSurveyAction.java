/*
 * Opens a saved survey in the observation screen. prepareAction needs a single selected row whose
 * survey has an id, doAction hands that survey to the table handler's chooseForObservation, and
 * postSuccessAction shows the survey details tab.
 */
package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIHandler;

/**
 * Opens the selected survey, a saved one, in the observation screen (on its details).
 */
public class EditSurveyAction extends AbstractReefDbAction<SurveysTableUIModel, SurveysTableUI, SurveysTableUIHandler> {

    public EditSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null && getModel().getSingleSelectedRow().getBean().getId() != null;
    }

    @Override
    public void doAction() {
        // Empties the operation ids kept in the context, so no operation id chosen earlier stays
        // there.
        getContext().clearObservationPrelevementsIds();
        getHandler().chooseForObservation(getModel().getSingleSelectedRow().getBean());
    }

    @Override
    public void postSuccessAction() {
        ObservationUIHandler.showObservation(getContext(), ObservationUIHandler.SURVEY_DETAILS_TAB);
    }
}
