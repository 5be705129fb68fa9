package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local.ManageParametersLocalUIModel;

/**
 * Model of the parameters screen.
 */
public class ManageParametersUIModel extends AbstractReferentialUIModel<ParameterDTO, ManageParametersLocalUIModel> {
}
