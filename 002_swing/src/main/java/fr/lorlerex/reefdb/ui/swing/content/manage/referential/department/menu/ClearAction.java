/*
 * Clears the departments menu by calling its handler's clear when the action is triggered; the
 * action itself holds no state.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the departments menu.
 */
public class ClearAction extends AbstractReefDbAction<DepartmentMenuUIModel, DepartmentMenuUI, DepartmentMenuUIHandler> {

    public ClearAction(DepartmentMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
