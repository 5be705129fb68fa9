/*
 * Closes the contexts screen. All of its behaviour comes from CloseScreenAction, typed to this
 * screen's model, UI and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the contexts screen.
 */
public class CloseAction extends CloseScreenAction<ManageContextsUIModel, ManageContextsUI, ManageContextsUIHandler> {

    public CloseAction(ManageContextsUIHandler handler) {
        super(handler);
    }
}
