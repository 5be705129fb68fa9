package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Removes the selected local programs from the table (from the store on Save); a national
 * program can't be deleted.
 */
public class DeleteProgramAction extends AbstractReefDbAction<ProgramsTableUIModel, ProgramsTableUI, ProgramsTableUIHandler> {

    public DeleteProgramAction(ProgramsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Editing is stopped first so a pending cell edit is not left on a deleted row.
        getHandler().stopEditing();
        // Nothing happens unless rows are selected and all are editable; one read-only program
        // blocks the whole delete.
        return !getModel().getSelectedRows().isEmpty() && getModel().getSelectedRows().stream().allMatch(ProgramsTableRowModel::isEditable);
    }

    @Override
    public void doAction() {
        // Copied, since deleting rows changes the selection.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
