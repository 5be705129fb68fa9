/*
 * Removes the selected rows from the table model; SaveAction passes the table's removed beans to
 * the service as deletions.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Removes the selected contexts from the table (from the store on Save).
 */
public class DeleteContextAction extends AbstractReefDbAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    public DeleteContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // Every selected row goes, passed as a new list taken from the selection.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
