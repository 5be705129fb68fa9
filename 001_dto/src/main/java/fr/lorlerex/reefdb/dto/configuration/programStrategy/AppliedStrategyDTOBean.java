/*
 * Ties a LocationDTO to a date range and to two departments, one for sampling and one for
 * analysis, as an observable bean. Each setter reads the previous value through its getter,
 * assigns the field, then reports both values with the inherited firePropertyChange under the
 * matching PROPERTY_ key. Getters return the fields directly and no value is validated.
 */
package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import java.time.LocalDate;

/**
 * <p>AppliedStrategyDTOBean class.</p>
 */
public class AppliedStrategyDTOBean extends AbstractReefDbBean implements AppliedStrategyDTO {

    private static final long serialVersionUID = 1L;

    protected LocationDTO location;

    /**
     * LocalDate is immutable, so a stored date changes only through its setter. Start and end are
     * set independently and the bean does not relate them, so an end before the start is stored as
     * given.
     */
    protected LocalDate startDate;

    protected LocalDate endDate;

    /**
     * The two department fields share the DepartmentDTO type but fire different keys,
     * PROPERTY_SAMPLING_DEPARTMENT and PROPERTY_ANALYSIS_DEPARTMENT. Listeners tell them apart by
     * property name, not by type.
     */
    protected DepartmentDTO samplingDepartment;

    protected DepartmentDTO analysisDepartment;

    @Override
    public LocationDTO getLocation() {
        return location;
    }

    @Override
    public void setLocation(LocationDTO location) {
        LocationDTO oldValue = getLocation();
        this.location = location;
        firePropertyChange(PROPERTY_LOCATION, oldValue, location);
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
    public DepartmentDTO getSamplingDepartment() {
        return samplingDepartment;
    }

    @Override
    public void setSamplingDepartment(DepartmentDTO samplingDepartment) {
        DepartmentDTO oldValue = getSamplingDepartment();
        this.samplingDepartment = samplingDepartment;
        firePropertyChange(PROPERTY_SAMPLING_DEPARTMENT, oldValue, samplingDepartment);
    }

    @Override
    public DepartmentDTO getAnalysisDepartment() {
        return analysisDepartment;
    }

    @Override
    public void setAnalysisDepartment(DepartmentDTO analysisDepartment) {
        DepartmentDTO oldValue = getAnalysisDepartment();
        this.analysisDepartment = analysisDepartment;
        firePropertyChange(PROPERTY_ANALYSIS_DEPARTMENT, oldValue, analysisDepartment);
    }
}
