/*
 * Supplies the user search menu to the shared filter element logic and sets the person type on the
 * panel's double list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.user.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu.UserMenuUI;

/**
 * Controller of a FilterElementUserUI: the users found by its UserMenuUI.
 */
public class FilterElementUserUIHandler extends AbstractFilterElementUIHandler<PersonDTO, FilterElementUserUI, UserMenuUI> {

    @Override
    protected UserMenuUI createNewReferentialMenuUI() {
        return new UserMenuUI((ApplicationUI) getUI());
    }

    @Override
    public void afterInit(FilterElementUserUI ui) {
        // Set before super.afterInit, so the type is already on the double list when the shared
        // setup runs.
        getUI().getFilterDoubleList().setBeanType(PersonDTO.class);
        super.afterInit(ui);
    }
}
