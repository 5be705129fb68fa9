/*
 * Closes the control rules screen; the class only hands its screen handler on to
 * CloseScreenAction.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the control rules screen.
 */
public class CloseAction extends CloseScreenAction<RulesUIModel, RulesUI, RulesUIHandler> {

    public CloseAction(RulesUIHandler handler) {
        super(handler);
    }
}
