package fr.lorlerex.reefdb.ui.swing.content.extraction.filters;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the filters table: the selected extraction's filter of one type.
 */
public class ExtractionsFiltersRowModel extends AbstractReefDbRowUIModel<FilterDTO> {

    /**
     * Holds the given filter; editFilter changes its elements in place.
     */
    public ExtractionsFiltersRowModel(FilterDTO filter) {
        super(filter);
    }
}
