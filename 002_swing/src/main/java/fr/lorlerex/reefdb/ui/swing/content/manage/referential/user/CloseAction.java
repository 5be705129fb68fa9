/*
 * Close command of the users screen; all of its behaviour comes from CloseScreenAction, typed to
 * this screen's model, view and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the users screen.
 */
public class CloseAction extends CloseScreenAction<ManageUsersUIModel, ManageUsersUI, ManageUsersUIHandler> {

    public CloseAction(ManageUsersUIHandler handler) {
        super(handler);
    }
}
