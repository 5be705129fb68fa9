package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the filters table: a filter.
 */
public class FilterListRowModel extends AbstractReefDbRowUIModel<FilterDTO> {

    /**
     * Each row wraps one filter; the list actions reach it through getBean.
     */
    public FilterListRowModel(FilterDTO filter) {
        super(filter);
    }
}
