/*
 * Observable bean pairing a name with a Boolean value; each setter fires a change event under its
 * interface key.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>BooleanDTOBean class.</p>
 */
public class BooleanDTOBean extends AbstractReefDbBean implements BooleanDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    /**
     * A Boolean object rather than a primitive, so it can be null, which is also its value until
     * setValue is called.
     */
    protected Boolean value;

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
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean value) {
        Boolean oldValue = getValue();
        this.value = value;
        firePropertyChange(PROPERTY_VALUE, oldValue, value);
    }
}
