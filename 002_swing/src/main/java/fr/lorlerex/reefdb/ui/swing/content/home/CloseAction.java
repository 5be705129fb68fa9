package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the home screen; with unsaved changes the screen asks first (see
 * {@link HomeUIHandler#quitUI()}).
 */
public class CloseAction extends CloseScreenAction<HomeUIModel, HomeUI, HomeUIHandler> {

    /**
     * Closing defers to HomeUIHandler.quitUI(), which may refuse.
     */
    public CloseAction(HomeUIHandler handler) {
        super(handler);
    }
}
