package fr.lorlerex.reefdb.dto.configuration.filter.person;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;

/**
 * <p>PersonCriteriaDTO interface.</p>
 */
public interface PersonCriteriaDTO extends FilterCriteriaDTO {

    /**
     * Bean property key for getFirstName and setFirstName.
     */
    String PROPERTY_FIRST_NAME = "firstName";

    /**
     * Bean property key for getDepartment and setDepartment.
     */
    String PROPERTY_DEPARTMENT = "department";

    /**
     * First name sits beside the inherited name property. The two are separate keys and fire
     * separate events.
     */
    String getFirstName();

    void setFirstName(String firstName);

    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);
}
