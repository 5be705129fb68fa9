/*
 * Holds a citation's name as one bound property: setName reads the old name, stores the new one,
 * then calls the inherited firePropertyChange with both.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>CitationDTOBean class.</p>
 */
public class CitationDTOBean extends AbstractReefDbBean implements CitationDTO {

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
