/*
 * Saves the departments screen's local departments through the generic referential save action.
 * The action receives the handler and the DepartmentDTO class.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local departments.
 */
public class SaveAction extends AbstractReferentialSaveAction<DepartmentDTO, ManageDepartmentsUIModel, ManageDepartmentsUI, ManageDepartmentsUIHandler> {

    public SaveAction(ManageDepartmentsUIHandler handler) {
        super(handler, DepartmentDTO.class);
    }
}
