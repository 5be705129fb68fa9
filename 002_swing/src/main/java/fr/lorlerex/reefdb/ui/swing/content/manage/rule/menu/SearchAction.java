package fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the rule lists that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<RulesMenuUIModel, RulesMenuUI, RulesMenuUIHandler> {

    public SearchAction(RulesMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // Replaces the model's results with the rule lists found for the current criteria.
        getHandler().search();
    }
}
