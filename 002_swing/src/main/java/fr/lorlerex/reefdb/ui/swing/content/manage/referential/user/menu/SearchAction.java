/*
 * Search command of the users menu. doAction only delegates to the handler's search, so the
 * matching rules, such as accept, live in UserMenuUIHandler and its base class.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the users that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<UserMenuUIModel, UserMenuUI, UserMenuUIHandler> {

    public SearchAction(UserMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
