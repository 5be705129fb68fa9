package fr.lorlerex.quadrige3.ui.swing.component.coordinate;

import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;

import jaxx.runtime.JAXXContext;

/**
 * A number editor for a latitude or a longitude in decimal degrees (a Double): latitudes stay
 * within -90..90, longitudes within -180..180.
 */
public class CoordinateEditor extends NumberEditor {

    private static final long serialVersionUID = 1L;

    /** The coordinate edited: the minimum or maximum latitude or longitude of an area. */
    public enum CoordinateType {
        LATITUDE_MIN(90),
        LATITUDE_MAX(90),
        LONGITUDE_MIN(180),
        LONGITUDE_MAX(180);

        private final int limit;

        CoordinateType(int limit) {
            this.limit = limit;
        }

        /** The largest absolute value, in degrees. */
        public int getLimit() {
            return limit;
        }
    }

    private CoordinateType coordinateType;

    /**
     * @param ui the screen holding this editor
     */
    public CoordinateEditor(JAXXContext ui) {
        super(ui);
        setNumberType(Double.class);
        // An optional minus sign, up to three integer digits and an optional fraction. The pattern
        // does not check the range: "999" matches it, and isAccepted rejects it.
        setNumberPattern("-?\\d{0,3}(\\.\\d*)?");
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(CoordinateType coordinateType) {
        this.coordinateType = coordinateType;
    }

    /** A number within the limits of the coordinate type. */
    @Override
    protected boolean isAccepted(Number value) {
        // Bounds are inclusive: 90 and -180 are accepted, while a latitude of 90.5 is not. Without
        // a type, any number is accepted.
        return coordinateType == null || Math.abs(value.doubleValue()) <= coordinateType.getLimit();
    }
}
