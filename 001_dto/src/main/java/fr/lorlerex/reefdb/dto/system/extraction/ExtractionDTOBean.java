/*
 * Mutable bean naming an extraction and holding its list of filters. setName and setFilters each
 * fire a property change with the previous and the new value after assigning the field.
 */
package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import java.util.List;

/**
 * <p>ExtractionDTOBean class.</p>
 */
public class ExtractionDTOBean extends AbstractReefDbBean implements ExtractionDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    /**
     * This is null until setFilters is called, and the getter returns the stored list itself.
     */
    protected List<FilterDTO> filters;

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
    public List<FilterDTO> getFilters() {
        return filters;
    }

    @Override
    public void setFilters(List<FilterDTO> filters) {
        List<FilterDTO> oldValue = getFilters();
        this.filters = filters;
        firePropertyChange(PROPERTY_FILTERS, oldValue, filters);
    }
}
