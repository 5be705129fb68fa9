/*
 * Holds the criteria of the PMFM search menu as bound properties: a free-text name plus one chosen
 * parameter, matrix, fraction, method and unit, each of which may be null. Every setter follows
 * the same three steps. It keeps the old value, stores the new one, then fires a change under its
 * PROPERTY_ constant, so anything listening on this model sees each criterion change as it is
 * made.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the PMFMs search menu.
 */
public class PmfmMenuUIModel extends AbstractReferentialMenuUIModel<PmfmDTO> {

    /**
     * Each constant equals the bean property name of its getter/setter pair, and the setter fires
     * under that name; renaming a property means changing the constant and the accessors together.
     */
    public static final String PROPERTY_NAME = "name";

    public static final String PROPERTY_PARAMETER = "parameter";

    public static final String PROPERTY_MATRIX = "matrix";

    public static final String PROPERTY_FRACTION = "fraction";

    public static final String PROPERTY_METHOD = "method";

    public static final String PROPERTY_UNIT = "unit";

    private String name;

    private ParameterDTO parameter;

    private MatrixDTO matrix;

    private FractionDTO fraction;

    private MethodDTO method;

    private UnitDTO unit;

    /**
     * Tells the inherited menu model which filter category this menu belongs to, here the PMFM
     * entry of FilterTypeValues.
     */
    @Override
    public Integer getFilterTypeId() {
        return FilterTypeValues.PMFM.getFilterTypeId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        // The field is assigned before firing, so a listener calling getName during the event
        // already gets the new value.
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public ParameterDTO getParameter() {
        return parameter;
    }

    public void setParameter(ParameterDTO parameter) {
        ParameterDTO oldValue = this.parameter;
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }

    public MatrixDTO getMatrix() {
        return matrix;
    }

    public void setMatrix(MatrixDTO matrix) {
        MatrixDTO oldValue = this.matrix;
        this.matrix = matrix;
        firePropertyChange(PROPERTY_MATRIX, oldValue, matrix);
    }

    public FractionDTO getFraction() {
        return fraction;
    }

    public void setFraction(FractionDTO fraction) {
        FractionDTO oldValue = this.fraction;
        this.fraction = fraction;
        firePropertyChange(PROPERTY_FRACTION, oldValue, fraction);
    }

    public MethodDTO getMethod() {
        return method;
    }

    public void setMethod(MethodDTO method) {
        MethodDTO oldValue = this.method;
        this.method = method;
        firePropertyChange(PROPERTY_METHOD, oldValue, method);
    }

    public UnitDTO getUnit() {
        return unit;
    }

    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = this.unit;
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }
}
