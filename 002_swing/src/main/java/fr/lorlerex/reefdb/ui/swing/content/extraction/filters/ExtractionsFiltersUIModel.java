/*
 * Keeps the rows of the filters table, each built by newRow around one FilterDTO, together with
 * the extraction row those filters belong to; switching that extraction fires a selectedExtraction
 * property change with the old and new rows.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.filters;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the filters table: the extraction (its row) whose filters are shown, and its filters,
 * one of each type.
 */
public class ExtractionsFiltersUIModel extends AbstractReefDbTableUIModel<FilterDTO, ExtractionsFiltersRowModel> {

    /**
     * Listeners subscribe with this string to learn when the shown extraction changes.
     */
    public static final String PROPERTY_SELECTED_EXTRACTION = "selectedExtraction";

    /**
     * Null until setSelectedExtraction is first called.
     */
    private ExtractionsTableRowModel selectedExtraction;

    @Override
    protected ExtractionsFiltersRowModel newRow(FilterDTO filter) {
        // One row wrapper per filter, so the base table model can build its rows from a list of
        // FilterDTO.
        return new ExtractionsFiltersRowModel(filter);
    }

    public ExtractionsTableRowModel getSelectedExtraction() {
        return selectedExtraction;
    }

    public void setSelectedExtraction(ExtractionsTableRowModel selectedExtraction) {
        ExtractionsTableRowModel oldValue = this.selectedExtraction;
        this.selectedExtraction = selectedExtraction;
        // The field is assigned before the event fires, so a listener calling
        // getSelectedExtraction already reads the new row.
        firePropertyChange(PROPERTY_SELECTED_EXTRACTION, oldValue, selectedExtraction);
    }
}
