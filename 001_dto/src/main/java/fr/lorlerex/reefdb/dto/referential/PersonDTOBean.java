/*
 * Mutable bean for a person: first name, name, email, phone, intranet login, department, status
 * and a list of privileges. Each setter reads the old value through its getter, assigns the field,
 * then calls the inherited firePropertyChange with the PersonDTO key and both values. Values are
 * stored as passed, without checks or copies.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>PersonDTOBean class.</p>
 */
public class PersonDTOBean extends AbstractReefDbBean implements PersonDTO {

    private static final long serialVersionUID = 1L;

    protected String firstName;

    protected String name;

    protected String email;

    protected String phone;

    protected String intranetLogin;

    /**
     * Department bean held by reference; a change inside that DepartmentDTO is not reported by
     * this person bean.
     */
    protected DepartmentDTO department;

    protected StatusDTO status;

    /**
     * List of PrivilegeDTO objects kept as given; the setter stores the caller's list, so later
     * edits to that list change this person's privileges without a firePropertyChange call.
     */
    protected List<PrivilegeDTO> privilege;

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        String oldValue = getFirstName();
        this.firstName = firstName;
        firePropertyChange(PROPERTY_FIRST_NAME, oldValue, firstName);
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
    public String getIntranetLogin() {
        return intranetLogin;
    }

    @Override
    public void setIntranetLogin(String intranetLogin) {
        String oldValue = getIntranetLogin();
        this.intranetLogin = intranetLogin;
        firePropertyChange(PROPERTY_INTRANET_LOGIN, oldValue, intranetLogin);
    }

    @Override
    public DepartmentDTO getDepartment() {
        return department;
    }

    @Override
    public void setDepartment(DepartmentDTO department) {
        DepartmentDTO oldValue = getDepartment();
        this.department = department;
        firePropertyChange(PROPERTY_DEPARTMENT, oldValue, department);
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
    public List<PrivilegeDTO> getPrivilege() {
        return privilege;
    }

    @Override
    public void setPrivilege(List<PrivilegeDTO> privilege) {
        // Captured first so the call reports the replaced list; passing the very same list back
        // gives old and new values that are one object.
        List<PrivilegeDTO> oldValue = getPrivilege();
        this.privilege = privilege;
        firePropertyChange(PROPERTY_PRIVILEGE, oldValue, privilege);
    }
}
