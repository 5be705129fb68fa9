package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Adds a copy of the selected rule list, with copies of its control rules; the copy is new, its
 * code is to be given.
 */
public class DuplicateRuleListAction extends AbstractReefDbAction<RuleListUIModel, RuleListUI, RuleListUIHandler> {

    private RuleListRowModel copyRow;

    public DuplicateRuleListAction(RuleListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Runs only with exactly one rule list selected.
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        RuleListDTO copy = RuleService.copy(getModel().getSingleSelectedRow().getBean());
        // Without an id, the copy is a new rule list rather than the selected one.
        copy.setId(null);
        // The code is left empty for the user to give.
        copy.setCode(null);
        for (ControlRuleDTO rule : copy.getControlRules()) {
            newRule(rule);
            // Preconditions are cleared as well, together with their base and used rules and those
            // rules' PMFMs.
            for (PreconditionRuleDTO precondition : rule.getPreconditions()) {
                precondition.setId(null);
                newRule(precondition.getBaseRule());
                newRule(precondition.getUsedRule());
            }
        }
        // Kept so postSuccessAction can select the new row.
        copyRow = getModel().addNewRow(copy);
    }

    /** The copied rule and its PMFMs are new ones. */
    private static void newRule(ControlRuleDTO rule) {
        rule.setId(null);
        rule.getRulePmfms().forEach(rulePmfm -> rulePmfm.setId(null));
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
