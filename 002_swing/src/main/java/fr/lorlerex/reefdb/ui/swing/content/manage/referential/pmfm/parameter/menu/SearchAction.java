/*
 * Menu action that delegates to the handler's inherited search. The handler's accept override
 * supplies the parameter and group test applied to each candidate.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the parameters that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<ManageParametersMenuUIModel, ManageParametersMenuUI, ManageParametersMenuUIHandler> {

    public SearchAction(ManageParametersMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
