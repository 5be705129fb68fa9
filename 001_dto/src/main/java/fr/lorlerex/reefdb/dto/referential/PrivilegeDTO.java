package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>PrivilegeDTO interface.</p>
 */
public interface PrivilegeDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Code and name are independent Strings, and this contract does not tie one to the other.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);
}
