/*
 * Save action of the parameters screen. All the saving logic is inherited; the constructor only
 * binds it to the screen handler and to ParameterDTO as the type of the saved beans.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local parameters.
 */
public class SaveAction extends AbstractReferentialSaveAction<ParameterDTO, ManageParametersUIModel, ManageParametersUI, ManageParametersUIHandler> {

    public SaveAction(ManageParametersUIHandler handler) {
        super(handler, ParameterDTO.class);
    }
}
