/*
 * Triggers the departments menu search by calling its handler's search; the criteria are read
 * there, not here.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the departments that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<DepartmentMenuUIModel, DepartmentMenuUI, DepartmentMenuUIHandler> {

    public SearchAction(DepartmentMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
