/*
 * Clones the single selected context into a new, inactive row without an id, then selects that row
 * once the action succeeds.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Adds a new context with the name, description and filters of the selected one.
 */
public class DuplicateContextAction extends AbstractReefDbAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    /**
     * Row created by doAction, kept for postSuccessAction to select.
     */
    private ManageContextsListTableRowModel copyRow;

    public DuplicateContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        ContextDTO copy = (ContextDTO) getModel().getSingleSelectedRow().getBean().clone();
        // A null id makes the copy a new context, which ActivateContextAction refuses until it has
        // one.
        copy.setId(null);
        copy.setActive(false);
        // Gives the copy its own list holding the same filters, so the two contexts' lists are
        // separate objects.
        copy.setFilters(new ArrayList<>(copy.getFilters()));
        copyRow = getModel().addNewRow(copy);
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
