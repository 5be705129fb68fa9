package fr.lorlerex.reefdb.ui.swing.content.manage.program.locations;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the locations table: a location of the selected program, with its period in the
 * selected strategy.
 */
public class LocationsTableRowModel extends AbstractReefDbRowUIModel<AppliedStrategyDTO> {

    /**
     * The applied strategy's location is the row's location.
     */
    public LocationsTableRowModel(AppliedStrategyDTO appliedStrategy) {
        super(appliedStrategy);
    }
}
