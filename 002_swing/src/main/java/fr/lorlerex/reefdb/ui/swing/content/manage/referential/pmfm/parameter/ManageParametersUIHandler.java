/*
 * Wires the parameters screen together. Before the UI is built, it registers a fresh screen model.
 * After the UI is built, it passes the local panel's table model and its menu's model to the
 * inherited referential setup. It also supplies the UI's own validator as the screen validator and
 * SaveAction as the class of the save action.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local.ManageParametersLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the parameters screen: its model follows the local parameters panel, whose
 * menu's searches fill the table of the local parameters.
 */
public class ManageParametersUIHandler extends AbstractReferentialUIHandler<ParameterDTO, ManageParametersLocalUIModel, ManageParametersUIModel, ManageParametersUI> {

    @Override
    public void beforeInit(ManageParametersUI ui) {
        super.beforeInit(ui);
        // Registered in beforeInit so the model is already in the UI context when the later init
        // steps look it up.
        ui.setContextValue(new ManageParametersUIModel());
    }

    @Override
    public void afterInit(ManageParametersUI ui) {
        initReferentialUI(ui, ui.getManageParametersLocalUI().getModel(), ui.getManageParametersLocalUI().getMenuUI().getModel(), null);
    }

    @Override
    public SwingValidator<ManageParametersUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
