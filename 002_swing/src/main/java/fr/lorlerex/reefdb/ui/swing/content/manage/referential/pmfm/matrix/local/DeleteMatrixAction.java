/*
 * Ties the base referential deletion to the local matrices handler, model and UI types;
 * AbstractDeleteReferentialAction does all the deleting and gets only the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local matrices.
 */
public class DeleteMatrixAction extends AbstractDeleteReferentialAction<MatrixDTO, ManageMatricesLocalUIModel, ManageMatricesLocalUI, ManageMatricesLocalUIHandler> {

    public DeleteMatrixAction(ManageMatricesLocalUIHandler handler) {
        super(handler);
    }
}
