/*
 * Holds the menu's matrix criterion; setMatrix fires a "matrix" property change with the old and
 * new values, so any listener follows each change.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the matrices search menu.
 */
public class ManageMatricesMenuUIModel extends AbstractReferentialMenuUIModel<MatrixDTO> {

    public static final String PROPERTY_MATRIX = "matrix";

    private MatrixDTO matrix;

    public MatrixDTO getMatrix() {
        return matrix;
    }

    /**
     * The field is assigned before the event fires, so a listener that calls getMatrix already
     * sees the new value.
     */
    public void setMatrix(MatrixDTO matrix) {
        MatrixDTO oldValue = this.matrix;
        this.matrix = matrix;
        firePropertyChange(PROPERTY_MATRIX, oldValue, matrix);
    }
}
