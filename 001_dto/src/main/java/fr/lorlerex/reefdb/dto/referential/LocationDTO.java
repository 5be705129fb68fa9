package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.CoordinateDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>LocationDTO interface.</p>
 */
public interface LocationDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getLabel and setLabel.
     */
    String PROPERTY_LABEL = "label";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getBathymetry and setBathymetry.
     */
    String PROPERTY_BATHYMETRY = "bathymetry";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getCoordinate and setCoordinate.
     */
    String PROPERTY_COORDINATE = "coordinate";

    /**
     * Bean property key for getPositioning and setPositioning.
     */
    String PROPERTY_POSITIONING = "positioning";

    /**
     * Bean property key for getHarbour and setHarbour.
     */
    String PROPERTY_HARBOUR = "harbour";

    /**
     * Bean property key for getGrouping and setGrouping.
     */
    String PROPERTY_GROUPING = "grouping";

    /**
     * Bean property key for getUtFormat and setUtFormat.
     */
    String PROPERTY_UT_FORMAT = "utFormat";

    /**
     * Bean property key for getDayLightSavingTime and setDayLightSavingTime.
     */
    String PROPERTY_DAY_LIGHT_SAVING_TIME = "dayLightSavingTime";

    String getLabel();

    void setLabel(String label);

    String getName();

    void setName(String name);

    /**
     * The value is boxed so it can be absent. Unboxing a null bathymetry to double throws
     * NullPointerException.
     */
    Double getBathymetry();

    void setBathymetry(Double bathymetry);

    String getComment();

    void setComment(String comment);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * The coordinate is a whole object. Replacing it is announced under PROPERTY_COORDINATE, while
     * edits inside it are not.
     */
    CoordinateDTO getCoordinate();

    void setCoordinate(CoordinateDTO coordinate);

    PositioningSystemDTO getPositioning();

    void setPositioning(PositioningSystemDTO positioning);

    HarbourDTO getHarbour();

    void setHarbour(HarbourDTO harbour);

    GroupingDTO getGrouping();

    void setGrouping(GroupingDTO grouping);

    /**
     * The type is Double, so null and fractional values are both allowed. Callers must handle null
     * before any arithmetic.
     */
    Double getUtFormat();

    void setUtFormat(Double utFormat);

    /**
     * This flag has three states: true, false and null. Boolean.TRUE.equals tests it without the
     * risk of unboxing a null.
     */
    Boolean getDayLightSavingTime();

    void setDayLightSavingTime(Boolean dayLightSavingTime);
}
