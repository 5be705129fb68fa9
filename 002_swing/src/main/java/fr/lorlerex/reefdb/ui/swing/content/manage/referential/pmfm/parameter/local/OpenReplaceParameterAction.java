package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local parameter by another one in all the data.
 */
public class OpenReplaceParameterAction extends AbstractOpenReplaceReferentialAction<ParameterDTO, ManageParametersLocalUIModel, ManageParametersLocalUI, ManageParametersLocalUIHandler> {

    public OpenReplaceParameterAction(ManageParametersLocalUIHandler handler) {
        // The shared replace action does the work. ParameterDTO.class gives it the type to
        // replace.
        super(handler, ParameterDTO.class);
    }
}
