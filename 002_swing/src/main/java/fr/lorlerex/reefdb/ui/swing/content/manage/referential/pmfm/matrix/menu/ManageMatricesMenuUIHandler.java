/*
 * afterInit fills the status combo and the matrix combo, the matrices of every status, so disabled
 * ones can be searched too. accept tests a matrix against the chosen one, and clearCriteria resets
 * that choice.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the matrices search menu: by status and matrix.
 */
public class ManageMatricesMenuUIHandler extends AbstractReferentialMenuUIHandler<MatrixDTO, ManageMatricesMenuUIModel, ManageMatricesMenuUI> {

    public ManageMatricesMenuUIHandler() {
        super(MatrixDTO.class);
    }

    @Override
    public void beforeInit(ManageMatricesMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMatricesMenuUIModel());
    }

    @Override
    public void afterInit(ManageMatricesMenuUI ui) {
        // The base afterInit runs first, and the combos get their data after it.
        super.afterInit(ui);
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        ui.getLabelCombo().setData(getContext().getReferentialService().getReferentials(MatrixDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(MatrixDTO matrix) {
        return matches(matrix, getModel().getMatrix());
    }

    @Override
    protected void clearCriteria() {
        getModel().setMatrix(null);
    }
}
