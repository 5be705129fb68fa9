/*
 * Model of the local users table; its only behaviour of its own is newReferential, which supplies
 * each new PersonDTO through ReefDbBeanFactory.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local users table.
 */
public class UserTableUIModel extends AbstractReferentialLocalUIModel<PersonDTO> {

    @Override
    protected PersonDTO newReferential() {
        return ReefDbBeanFactory.newPersonDTO();
    }
}
