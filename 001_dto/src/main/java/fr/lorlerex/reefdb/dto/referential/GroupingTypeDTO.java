package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>GroupingTypeDTO interface.</p>
 */
public interface GroupingTypeDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getGroupings and setGroupings.
     */
    String PROPERTY_GROUPINGS = "groupings";

    String getName();

    void setName(String name);

    /**
     * The list may be null. Only replacing the whole list is announced, not edits to its elements.
     */
    List<GroupingDTO> getGroupings();

    void setGroupings(List<GroupingDTO> groupings);
}
