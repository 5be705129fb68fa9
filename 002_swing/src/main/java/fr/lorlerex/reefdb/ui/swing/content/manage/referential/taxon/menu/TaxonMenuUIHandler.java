/*
 * Filters taxons for the search menu. accept keeps a taxon only when its name passes contains
 * against the model's name and its level passes matches against the chosen level. clearCriteria
 * sets both criteria back to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the taxons search menu: by local or national, taxonomic level and name.
 */
public class TaxonMenuUIHandler extends AbstractReferentialMenuUIHandler<TaxonDTO, TaxonMenuUIModel, TaxonMenuUI> {

    public TaxonMenuUIHandler() {
        super(TaxonDTO.class);
    }

    @Override
    public void beforeInit(TaxonMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new TaxonMenuUIModel());
    }

    @Override
    public void afterInit(TaxonMenuUI ui) {
        // The base setup runs first, then the two combos are filled from the referential service
        // with boolean values and taxonomic levels.
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getLevelCombo().setData(getContext().getReferentialService().getTaxonomicLevels());
    }

    @Override
    protected boolean accept(TaxonDTO taxon) {
        TaxonMenuUIModel model = getModel();
        return contains(taxon.getName(), model.getName())
                && matches(taxon.getLevel(), model.getLevel());
    }

    @Override
    protected void clearCriteria() {
        getModel().setLevel(null);
        getModel().setName(null);
    }
}
