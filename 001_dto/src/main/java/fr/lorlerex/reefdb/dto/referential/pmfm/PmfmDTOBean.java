/*
 * Mutable bean describing one PMFM: its name, its parameter, matrix, fraction and method
 * references, its unit, status and comment, and the list of qualitative values allowed for it.
 * Every setter follows the same order: read the old value through the getter, assign the field,
 * then fire a property change under the matching PROPERTY_ key. Referenced DTOs and the list are
 * stored by reference, so the bean shares them with whoever set them.
 */
package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import java.util.List;

/**
 * <p>PmfmDTOBean class.</p>
 */
public class PmfmDTOBean extends AbstractReefDbBean implements PmfmDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    /**
     * Parameter, matrix, fraction and method are separate DTO references, and each has its own
     * property key, so a listener can react to one part changing; each setter accepts null.
     */
    protected ParameterDTO parameter;

    protected MatrixDTO matrix;

    protected FractionDTO fraction;

    protected MethodDTO method;

    protected UnitDTO unit;

    protected StatusDTO status;

    protected String comment;

    /**
     * The list passed to the setter is kept as is and handed back by the getter, so adding to or
     * removing from it changes this bean without firing any property change; only a call to
     * setQualitativeValues fires one.
     */
    protected List<QualitativeValueDTO> qualitativeValues;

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
    public ParameterDTO getParameter() {
        return parameter;
    }

    @Override
    public void setParameter(ParameterDTO parameter) {
        // The old value comes from getParameter rather than the field, so a subclass overriding
        // the getter also decides what listeners receive as the previous value.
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
    public List<QualitativeValueDTO> getQualitativeValues() {
        return qualitativeValues;
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        // Replacing the list fires one event carrying both list references; passing the same list
        // instance again makes the old and new values the same object.
        List<QualitativeValueDTO> oldValue = getQualitativeValues();
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}
