package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>PositioningSystemDTO interface.</p>
 */
public interface PositioningSystemDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getPrecision and setPrecision.
     */
    String PROPERTY_PRECISION = "precision";

    String getName();

    void setName(String name);

    /**
     * The precision is a String, not a number, so it is stored and compared as text.
     */
    String getPrecision();

    void setPrecision(String precision);
}
