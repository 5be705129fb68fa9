/*
 * Delegates to the menu handler's inherited search and does nothing else; the per-taxon test on
 * name and level lives in TaxonMenuUIHandler.accept.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the taxons that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<TaxonMenuUIModel, TaxonMenuUI, TaxonMenuUIHandler> {

    public SearchAction(TaxonMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
