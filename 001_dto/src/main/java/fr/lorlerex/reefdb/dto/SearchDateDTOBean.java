/*
 * Observable bean with one name property that starts null; each setName call fires PROPERTY_NAME
 * carrying the replaced and new names.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>SearchDateDTOBean class.</p>
 */
public class SearchDateDTOBean extends AbstractReefDbBean implements SearchDateDTO {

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
