package fr.lorlerex.reefdb.dto;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * <p>ReefDbBean interface: the identified, observable and serializable base of every DTO.</p>
 */
public interface ReefDbBean extends Serializable {

    /**
     * Bean property key for getId and setId.
     */
    String PROPERTY_ID = "id";

    /**
     * Ids are boxed Integers, so null is a legal id for every bean.
     */
    Integer getId();

    void setId(Integer id);

    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * A named registration receives only events whose key equals the string passed here, normally
     * a PROPERTY_* constant.
     */
    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

    /** A copy with the same values (the same referred beans and lists) and no listeners. */
    ReefDbBean clone();
}
