/*
 * Carries a program, a strategy, a start date, an end date and a department as one bean whose
 * setters report their changes. Each setter reads the previous value through its getter, stores
 * the new value, then passes the property key from ProgStratDTO with both values to the inherited
 * firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import java.time.LocalDate;

/**
 * <p>ProgStratDTOBean class.</p>
 */
public class ProgStratDTOBean extends AbstractReefDbBean implements ProgStratDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The fields are protected, so a subclass can write them directly and skip the change event
     * that the setters raise.
     */
    protected ProgramDTO program;

    protected StrategyDTO strategy;

    /**
     * The start and end dates are stored separately, and neither setter compares one date with the
     * other.
     */
    protected LocalDate startDate;

    protected LocalDate endDate;

    protected DepartmentDTO department;

    @Override
    public ProgramDTO getProgram() {
        return program;
    }

    @Override
    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = getProgram();
        this.program = program;
        // This runs after the assignment, so a listener that calls getProgram while handling the
        // event already sees the new program.
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    @Override
    public StrategyDTO getStrategy() {
        return strategy;
    }

    @Override
    public void setStrategy(StrategyDTO strategy) {
        StrategyDTO oldValue = getStrategy();
        this.strategy = strategy;
        firePropertyChange(PROPERTY_STRATEGY, oldValue, strategy);
    }

    @Override
    public LocalDate getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        LocalDate oldValue = getStartDate();
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    @Override
    public LocalDate getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        LocalDate oldValue = getEndDate();
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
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
