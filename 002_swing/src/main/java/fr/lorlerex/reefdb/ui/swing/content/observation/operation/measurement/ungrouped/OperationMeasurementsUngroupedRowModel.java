/*
 * Wraps one sampling operation as a table row, so that the operation's own PMFM values can be
 * edited as the cells of a single line.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.MeasurementsRowModel;

/**
 * The row of a sampling operation's own measurements.
 */
public class OperationMeasurementsUngroupedRowModel extends MeasurementsRowModel<SamplingOperationDTO> {

    public OperationMeasurementsUngroupedRowModel(SamplingOperationDTO operation) {
        super(operation);
    }
}
