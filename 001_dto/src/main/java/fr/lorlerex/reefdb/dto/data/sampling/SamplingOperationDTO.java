package fr.lorlerex.reefdb.dto.data.sampling;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.CoordinateDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import java.util.List;

/**
 * <p>SamplingOperationDTO interface.</p>
 */
public interface SamplingOperationDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getTime and setTime.
     */
    String PROPERTY_TIME = "time";

    /**
     * Bean property key for getSamplingEquipment and setSamplingEquipment.
     */
    String PROPERTY_SAMPLING_EQUIPMENT = "samplingEquipment";

    /**
     * Bean property key for getSize and setSize.
     */
    String PROPERTY_SIZE = "size";

    /**
     * Bean property key for getSizeUnit and setSizeUnit.
     */
    String PROPERTY_SIZE_UNIT = "sizeUnit";

    /**
     * Bean property key for getSamplingDepartment and setSamplingDepartment.
     */
    String PROPERTY_SAMPLING_DEPARTMENT = "samplingDepartment";

    /**
     * Bean property key for getDepth and setDepth.
     */
    String PROPERTY_DEPTH = "depth";

    /**
     * Bean property key for getMinDepth and setMinDepth.
     */
    String PROPERTY_MIN_DEPTH = "minDepth";

    /**
     * Bean property key for getMaxDepth and setMaxDepth.
     */
    String PROPERTY_MAX_DEPTH = "maxDepth";

    /**
     * Bean property key for getCoordinate and setCoordinate.
     */
    String PROPERTY_COORDINATE = "coordinate";

    /**
     * Bean property key for getPositioning and setPositioning.
     */
    String PROPERTY_POSITIONING = "positioning";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getMeasurements and setMeasurements.
     */
    String PROPERTY_MEASUREMENTS = "measurements";

    /**
     * Bean setters fire these keys as event names. Renaming a getter/setter pair needs the
     * matching key changed too.
     */
    String getName();

    void setName(String name);

    /**
     * Boxed Integer, null when unset. This type does not fix the unit of the value.
     */
    Integer getTime();

    void setTime(Integer time);

    SamplingEquipmentDTO getSamplingEquipment();

    void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment);

    /**
     * Size and size unit are independent properties. A size without a unit, or a unit without a
     * size, is possible at this level.
     */
    Double getSize();

    void setSize(Double size);

    UnitDTO getSizeUnit();

    void setSizeUnit(UnitDTO sizeUnit);

    DepartmentDTO getSamplingDepartment();

    void setSamplingDepartment(DepartmentDTO samplingDepartment);

    /**
     * Depth, minDepth and maxDepth are three independent values. Nothing here derives one from the
     * others or checks that minDepth does not exceed maxDepth.
     */
    Double getDepth();

    void setDepth(Double depth);

    Double getMinDepth();

    void setMinDepth(Double minDepth);

    Double getMaxDepth();

    void setMaxDepth(Double maxDepth);

    CoordinateDTO getCoordinate();

    void setCoordinate(CoordinateDTO coordinate);

    PositioningSystemDTO getPositioning();

    void setPositioning(PositioningSystemDTO positioning);

    String getComment();

    void setComment(String comment);

    /**
     * Exchanged as a whole list reference and may be null.
     */
    List<MeasurementDTO> getMeasurements();

    void setMeasurements(List<MeasurementDTO> measurements);
}
