package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local matrix by another one in all the data (the fractions' associated
 * matrices among them).
 */
public class OpenReplaceMatrixAction extends AbstractOpenReplaceReferentialAction<MatrixDTO, ManageMatricesLocalUIModel, ManageMatricesLocalUI, ManageMatricesLocalUIHandler> {

    public OpenReplaceMatrixAction(ManageMatricesLocalUIHandler handler) {
        // The matrix type is passed to the shared replace action, which then works on matrices.
        super(handler, MatrixDTO.class);
    }
}
