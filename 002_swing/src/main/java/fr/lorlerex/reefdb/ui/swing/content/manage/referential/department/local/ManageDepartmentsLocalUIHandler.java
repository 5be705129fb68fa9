/*
 * Sets up the local departments table for the generic referential table controller: it registers
 * the model, names the table and lists the columns. The parent department column is offered every
 * stored department, whatever its status; other columns use the superclass's values.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local departments table: a department's code and name are required, its
 * parent is one of the stored departments.
 */
public class ManageDepartmentsLocalUIHandler extends AbstractReferentialTableUIHandler<DepartmentDTO, ManageDepartmentsLocalUIModel, ManageDepartmentsLocalUI> {

    @Override
    public void beforeInit(ManageDepartmentsLocalUI ui) {
        super.beforeInit(ui);
        // A new model for each UI, placed in its context after the superclass's beforeInit.
        ui.setContextValue(new ManageDepartmentsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getManageDepartmentsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newDepartmentColumns();
    }

    /** The columns of a department (here and in the national table). */
    public static List<ReefDbColumn> newDepartmentColumns() {
        // Columns in order: code, name, parent department, status, comment; the last argument is
        // true for code, name and status. Arrays.asList gives a fixed-size list built anew on each
        // call, and the national handler uses it too.
        return Arrays.asList(
                new ReefDbColumn(DepartmentDTO.PROPERTY_CODE, "reefdb.property.code", String.class, true),
                new ReefDbColumn(DepartmentDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(DepartmentDTO.PROPERTY_PARENT_DEPARTMENT, "reefdb.property.department.parent", DepartmentDTO.class, false),
                new ReefDbColumn(DepartmentDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(DepartmentDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (DepartmentDTO.PROPERTY_PARENT_DEPARTMENT.equals(column.getProperty())) {
            // Parent choices are all departments fetched with StatusFilter.ALL, not only those of
            // one status.
            return getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ALL);
        }
        return super.getColumnValues(column);
    }
}
