/*
 * Wraps one sampling operation as a row of the operations table; the operations model builds one
 * in newRow for each operation it shows.
 */
package fr.lorlerex.reefdb.ui.swing.content.home.operation;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the sampling operations table.
 */
public class OperationsTableRowModel extends AbstractReefDbRowUIModel<SamplingOperationDTO> {

    public OperationsTableRowModel(SamplingOperationDTO operation) {
        super(operation);
    }
}
