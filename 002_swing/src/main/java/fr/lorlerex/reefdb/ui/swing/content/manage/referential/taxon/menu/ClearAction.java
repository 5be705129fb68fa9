/*
 * Delegates to the menu handler's inherited clear; this menu's own criteria, level and name, are
 * the ones clearCriteria resets to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the taxons menu.
 */
public class ClearAction extends AbstractReefDbAction<TaxonMenuUIModel, TaxonMenuUI, TaxonMenuUIHandler> {

    public ClearAction(TaxonMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
