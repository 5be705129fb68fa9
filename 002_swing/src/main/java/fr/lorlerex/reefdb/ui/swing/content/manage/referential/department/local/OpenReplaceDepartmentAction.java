package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local department by another one in all the data, the parents of the
 * departments included.
 */
public class OpenReplaceDepartmentAction extends AbstractOpenReplaceReferentialAction<DepartmentDTO, ManageDepartmentsLocalUIModel, ManageDepartmentsLocalUI, ManageDepartmentsLocalUIHandler> {

    /**
     * The DTO class picks the referential type the inherited replace action works on.
     */
    public OpenReplaceDepartmentAction(ManageDepartmentsLocalUIHandler handler) {
        super(handler, DepartmentDTO.class);
    }
}
