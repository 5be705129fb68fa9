/*
 * Controller of the fractions screen: it registers the screen model in beforeInit. In afterInit it
 * hands the local table's model, the local menu's model and the national table's model to the
 * shared initReferentialUI, and it names SaveAction as the save action.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local.ManageFractionsLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the fractions screen: the menu's searches fill the national and local tables,
 * the local table makes the screen modified and valid.
 */
public class ManageFractionsUIHandler extends AbstractReferentialUIHandler<FractionDTO, ManageFractionsLocalUIModel, ManageFractionsUIModel, ManageFractionsUI> {

    @Override
    public void beforeInit(ManageFractionsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageFractionsUIModel());
    }

    @Override
    public void afterInit(ManageFractionsUI ui) {
        // Runs after the sub-panels exist, since it reads their models through the UI getters.
        initReferentialUI(ui, ui.getManageFractionsLocalUI().getModel(), ui.getManageFractionsLocalUI().getMenuUI().getModel(), ui.getManageFractionsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ManageFractionsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
