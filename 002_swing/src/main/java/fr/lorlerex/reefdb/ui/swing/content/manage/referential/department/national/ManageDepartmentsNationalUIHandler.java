/*
 * Feeds the generic referential table controller the parts of the read-only national departments
 * table: a new model in the UI context, the table itself and its columns.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local.ManageDepartmentsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national departments table (read-only).
 */
public class ManageDepartmentsNationalUIHandler extends AbstractReferentialTableUIHandler<DepartmentDTO, ManageDepartmentsNationalUIModel, ManageDepartmentsNationalUI> {

    @Override
    public void beforeInit(ManageDepartmentsNationalUI ui) {
        super.beforeInit(ui);
        // Runs ahead of the UI's createModel, which reads this model from the context.
        ui.setContextValue(new ManageDepartmentsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getManageDepartmentsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // Reuses the local handler's static column builder, so both department tables share one
        // column set.
        return ManageDepartmentsLocalUIHandler.newDepartmentColumns();
    }
}
