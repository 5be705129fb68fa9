/*
 * Sets up the table of the sampling operations' own measurements. beforeInit puts a new model into
 * the panel's context before the panel reads it back. Once the components exist, afterInit
 * initialises the table together with its blocking layer. The operation's name is the only fixed
 * column; the other columns come from the base handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractMeasurementsTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Collections;
import java.util.List;

/**
 * Controller of the table of the sampling operations' own measurements: each operation's name
 * (required), then a column for each of their PMFMs.
 */
public class OperationMeasurementsUngroupedTableUIHandler extends AbstractMeasurementsTableUIHandler<SamplingOperationDTO, OperationMeasurementsUngroupedRowModel,
        OperationMeasurementsUngroupedTableUIModel, OperationMeasurementsUngroupedTableUI> {

    @Override
    public void beforeInit(OperationMeasurementsUngroupedTableUI ui) {
        super.beforeInit(ui);
        // This must happen here, before the panel's createModel reads the model back from its
        // context.
        ui.setContextValue(new OperationMeasurementsUngroupedTableUIModel());
    }

    @Override
    public void afterInit(OperationMeasurementsUngroupedTableUI ui) {
        initUI(ui);
        initTable(ui.getOperationUngroupedMeasurementTable(), ui.getTableBlockLayer());
    }

    @Override
    protected List<ReefDbColumn> getRowColumns() {
        return Collections.singletonList(new ReefDbColumn(SamplingOperationDTO.PROPERTY_NAME, "reefdb.property.mnemonic", String.class, true));
    }
}
