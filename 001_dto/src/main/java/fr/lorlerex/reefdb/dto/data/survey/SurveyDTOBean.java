/*
 * Carries a survey's full state: its name, date and time; links to its program, campaign,
 * location, occasion and department; depth and positioning data; quality and synchronization
 * status; several java.util.Date stamps; and lists of sampling operations, measurements, photos
 * and observers. Every setter follows the same order: read the current value through the getter,
 * assign the field, then call the inherited firePropertyChange with the SurveyDTO key. Listeners
 * therefore receive the key, the old value and the new value. Getters return the stored objects
 * and lists themselves, so changes made to them in place bypass these events.
 */
package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.CoordinateDTO;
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
 * <p>SurveyDTOBean class.</p>
 */
public class SurveyDTOBean extends AbstractReefDbBean implements SurveyDTO {

    /**
     * A fixed serialization id. If instances are serialized, changing it makes earlier serialized
     * forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    protected String name;

    protected LocalDate date;

    /**
     * Boxed, so a survey can have no time. The class applies no range check to the value.
     */
    protected Integer time;

    protected ProgramDTO program;

    /**
     * Holds a whole CampaignDTO, not an id. SurveyFilterDTOBean, by contrast, refers to a campaign
     * only through campaignId.
     */
    protected CampaignDTO campaign;

    protected LocationDTO location;

    protected OccasionDTO occasion;

    protected DepartmentDTO department;

    /**
     * A numeric depth kept alongside the DepthDTO in depth and the Double in preciseDepth. The
     * setters keep no link between the three, so each one must be set separately.
     */
    protected Double bottomDepth;

    protected PositioningSystemDTO positioning;

    protected CoordinateDTO coordinate;

    protected String comment;

    protected SynchronizationStatusDTO synchronizationStatus;

    protected QualityLevelDTO qualityLevel;

    /**
     * java.util.Date is mutable, so changing the instance returned by getControlDate alters this
     * bean without a change event. The same holds for the validation, qualification and update
     * dates.
     */
    protected Date controlDate;

    protected Date validationDate;

    protected Date qualificationDate;

    /**
     * Stores the caller's list reference without copying it, as the measurements, photos and
     * observers fields also do. Adding or removing elements on that list fires nothing; only
     * setSamplingOperations fires PROPERTY_SAMPLING_OPERATIONS.
     */
    protected List<SamplingOperationDTO> samplingOperations;

    protected List<MeasurementDTO> measurements;

    protected List<PhotoDTO> photos;

    protected DepthDTO depth;

    protected Double preciseDepth;

    protected List<PersonDTO> observers;

    protected String positioningComment;

    protected Date updateDate;

    protected String validationComment;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        // The old value is taken through getName, not the field, so a subclass that overrides the
        // getter decides what listeners receive as the previous value.
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public LocalDate getDate() {
        return date;
    }

    @Override
    public void setDate(LocalDate date) {
        LocalDate oldValue = getDate();
        this.date = date;
        firePropertyChange(PROPERTY_DATE, oldValue, date);
    }

    @Override
    public Integer getTime() {
        return time;
    }

    @Override
    public void setTime(Integer time) {
        Integer oldValue = getTime();
        this.time = time;
        // Reports the change under PROPERTY_TIME. A null on either side is passed as is; nothing
        // here supplies a default.
        firePropertyChange(PROPERTY_TIME, oldValue, time);
    }

    @Override
    public ProgramDTO getProgram() {
        return program;
    }

    @Override
    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = getProgram();
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    @Override
    public CampaignDTO getCampaign() {
        return campaign;
    }

    @Override
    public void setCampaign(CampaignDTO campaign) {
        CampaignDTO oldValue = getCampaign();
        this.campaign = campaign;
        // Replacing the campaign fires only PROPERTY_CAMPAIGN. Nothing here updates related fields
        // such as program, so the caller must keep them consistent.
        firePropertyChange(PROPERTY_CAMPAIGN, oldValue, campaign);
    }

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
    public OccasionDTO getOccasion() {
        return occasion;
    }

    @Override
    public void setOccasion(OccasionDTO occasion) {
        OccasionDTO oldValue = getOccasion();
        this.occasion = occasion;
        firePropertyChange(PROPERTY_OCCASION, oldValue, occasion);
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

    @Override
    public Double getBottomDepth() {
        return bottomDepth;
    }

    @Override
    public void setBottomDepth(Double bottomDepth) {
        Double oldValue = getBottomDepth();
        this.bottomDepth = bottomDepth;
        // bottomDepth is passed on as given, including negative or null values. This setter does
        // no validation and no unit conversion.
        firePropertyChange(PROPERTY_BOTTOM_DEPTH, oldValue, bottomDepth);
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
    public CoordinateDTO getCoordinate() {
        return coordinate;
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        CoordinateDTO oldValue = getCoordinate();
        this.coordinate = coordinate;
        // Fires when the CoordinateDTO reference is replaced. This bean does not observe edits
        // made inside the held coordinate.
        firePropertyChange(PROPERTY_COORDINATE, oldValue, coordinate);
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
    public SynchronizationStatusDTO getSynchronizationStatus() {
        return synchronizationStatus;
    }

    @Override
    public void setSynchronizationStatus(SynchronizationStatusDTO synchronizationStatus) {
        SynchronizationStatusDTO oldValue = getSynchronizationStatus();
        this.synchronizationStatus = synchronizationStatus;
        // Changes to synchronization status go out under their own key, so a listener can tell
        // them apart from edits to the survey's content.
        firePropertyChange(PROPERTY_SYNCHRONIZATION_STATUS, oldValue, synchronizationStatus);
    }

    @Override
    public QualityLevelDTO getQualityLevel() {
        return qualityLevel;
    }

    @Override
    public void setQualityLevel(QualityLevelDTO qualityLevel) {
        QualityLevelDTO oldValue = getQualityLevel();
        this.qualityLevel = qualityLevel;
        firePropertyChange(PROPERTY_QUALITY_LEVEL, oldValue, qualityLevel);
    }

    @Override
    public Date getControlDate() {
        return controlDate;
    }

    @Override
    public void setControlDate(Date controlDate) {
        Date oldValue = getControlDate();
        this.controlDate = controlDate;
        firePropertyChange(PROPERTY_CONTROL_DATE, oldValue, controlDate);
    }

    @Override
    public Date getValidationDate() {
        return validationDate;
    }

    @Override
    public void setValidationDate(Date validationDate) {
        Date oldValue = getValidationDate();
        this.validationDate = validationDate;
        firePropertyChange(PROPERTY_VALIDATION_DATE, oldValue, validationDate);
    }

    @Override
    public Date getQualificationDate() {
        return qualificationDate;
    }

    @Override
    public void setQualificationDate(Date qualificationDate) {
        Date oldValue = getQualificationDate();
        this.qualificationDate = qualificationDate;
        // The control, validation and qualification dates each have their own key and setter.
        // Setting one leaves the others, and qualityLevel, untouched.
        firePropertyChange(PROPERTY_QUALIFICATION_DATE, oldValue, qualificationDate);
    }

    @Override
    public List<SamplingOperationDTO> getSamplingOperations() {
        return samplingOperations;
    }

    @Override
    public void setSamplingOperations(List<SamplingOperationDTO> samplingOperations) {
        List<SamplingOperationDTO> oldValue = getSamplingOperations();
        this.samplingOperations = samplingOperations;
        // The event's old and new values are list references. If the caller passes the same list
        // the bean already holds, old and new are the same object.
        firePropertyChange(PROPERTY_SAMPLING_OPERATIONS, oldValue, samplingOperations);
    }

    @Override
    public List<MeasurementDTO> getMeasurements() {
        return measurements;
    }

    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        List<MeasurementDTO> oldValue = getMeasurements();
        this.measurements = measurements;
        firePropertyChange(PROPERTY_MEASUREMENTS, oldValue, measurements);
    }

    @Override
    public List<PhotoDTO> getPhotos() {
        return photos;
    }

    @Override
    public void setPhotos(List<PhotoDTO> photos) {
        List<PhotoDTO> oldValue = getPhotos();
        this.photos = photos;
        firePropertyChange(PROPERTY_PHOTOS, oldValue, photos);
    }

    @Override
    public DepthDTO getDepth() {
        return depth;
    }

    @Override
    public void setDepth(DepthDTO depth) {
        DepthDTO oldValue = getDepth();
        this.depth = depth;
        firePropertyChange(PROPERTY_DEPTH, oldValue, depth);
    }

    @Override
    public Double getPreciseDepth() {
        return preciseDepth;
    }

    @Override
    public void setPreciseDepth(Double preciseDepth) {
        Double oldValue = getPreciseDepth();
        this.preciseDepth = preciseDepth;
        // preciseDepth is set independently of depth; no setter here derives one from the other.
        firePropertyChange(PROPERTY_PRECISE_DEPTH, oldValue, preciseDepth);
    }

    @Override
    public List<PersonDTO> getObservers() {
        return observers;
    }

    @Override
    public void setObservers(List<PersonDTO> observers) {
        List<PersonDTO> oldValue = getObservers();
        this.observers = observers;
        // The observers list is stored by reference like the other lists, so adding or removing a
        // person on it fires no PROPERTY_OBSERVERS event.
        firePropertyChange(PROPERTY_OBSERVERS, oldValue, observers);
    }

    @Override
    public String getPositioningComment() {
        return positioningComment;
    }

    @Override
    public void setPositioningComment(String positioningComment) {
        String oldValue = getPositioningComment();
        this.positioningComment = positioningComment;
        firePropertyChange(PROPERTY_POSITIONING_COMMENT, oldValue, positioningComment);
    }

    @Override
    public Date getUpdateDate() {
        return updateDate;
    }

    @Override
    public void setUpdateDate(Date updateDate) {
        Date oldValue = getUpdateDate();
        this.updateDate = updateDate;
        // updateDate changes only through this setter. Nothing in this class stamps it when other
        // properties change.
        firePropertyChange(PROPERTY_UPDATE_DATE, oldValue, updateDate);
    }

    @Override
    public String getValidationComment() {
        return validationComment;
    }

    @Override
    public void setValidationComment(String validationComment) {
        String oldValue = getValidationComment();
        this.validationComment = validationComment;
        // validationComment is kept separate from comment and fires its own key, so setting one
        // never touches the other.
        firePropertyChange(PROPERTY_VALIDATION_COMMENT, oldValue, validationComment);
    }
}
