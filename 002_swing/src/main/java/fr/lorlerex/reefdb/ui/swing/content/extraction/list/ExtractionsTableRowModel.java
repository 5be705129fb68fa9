package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the extractions table: an extraction.
 */
public class ExtractionsTableRowModel extends AbstractReefDbRowUIModel<ExtractionDTO> {

    /**
     * The given extraction becomes the row's bean, the one getBean() returns.
     */
    public ExtractionsTableRowModel(ExtractionDTO extraction) {
        super(extraction);
    }
}
