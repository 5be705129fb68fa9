/*
 * Menu action that runs the fractions search. It holds no state and passes the whole job to the
 * menu controller.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the fractions that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<ManageFractionsMenuUIModel, ManageFractionsMenuUI, ManageFractionsMenuUIHandler> {

    public SearchAction(ManageFractionsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
