/*
 * Drives the units search menu. Before the view builds, it puts a fresh menu model in the view's
 * context. After the build, it fills the status and unit combos from the referential service, and
 * accept compares each unit with the model's chosen unit.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the units search menu: by status and unit.
 */
public class ReferentialUnitsMenuUIHandler extends AbstractReferentialMenuUIHandler<UnitDTO, ReferentialUnitsMenuUIModel, ReferentialUnitsMenuUI> {

    public ReferentialUnitsMenuUIHandler() {
        super(UnitDTO.class);
    }

    @Override
    public void beforeInit(ReferentialUnitsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialUnitsMenuUIModel());
    }

    @Override
    public void afterInit(ReferentialUnitsMenuUI ui) {
        super.afterInit(ui);
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        // The unit combo lists units of every status, not only active ones.
        ui.getLabelCombo().setData(getContext().getReferentialService().getReferentials(UnitDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(UnitDTO unit) {
        return matches(unit, getModel().getUnit());
    }

    @Override
    protected void clearCriteria() {
        // The unit is the only criterion this handler resets here.
        getModel().setUnit(null);
    }
}
