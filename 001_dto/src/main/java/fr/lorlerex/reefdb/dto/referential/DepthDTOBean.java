/*
 * Holds a depth's name as a single property; setName stores the argument and passes the key, the
 * prior name and the new one to the inherited firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>DepthDTOBean class.</p>
 */
public class DepthDTOBean extends AbstractReefDbBean implements DepthDTO {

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
