package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>ControlFeatureDTO interface.</p>
 */
public interface ControlFeatureDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Code and name are plain strings; no format or uniqueness is checked here.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);
}
