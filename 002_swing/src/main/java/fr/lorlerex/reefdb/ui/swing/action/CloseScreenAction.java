package fr.lorlerex.reefdb.ui.swing.action;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

/**
 * Leaves a top-level screen; with unsaved changes the screen's handler asks first
 * ({@code CloseableUI.quitUI()}).
 *
 * @param <M>  the screen's model type
 * @param <UI> the screen type
 * @param <H>  the screen's handler type
 */
public class CloseScreenAction<M, UI extends ReefDbUI<M, ?>, H extends AbstractReefDbUIHandler<M, UI>> extends AbstractReefDbAction<M, UI, H> {

    public CloseScreenAction(H handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // Closing goes through the main window's handler. This action has no prepare step of its
        // own, so no question about unsaved changes is asked here.
        getContext().getMainUI().getHandler().closeScreen();
    }
}
