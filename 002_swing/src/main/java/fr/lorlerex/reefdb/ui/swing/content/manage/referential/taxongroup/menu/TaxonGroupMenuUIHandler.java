/*
 * Configures the taxon groups search menu. The constructor names TaxonGroupDTO as the searched
 * type, and beforeInit puts a fresh menu model into the context. afterInit fills the local, status
 * and parent combos from the referential service. accept tests one taxon group against the label,
 * name and parent criteria held in the model, and clearCriteria empties those three.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the taxon groups search menu: by local or national, status, parent taxon group,
 * label and name.
 */
public class TaxonGroupMenuUIHandler extends AbstractReferentialMenuUIHandler<TaxonGroupDTO, TaxonGroupMenuUIModel, TaxonGroupMenuUI> {

    public TaxonGroupMenuUIHandler() {
        super(TaxonGroupDTO.class);
    }

    @Override
    public void beforeInit(TaxonGroupMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new TaxonGroupMenuUIModel());
    }

    @Override
    public void afterInit(TaxonGroupMenuUI ui) {
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        // The parent combo lists all taxon groups whatever their status, the same list the local
        // table offers for its parent column.
        ui.getParentTaxonGroupCombo().setData(getContext().getReferentialService().getReferentials(TaxonGroupDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(TaxonGroupDTO taxonGroup) {
        TaxonGroupMenuUIModel model = getModel();
        // All three tests must pass. Each pairs a value of the taxon group with the model
        // criterion of the same name.
        return contains(taxonGroup.getLabel(), model.getLabel())
                && contains(taxonGroup.getName(), model.getName())
                && matches(taxonGroup.getParentTaxonGroup(), model.getParentTaxonGroup());
    }

    @Override
    protected void clearCriteria() {
        getModel().setParentTaxonGroup(null);
        getModel().setLabel(null);
        getModel().setName(null);
    }
}
