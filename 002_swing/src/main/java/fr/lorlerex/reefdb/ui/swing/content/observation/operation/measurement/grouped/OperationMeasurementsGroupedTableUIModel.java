package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIModel;

/**
 * Model of the operations' grouped measurements table: a row for each individual of each
 * sampling operation; new rows are of the operation the tab shows (when it shows one). Whether
 * the grid of a point intercept transect can be initialised: when one of its PMFMs holds the
 * points' position (see the {@code reefdb.pmfm.pitTransition.id} setting).
 */
public class OperationMeasurementsGroupedTableUIModel extends AbstractGroupedMeasurementsTableUIModel<OperationMeasurementsGroupedRowModel> {

    public static final String PROPERTY_PIT_TRANSITION_GRID_INITIALIZATION_ENABLED = "pitTransitionGridInitializationEnabled";

    private boolean pitTransitionGridInitializationEnabled;

    private SamplingOperationDTO samplingOperation;

    @Override
    protected OperationMeasurementsGroupedRowModel newRow(MeasurementDTO individual) {
        // The row takes the model's current operation, so setSamplingOperation must run before
        // rows are added. Rows made while it is null have no operation.
        OperationMeasurementsGroupedRowModel row = new OperationMeasurementsGroupedRowModel(individual);
        // This is the operation the tab shows, not one taken from the individual.
        row.setSamplingOperation(samplingOperation);
        return row;
    }

    /** The sampling operation of the new rows. */
    public SamplingOperationDTO getSamplingOperation() {
        return samplingOperation;
    }

    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        this.samplingOperation = samplingOperation;
    }

    @Override
    public OperationMeasurementsGroupedRowModel duplicate(OperationMeasurementsGroupedRowModel row) {
        // The copy keeps the source row's operation, even when the tab now shows another one.
        OperationMeasurementsGroupedRowModel copy = super.duplicate(row);
        copy.setSamplingOperation(row.getSamplingOperation());
        // Validated only after the operation is set, so the copy's errors take it into account.
        validate(copy);
        return copy;
    }

    public boolean isPitTransitionGridInitializationEnabled() {
        return pitTransitionGridInitializationEnabled;
    }

    public void setPitTransitionGridInitializationEnabled(boolean pitTransitionGridInitializationEnabled) {
        boolean oldValue = this.pitTransitionGridInitializationEnabled;
        this.pitTransitionGridInitializationEnabled = pitTransitionGridInitializationEnabled;
        // Listeners are told of the change so they can offer or withhold the grid initialisation.
        firePropertyChange(PROPERTY_PIT_TRANSITION_GRID_INITIALIZATION_ENABLED, oldValue, pitTransitionGridInitializationEnabled);
    }
}
