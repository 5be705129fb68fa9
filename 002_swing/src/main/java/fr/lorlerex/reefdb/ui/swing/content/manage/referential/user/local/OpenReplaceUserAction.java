/*
 * Replace command of the local users table. The shared open-replace action does the work, and it
 * is given PersonDTO.class as the referential type it works on.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.local;

import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table.UserTableUIModel;

/**
 * Replaces the selected local user by another one in all the data.
 */
public class OpenReplaceUserAction extends AbstractOpenReplaceReferentialAction<PersonDTO, UserTableUIModel, ManageUsersLocalUI, ManageUsersLocalUIHandler> {

    public OpenReplaceUserAction(ManageUsersLocalUIHandler handler) {
        super(handler, PersonDTO.class);
    }
}
