/*
 * Holds a grouping type's name and its list of GroupingDTO entries, each a bound property whose
 * setter reports old and new values through the inherited firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>GroupingTypeDTOBean class.</p>
 */
public class GroupingTypeDTOBean extends AbstractReefDbBean implements GroupingTypeDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected List<GroupingDTO> groupings;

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
    public List<GroupingDTO> getGroupings() {
        return groupings;
    }

    @Override
    public void setGroupings(List<GroupingDTO> groupings) {
        List<GroupingDTO> oldValue = getGroupings();
        // Keeps the caller's list itself, not a copy; adding or removing entries later reaches
        // this bean without any setter call.
        this.groupings = groupings;
        firePropertyChange(PROPERTY_GROUPINGS, oldValue, groupings);
    }
}
