package fr.lorlerex.reefdb.ui.swing.content.manage.rule.department;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the departments table of the control rules screen: a department of the selected rule
 * list.
 */
public class ControlDepartmentTableRowModel extends AbstractReefDbRowUIModel<DepartmentDTO> {

    /**
     * Made by the table model's newRow for each department shown.
     */
    public ControlDepartmentTableRowModel(DepartmentDTO department) {
        super(department);
    }
}
