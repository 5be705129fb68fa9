/*
 * Saves the rule lists in three calls: prepareAction decides whether to run, doAction sends the
 * removed and then the modified rule lists to the rule service, and postSuccessAction resets the
 * five table models and the screen to unmodified.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed and new rule lists (with their control rules) to the store, and removes the
 * deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<RulesUIModel, RulesUI, RulesUIHandler> {

    public SaveAction(RulesUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Ending the cell edits first writes any value still in an editor into its bean before
        // modify, valid and saveEnabled are read.
        getUI().getRuleListUI().getHandler().stopEditing();
        getUI().getControlRuleTableUI().getHandler().stopEditing();
        return getModel().isModify() && getModel().isValid() && getModel().isSaveEnabled();
    }

    @Override
    public void doAction() {
        RuleListUIModel ruleListModel = getModel().getRuleListUIModel();
        List<RuleListDTO> changed = new ArrayList<>();
        // Only rows flagged modified are saved; a change in the programs, departments or rules
        // table flags the selected rule list through the handler's listeners.
        for (RuleListRowModel row : ruleListModel.getRows()) {
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        getContext().getRuleService().deleteRuleLists(ruleListModel.getRemovedBeans());
        getContext().getRuleService().saveRuleLists(changed);
    }

    @Override
    public void postSuccessAction() {
        getModel().getRuleListUIModel().clearModify();
        getModel().getProgramsUIModel().clearModify();
        getModel().getDepartmentsUIModel().clearModify();
        getModel().getControlRuleUIModel().clearModify();
        getModel().getPmfmUIModel().clearModify();
        getModel().setModify(false);
    }
}
