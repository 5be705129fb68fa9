/*
 * Observable bean with a single name property; setName stores the value, then fires PROPERTY_NAME
 * with the previous and new names.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>FunctionDTOBean class.</p>
 */
public class FunctionDTOBean extends AbstractReefDbBean implements FunctionDTO {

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
