package fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu;

import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

/**
 * Controller of the rule lists search menu: by rule list, else by the program they apply to.
 */
public class RulesMenuUIHandler extends AbstractReefDbUIHandler<RulesMenuUIModel, RulesMenuUI> {

    @Override
    public void beforeInit(RulesMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new RulesMenuUIModel());
    }

    @Override
    public void afterInit(RulesMenuUI ui) {
        initUI(ui);
        // Both lists are loaded once, when the menu is built.
        ui.getRuleListComboBox().setData(getContext().getRuleService().getRuleLists());
        // Programs of every status are offered.
        ui.getProgramComboBox().setData(getContext().getProgramStrategyService().getPrograms(StatusFilter.ALL));
    }

    /** Finds the rule lists that meet the criteria: they become the model's results. */
    public void search() {
        // Both criteria go to the service together, and either may be null after clear().
        getModel().setResults(getContext().getRuleService().getRuleLists(getModel().getRuleList(), getModel().getProgram()));
    }

    /** Empties the criteria (the results stay). */
    public void clear() {
        getModel().setRuleList(null);
        getModel().setProgram(null);
    }
}
