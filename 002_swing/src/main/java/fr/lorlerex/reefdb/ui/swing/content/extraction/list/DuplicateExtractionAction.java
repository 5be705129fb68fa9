/*
 * Duplicates one extraction in three steps: prepareAction needs a single selected row, doAction
 * gets a copy from the extraction service and adds it as a new row, and postSuccessAction selects
 * that row, which copyRow carries between the two.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Adds a new extraction with the name and filters of the selected one.
 */
public class DuplicateExtractionAction extends AbstractReefDbAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    private ExtractionsTableRowModel copyRow;

    public DuplicateExtractionAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        ExtractionDTO copy = getContext().getExtractionService().copy(getModel().getSingleSelectedRow().getBean());
        // Clearing the id makes the copy a new extraction instead of a second row for the stored
        // one.
        copy.setId(null);
        copyRow = getModel().addNewRow(copy);
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
