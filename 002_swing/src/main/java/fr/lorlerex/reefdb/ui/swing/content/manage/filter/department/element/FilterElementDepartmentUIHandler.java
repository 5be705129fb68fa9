/*
 * Department element controller: it gives the panel a DepartmentMenuUI as its search menu and
 * makes the double list handle DepartmentDTO beans.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.department.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu.DepartmentMenuUI;

/**
 * Controller of a FilterElementDepartmentUI: the departments found by its DepartmentMenuUI.
 */
public class FilterElementDepartmentUIHandler extends AbstractFilterElementUIHandler<DepartmentDTO, FilterElementDepartmentUI, DepartmentMenuUI> {

    @Override
    protected DepartmentMenuUI createNewReferentialMenuUI() {
        // Called once, from the base afterInit.
        return new DepartmentMenuUI((ApplicationUI) getUI());
    }

    @Override
    public void afterInit(FilterElementDepartmentUI ui) {
        // The bean type is set before super.afterInit gives the list its bean, property and search
        // results.
        getUI().getFilterDoubleList().setBeanType(DepartmentDTO.class);
        super.afterInit(ui);
    }
}
