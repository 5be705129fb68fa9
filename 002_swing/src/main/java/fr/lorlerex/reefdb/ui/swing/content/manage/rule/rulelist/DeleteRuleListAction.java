/*
 * Deletes the rows of the selected rule lists from the rule lists table model.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Removes the selected rule lists from the table (from the store on Save).
 */
public class DeleteRuleListAction extends AbstractReefDbAction<RuleListUIModel, RuleListUI, RuleListUIHandler> {

    public DeleteRuleListAction(RuleListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Ends any table edit before the selection is checked and rows are removed.
        getHandler().stopEditing();
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // Works on a copy of the selection, since deleting rows can change the list
        // getSelectedRows returns.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
