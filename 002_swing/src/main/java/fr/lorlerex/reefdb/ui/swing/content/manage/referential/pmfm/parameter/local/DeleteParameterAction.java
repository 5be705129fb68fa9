/*
 * Delete action of the local parameters table, bound to that table's handler. Which rows it
 * removes, and how, is entirely decided by the inherited generic referential delete action.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local parameters.
 */
public class DeleteParameterAction extends AbstractDeleteReferentialAction<ParameterDTO, ManageParametersLocalUIModel, ManageParametersLocalUI, ManageParametersLocalUIHandler> {

    public DeleteParameterAction(ManageParametersLocalUIHandler handler) {
        super(handler);
    }
}
