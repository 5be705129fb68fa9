package fr.lorlerex.reefdb.dto.configuration.context;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import java.util.List;

/**
 * <p>ContextDTO interface.</p>
 */
public interface ContextDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for getFilters and setFilters.
     */
    String PROPERTY_FILTERS = "filters";

    /**
     * Bean property key for isActive and setActive.
     */
    String PROPERTY_ACTIVE = "active";

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * The list is held by reference. Adding or removing filters in place fires no "filters" event;
     * only setFilters does.
     */
    List<FilterDTO> getFilters();

    void setFilters(List<FilterDTO> filters);

    boolean isActive();

    void setActive(boolean active);
}
