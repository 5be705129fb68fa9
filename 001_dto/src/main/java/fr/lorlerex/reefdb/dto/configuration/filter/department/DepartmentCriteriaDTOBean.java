/*
 * Department search criteria that add a code string and a parent DepartmentDTO to the inherited
 * name and status. The setters follow the inherited pattern: read the old value through the
 * getter, assign the field, then fire a change under PROPERTY_CODE or PROPERTY_PARENT_DEPARTMENT.
 */
package fr.lorlerex.reefdb.dto.configuration.filter.department;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;

/**
 * <p>DepartmentCriteriaDTOBean class.</p>
 */
public class DepartmentCriteriaDTOBean extends FilterCriteriaDTOBean implements DepartmentCriteriaDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    /**
     * A null parent is stored like any other value.
     */
    protected DepartmentDTO parentDepartment;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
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
}
