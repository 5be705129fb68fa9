/*
 * Configures the local users table. It puts a fresh UserTableUIModel in the view's context before
 * the view builds, gives the shared table logic the view's table, and defines four columns, each
 * tied to a PersonDTO property. The department column gets its choices from the referential
 * service; every other column falls back to the inherited value lookup.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table.UserTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local users table: a user's name and first name are required.
 */
public class ManageUsersLocalUIHandler extends AbstractReferentialTableUIHandler<PersonDTO, UserTableUIModel, ManageUsersLocalUI> {

    @Override
    public void beforeInit(ManageUsersLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new UserTableUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getManageUsersLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The fourth argument is true for name, first name and status, and false only for
        // department.
        return Arrays.asList(
                new ReefDbColumn(PersonDTO.PROPERTY_NAME, "reefdb.property.user.lastname", String.class, true),
                new ReefDbColumn(PersonDTO.PROPERTY_FIRST_NAME, "reefdb.property.user.firstname", String.class, true),
                new ReefDbColumn(PersonDTO.PROPERTY_DEPARTMENT, "reefdb.property.department", DepartmentDTO.class, false),
                new ReefDbColumn(PersonDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (PersonDTO.PROPERTY_DEPARTMENT.equals(column.getProperty())) {
            // Departments of every status, not only active ones, are offered as choices.
            return getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ALL);
        }
        // Every other column, status included, uses the base lookup.
        return super.getColumnValues(column);
    }
}
