/*
 * Drives the users search menu. A fresh UserMenuUIModel goes into the view's context before the
 * build, the four combos are then filled from the referential service, and accept checks each user
 * against the model's criteria.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PrivilegeDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the users search menu: by local or national, status, department, privilege, name
 * and first name.
 */
public class UserMenuUIHandler extends AbstractReferentialMenuUIHandler<PersonDTO, UserMenuUIModel, UserMenuUI> {

    public UserMenuUIHandler() {
        super(PersonDTO.class);
    }

    @Override
    public void beforeInit(UserMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new UserMenuUIModel());
    }

    @Override
    public void afterInit(UserMenuUI ui) {
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        ui.getDepartmentCombo().setData(getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ALL));
        ui.getPrivilegeCombo().setData(getContext().getReferentialService().getReferentials(PrivilegeDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(PersonDTO user) {
        UserMenuUIModel model = getModel();
        // Every test must pass: name and first name use contains, and department uses matches.
        // With no privilege chosen, the last test passes. Otherwise the user needs a privilege
        // with the same id: privileges 2 and 5 pass for chosen 5 and fail for 3, and a null list
        // fails.
        return contains(user.getName(), model.getName())
                && contains(user.getFirstName(), model.getFirstName())
                && matches(user.getDepartment(), model.getDepartment())
                && (model.getPrivilege() == null || user.getPrivilege() != null
                && user.getPrivilege().stream().anyMatch(privilege -> privilege.getId().equals(model.getPrivilege().getId())));
    }

    @Override
    protected void clearCriteria() {
        // Only these four criteria are reset here; local and status, which also have combos, are
        // not touched by this method.
        getModel().setName(null);
        getModel().setFirstName(null);
        getModel().setDepartment(null);
        getModel().setPrivilege(null);
    }
}
