/*
 * Duplicates the selected strategy of the program. prepareAction goes on only when one row is
 * selected in an editable table. doAction then adds a copy with its ids cleared as a new row, and
 * postSuccessAction selects that row, which the copyRow field carries between the two calls.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.service.ProgramStrategyService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Adds a copy of the selected strategy to the program, with copies of its applied strategies and
 * pmfms.
 */
public class DuplicateStrategyAction extends AbstractReefDbAction<StrategiesTableUIModel, StrategiesTableUI, StrategiesTableUIHandler> {

    private StrategiesTableRowModel copyRow;

    public DuplicateStrategyAction(StrategiesTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null && getModel().isEditable();
    }

    @Override
    public void doAction() {
        StrategyDTO copy = ProgramStrategyService.copy(getModel().getSingleSelectedRow().getBean());
        // The copy and each of its applied and pmfm strategies lose their ids, so that none shares
        // an id with the copied strategy.
        copy.setId(null);
        for (AppliedStrategyDTO appliedStrategy : copy.getAppliedStrategies()) {
            appliedStrategy.setId(null);
        }
        for (PmfmStrategyDTO pmfmStrategy : copy.getPmfmStrategies()) {
            pmfmStrategy.setId(null);
        }
        copyRow = getModel().addNewRow(copy);
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
