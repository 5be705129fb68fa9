/*
 * Close action of the PMFMs screen, binding the shared close-screen behaviour to this screen's
 * model, UI and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the PMFMs screen.
 */
public class CloseAction extends CloseScreenAction<ManagePmfmsUIModel, ManagePmfmsUI, ManagePmfmsUIHandler> {

    public CloseAction(ManagePmfmsUIHandler handler) {
        super(handler);
    }
}
