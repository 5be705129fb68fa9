package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local.ManageDepartmentsLocalUIModel;

/**
 * Model of the departments screen.
 */
public class ManageDepartmentsUIModel extends AbstractReferentialUIModel<DepartmentDTO, ManageDepartmentsLocalUIModel> {
}
