/*
 * Criteria for PMFM searches. Besides the inherited name and status, it holds five optional DTO
 * references: parameter, matrix, fraction, method and unit. Every setter reads the current value
 * through its getter, assigns the field, then fires a change under the matching PROPERTY_ key, so
 * a listener can tell which of the five changed.
 */
package fr.lorlerex.reefdb.dto.configuration.filter.pmfm;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;

/**
 * <p>PmfmCriteriaDTOBean class.</p>
 */
public class PmfmCriteriaDTOBean extends FilterCriteriaDTOBean implements PmfmCriteriaDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Each of the five fields starts null and is set independently. The bean does not check
     * whether they form a consistent combination.
     */
    protected ParameterDTO parameter;

    protected MatrixDTO matrix;

    protected FractionDTO fraction;

    protected MethodDTO method;

    protected UnitDTO unit;

    @Override
    public ParameterDTO getParameter() {
        return parameter;
    }

    @Override
    public void setParameter(ParameterDTO parameter) {
        // The value is read before the assignment on purpose. Once this.parameter is set,
        // getParameter returns the new value, and the event would carry it as both old and new.
        ParameterDTO oldValue = getParameter();
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }

    @Override
    public MatrixDTO getMatrix() {
        return matrix;
    }

    @Override
    public void setMatrix(MatrixDTO matrix) {
        MatrixDTO oldValue = getMatrix();
        this.matrix = matrix;
        firePropertyChange(PROPERTY_MATRIX, oldValue, matrix);
    }

    @Override
    public FractionDTO getFraction() {
        return fraction;
    }

    @Override
    public void setFraction(FractionDTO fraction) {
        FractionDTO oldValue = getFraction();
        this.fraction = fraction;
        firePropertyChange(PROPERTY_FRACTION, oldValue, fraction);
    }

    @Override
    public MethodDTO getMethod() {
        return method;
    }

    @Override
    public void setMethod(MethodDTO method) {
        MethodDTO oldValue = getMethod();
        this.method = method;
        firePropertyChange(PROPERTY_METHOD, oldValue, method);
    }

    @Override
    public UnitDTO getUnit() {
        return unit;
    }

    @Override
    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = getUnit();
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }
}
