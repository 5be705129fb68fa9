/*
 * Removes the selected extraction rows in two steps: prepareAction ends any cell edit and refuses
 * when nothing is selected, then doAction deletes the rows.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Removes the selected extractions from the table (from the store on Save).
 */
public class DeleteExtractionAction extends AbstractReefDbAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    public DeleteExtractionAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Returning false here stops the action before doAction runs.
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // A copy of the selection is passed, so deleteRows works on a list separate from the
        // model's own selected-rows list.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
