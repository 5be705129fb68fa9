package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.CoordinateDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.DepthDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.dto.referential.QualityLevelDTO;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

/**
 * <p>SurveyDTO interface.</p>
 */
public interface SurveyDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDate and setDate.
     */
    String PROPERTY_DATE = "date";

    /**
     * Bean property key for getTime and setTime.
     */
    String PROPERTY_TIME = "time";

    /**
     * Bean property key for getProgram and setProgram.
     */
    String PROPERTY_PROGRAM = "program";

    /**
     * Bean property key for getCampaign and setCampaign.
     */
    String PROPERTY_CAMPAIGN = "campaign";

    /**
     * Bean property key for getLocation and setLocation.
     */
    String PROPERTY_LOCATION = "location";

    /**
     * Bean property key for getOccasion and setOccasion.
     */
    String PROPERTY_OCCASION = "occasion";

    /**
     * Bean property key for getDepartment and setDepartment.
     */
    String PROPERTY_DEPARTMENT = "department";

    /**
     * Bean property key for getBottomDepth and setBottomDepth.
     */
    String PROPERTY_BOTTOM_DEPTH = "bottomDepth";

    /**
     * Bean property key for getPositioning and setPositioning.
     */
    String PROPERTY_POSITIONING = "positioning";

    /**
     * Bean property key for getCoordinate and setCoordinate.
     */
    String PROPERTY_COORDINATE = "coordinate";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getSynchronizationStatus and setSynchronizationStatus.
     */
    String PROPERTY_SYNCHRONIZATION_STATUS = "synchronizationStatus";

    /**
     * Bean property key for getQualityLevel and setQualityLevel.
     */
    String PROPERTY_QUALITY_LEVEL = "qualityLevel";

    /**
     * Bean property key for getControlDate and setControlDate.
     */
    String PROPERTY_CONTROL_DATE = "controlDate";

    /**
     * Bean property key for getValidationDate and setValidationDate.
     */
    String PROPERTY_VALIDATION_DATE = "validationDate";

    /**
     * Bean property key for getQualificationDate and setQualificationDate.
     */
    String PROPERTY_QUALIFICATION_DATE = "qualificationDate";

    /**
     * Bean property key for getSamplingOperations and setSamplingOperations.
     */
    String PROPERTY_SAMPLING_OPERATIONS = "samplingOperations";

    /**
     * Bean property key for getMeasurements and setMeasurements.
     */
    String PROPERTY_MEASUREMENTS = "measurements";

    /**
     * Bean property key for getPhotos and setPhotos.
     */
    String PROPERTY_PHOTOS = "photos";

    /**
     * Bean property key for getDepth and setDepth.
     */
    String PROPERTY_DEPTH = "depth";

    /**
     * Bean property key for getPreciseDepth and setPreciseDepth.
     */
    String PROPERTY_PRECISE_DEPTH = "preciseDepth";

    /**
     * Bean property key for getObservers and setObservers.
     */
    String PROPERTY_OBSERVERS = "observers";

    /**
     * Bean property key for getPositioningComment and setPositioningComment.
     */
    String PROPERTY_POSITIONING_COMMENT = "positioningComment";

    /**
     * Bean property key for getUpdateDate and setUpdateDate.
     */
    String PROPERTY_UPDATE_DATE = "updateDate";

    /**
     * Bean property key for getValidationComment and setValidationComment.
     */
    String PROPERTY_VALIDATION_COMMENT = "validationComment";

    /**
     * Every property has a PROPERTY_ key whose string SurveyDTOBean passes as the event name;
     * listeners match on that string, so a key must change together with its accessors.
     */
    String getName();

    void setName(String name);

    /**
     * The survey day is a LocalDate while the control, validation, qualification and update dates
     * are java.util.Date, so converting between them needs an explicit time zone.
     */
    LocalDate getDate();

    void setDate(LocalDate date);

    /**
     * Time is kept apart from the date as a nullable Integer; its unit is not fixed by this type.
     */
    Integer getTime();

    void setTime(Integer time);

    ProgramDTO getProgram();

    void setProgram(ProgramDTO program);

    CampaignDTO getCampaign();

    void setCampaign(CampaignDTO campaign);

    LocationDTO getLocation();

    void setLocation(LocationDTO location);

    OccasionDTO getOccasion();

    void setOccasion(OccasionDTO occasion);

    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);

    /**
     * Bottom depth and precise depth are nullable Doubles, separate from the DepthDTO returned by
     * getDepth; null is allowed and differs from 0.0.
     */
    Double getBottomDepth();

    void setBottomDepth(Double bottomDepth);

    PositioningSystemDTO getPositioning();

    void setPositioning(PositioningSystemDTO positioning);

    CoordinateDTO getCoordinate();

    void setCoordinate(CoordinateDTO coordinate);

    String getComment();

    void setComment(String comment);

    /**
     * Synchronization status and quality level are plain properties; setting one changes neither
     * the other nor any date.
     */
    SynchronizationStatusDTO getSynchronizationStatus();

    void setSynchronizationStatus(SynchronizationStatusDTO synchronizationStatus);

    QualityLevelDTO getQualityLevel();

    void setQualityLevel(QualityLevelDTO qualityLevel);

    /**
     * Control, validation and qualification dates are independent; nothing here orders them or
     * clears one when another is set.
     */
    Date getControlDate();

    void setControlDate(Date controlDate);

    Date getValidationDate();

    void setValidationDate(Date validationDate);

    Date getQualificationDate();

    void setQualificationDate(Date qualificationDate);

    /**
     * SurveyDTOBean accepts both null and empty lists, so callers cannot assume a non-null list.
     */
    List<SamplingOperationDTO> getSamplingOperations();

    void setSamplingOperations(List<SamplingOperationDTO> samplingOperations);

    List<MeasurementDTO> getMeasurements();

    void setMeasurements(List<MeasurementDTO> measurements);

    List<PhotoDTO> getPhotos();

    void setPhotos(List<PhotoDTO> photos);

    DepthDTO getDepth();

    void setDepth(DepthDTO depth);

    Double getPreciseDepth();

    void setPreciseDepth(Double preciseDepth);

    List<PersonDTO> getObservers();

    void setObservers(List<PersonDTO> observers);

    String getPositioningComment();

    void setPositioningComment(String positioningComment);

    /**
     * Update date changes only through setUpdateDate; no other setter in SurveyDTOBean touches it,
     * so edits do not refresh it.
     */
    Date getUpdateDate();

    void setUpdateDate(Date updateDate);

    String getValidationComment();

    void setValidationComment(String validationComment);
}
