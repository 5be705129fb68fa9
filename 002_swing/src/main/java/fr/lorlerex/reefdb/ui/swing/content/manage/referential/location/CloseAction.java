/*
 * Closes the locations screen through the shared close-screen action typed on that screen's
 * classes.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the locations screen.
 */
public class CloseAction extends CloseScreenAction<ManageLocationUIModel, ManageLocationUI, ManageLocationUIHandler> {

    public CloseAction(ManageLocationUIHandler handler) {
        super(handler);
    }
}
