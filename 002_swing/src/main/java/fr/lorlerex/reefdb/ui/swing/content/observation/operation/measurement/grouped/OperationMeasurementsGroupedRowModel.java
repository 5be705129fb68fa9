package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.MeasurementsRowModel;

/**
 * A row of the operations' grouped measurements: an individual of a sampling operation, its taxon
 * group, taxon and comment held by the row's bean.
 */
public class OperationMeasurementsGroupedRowModel extends MeasurementsRowModel<MeasurementDTO> {

    public static final String PROPERTY_SAMPLING_OPERATION = "samplingOperation";

    /**
     * Held by the row, not by its bean. The tab handler fills it after loading and matches it by
     * identity against the survey's operations.
     */
    private SamplingOperationDTO samplingOperation;

    /**
     * The bean is the individual, a measurement that holds its taxon group, taxon and comment.
     */
    public OperationMeasurementsGroupedRowModel(MeasurementDTO individual) {
        super(individual);
    }

    public SamplingOperationDTO getSamplingOperation() {
        return samplingOperation;
    }

    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        SamplingOperationDTO oldValue = this.samplingOperation;
        this.samplingOperation = samplingOperation;
        firePropertyChange(PROPERTY_SAMPLING_OPERATION, oldValue, samplingOperation);
    }
}
