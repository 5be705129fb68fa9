/*
 * Observable bean for a named context: a description, an active flag and a list of filters, each
 * property announced under its interface key when set.
 */
package fr.lorlerex.reefdb.dto.configuration.context;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import java.util.List;

/**
 * <p>ContextDTOBean class.</p>
 */
public class ContextDTOBean extends AbstractReefDbBean implements ContextDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected String description;

    /**
     * Null until setFilters is called.
     */
    protected List<FilterDTO> filters;

    /**
     * Primitive flag, false on a new context until setActive(true) is called.
     */
    protected boolean active;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public List<FilterDTO> getFilters() {
        return filters;
    }

    @Override
    public void setFilters(List<FilterDTO> filters) {
        // The list is stored as given, not copied. Later edits through the caller's reference, or
        // through the list returned by getFilters, change this bean without any event, because
        // only setFilters fires PROPERTY_FILTERS.
        List<FilterDTO> oldValue = getFilters();
        this.filters = filters;
        firePropertyChange(PROPERTY_FILTERS, oldValue, filters);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }
}
