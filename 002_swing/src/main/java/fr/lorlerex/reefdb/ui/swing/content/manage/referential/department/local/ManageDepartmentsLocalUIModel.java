/*
 * Gives the generic local referential model its department type. It also builds each new
 * department through ReefDbBeanFactory.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local departments table.
 */
public class ManageDepartmentsLocalUIModel extends AbstractReferentialLocalUIModel<DepartmentDTO> {

    @Override
    protected DepartmentDTO newReferential() {
        // A fresh DTO on every call; nothing is reused between calls.
        return ReefDbBeanFactory.newDepartmentDTO();
    }
}
