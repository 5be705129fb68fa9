/*
 * Menu action whose doAction calls the taxon group menu handler's clear. It holds no state and
 * passes the handler to its superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the taxon groups menu.
 */
public class ClearAction extends AbstractReefDbAction<TaxonGroupMenuUIModel, TaxonGroupMenuUI, TaxonGroupMenuUIHandler> {

    public ClearAction(TaxonGroupMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
