package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>PhotoTypeDTO interface.</p>
 */
public interface PhotoTypeDTO extends ReefDbBean {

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
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * The status uses the shared StatusDTO type. Code, name and description are plain Strings that
     * may be null.
     */
    StatusDTO getStatus();

    void setStatus(StatusDTO status);
}
