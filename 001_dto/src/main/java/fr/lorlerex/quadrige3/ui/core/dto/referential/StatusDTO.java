package fr.lorlerex.quadrige3.ui.core.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>StatusDTO interface.</p>
 */
public interface StatusDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Each key must equal the property name that bean introspection derives from its accessor, or
     * listeners registered by name get no events.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);
}
