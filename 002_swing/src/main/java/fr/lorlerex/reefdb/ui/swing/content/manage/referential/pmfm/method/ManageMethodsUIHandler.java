/*
 * Prepares the methods screen in two steps. beforeInit places a fresh ManageMethodsUIModel in the
 * UI context, and afterInit hands the local table model, the menu model and the national table
 * model to initReferentialUI together.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local.ManageMethodsLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the methods screen: the menu's searches fill the national and local tables, the
 * local table makes the screen modified and valid.
 */
public class ManageMethodsUIHandler extends AbstractReferentialUIHandler<MethodDTO, ManageMethodsLocalUIModel, ManageMethodsUIModel, ManageMethodsUI> {

    @Override
    public void beforeInit(ManageMethodsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMethodsUIModel());
    }

    @Override
    public void afterInit(ManageMethodsUI ui) {
        // The menu is reached through the local panel, so both the local and national panels must
        // already be built when afterInit runs.
        initReferentialUI(ui, ui.getManageMethodsLocalUI().getModel(), ui.getManageMethodsLocalUI().getMenuUI().getModel(), ui.getManageMethodsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ManageMethodsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
