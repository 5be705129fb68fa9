package fr.lorlerex.reefdb.dto.configuration.filter;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>FilterDTO interface.</p>
 */
public interface FilterDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getFilterTypeId and setFilterTypeId.
     */
    String PROPERTY_FILTER_TYPE_ID = "filterTypeId";

    /**
     * Bean property key for getElements and setElements.
     */
    String PROPERTY_ELEMENTS = "elements";

    String getName();

    void setName(String name);

    Integer getFilterTypeId();

    void setFilterTypeId(Integer filterTypeId);

    /**
     * Elements are typed only as ReefDbBean, so one list can mix bean types. Nothing here ties
     * their type to the filter type id.
     */
    List<ReefDbBean> getElements();

    void setElements(List<ReefDbBean> elements);
}
