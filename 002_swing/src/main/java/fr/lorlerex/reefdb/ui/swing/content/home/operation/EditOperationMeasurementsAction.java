package fr.lorlerex.reefdb.ui.swing.content.home.operation;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIHandler;

/**
 * Chooses the selected sampling operation, of a saved survey, for the observation screen, which
 * shows its measurements: the operation's id (and its survey's) is kept in the context for that
 * screen, then the screen opens on its operation measurements tab.
 */
public class EditOperationMeasurementsAction extends AbstractReefDbAction<OperationsTableUIModel, OperationsTableUI, OperationsTableUIHandler> {

    public EditOperationMeasurementsAction(OperationsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Only a saved operation (one with an id) can be opened; a new one must be saved first.
        return getModel().getSingleSelectedRow() != null && getModel().getSingleSelectedRow().getBean().getId() != null;
    }

    @Override
    public void doAction() {
        // Cleared first so that only this operation is chosen, not one left over from an earlier
        // action.
        getContext().clearObservationPrelevementsIds();
        getContext().getObservationPrelevementsIds().add(getModel().getSingleSelectedRow().getBean().getId());
        // The survey is chosen through the surveys table of the enclosing home screen.
        getUI().getParentContainer(HomeUI.class).getSurveysTable().getHandler().chooseForObservation(getModel().getSurvey().getBean());
    }

    @Override
    public void postSuccessAction() {
        // Subclasses change only this step to open another tab.
        ObservationUIHandler.showObservation(getContext(), ObservationUIHandler.OPERATION_MEASUREMENTS_TAB);
    }
}
