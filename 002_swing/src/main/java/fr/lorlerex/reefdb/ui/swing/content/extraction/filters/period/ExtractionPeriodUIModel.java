package fr.lorlerex.reefdb.ui.swing.content.extraction.filters.period;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the periods dialog: the periods of an extraction's period filter. Validate makes it
 * modified, Cancel not.
 */
public class ExtractionPeriodUIModel extends AbstractReefDbTableUIModel<ExtractionPeriodDTO, ExtractionPeriodRowModel> {

    @Override
    protected ExtractionPeriodRowModel newRow(ExtractionPeriodDTO period) {
        return new ExtractionPeriodRowModel(period);
    }

    /** Adds a row for a new period. */
    public ExtractionPeriodRowModel addNewRow() {
        // The new period comes from the bean factory, with no dates until the user enters them.
        return addNewRow(ReefDbBeanFactory.newExtractionPeriodDTO());
    }

    /** A period is valid with its start and end dates, the end not before the start. */
    @Override
    protected boolean isRowValid(ExtractionPeriodRowModel row) {
        ExtractionPeriodDTO period = row.getBean();
        // && skips the date comparison when super rejects the row; the comparison needs both dates
        // non-null. Equal dates pass: a one-day period is valid.
        return super.isRowValid(row) && !period.getEndDate().isBefore(period.getStartDate());
    }
}
