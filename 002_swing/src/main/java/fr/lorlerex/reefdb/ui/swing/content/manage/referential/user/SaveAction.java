/*
 * Save command of the users screen; the shared referential save action does the work and is told
 * through the constructor that the entities are PersonDTO.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user;

import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local users.
 */
public class SaveAction extends AbstractReferentialSaveAction<PersonDTO, ManageUsersUIModel, ManageUsersUI, ManageUsersUIHandler> {

    public SaveAction(ManageUsersUIHandler handler) {
        super(handler, PersonDTO.class);
    }
}
