package fr.lorlerex.reefdb.dto;

/**
 * <p>ParameterTypeDTO interface.</p>
 */
public interface ParameterTypeDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * The name may be null; nothing here requires a value.
     */
    String getName();

    void setName(String name);
}
