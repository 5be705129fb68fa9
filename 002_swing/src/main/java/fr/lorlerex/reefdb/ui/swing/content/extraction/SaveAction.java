/*
 * Runs in three steps. prepareAction decides whether a save happens. doAction sends the beans of
 * the modified rows and the table's removed beans to the extraction service in one call.
 * postSuccessAction clears the modified flags and refreshes the extractions offered to the search.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed and new extractions, with their filters, to the store, and removes the
 * deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<ExtractionUIModel, ExtractionUI, ExtractionUIHandler> {

    public SaveAction(ExtractionUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Ends a cell edit still in progress, so its value reaches the row before the modify and
        // valid checks run.
        getUI().getExtractionsTable().getHandler().stopEditing();
        return getModel().isModify() && getModel().isValid();
    }

    @Override
    public void doAction() {
        ExtractionsTableUIModel tableModel = getModel().getExtractionsTableUIModel();
        List<ExtractionDTO> changed = new ArrayList<>();
        for (ExtractionsTableRowModel row : tableModel.getRows()) {
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        getContext().getExtractionService().saveExtractions(changed, tableModel.getRemovedBeans());
    }

    @Override
    public void postSuccessAction() {
        // The rows' flags and the screen flag are both cleared, so the next save or quit sees
        // nothing pending.
        getModel().getExtractionsTableUIModel().clearModify();
        getModel().setModify(false);
        // Refills the search's extraction combo, so newly saved extractions can be picked.
        getHandler().loadExtractions();
    }
}
