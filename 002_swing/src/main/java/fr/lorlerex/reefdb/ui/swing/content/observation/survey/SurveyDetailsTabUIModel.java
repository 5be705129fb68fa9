/*
 * Every detail getter reads straight from the wrapped SurveyDTO and every setter writes into it,
 * then calls changed, which fires the property event and raises the modify flag only when the
 * value really differs. The survey must be set before any accessor is used, because each one
 * dereferences it. Changing the location also re-announces the four bounds of its coordinate. The
 * point's latitude and longitude are written into a coordinate created on the first write. Update,
 * control and validation dates are read-only here.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey;

import fr.lorlerex.reefdb.dto.CoordinateDTO;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.DepthDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Model of the survey details tab: the details of the survey the observation screen edits, read
 * from and written into it (a change makes the tab modified). The survey's point is its
 * coordinate's minimum latitude and longitude; its location's area is shown, read-only, beside.
 * A survey needs the details the home screen's surveys table requires: its program, location and
 * date.
 */
public class SurveyDetailsTabUIModel extends AbstractReefDbUIModel {

    /**
     * Each property name matches a getter and setter pair below, so listeners keyed by bean
     * property name receive these events.
     */
    public static final String PROPERTY_LOCATION = "location";

    public static final String PROPERTY_DATE = "date";

    public static final String PROPERTY_TIME = "time";

    public static final String PROPERTY_PROGRAM = "program";

    public static final String PROPERTY_NAME = "name";

    public static final String PROPERTY_DEPTH = "depth";

    public static final String PROPERTY_PRECISE_DEPTH = "preciseDepth";

    public static final String PROPERTY_SELECTED_OBSERVERS = "selectedObservers";

    public static final String PROPERTY_CAMPAIGN = "campaign";

    public static final String PROPERTY_COMMENT = "comment";

    public static final String PROPERTY_LATITUDE = "latitude";

    public static final String PROPERTY_LONGITUDE = "longitude";

    /**
     * The tab handler listens for this event to refresh the precision label beside the positioning
     * combo.
     */
    public static final String PROPERTY_POSITIONING = "positioning";

    public static final String PROPERTY_POSITIONING_COMMENT = "positioningComment";

    /** The details a survey needs, as in the home screen's surveys table. */
    public static final List<String> REQUIRED_PROPERTIES = Arrays.asList(PROPERTY_PROGRAM, PROPERTY_LOCATION, PROPERTY_DATE);

    /**
     * This is the observation screen's survey object, not a copy, so every setter here edits it
     * directly. Before setSurvey it is null, and any accessor would then throw.
     */
    private SurveyDTO survey;

    public SurveyDTO getSurvey() {
        return survey;
    }

    /**
     * Fires no event and leaves the modify flag alone, so loading a survey does not mark the tab
     * modified.
     */
    public void setSurvey(SurveyDTO survey) {
        this.survey = survey;
    }

    /** Whether the detail is required (asked by the validator). */
    public boolean isRequired(String property) {
        // Example: "date" is required and "time" is not, since only program, location and date are
        // in the list.
        return REQUIRED_PROPERTIES.contains(property);
    }

    /** Fires the change of a detail, which makes the tab modified when the value is another one. */
    private void changed(String property, Object oldValue, Object newValue) {
        // The event is fired whether or not the value differs. Objects.equals counts null to null
        // as no change and null to a value as a change.
        firePropertyChange(property, oldValue, newValue);
        if (!Objects.equals(oldValue, newValue)) {
            setModify(true);
        }
    }

    public LocationDTO getLocation() {
        return survey.getLocation();
    }

    public void setLocation(LocationDTO location) {
        // The old value is read before the write, because the getter reads the same survey object.
        LocationDTO oldValue = getLocation();
        survey.setLocation(location);
        changed(PROPERTY_LOCATION, oldValue, location);
        // These four bounds have no setters of their own and follow the location. Their previous
        // values are not kept, so null is passed as the old value. They bypass changed, so they
        // never mark the tab modified.
        firePropertyChange("locationMinLatitude", null, getLocationMinLatitude());
        firePropertyChange("locationMaxLatitude", null, getLocationMaxLatitude());
        firePropertyChange("locationMinLongitude", null, getLocationMinLongitude());
        firePropertyChange("locationMaxLongitude", null, getLocationMaxLongitude());
    }

    public LocalDate getDate() {
        return survey.getDate();
    }

    public void setDate(LocalDate date) {
        LocalDate oldValue = getDate();
        survey.setDate(date);
        changed(PROPERTY_DATE, oldValue, date);
    }

    /** The time of the survey, in seconds of the day. */
    public Integer getTime() {
        return survey.getTime();
    }

    public void setTime(Integer time) {
        Integer oldValue = getTime();
        survey.setTime(time);
        changed(PROPERTY_TIME, oldValue, time);
    }

    public ProgramDTO getProgram() {
        return survey.getProgram();
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = getProgram();
        survey.setProgram(program);
        changed(PROPERTY_PROGRAM, oldValue, program);
    }

    public String getName() {
        return survey.getName();
    }

    public void setName(String name) {
        String oldValue = getName();
        survey.setName(name);
        changed(PROPERTY_NAME, oldValue, name);
    }

    public DepthDTO getDepth() {
        return survey.getDepth();
    }

    public void setDepth(DepthDTO depth) {
        DepthDTO oldValue = getDepth();
        survey.setDepth(depth);
        changed(PROPERTY_DEPTH, oldValue, depth);
    }

    public Double getPreciseDepth() {
        return survey.getPreciseDepth();
    }

    public void setPreciseDepth(Double preciseDepth) {
        Double oldValue = getPreciseDepth();
        survey.setPreciseDepth(preciseDepth);
        changed(PROPERTY_PRECISE_DEPTH, oldValue, preciseDepth);
    }

    /** The observers of the survey. */
    public List<PersonDTO> getSelectedObservers() {
        return survey.getObservers();
    }

    public void setSelectedObservers(List<PersonDTO> observers) {
        // If a caller mutates the current list and passes the same instance back, the old and new
        // values are equal, so the tab is not marked modified.
        List<PersonDTO> oldValue = getSelectedObservers();
        survey.setObservers(observers);
        changed(PROPERTY_SELECTED_OBSERVERS, oldValue, observers);
    }

    public CampaignDTO getCampaign() {
        return survey.getCampaign();
    }

    public void setCampaign(CampaignDTO campaign) {
        CampaignDTO oldValue = getCampaign();
        survey.setCampaign(campaign);
        changed(PROPERTY_CAMPAIGN, oldValue, campaign);
    }

    public String getComment() {
        return survey.getComment();
    }

    public void setComment(String comment) {
        String oldValue = getComment();
        survey.setComment(comment);
        changed(PROPERTY_COMMENT, oldValue, comment);
    }

    public Double getLocationMinLatitude() {
        // Example: with a location whose coordinate has a minimum latitude of 47.2 this returns
        // 47.2. Without a location, or with a location that has no coordinate, it returns null.
        return getLocationCoordinate(CoordinateDTO::getMinLatitude);
    }

    public Double getLocationMaxLatitude() {
        return getLocationCoordinate(CoordinateDTO::getMaxLatitude);
    }

    public Double getLocationMinLongitude() {
        return getLocationCoordinate(CoordinateDTO::getMinLongitude);
    }

    public Double getLocationMaxLongitude() {
        return getLocationCoordinate(CoordinateDTO::getMaxLongitude);
    }

    private Double getLocationCoordinate(Function<CoordinateDTO, Double> value) {
        // The location is read again for each check rather than cached, and it is read from the
        // survey each time.
        return getLocation() == null || getLocation().getCoordinate() == null ? null : value.apply(getLocation().getCoordinate());
    }

    /** The latitude of the survey's point. */
    public Double getLatitude() {
        // Reading never creates a coordinate, so a survey without one stays without one until a
        // latitude or longitude is set.
        return survey.getCoordinate() == null ? null : survey.getCoordinate().getMinLatitude();
    }

    public void setLatitude(Double latitude) {
        Double oldValue = getLatitude();
        // coordinate() creates an empty coordinate when there is none. Setting null on such a
        // survey still attaches it, but null to null does not mark the tab modified.
        coordinate().setMinLatitude(latitude);
        changed(PROPERTY_LATITUDE, oldValue, latitude);
    }

    /** The longitude of the survey's point. */
    public Double getLongitude() {
        return survey.getCoordinate() == null ? null : survey.getCoordinate().getMinLongitude();
    }

    public void setLongitude(Double longitude) {
        Double oldValue = getLongitude();
        coordinate().setMinLongitude(longitude);
        changed(PROPERTY_LONGITUDE, oldValue, longitude);
    }

    /**
     * Creates the coordinate lazily, so the first write of either latitude or longitude attaches
     * it to the survey and later writes reuse it.
     */
    private CoordinateDTO coordinate() {
        if (survey.getCoordinate() == null) {
            survey.setCoordinate(ReefDbBeanFactory.newCoordinateDTO());
        }
        return survey.getCoordinate();
    }

    /** The positioning system of the survey's point. */
    public PositioningSystemDTO getPositioning() {
        return survey.getPositioning();
    }

    public void setPositioning(PositioningSystemDTO positioning) {
        PositioningSystemDTO oldValue = getPositioning();
        survey.setPositioning(positioning);
        changed(PROPERTY_POSITIONING, oldValue, positioning);
    }

    /** The precision of the positioning system. */
    public String getPositioningPrecision() {
        // Returns null when no positioning system is chosen, which blanks the precision label.
        return getPositioning() == null ? null : getPositioning().getPrecision();
    }

    public String getPositioningComment() {
        return survey.getPositioningComment();
    }

    public void setPositioningComment(String positioningComment) {
        String oldValue = getPositioningComment();
        survey.setPositioningComment(positioningComment);
        changed(PROPERTY_POSITIONING_COMMENT, oldValue, positioningComment);
    }

    /** The last time the survey was saved. */
    public Date getUpdateDate() {
        return survey.getUpdateDate();
    }

    /** Shows the survey's last save time again (after a save). */
    public void fireUpdateDateChanged() {
        // There is no setter for this date. The old value is null because the previous time is not
        // kept, so listeners re-read the current value.
        firePropertyChange("updateDate", null, getUpdateDate());
    }

    /**
     * Like the validation date and comment below, this is only read here: no setter exists and no
     * change event is fired for it.
     */
    public Date getControlDate() {
        return survey.getControlDate();
    }

    public Date getValidationDate() {
        return survey.getValidationDate();
    }

    public String getValidationComment() {
        return survey.getValidationComment();
    }
}
