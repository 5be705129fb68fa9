/*
 * Describes a filter with a name, a nullable Integer filter type id and a list of elements. Each
 * of these is exposed with change events through the inherited firePropertyChange, which runs
 * after the old value has been read through the getter.
 */
package fr.lorlerex.reefdb.dto.configuration.filter;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>FilterDTOBean class.</p>
 */
public class FilterDTOBean extends AbstractReefDbBean implements FilterDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected Integer filterTypeId;

    /**
     * The list is typed as ReefDbBean, so it can carry elements of any bean type. The setter
     * stores the given reference and getElements returns it unchanged, so edits made directly on
     * that list fire no event.
     */
    protected List<ReefDbBean> elements;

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
    public Integer getFilterTypeId() {
        return filterTypeId;
    }

    @Override
    public void setFilterTypeId(Integer filterTypeId) {
        Integer oldValue = getFilterTypeId();
        this.filterTypeId = filterTypeId;
        firePropertyChange(PROPERTY_FILTER_TYPE_ID, oldValue, filterTypeId);
    }

    @Override
    public List<ReefDbBean> getElements() {
        return elements;
    }

    @Override
    public void setElements(List<ReefDbBean> elements) {
        List<ReefDbBean> oldValue = getElements();
        this.elements = elements;
        firePropertyChange(PROPERTY_ELEMENTS, oldValue, elements);
    }
}
