/*
 * Holds the two parameter-specific search criteria on top of the inherited menu state. Each setter
 * fires a property change with the old and new value under its PROPERTY_ constant. Listeners
 * therefore see every change, including the reset to null made by the menu handler's
 * clearCriteria.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the parameters search menu.
 */
public class ManageParametersMenuUIModel extends AbstractReferentialMenuUIModel<ParameterDTO> {

    public static final String PROPERTY_PARAMETER = "parameter";

    public static final String PROPERTY_PARAMETER_GROUP = "parameterGroup";

    private ParameterDTO parameter;

    private ParameterGroupDTO parameterGroup;

    public ParameterDTO getParameter() {
        return parameter;
    }

    public void setParameter(ParameterDTO parameter) {
        ParameterDTO oldValue = this.parameter;
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }

    public ParameterGroupDTO getParameterGroup() {
        return parameterGroup;
    }

    public void setParameterGroup(ParameterGroupDTO parameterGroup) {
        ParameterGroupDTO oldValue = this.parameterGroup;
        this.parameterGroup = parameterGroup;
        firePropertyChange(PROPERTY_PARAMETER_GROUP, oldValue, parameterGroup);
    }
}
