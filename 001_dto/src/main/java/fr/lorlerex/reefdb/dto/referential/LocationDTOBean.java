/*
 * Mutable bean describing a location: label, name, bathymetry, comment, status, coordinate,
 * positioning system, harbour, grouping, a UT format value and a daylight-saving flag. Every
 * setter reads the current value through its getter, assigns the field, then calls the inherited
 * firePropertyChange with the LocationDTO key, so each change is reported with both old and new
 * values. Related referential objects are held by reference and nothing is validated or defaulted
 * here.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.CoordinateDTO;

/**
 * <p>LocationDTOBean class.</p>
 */
public class LocationDTOBean extends AbstractReefDbBean implements LocationDTO {

    private static final long serialVersionUID = 1L;

    protected String label;

    protected String name;

    /**
     * Boxed Double, so it can be null when unset; unboxing a null into a primitive double throws
     * NullPointerException.
     */
    protected Double bathymetry;

    protected String comment;

    protected StatusDTO status;

    /**
     * Coordinate object held by reference; editing its fields directly does not go through
     * setCoordinate and triggers no call from this bean.
     */
    protected CoordinateDTO coordinate;

    protected PositioningSystemDTO positioning;

    protected HarbourDTO harbour;

    protected GroupingDTO grouping;

    /**
     * Also a boxed Double that may be null; this bean stores whatever number it is given without
     * range checks.
     */
    protected Double utFormat;

    /**
     * Boolean wrapper with three states: true, false or null; code such as if
     * (location.getDayLightSavingTime()) throws NullPointerException on null.
     */
    protected Boolean dayLightSavingTime;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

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
    public Double getBathymetry() {
        return bathymetry;
    }

    @Override
    public void setBathymetry(Double bathymetry) {
        // Taken before the field is overwritten; e.g. changing 12.5 to 20.0 reports ("bathymetry",
        // 12.5, 20.0).
        Double oldValue = getBathymetry();
        this.bathymetry = bathymetry;
        firePropertyChange(PROPERTY_BATHYMETRY, oldValue, bathymetry);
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
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    @Override
    public CoordinateDTO getCoordinate() {
        return coordinate;
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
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
    public HarbourDTO getHarbour() {
        return harbour;
    }

    @Override
    public void setHarbour(HarbourDTO harbour) {
        HarbourDTO oldValue = getHarbour();
        this.harbour = harbour;
        firePropertyChange(PROPERTY_HARBOUR, oldValue, harbour);
    }

    @Override
    public GroupingDTO getGrouping() {
        return grouping;
    }

    @Override
    public void setGrouping(GroupingDTO grouping) {
        GroupingDTO oldValue = getGrouping();
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    @Override
    public Double getUtFormat() {
        return utFormat;
    }

    @Override
    public void setUtFormat(Double utFormat) {
        Double oldValue = getUtFormat();
        this.utFormat = utFormat;
        firePropertyChange(PROPERTY_UT_FORMAT, oldValue, utFormat);
    }

    @Override
    public Boolean getDayLightSavingTime() {
        return dayLightSavingTime;
    }

    @Override
    public void setDayLightSavingTime(Boolean dayLightSavingTime) {
        Boolean oldValue = getDayLightSavingTime();
        this.dayLightSavingTime = dayLightSavingTime;
        firePropertyChange(PROPERTY_DAY_LIGHT_SAVING_TIME, oldValue, dayLightSavingTime);
    }
}
