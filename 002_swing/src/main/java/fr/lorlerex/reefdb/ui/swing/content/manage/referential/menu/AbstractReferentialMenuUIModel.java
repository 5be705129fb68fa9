package fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of a referential search menu: the criteria every menu has (local or national, status,
 * a saved filter), those of each menu in its subclass, and the referentials the last search
 * found.
 *
 * @param <B> the referential type
 */
public abstract class AbstractReferentialMenuUIModel<B extends ReefDbBean> extends AbstractReefDbUIModel {

    public static final String PROPERTY_IS_LOCAL = "isLocal";

    public static final String PROPERTY_STATUS = "status";

    public static final String PROPERTY_FILTER = "filter";

    public static final String PROPERTY_RESULTS = "results";

    private BooleanDTO isLocal;

    private StatusDTO status;

    private FilterDTO filter;

    /**
     * Starts as an empty list rather than null, so the results exist before the first search.
     */
    private List<B> results = new ArrayList<>();

    /** The type of the saved filters that can be applied to the search (none by default). */
    public Integer getFilterTypeId() {
        // Null means the menu offers no saved filter; a menu that offers them returns their type
        // id.
        return null;
    }

    public BooleanDTO getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(BooleanDTO isLocal) {
        BooleanDTO oldValue = this.isLocal;
        this.isLocal = isLocal;
        firePropertyChange(PROPERTY_IS_LOCAL, oldValue, isLocal);
    }

    public StatusDTO getStatus() {
        return status;
    }

    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = this.status;
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    public FilterDTO getFilter() {
        return filter;
    }

    public void setFilter(FilterDTO filter) {
        FilterDTO oldValue = this.filter;
        this.filter = filter;
        firePropertyChange(PROPERTY_FILTER, oldValue, filter);
    }

    public List<B> getResults() {
        return results;
    }

    /**
     * The search replaces the whole list here rather than changing its contents.
     */
    public void setResults(List<B> results) {
        List<B> oldValue = this.results;
        this.results = results;
        firePropertyChange(PROPERTY_RESULTS, oldValue, results);
    }
}
