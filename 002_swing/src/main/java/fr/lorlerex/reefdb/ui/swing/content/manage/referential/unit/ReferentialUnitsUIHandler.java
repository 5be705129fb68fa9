/*
 * Controller of the units screen. beforeInit puts a fresh screen model into the UI context.
 * afterInit wires the local model, the menu model and the national model together through
 * initReferentialUI. getValidator and getSaveActionClass hand the screen's validator and
 * SaveAction to the shared referential handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local.ReferentialUnitsLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the units screen: the menu's searches fill the national and local tables, the
 * local table makes the screen modified and valid.
 */
public class ReferentialUnitsUIHandler extends AbstractReferentialUIHandler<UnitDTO, ReferentialUnitsLocalUIModel, ReferentialUnitsUIModel, ReferentialUnitsUI> {

    @Override
    public void beforeInit(ReferentialUnitsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialUnitsUIModel());
    }

    @Override
    public void afterInit(ReferentialUnitsUI ui) {
        // The taxon groups screen passes null here. This screen passes a national model as well,
        // because it also has a national units table.
        initReferentialUI(ui, ui.getReferentialUnitsLocalUI().getModel(), ui.getReferentialUnitsLocalUI().getMenuUI().getModel(), ui.getReferentialUnitsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ReferentialUnitsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
