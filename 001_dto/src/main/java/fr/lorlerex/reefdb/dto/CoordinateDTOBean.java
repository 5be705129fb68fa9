/*
 * Observable bean holding a latitude range and a longitude range as four nullable Double bounds,
 * each set on its own and announced under its own property key.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>CoordinateDTOBean class.</p>
 */
public class CoordinateDTOBean extends AbstractReefDbBean implements CoordinateDTO {

    private static final long serialVersionUID = 1L;

    /**
     * All four bounds start null and are independent. No setter checks that a minimum stays below
     * its maximum, so a caller may see minLatitude greater than maxLatitude while setting one
     * bound after the other.
     */
    protected Double minLatitude;

    protected Double maxLatitude;

    protected Double minLongitude;

    protected Double maxLongitude;

    @Override
    public Double getMinLatitude() {
        return minLatitude;
    }

    @Override
    public void setMinLatitude(Double minLatitude) {
        // Reading the old bound first lets a listener compare it with the new one.
        Double oldValue = getMinLatitude();
        this.minLatitude = minLatitude;
        firePropertyChange(PROPERTY_MIN_LATITUDE, oldValue, minLatitude);
    }

    @Override
    public Double getMaxLatitude() {
        return maxLatitude;
    }

    @Override
    public void setMaxLatitude(Double maxLatitude) {
        Double oldValue = getMaxLatitude();
        this.maxLatitude = maxLatitude;
        firePropertyChange(PROPERTY_MAX_LATITUDE, oldValue, maxLatitude);
    }

    @Override
    public Double getMinLongitude() {
        return minLongitude;
    }

    @Override
    public void setMinLongitude(Double minLongitude) {
        Double oldValue = getMinLongitude();
        this.minLongitude = minLongitude;
        firePropertyChange(PROPERTY_MIN_LONGITUDE, oldValue, minLongitude);
    }

    @Override
    public Double getMaxLongitude() {
        return maxLongitude;
    }

    @Override
    public void setMaxLongitude(Double maxLongitude) {
        Double oldValue = getMaxLongitude();
        this.maxLongitude = maxLongitude;
        firePropertyChange(PROPERTY_MAX_LONGITUDE, oldValue, maxLongitude);
    }
}
