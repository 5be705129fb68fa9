/*
 * Holds a sampling operation: name, time, sampling equipment, size with its unit, sampling
 * department, a depth, a minimum and maximum depth, coordinate, positioning system, comment and a
 * list of measurements. Each of the thirteen setters works the same way: it fetches the old value
 * through the getter, assigns the field, then calls firePropertyChange with the key from
 * SamplingOperationDTO. So one call produces one notification with the old and new values. Numeric
 * properties use boxed types, so null marks an unset value apart from zero.
 */
package fr.lorlerex.reefdb.dto.data.sampling;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.CoordinateDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import java.util.List;

/**
 * <p>SamplingOperationDTOBean class.</p>
 */
public class SamplingOperationDTOBean extends AbstractReefDbBean implements SamplingOperationDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    /**
     * The setter applies no range check, so any Integer, including null or a negative number, is
     * stored.
     */
    protected Integer time;

    protected SamplingEquipmentDTO samplingEquipment;

    /**
     * Size and sizeUnit are separate properties. Setting one neither touches nor checks the other,
     * and each fires its own event.
     */
    protected Double size;

    protected UnitDTO sizeUnit;

    protected DepartmentDTO samplingDepartment;

    /**
     * The depth, minDepth and maxDepth fields are independent, and no setter compares them. For
     * example, minDepth 5.0 with maxDepth 2.0 is stored exactly as given.
     */
    protected Double depth;

    protected Double minDepth;

    protected Double maxDepth;

    protected CoordinateDTO coordinate;

    protected PositioningSystemDTO positioning;

    protected String comment;

    /**
     * The measurements list is held by reference: the setter keeps the list it receives and the
     * getter returns that same list. Adding a measurement to that list changes this operation
     * without firing "measurements".
     */
    protected List<MeasurementDTO> measurements;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public Integer getTime() {
        return time;
    }

    @Override
    public void setTime(Integer time) {
        Integer oldValue = getTime();
        this.time = time;
        firePropertyChange(PROPERTY_TIME, oldValue, time);
    }

    @Override
    public SamplingEquipmentDTO getSamplingEquipment() {
        return samplingEquipment;
    }

    @Override
    public void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment) {
        SamplingEquipmentDTO oldValue = getSamplingEquipment();
        this.samplingEquipment = samplingEquipment;
        firePropertyChange(PROPERTY_SAMPLING_EQUIPMENT, oldValue, samplingEquipment);
    }

    @Override
    public Double getSize() {
        return size;
    }

    @Override
    public void setSize(Double size) {
        // Example: with size null, setSize(10.0) fires "size" with old value null and new value
        // 10.0. A later setSize(0.0) fires with old value 10.0 and new value 0.0, which differs
        // from clearing the size with null.
        Double oldValue = getSize();
        this.size = size;
        firePropertyChange(PROPERTY_SIZE, oldValue, size);
    }

    @Override
    public UnitDTO getSizeUnit() {
        return sizeUnit;
    }

    @Override
    public void setSizeUnit(UnitDTO sizeUnit) {
        UnitDTO oldValue = getSizeUnit();
        this.sizeUnit = sizeUnit;
        firePropertyChange(PROPERTY_SIZE_UNIT, oldValue, sizeUnit);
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
    public Double getDepth() {
        return depth;
    }

    @Override
    public void setDepth(Double depth) {
        Double oldValue = getDepth();
        this.depth = depth;
        firePropertyChange(PROPERTY_DEPTH, oldValue, depth);
    }

    @Override
    public Double getMinDepth() {
        return minDepth;
    }

    @Override
    public void setMinDepth(Double minDepth) {
        Double oldValue = getMinDepth();
        this.minDepth = minDepth;
        firePropertyChange(PROPERTY_MIN_DEPTH, oldValue, minDepth);
    }

    @Override
    public Double getMaxDepth() {
        return maxDepth;
    }

    @Override
    public void setMaxDepth(Double maxDepth) {
        Double oldValue = getMaxDepth();
        this.maxDepth = maxDepth;
        firePropertyChange(PROPERTY_MAX_DEPTH, oldValue, maxDepth);
    }

    @Override
    public CoordinateDTO getCoordinate() {
        return coordinate;
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        // Only the reference to the coordinate object changes here; later edits inside that object
        // do not pass through this setter.
        CoordinateDTO oldValue = getCoordinate();
        this.coordinate = coordinate;
        firePropertyChange(PROPERTY_COORDINATE, oldValue, coordinate);
    }

    @Override
    public PositioningSystemDTO getPositioning() {
        return positioning;
    }

    @Override
    public void setPositioning(PositioningSystemDTO positioning) {
        PositioningSystemDTO oldValue = getPositioning();
        this.positioning = positioning;
        firePropertyChange(PROPERTY_POSITIONING, oldValue, positioning);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public List<MeasurementDTO> getMeasurements() {
        return measurements;
    }

    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        List<MeasurementDTO> oldValue = getMeasurements();
        this.measurements = measurements;
        // This is fired after the assignment, so a listener that calls getMeasurements sees the
        // new list.
        firePropertyChange(PROPERTY_MEASUREMENTS, oldValue, measurements);
    }
}
