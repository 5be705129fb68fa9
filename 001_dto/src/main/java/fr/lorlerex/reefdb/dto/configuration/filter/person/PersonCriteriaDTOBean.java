/*
 * Person search criteria that add a firstName and a DepartmentDTO to the inherited name and
 * status. firstName is a property separate from the inherited name, with its own event key. Each
 * setter reads the old value through its getter, assigns the field and fires a change with both
 * values.
 */
package fr.lorlerex.reefdb.dto.configuration.filter.person;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;

/**
 * <p>PersonCriteriaDTOBean class.</p>
 */
public class PersonCriteriaDTOBean extends FilterCriteriaDTOBean implements PersonCriteriaDTO {

    private static final long serialVersionUID = 1L;

    protected String firstName;

    protected DepartmentDTO department;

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
    public DepartmentDTO getDepartment() {
        return department;
    }

    @Override
    public void setDepartment(DepartmentDTO department) {
        DepartmentDTO oldValue = getDepartment();
        this.department = department;
        firePropertyChange(PROPERTY_DEPARTMENT, oldValue, department);
    }
}
