package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>DepartmentDTO interface.</p>
 */
public interface DepartmentDTO extends ReefDbBean, CommentAware {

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
     * Bean property key for getEmail and setEmail.
     */
    String PROPERTY_EMAIL = "email";

    /**
     * Bean property key for getPhone and setPhone.
     */
    String PROPERTY_PHONE = "phone";

    /**
     * Bean property key for getAddress and setAddress.
     */
    String PROPERTY_ADDRESS = "address";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getParentDepartment and setParentDepartment.
     */
    String PROPERTY_PARENT_DEPARTMENT = "parentDepartment";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Code, name and the other String properties in this contract may be null. Nothing here
     * requires a value.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

    String getAddress();

    void setAddress(String address);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * The parent has the same type as this department, so a chain of parents can be followed
     * through this getter. The contract sets no limit on its depth.
     */
    DepartmentDTO getParentDepartment();

    void setParentDepartment(DepartmentDTO parentDepartment);

    String getComment();

    /**
     * The comment is set and read like any other property and is announced under PROPERTY_COMMENT.
     */
    void setComment(String comment);
}
