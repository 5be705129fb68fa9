package fr.lorlerex.reefdb.dto.configuration.filter.department;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;

/**
 * <p>DepartmentCriteriaDTO interface.</p>
 */
public interface DepartmentCriteriaDTO extends FilterCriteriaDTO {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getParentDepartment and setParentDepartment.
     */
    String PROPERTY_PARENT_DEPARTMENT = "parentDepartment";

    /**
     * Code and parent department add to the name and status inherited from FilterCriteriaDTO. Each
     * has its own property key.
     */
    String getCode();

    void setCode(String code);

    DepartmentDTO getParentDepartment();

    void setParentDepartment(DepartmentDTO parentDepartment);
}
