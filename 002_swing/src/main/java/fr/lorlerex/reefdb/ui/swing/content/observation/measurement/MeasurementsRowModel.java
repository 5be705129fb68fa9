package fr.lorlerex.reefdb.ui.swing.content.observation.measurement;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A row of a measurements table: one value for each PMFM of the table, each held by a measurement
 * of the row (created when a value is first given), and the control rules it fails.
 *
 * @param <B> the bean type of the row
 */
public abstract class MeasurementsRowModel<B extends ReefDbBean> extends AbstractReefDbRowUIModel<B> {

    /**
     * The live list, filled by setRows and by setValue. It is kept even when a value is cleared.
     */
    private final List<MeasurementDTO> measurements = new ArrayList<>();

    private List<ErrorDTO> controlErrors = new ArrayList<>();

    protected MeasurementsRowModel(B bean) {
        super(bean);
    }

    /** The measurements of the row, with a value or not. */
    public List<MeasurementDTO> getMeasurements() {
        return measurements;
    }

    /** The measurements of the row that have a value. */
    public List<MeasurementDTO> getValuedMeasurements() {
        List<MeasurementDTO> valued = new ArrayList<>();
        for (MeasurementDTO measurement : measurements) {
            // A measurement with neither a qualitative nor a numerical value is left out.
            // writeMeasurements uses this to drop cleared values.
            if (getValue(measurement) != null) {
                valued.add(measurement);
            }
        }
        return valued;
    }

    /** The row's measurement of the PMFM, or null. */
    public MeasurementDTO getMeasurement(PmfmDTO pmfm) {
        for (MeasurementDTO measurement : measurements) {
            // Matched by PMFM id, and the first match wins. Measurements without a PMFM are
            // skipped.
            if (measurement.getPmfm() != null && measurement.getPmfm().getId().equals(pmfm.getId())) {
                return measurement;
            }
        }
        return null;
    }

    /** The value of the PMFM in the row: a qualitative value or a number, or null. */
    public Object getValue(PmfmDTO pmfm) {
        MeasurementDTO measurement = getMeasurement(pmfm);
        return measurement == null ? null : getValue(measurement);
    }

    /** Gives the PMFM its value in the row (a qualitative value or a number, or null). */
    public void setValue(PmfmDTO pmfm, Object value) {
        MeasurementDTO measurement = getMeasurement(pmfm);
        // A measurement is created on the first set, even when the value is null.
        // getValuedMeasurements then leaves it out.
        if (measurement == null) {
            measurement = ReefDbBeanFactory.newMeasurementDTO();
            measurement.setPmfm(pmfm);
            measurements.add(measurement);
        }
        // At most one of the two fields is set. Any other type, a String for one, clears both.
        measurement.setQualitativeValue(value instanceof QualitativeValueDTO ? (QualitativeValueDTO) value : null);
        // Any Number is stored as a Double: an Integer 5 becomes 5.0.
        measurement.setNumericalValue(value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : null);
    }

    /** Whether a value is given for at least one PMFM. */
    public boolean hasValues() {
        return !getValuedMeasurements().isEmpty();
    }

    public void setControlErrors(List<ErrorDTO> controlErrors) {
        // Kept as given, not copied. It must not be null, since getControlMessage reads it.
        this.controlErrors = controlErrors;
    }

    /**
     * Whether the error is that of a value of the row: its property is the path of one of the
     * row's measurements among the checked ones ("measurements[2]").
     */
    public boolean holds(ErrorDTO error, String path, List<MeasurementDTO> checked) {
        String property = error.getPropertyName();
        // Example: with the path "...measurements" and the property "...measurements[2]", the
        // index 2 is read between the "[" and the last character. So the property must end right
        // after the index.
        if (!property.startsWith(path + "[")) {
            return false;
        }
        MeasurementDTO measurement = checked.get(Integer.parseInt(property.substring(path.length() + 1, property.length() - 1)));
        // Matched by identity, so the checked list must hold the row's own measurement objects.
        // writeMeasurements puts them into the operation.
        return measurements.stream().anyMatch(each -> each == measurement);
    }

    /** The messages of the control rules the row fails, or null when it fails none. */
    public String getControlMessage() {
        // Repeated messages are shown once: "A", "A" and "B" give "A; B".
        return controlErrors.isEmpty() ? null : controlErrors.stream().map(ErrorDTO::getMessage).distinct().collect(Collectors.joining("; "));
    }

    private static Object getValue(MeasurementDTO measurement) {
        // A qualitative value takes precedence over a numerical one.
        return measurement.getQualitativeValue() != null ? measurement.getQualitativeValue() : measurement.getNumericalValue();
    }
}
