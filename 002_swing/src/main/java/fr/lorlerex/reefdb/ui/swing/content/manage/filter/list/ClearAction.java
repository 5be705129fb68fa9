/*
 * Clear action of the filters list. It calls the handler's clear, which only deselects the filters
 * combo, so the rows already shown remain.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criterion of the filters list.
 */
public class ClearAction extends AbstractReefDbAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    public ClearAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
