package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import java.util.List;

/**
 * <p>RuleListDTO interface.</p>
 */
public interface RuleListDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for isActive and setActive.
     */
    String PROPERTY_ACTIVE = "active";

    /**
     * Bean property key for getStartMonth and setStartMonth.
     */
    String PROPERTY_START_MONTH = "startMonth";

    /**
     * Bean property key for getEndMonth and setEndMonth.
     */
    String PROPERTY_END_MONTH = "endMonth";

    /**
     * Bean property key for getPrograms and setPrograms.
     */
    String PROPERTY_PROGRAMS = "programs";

    /**
     * Bean property key for getDepartments and setDepartments.
     */
    String PROPERTY_DEPARTMENTS = "departments";

    /**
     * Bean property key for getControlRules and setControlRules.
     */
    String PROPERTY_CONTROL_RULES = "controlRules";

    /**
     * Each accessor pair below maps to the PROPERTY_ key of the same name. The keys follow
     * JavaBeans naming, so renaming a method without its key splits the event name from the
     * property name.
     */
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    boolean isActive();

    void setActive(boolean active);

    /**
     * Month bounds are nullable Integers. The interface sets no range and no ordering between
     * start and end month.
     */
    Integer getStartMonth();

    void setStartMonth(Integer startMonth);

    Integer getEndMonth();

    void setEndMonth(Integer endMonth);

    List<ProgramDTO> getPrograms();

    void setPrograms(List<ProgramDTO> programs);

    List<DepartmentDTO> getDepartments();

    void setDepartments(List<DepartmentDTO> departments);

    List<ControlRuleDTO> getControlRules();

    void setControlRules(List<ControlRuleDTO> controlRules);
}
