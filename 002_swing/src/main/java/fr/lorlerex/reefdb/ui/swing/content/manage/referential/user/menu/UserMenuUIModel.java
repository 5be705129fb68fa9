/*
 * Holds the users menu's criteria beyond those of its base model: name and first name as text,
 * department and privilege as chosen items. Each setter announces its change under the matching
 * PROPERTY_ name.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PrivilegeDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the users search menu.
 */
public class UserMenuUIModel extends AbstractReferentialMenuUIModel<PersonDTO> {

    /**
     * Each constant is the event name its setter fires with, and it equals the field name.
     */
    public static final String PROPERTY_NAME = "name";

    public static final String PROPERTY_FIRST_NAME = "firstName";

    public static final String PROPERTY_DEPARTMENT = "department";

    public static final String PROPERTY_PRIVILEGE = "privilege";

    private String name;

    private String firstName;

    private DepartmentDTO department;

    private PrivilegeDTO privilege;

    /**
     * Marks this menu's filters as user filters, through the USER entry of FilterTypeValues.
     */
    @Override
    public Integer getFilterTypeId() {
        return FilterTypeValues.USER.getFilterTypeId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        // Fires the old and new value so listeners see the change; clearing passes null.
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldValue = this.firstName;
        this.firstName = firstName;
        firePropertyChange(PROPERTY_FIRST_NAME, oldValue, firstName);
    }

    public DepartmentDTO getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentDTO department) {
        DepartmentDTO oldValue = this.department;
        this.department = department;
        firePropertyChange(PROPERTY_DEPARTMENT, oldValue, department);
    }

    public PrivilegeDTO getPrivilege() {
        return privilege;
    }

    /**
     * When the handler compares the chosen privilege with a user's privileges, only its id counts.
     */
    public void setPrivilege(PrivilegeDTO privilege) {
        PrivilegeDTO oldValue = this.privilege;
        this.privilege = privilege;
        firePropertyChange(PROPERTY_PRIVILEGE, oldValue, privilege);
    }
}
