package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import java.time.LocalDate;

/**
 * <p>ProgStratDTO interface.</p>
 */
public interface ProgStratDTO extends ReefDbBean {

    /**
     * Bean property key for getProgram and setProgram.
     */
    String PROPERTY_PROGRAM = "program";

    /**
     * Bean property key for getStrategy and setStrategy.
     */
    String PROPERTY_STRATEGY = "strategy";

    /**
     * Bean property key for getStartDate and setStartDate.
     */
    String PROPERTY_START_DATE = "startDate";

    /**
     * Bean property key for getEndDate and setEndDate.
     */
    String PROPERTY_END_DATE = "endDate";

    /**
     * Bean property key for getDepartment and setDepartment.
     */
    String PROPERTY_DEPARTMENT = "department";

    /**
     * Program, strategy, dates and department are set one at a time. A listener may see a strategy
     * paired with the previous program until both setters have run.
     */
    ProgramDTO getProgram();

    void setProgram(ProgramDTO program);

    StrategyDTO getStrategy();

    void setStrategy(StrategyDTO strategy);

    /**
     * LocalDate values carry no time or zone, and no ordering between start and end is declared
     * here.
     */
    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);

    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);
}
