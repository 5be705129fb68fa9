/*
 * Abstract base giving state beans an observable name. It stays abstract, so only subclasses are
 * instantiated, and id and listeners come from AbstractReefDbBean.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>AbstractEtatDTOBean class.</p>
 */
public abstract class AbstractEtatDTOBean extends AbstractReefDbBean implements EtatDTO {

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
