package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.national;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national departments table.
 */
public class ManageDepartmentsNationalUIModel extends AbstractReferentialTableUIModel<DepartmentDTO> {
}
