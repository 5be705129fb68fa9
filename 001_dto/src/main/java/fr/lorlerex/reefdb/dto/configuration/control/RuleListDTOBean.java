/*
 * Describes a list of control rules as an observable bean. It holds a code, a description, an
 * active flag, optional start and end months, and three lists: programs, departments and control
 * rules. Each setter captures the previous value through its getter, assigns the field and fires a
 * change under the interface's matching PROPERTY_ key. Getters return the fields directly.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import java.util.List;

/**
 * <p>RuleListDTOBean class.</p>
 */
public class RuleListDTOBean extends AbstractReefDbBean implements RuleListDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String description;

    protected boolean active;

    /**
     * The field is a boxed Integer, so a month bound can be absent. It starts as null, unlike the
     * primitive active flag, which starts false.
     */
    protected Integer startMonth;

    protected Integer endMonth;

    /**
     * The three list fields keep whatever List reference their setter was given; no copy is made
     * here.
     */
    protected List<ProgramDTO> programs;

    protected List<DepartmentDTO> departments;

    protected List<ControlRuleDTO> controlRules;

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
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }

    @Override
    public Integer getStartMonth() {
        return startMonth;
    }

    @Override
    public void setStartMonth(Integer startMonth) {
        Integer oldValue = getStartMonth();
        this.startMonth = startMonth;
        firePropertyChange(PROPERTY_START_MONTH, oldValue, startMonth);
    }

    @Override
    public Integer getEndMonth() {
        return endMonth;
    }

    @Override
    public void setEndMonth(Integer endMonth) {
        Integer oldValue = getEndMonth();
        this.endMonth = endMonth;
        firePropertyChange(PROPERTY_END_MONTH, oldValue, endMonth);
    }

    @Override
    public List<ProgramDTO> getPrograms() {
        // Returns the stored list itself. Adding to or removing from it changes this bean without
        // going through setPrograms, so no property change event is fired.
        return programs;
    }

    @Override
    public void setPrograms(List<ProgramDTO> programs) {
        // Replacing the list fires the event with the previous list as oldValue. Passing the same
        // list back in hands that one reference over as both old and new.
        List<ProgramDTO> oldValue = getPrograms();
        this.programs = programs;
        firePropertyChange(PROPERTY_PROGRAMS, oldValue, programs);
    }

    @Override
    public List<DepartmentDTO> getDepartments() {
        return departments;
    }

    @Override
    public void setDepartments(List<DepartmentDTO> departments) {
        List<DepartmentDTO> oldValue = getDepartments();
        this.departments = departments;
        firePropertyChange(PROPERTY_DEPARTMENTS, oldValue, departments);
    }

    @Override
    public List<ControlRuleDTO> getControlRules() {
        return controlRules;
    }

    @Override
    public void setControlRules(List<ControlRuleDTO> controlRules) {
        List<ControlRuleDTO> oldValue = getControlRules();
        this.controlRules = controlRules;
        firePropertyChange(PROPERTY_CONTROL_RULES, oldValue, controlRules);
    }
}
