package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>QualityLevelDTO interface.</p>
 */
public interface QualityLevelDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * This type carries no status, unlike PrivilegeDTO and PhotoTypeDTO. It has only code, name
     * and description.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);
}
