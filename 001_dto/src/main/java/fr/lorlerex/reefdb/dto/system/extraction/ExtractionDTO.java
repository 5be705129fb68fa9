package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import java.util.List;

/**
 * <p>ExtractionDTO interface.</p>
 */
public interface ExtractionDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getFilters and setFilters.
     */
    String PROPERTY_FILTERS = "filters";

    String getName();

    void setName(String name);

    /**
     * Filters use the FilterDTO type from the configuration package, not the FilterTypeDTO
     * declared beside this interface.
     */
    List<FilterDTO> getFilters();

    void setFilters(List<FilterDTO> filters);
}
