/*
 * Mutable bean carrying a department's code, name, description, contact details, status, parent
 * department and comment, keyed by the PROPERTY_* constants of DepartmentDTO. Every setter follows
 * one order: read the current value through the getter, assign the field, then call the inherited
 * firePropertyChange with the key, the old value and the new one. No setter validates or copies
 * its argument, so null and repeated values are stored as given.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>DepartmentDTOBean class.</p>
 */
public class DepartmentDTOBean extends AbstractReefDbBean implements DepartmentDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    protected String description;

    protected String email;

    protected String phone;

    protected String address;

    /**
     * Shared by reference; changing the StatusDTO object itself does not pass through setStatus
     * and so raises no call from this bean.
     */
    protected StatusDTO status;

    /**
     * Another bean of the same interface, so departments can chain upward; the reference is stored
     * as given.
     */
    protected DepartmentDTO parentDepartment;

    protected String comment;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        // Read before the assignment; swapping these two lines would pass the new code as the old
        // one. For example, code "A" set to "B" reports ("code", "A", "B").
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        String oldValue = getEmail();
        this.email = email;
        firePropertyChange(PROPERTY_EMAIL, oldValue, email);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setPhone(String phone) {
        String oldValue = getPhone();
        this.phone = phone;
        firePropertyChange(PROPERTY_PHONE, oldValue, phone);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        String oldValue = getAddress();
        this.address = address;
        firePropertyChange(PROPERTY_ADDRESS, oldValue, address);
    }

    @Override
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    @Override
    public DepartmentDTO getParentDepartment() {
        return parentDepartment;
    }

    @Override
    public void setParentDepartment(DepartmentDTO parentDepartment) {
        DepartmentDTO oldValue = getParentDepartment();
        this.parentDepartment = parentDepartment;
        firePropertyChange(PROPERTY_PARENT_DEPARTMENT, oldValue, parentDepartment);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }
}
