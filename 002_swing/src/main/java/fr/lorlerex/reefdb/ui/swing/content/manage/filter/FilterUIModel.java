package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of a filter screen: the model of its filters list, which makes it modified and valid.
 */
public class FilterUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_FILTER_LIST_U_I_MODEL = "filterListUIModel";

    private FilterListUIModel filterListUIModel;

    public FilterListUIModel getFilterListUIModel() {
        return filterListUIModel;
    }

    /**
     * Fires the change with the old and the new list model, so listeners can swap their hooks.
     */
    public void setFilterListUIModel(FilterListUIModel filterListUIModel) {
        FilterListUIModel oldValue = this.filterListUIModel;
        this.filterListUIModel = filterListUIModel;
        firePropertyChange(PROPERTY_FILTER_LIST_U_I_MODEL, oldValue, filterListUIModel);
    }
}
