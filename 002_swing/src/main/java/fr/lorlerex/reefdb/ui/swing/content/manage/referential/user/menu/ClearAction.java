/*
 * Clear command of the users menu. doAction only delegates to the handler's clear, so the reset
 * rules live in UserMenuUIHandler and its base class.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the users menu.
 */
public class ClearAction extends AbstractReefDbAction<UserMenuUIModel, UserMenuUI, UserMenuUIHandler> {

    public ClearAction(UserMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
