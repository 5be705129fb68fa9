package fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the strategies table: a strategy of the selected program.
 */
public class StrategiesTableRowModel extends AbstractReefDbRowUIModel<StrategyDTO> {

    /**
     * Built by the table model's newRow for each strategy shown or added.
     */
    public StrategiesTableRowModel(StrategyDTO strategy) {
        super(strategy);
    }
}
