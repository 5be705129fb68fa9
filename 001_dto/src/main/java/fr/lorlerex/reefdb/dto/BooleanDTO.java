package fr.lorlerex.reefdb.dto;

/**
 * <p>BooleanDTO interface.</p>
 */
public interface BooleanDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getValue and setValue.
     */
    String PROPERTY_VALUE = "value";

    String getName();

    void setName(String name);

    /**
     * Boxed, so the value has three states: true, false and null.
     */
    Boolean getValue();

    void setValue(Boolean value);
}
