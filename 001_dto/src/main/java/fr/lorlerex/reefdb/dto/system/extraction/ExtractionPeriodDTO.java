package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.time.LocalDate;

/**
 * <p>ExtractionPeriodDTO interface.</p>
 */
public interface ExtractionPeriodDTO extends ReefDbBean {

    /**
     * Bean property key for getStartDate and setStartDate.
     */
    String PROPERTY_START_DATE = "startDate";

    /**
     * Bean property key for getEndDate and setEndDate.
     */
    String PROPERTY_END_DATE = "endDate";

    /**
     * LocalDate carries no time or zone, so the period is a span of calendar days.
     */
    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);
}
