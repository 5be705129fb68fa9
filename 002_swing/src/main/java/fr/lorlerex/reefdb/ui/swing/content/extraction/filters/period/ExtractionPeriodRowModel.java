/*
 * Wraps one ExtractionPeriodDTO as a table row; the periods model's newRow creates one per period,
 * and its validation reads the dates from the row's bean.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.filters.period;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the periods dialog: a period.
 */
public class ExtractionPeriodRowModel extends AbstractReefDbRowUIModel<ExtractionPeriodDTO> {

    public ExtractionPeriodRowModel(ExtractionPeriodDTO period) {
        super(period);
    }
}
