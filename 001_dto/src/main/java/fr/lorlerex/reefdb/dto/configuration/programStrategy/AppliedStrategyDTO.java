package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import java.time.LocalDate;

/**
 * <p>AppliedStrategyDTO interface.</p>
 */
public interface AppliedStrategyDTO extends ReefDbBean {

    /**
     * Bean property key for getLocation and setLocation.
     */
    String PROPERTY_LOCATION = "location";

    /**
     * Bean property key for getStartDate and setStartDate.
     */
    String PROPERTY_START_DATE = "startDate";

    /**
     * Bean property key for getEndDate and setEndDate.
     */
    String PROPERTY_END_DATE = "endDate";

    /**
     * Bean property key for getSamplingDepartment and setSamplingDepartment.
     */
    String PROPERTY_SAMPLING_DEPARTMENT = "samplingDepartment";

    /**
     * Bean property key for getAnalysisDepartment and setAnalysisDepartment.
     */
    String PROPERTY_ANALYSIS_DEPARTMENT = "analysisDepartment";

    LocationDTO getLocation();

    void setLocation(LocationDTO location);

    /**
     * Start and end are separate properties with separate setters, and no ordering between them is
     * declared here. LocalDate carries no time of day or zone.
     */
    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);

    /**
     * Sampling and analysis departments use the same DepartmentDTO type under different keys, so
     * listeners must filter by key to tell them apart.
     */
    DepartmentDTO getSamplingDepartment();

    void setSamplingDepartment(DepartmentDTO samplingDepartment);

    DepartmentDTO getAnalysisDepartment();

    void setAnalysisDepartment(DepartmentDTO analysisDepartment);
}
