/*
 * Menu action whose doAction calls the taxon group menu handler's search. It holds no state of its
 * own and passes the handler to its superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the taxon groups that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<TaxonGroupMenuUIModel, TaxonGroupMenuUI, TaxonGroupMenuUIHandler> {

    public SearchAction(TaxonGroupMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
