/*
 * Goes through the handler's removePhotos; prepareAction returns false when no row is selected, so
 * the action is declined on an empty selection.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.photo;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Removes the selected photos (from the survey on Save).
 */
public class DeletePhotoAction extends AbstractReefDbAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    public DeletePhotoAction(PhotosTabUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        getHandler().removePhotos();
    }
}
