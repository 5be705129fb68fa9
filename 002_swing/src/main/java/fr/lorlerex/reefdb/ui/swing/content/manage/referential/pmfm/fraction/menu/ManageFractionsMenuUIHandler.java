/*
 * Drives the fractions search menu. After the panel is built, it fills the status combo and the
 * fraction combo from the referential service. It then tests each fraction against the one chosen
 * in the menu model, and clearing resets that choice to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the fractions search menu: by status and fraction.
 */
public class ManageFractionsMenuUIHandler extends AbstractReferentialMenuUIHandler<FractionDTO, ManageFractionsMenuUIModel, ManageFractionsMenuUI> {

    public ManageFractionsMenuUIHandler() {
        super(FractionDTO.class);
    }

    @Override
    public void beforeInit(ManageFractionsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageFractionsMenuUIModel());
    }

    @Override
    public void afterInit(ManageFractionsMenuUI ui) {
        super.afterInit(ui);
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        // Every fraction is loaded with StatusFilter.ALL, so the combo's list is not narrowed by
        // the status criterion.
        ui.getLabelCombo().setData(getContext().getReferentialService().getReferentials(FractionDTO.class, StatusFilter.ALL));
    }

    /**
     * The match test is the inherited one. The criterion is the model's fraction, which is null
     * after clearCriteria.
     */
    @Override
    protected boolean accept(FractionDTO fraction) {
        return matches(fraction, getModel().getFraction());
    }

    @Override
    protected void clearCriteria() {
        getModel().setFraction(null);
    }
}
