package fr.lorlerex.reefdb.dto;

/**
 * <p>CoordinateDTO interface.</p>
 */
public interface CoordinateDTO extends ReefDbBean {

    /**
     * Bean property key for getMinLatitude and setMinLatitude.
     */
    String PROPERTY_MIN_LATITUDE = "minLatitude";

    /**
     * Bean property key for getMaxLatitude and setMaxLatitude.
     */
    String PROPERTY_MAX_LATITUDE = "maxLatitude";

    /**
     * Bean property key for getMinLongitude and setMinLongitude.
     */
    String PROPERTY_MIN_LONGITUDE = "minLongitude";

    /**
     * Bean property key for getMaxLongitude and setMaxLongitude.
     */
    String PROPERTY_MAX_LONGITUDE = "maxLongitude";

    /**
     * Each bound is a nullable Double set on its own. These accessors neither keep min below max
     * nor check latitude or longitude ranges.
     */
    Double getMinLatitude();

    void setMinLatitude(Double minLatitude);

    Double getMaxLatitude();

    void setMaxLatitude(Double maxLatitude);

    Double getMinLongitude();

    void setMinLongitude(Double minLongitude);

    Double getMaxLongitude();

    void setMaxLongitude(Double maxLongitude);
}
