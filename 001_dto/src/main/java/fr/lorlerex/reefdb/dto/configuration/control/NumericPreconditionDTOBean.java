/*
 * Observable bean pairing a Double range, min and max, with a qualitative value; each setter fires
 * its interface key with the old and new values.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

/**
 * <p>NumericPreconditionDTOBean class.</p>
 */
public class NumericPreconditionDTOBean extends AbstractReefDbBean implements NumericPreconditionDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Both bounds are nullable Doubles, null until set, and are not checked against each other, so
     * a range such as min 5.0 and max 2.0 is accepted.
     */
    protected Double min;

    protected Double max;

    /**
     * Held by reference, so changes made inside the qualitative value bean do not fire events
     * here.
     */
    protected QualitativeValueDTO qualitativeValue;

    @Override
    public Double getMin() {
        return min;
    }

    @Override
    public void setMin(Double min) {
        Double oldValue = getMin();
        this.min = min;
        firePropertyChange(PROPERTY_MIN, oldValue, min);
    }

    @Override
    public Double getMax() {
        return max;
    }

    @Override
    public void setMax(Double max) {
        Double oldValue = getMax();
        this.max = max;
        firePropertyChange(PROPERTY_MAX, oldValue, max);
    }

    @Override
    public QualitativeValueDTO getQualitativeValue() {
        return qualitativeValue;
    }

    @Override
    public void setQualitativeValue(QualitativeValueDTO qualitativeValue) {
        QualitativeValueDTO oldValue = getQualitativeValue();
        this.qualitativeValue = qualitativeValue;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUE, oldValue, qualitativeValue);
    }
}
