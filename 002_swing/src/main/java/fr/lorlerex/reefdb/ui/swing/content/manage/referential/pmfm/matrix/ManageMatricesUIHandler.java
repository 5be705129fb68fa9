/*
 * Stores a new ManageMatricesUIModel in the context in beforeInit, where
 * ManageMatricesUI.createModel reads it. Then afterInit passes the local panel's model and its
 * menu's model to initReferentialUI, with null as the last argument. It also gives the base class
 * this screen's validator and SaveAction.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local.ManageMatricesLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the matrices screen: its model follows the local matrices panel, whose menu's
 * searches fill the table of the local matrices.
 */
public class ManageMatricesUIHandler extends AbstractReferentialUIHandler<MatrixDTO, ManageMatricesLocalUIModel, ManageMatricesUIModel, ManageMatricesUI> {

    @Override
    public void beforeInit(ManageMatricesUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMatricesUIModel());
    }

    @Override
    public void afterInit(ManageMatricesUI ui) {
        initReferentialUI(ui, ui.getManageMatricesLocalUI().getModel(), ui.getManageMatricesLocalUI().getMenuUI().getModel(), null);
    }

    @Override
    public SwingValidator<ManageMatricesUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
