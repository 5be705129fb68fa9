package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the pmfms table: a pmfm of the selected strategy.
 */
public class PmfmsTableRowModel extends AbstractReefDbRowUIModel<PmfmStrategyDTO> {

    /**
     * Wraps the bean from the strategy's list; removing a row removes that same bean from the
     * strategy.
     */
    public PmfmsTableRowModel(PmfmStrategyDTO pmfmStrategy) {
        super(pmfmStrategy);
    }
}
