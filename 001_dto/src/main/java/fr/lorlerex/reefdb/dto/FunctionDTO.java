package fr.lorlerex.reefdb.dto;

/**
 * <p>FunctionDTO interface.</p>
 */
public interface FunctionDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * The key "name" must stay equal to the property derived from getName.
     */
    String getName();

    void setName(String name);
}
