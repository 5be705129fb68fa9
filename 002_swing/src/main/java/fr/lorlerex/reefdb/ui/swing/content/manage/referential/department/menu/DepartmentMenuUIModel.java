/*
 * Holds the departments search criteria (parent department, code, name) on top of the generic menu
 * model. Each setter fires a property change under a named key.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the departments search menu.
 */
public class DepartmentMenuUIModel extends AbstractReferentialMenuUIModel<DepartmentDTO> {

    /**
     * Property names passed to firePropertyChange by the matching setters.
     */
    public static final String PROPERTY_PARENT_DEPARTMENT = "parentDepartment";

    public static final String PROPERTY_CODE = "code";

    public static final String PROPERTY_NAME = "name";

    private DepartmentDTO parentDepartment;

    private String code;

    private String name;

    @Override
    public Integer getFilterTypeId() {
        // Identifies this menu's filter type through the DEPARTMENT enum value.
        return FilterTypeValues.DEPARTMENT.getFilterTypeId();
    }

    public DepartmentDTO getParentDepartment() {
        return parentDepartment;
    }

    public void setParentDepartment(DepartmentDTO parentDepartment) {
        DepartmentDTO oldValue = this.parentDepartment;
        this.parentDepartment = parentDepartment;
        firePropertyChange(PROPERTY_PARENT_DEPARTMENT, oldValue, parentDepartment);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // The old value is kept before assignment so listeners get both. For example, setting code
        // from null to "A" fires "code" with null and "A".
        String oldValue = this.code;
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }
}
