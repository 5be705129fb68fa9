/*
 * Menu action that empties the location search criteria by calling the handler's clear; the
 * results of the last search are kept.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the locations menu.
 */
public class ClearAction extends AbstractReefDbAction<LocationMenuUIModel, LocationMenuUI, LocationMenuUIHandler> {

    public ClearAction(LocationMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
