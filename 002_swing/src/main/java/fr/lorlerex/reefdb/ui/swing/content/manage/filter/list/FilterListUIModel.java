package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;

/**
 * Model of the filters list: the filters of one type in its table, and the saved filter chosen
 * as search criterion.
 */
public class FilterListUIModel extends AbstractReefDbTableUIModel<FilterDTO, FilterListRowModel> {

    public static final String PROPERTY_FILTER_TYPE_ID = "filterTypeId";

    public static final String PROPERTY_FILTER = "filter";

    /**
     * Null until set; new rows made before then get a null filter type.
     */
    private Integer filterTypeId;

    private FilterDTO filter;

    @Override
    protected FilterListRowModel newRow(FilterDTO filter) {
        // Builds the row for each bean given to the table.
        return new FilterListRowModel(filter);
    }

    /** Adds a row for a new filter of the list's type, without elements. */
    public FilterListRowModel addNewRow() {
        // A new filter takes the list's type and an empty, non-null element list, so code adding
        // elements needs no null check.
        FilterDTO filter = ReefDbBeanFactory.newFilterDTO();
        filter.setFilterTypeId(filterTypeId);
        filter.setElements(new ArrayList<>());
        return addNewRow(filter);
    }

    public Integer getFilterTypeId() {
        return filterTypeId;
    }

    public void setFilterTypeId(Integer filterTypeId) {
        Integer oldValue = this.filterTypeId;
        this.filterTypeId = filterTypeId;
        firePropertyChange(PROPERTY_FILTER_TYPE_ID, oldValue, filterTypeId);
    }

    public FilterDTO getFilter() {
        return filter;
    }

    public void setFilter(FilterDTO filter) {
        FilterDTO oldValue = this.filter;
        this.filter = filter;
        firePropertyChange(PROPERTY_FILTER, oldValue, filter);
    }
}
