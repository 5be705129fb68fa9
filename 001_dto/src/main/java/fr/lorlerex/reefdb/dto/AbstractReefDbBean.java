package fr.lorlerex.reefdb.dto;

import org.jdesktop.beans.AbstractBean;

/**
 * <p>Base of the DTO beans: holds the id and fires property changes. The listeners are transient
 * in {@link AbstractBean}, so they are not serialized with the bean.</p>
 */
public abstract class AbstractReefDbBean extends AbstractBean implements ReefDbBean, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so the id stays null until setId is called.
     */
    protected Integer id;

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        Integer oldValue = getId();
        this.id = id;
        // Fired after the field changes, so listeners that read the bean see the new id.
        firePropertyChange(PROPERTY_ID, oldValue, id);
    }

    @Override
    public AbstractReefDbBean clone() {
        try {
            return (AbstractReefDbBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this is not expected. Wrapping it keeps clone()
            // free of a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
