/*
 * Deletes selected local departments through the generic referential delete action. It is typed on
 * DepartmentDTO with the local departments model, UI and handler, and adds no behaviour of its
 * own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local departments.
 */
public class DeleteDepartmentAction extends AbstractDeleteReferentialAction<DepartmentDTO, ManageDepartmentsLocalUIModel, ManageDepartmentsLocalUI, ManageDepartmentsLocalUIHandler> {

    public DeleteDepartmentAction(ManageDepartmentsLocalUIHandler handler) {
        super(handler);
    }
}
