/*
 * Delete command of the local users table, bound to that table's handler. All removal logic comes
 * from AbstractDeleteReferentialAction, typed here for PersonDTO rows held in a UserTableUIModel.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.local;

import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table.UserTableUIModel;

/**
 * Deletes the selected local users.
 */
public class DeleteUserAction extends AbstractDeleteReferentialAction<PersonDTO, UserTableUIModel, ManageUsersLocalUI, ManageUsersLocalUIHandler> {

    public DeleteUserAction(ManageUsersLocalUIHandler handler) {
        super(handler);
    }
}
