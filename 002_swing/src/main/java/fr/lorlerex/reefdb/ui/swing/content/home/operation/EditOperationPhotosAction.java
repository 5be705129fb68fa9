package fr.lorlerex.reefdb.ui.swing.content.home.operation;

import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIHandler;

/**
 * Chooses the selected sampling operation, of a saved survey, for the observation screen, which
 * opens on its photos tab.
 */
public class EditOperationPhotosAction extends EditOperationMeasurementsAction {

    public EditOperationPhotosAction(OperationsTableUIHandler handler) {
        super(handler);
    }

    /**
     * The preparation and the choice are inherited; only the tab that opens differs.
     */
    @Override
    public void postSuccessAction() {
        ObservationUIHandler.showObservation(getContext(), ObservationUIHandler.PHOTOS_TAB);
    }
}
