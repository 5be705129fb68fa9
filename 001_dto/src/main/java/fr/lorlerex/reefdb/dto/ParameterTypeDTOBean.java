/*
 * Observable bean holding only a name, which starts null; setName records it and then notifies
 * listeners under PROPERTY_NAME with the old and new values.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>ParameterTypeDTOBean class.</p>
 */
public class ParameterTypeDTOBean extends AbstractReefDbBean implements ParameterTypeDTO {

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
