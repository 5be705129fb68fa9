/*
 * Calls the rules menu handler's clear, which sets the rule list and program criteria to null and
 * leaves the current search results as they are.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the rule lists menu.
 */
public class ClearAction extends AbstractReefDbAction<RulesMenuUIModel, RulesMenuUI, RulesMenuUIHandler> {

    public ClearAction(RulesMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
