package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local department by another one in all the data, the parents of the
 * departments included; the tables then show the departments as stored.
 */
public class OpenReplaceDepartmentAction extends AbstractOpenReplaceReferentialAction<DepartmentDTO, ManageDepartmentsLocalUIModel, ManageDepartmentsLocalUI, ManageDepartmentsLocalUIHandler> {

    public OpenReplaceDepartmentAction(ManageDepartmentsLocalUIHandler handler) {
        super(handler, DepartmentDTO.class);
    }

    @Override
    public void postSuccessAction() {
        super.postSuccessAction();
        // the rows shown are copies: those whose parent was the replaced department must be read again
        getUI().getDepartmentMenuUI().getHandler().search();
    }
}
