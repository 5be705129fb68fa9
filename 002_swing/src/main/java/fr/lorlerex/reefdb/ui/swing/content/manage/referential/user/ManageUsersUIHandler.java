package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user;

import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table.UserTableUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the users screen: its model follows the local users panel, whose menu's searches
 * fill the table of the local users.
 */
public class ManageUsersUIHandler extends AbstractReferentialUIHandler<PersonDTO, UserTableUIModel, ManageUsersUIModel, ManageUsersUI> {

    @Override
    public void beforeInit(ManageUsersUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageUsersUIModel());
    }

    @Override
    public void afterInit(ManageUsersUI ui) {
        // The screen follows the local panel's table model and its menu's model. The last argument
        // is null: this screen has no national panel.
        initReferentialUI(ui, ui.getManageUsersLocalUI().getModel(), ui.getManageUsersLocalUI().getUserMenuUI().getModel(), null);
    }

    @Override
    public SwingValidator<ManageUsersUIModel> getValidator() {
        // The validator the UI built in createValidator.
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        // The save action class the base handler works with.
        return SaveAction.class;
    }
}
