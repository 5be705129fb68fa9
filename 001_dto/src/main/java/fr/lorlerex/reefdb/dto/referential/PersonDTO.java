package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>PersonDTO interface.</p>
 */
public interface PersonDTO extends ReefDbBean {

    /**
     * Bean property key for getFirstName and setFirstName.
     */
    String PROPERTY_FIRST_NAME = "firstName";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getEmail and setEmail.
     */
    String PROPERTY_EMAIL = "email";

    /**
     * Bean property key for getPhone and setPhone.
     */
    String PROPERTY_PHONE = "phone";

    /**
     * Bean property key for getIntranetLogin and setIntranetLogin.
     */
    String PROPERTY_INTRANET_LOGIN = "intranetLogin";

    /**
     * Bean property key for getDepartment and setDepartment.
     */
    String PROPERTY_DEPARTMENT = "department";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getPrivilege and setPrivilege.
     */
    String PROPERTY_PRIVILEGE = "privilege";

    String getFirstName();

    void setFirstName(String firstName);

    String getName();

    void setName(String name);

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

    /**
     * The login is a plain String, and this contract enforces no format on it.
     */
    String getIntranetLogin();

    void setIntranetLogin(String intranetLogin);

    /**
     * The department is a full DepartmentDTO, so a person reaches the department's parent chain
     * through it.
     */
    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * The name is singular, but the value is a list of privileges. The list may be null or empty,
     * and only its replacement is announced.
     */
    List<PrivilegeDTO> getPrivilege();

    void setPrivilege(List<PrivilegeDTO> privilege);
}
