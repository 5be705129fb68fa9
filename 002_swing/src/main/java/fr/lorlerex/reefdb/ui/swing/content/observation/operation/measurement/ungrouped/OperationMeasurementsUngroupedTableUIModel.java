package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractMeasurementsTableUIModel;

/**
 * Model of the table of the sampling operations' own measurements: a row for each operation of
 * the survey.
 */
public class OperationMeasurementsUngroupedTableUIModel extends AbstractMeasurementsTableUIModel<SamplingOperationDTO, OperationMeasurementsUngroupedRowModel> {

    @Override
    protected OperationMeasurementsUngroupedRowModel newRow(SamplingOperationDTO operation) {
        // Each operation gets its own row, unlike the grouped table, which has a row for each
        // individual.
        return new OperationMeasurementsUngroupedRowModel(operation);
    }
}
