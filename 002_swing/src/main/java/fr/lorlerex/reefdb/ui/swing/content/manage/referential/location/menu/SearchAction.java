/*
 * Menu action that delegates to the handler's search, which filters the stored locations by the
 * model's criteria and stores the matches as results.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the locations that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<LocationMenuUIModel, LocationMenuUI, LocationMenuUIHandler> {

    public SearchAction(LocationMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
