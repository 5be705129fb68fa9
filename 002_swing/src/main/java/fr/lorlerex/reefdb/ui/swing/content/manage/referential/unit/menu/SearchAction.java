/*
 * Action of the units menu that takes its handler at construction and, when run, hands all the
 * work to that handler's search.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the units that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<ReferentialUnitsMenuUIModel, ReferentialUnitsMenuUI, ReferentialUnitsMenuUIHandler> {

    public SearchAction(ReferentialUnitsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
