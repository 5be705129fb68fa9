package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.service.ExtractionService;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the extractions table.
 */
public class ExtractionsTableUIModel extends AbstractReefDbTableUIModel<ExtractionDTO, ExtractionsTableRowModel> {

    @Override
    protected ExtractionsTableRowModel newRow(ExtractionDTO extraction) {
        return new ExtractionsTableRowModel(extraction);
    }

    /** Adds a row for a new extraction, with an empty filter of each type. */
    public ExtractionsTableRowModel addNewRow() {
        // Each new extraction starts from the service's template, so every type of filter is
        // present.
        return addNewRow(ExtractionService.newExtraction());
    }
}
