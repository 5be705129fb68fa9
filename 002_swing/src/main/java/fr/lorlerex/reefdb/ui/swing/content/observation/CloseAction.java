package fr.lorlerex.reefdb.ui.swing.content.observation;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;

/**
 * Leaves the observation screen for the home screen; with unsaved changes the screen asks first
 * (see {@link ObservationUIHandler#quitUI()}).
 */
public class CloseAction extends CloseScreenAction<ObservationUIModel, ObservationUI, ObservationUIHandler> {

    public CloseAction(ObservationUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // This only changes the screen. The question about unsaved changes comes from the
        // observation screen's quitUI, as the class comment says.
        getContext().getMainUI().getHandler().changeScreen(HomeUI.class);
    }
}
