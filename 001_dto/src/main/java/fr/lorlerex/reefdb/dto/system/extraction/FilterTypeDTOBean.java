/*
 * Mutable bean carrying only a filter type's name; setName fires a property change under
 * PROPERTY_NAME with the previous and the new name.
 */
package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>FilterTypeDTOBean class.</p>
 */
public class FilterTypeDTOBean extends AbstractReefDbBean implements FilterTypeDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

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
}
