package fr.lorlerex.reefdb.ui.swing.content.home.operation;

/**
 * Chooses the selected sampling operation, of a saved survey, for the observation screen, which
 * shows its photos.
 */
public class EditOperationPhotosAction extends EditOperationMeasurementsAction {

    public EditOperationPhotosAction(OperationsTableUIHandler handler) {
        super(handler);
    }
}
