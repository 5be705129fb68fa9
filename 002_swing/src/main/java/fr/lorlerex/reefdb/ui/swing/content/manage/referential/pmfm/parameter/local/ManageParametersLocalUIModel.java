/*
 * Supplies the two factories the inherited local model needs. One makes an empty ParameterDTO from
 * the bean factory for an added row; the other wraps each parameter in a ParameterTableRowModel,
 * the row type the table handler casts to when editing a code.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.table.ParameterTableRowModel;

/**
 * Model of the local parameters table.
 */
public class ManageParametersLocalUIModel extends AbstractReferentialLocalUIModel<ParameterDTO> {

    @Override
    protected ParameterDTO newReferential() {
        return ReefDbBeanFactory.newParameterDTO();
    }

    @Override
    protected ParameterTableRowModel newRow(ParameterDTO parameter) {
        return new ParameterTableRowModel(parameter);
    }
}
