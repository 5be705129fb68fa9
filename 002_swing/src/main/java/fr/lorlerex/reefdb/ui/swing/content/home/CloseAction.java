package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Leaves the home screen; with unsaved changes the screen asks first (see
 * {@link HomeUIHandler#quitUI()}).
 */
public class CloseAction extends AbstractReefDbAction<HomeUIModel, HomeUI, HomeUIHandler> {

    public CloseAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getContext().getMainUI().getHandler().closeScreen();
    }
}
