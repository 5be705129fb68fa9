package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user;

import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table.UserTableUIModel;

/**
 * Model of the users screen.
 */
public class ManageUsersUIModel extends AbstractReferentialUIModel<PersonDTO, UserTableUIModel> {
}
