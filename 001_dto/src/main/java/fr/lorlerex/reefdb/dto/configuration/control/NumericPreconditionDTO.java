package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

/**
 * <p>NumericPreconditionDTO interface.</p>
 */
public interface NumericPreconditionDTO extends ReefDbBean {

    /**
     * Bean property key for getMin and setMin.
     */
    String PROPERTY_MIN = "min";

    /**
     * Bean property key for getMax and setMax.
     */
    String PROPERTY_MAX = "max";

    /**
     * Bean property key for getQualitativeValue and setQualitativeValue.
     */
    String PROPERTY_QUALITATIVE_VALUE = "qualitativeValue";

    /**
     * Bounds are nullable Doubles held next to a qualitative value. Nothing here ties them
     * together or requires min to be at most max.
     */
    Double getMin();

    void setMin(Double min);

    Double getMax();

    void setMax(Double max);

    QualitativeValueDTO getQualitativeValue();

    void setQualitativeValue(QualitativeValueDTO qualitativeValue);
}
