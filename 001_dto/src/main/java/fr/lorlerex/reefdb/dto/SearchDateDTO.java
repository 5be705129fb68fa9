package fr.lorlerex.reefdb.dto;

/**
 * <p>SearchDateDTO interface.</p>
 */
public interface SearchDateDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Holds only a name besides the inherited id.
     */
    String getName();

    void setName(String name);
}
