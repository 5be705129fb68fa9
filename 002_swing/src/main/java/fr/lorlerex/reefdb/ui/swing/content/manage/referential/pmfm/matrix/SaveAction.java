/*
 * Passes MatrixDTO.class along with the handler, so the base referential save works on matrices;
 * ManageMatricesUI ties it to Save and to ctrl S.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local matrices.
 */
public class SaveAction extends AbstractReferentialSaveAction<MatrixDTO, ManageMatricesUIModel, ManageMatricesUI, ManageMatricesUIHandler> {

    public SaveAction(ManageMatricesUIHandler handler) {
        super(handler, MatrixDTO.class);
    }
}
