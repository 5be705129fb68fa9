package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.table.AbstractTableModel;

/**
 * Controller of the operations' grouped measurements table: each row's sampling operation
 * (required), taxon group and taxon, a column for each grouped PMFM of the operations, then the
 * row's comment. The grid of a point intercept transect is initialised through {@link InitGridUI}.
 */
public class OperationMeasurementsGroupedTableUIHandler extends AbstractGroupedMeasurementsTableUIHandler<OperationMeasurementsGroupedRowModel,
        OperationMeasurementsGroupedTableUIModel, OperationMeasurementsGroupedTableUI> {

    @Override
    public void beforeInit(OperationMeasurementsGroupedTableUI ui) {
        super.beforeInit(ui);
        // The model is set before init, so the UI's bindings find it.
        ui.setContextValue(new OperationMeasurementsGroupedTableUIModel());
    }

    @Override
    public void afterInit(OperationMeasurementsGroupedTableUI ui) {
        initUI(ui);
        // After initUI, so the table and its block layer exist.
        initTable(ui.getOperationGroupedMeasurementTable(), ui.getTableBlockLayer());
    }

    @Override
    protected List<ReefDbColumn> getRowColumns() {
        return Arrays.asList(
                new ReefDbColumn(OperationMeasurementsGroupedRowModel.PROPERTY_SAMPLING_OPERATION, "reefdb.property.samplingOperation", SamplingOperationDTO.class, true) {
                    @Override
                    public Object getValue(AbstractReefDbRowUIModel<?> row) {
                        return ((OperationMeasurementsGroupedRowModel) row).getSamplingOperation();
                    }

                    @Override
                    public void setValue(AbstractReefDbRowUIModel<?> row, Object value) {
                        ((OperationMeasurementsGroupedRowModel) row).setSamplingOperation((SamplingOperationDTO) value);
                    }
                },
                new ReefDbColumn(MeasurementDTO.PROPERTY_TAXON_GROUP, "reefdb.property.taxonGroup", TaxonGroupDTO.class, false),
                new ReefDbColumn(MeasurementDTO.PROPERTY_TAXON, "reefdb.property.taxon", TaxonDTO.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (OperationMeasurementsGroupedRowModel.PROPERTY_SAMPLING_OPERATION.equals(column.getProperty())) {
            // The choices are exactly the survey's operation objects, so the tab handler's
            // identity matches hold.
            return getModel().getSurvey().getSurvey().getSamplingOperations();
        }
        return super.getColumnValues(column);
    }

    @Override
    protected OperationMeasurementsGroupedTableUIModel newMultiEditModel() {
        return new OperationMeasurementsGroupedTableUIModel();
    }

    /** The grid can be initialised when one of the PMFMs holds the points' position. */
    @Override
    public void setPmfms(List<PmfmStrategyDTO> strategies, Predicate<PmfmStrategyDTO> kept) {
        super.setPmfms(strategies, kept);
        // Recomputed every time the PMFMs change.
        getModel().setPitTransitionGridInitializationEnabled(getTransitionPmfm() != null);
    }

    /** The PMFM of the table holding the position of the points of a transect, or null. */
    public PmfmDTO getTransitionPmfm() {
        Integer id = getConfig().getPitTransitionPmfmId();
        // With no configured id, no PMFM matches and the result is null.
        return getModel().getPmfms().stream().filter(pmfm -> pmfm.getId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Asks for the grid of the points of a transect (its origin, the distance between two points,
     * its length, for one sampling operation or all of them, one after another or each from the
     * origin), then adds a row for each point of each operation, holding the point's position.
     */
    public void initializeDataGrid() {
        // Commits a pending cell edit before rows are added.
        stopEditing();
        PmfmDTO transitionPmfm = getTransitionPmfm();
        if (transitionPmfm == null) {
            return;
        }
        InitGridUI dialog = new InitGridUI(getUI());
        InitGridUIModel grid = dialog.getModel();
        // The dialog starts with the operation the table is filtered by.
        if (getModel().getSamplingOperation() != null) {
            grid.setSamplingOperation(getModel().getSamplingOperation());
        }
        String unit = transitionPmfm.getUnit() == null ? null : transitionPmfm.getUnit().getSymbol();
        dialog.getOriginUnit().setText(unit);
        dialog.getTransitionUnit().setText(unit);
        dialog.getLengthUnit().setText(unit);
        dialog.setLocationRelativeTo(getUI());
        dialog.setVisible(true);
        if (!grid.isAccepted()) {
            return;
        }
        List<SamplingOperationDTO> operations = grid.isAllSamplingOperations()
                ? getModel().getSurvey().getSurvey().getSamplingOperations() : Collections.singletonList(grid.getSamplingOperation());
        // Integer division. Example: length 100 and transition 10 give 10 points, at origin,
        // origin + 10, and so on up to origin + 90; length 95 gives 9. The transition must not be
        // zero.
        int points = grid.getLength() / grid.getTransition();
        for (int i = 0; i < operations.size(); i++) {
            // With contiguous operations, operation i starts at origin + i × length: with origin 0
            // and length 100, the second starts at 100. Otherwise every operation starts at the
            // origin.
            int origin = grid.getOrigin() + (grid.isContiguousSamplingOperations() ? i * grid.getLength() : 0);
            for (int point = 0; point < points; point++) {
                OperationMeasurementsGroupedRowModel row = getModel().addNewRow(AbstractGroupedMeasurementsTableUIModel.newIndividual(null));
                row.setSamplingOperation(operations.get(i));
                // The position is an Integer; setValue stores it as a Double.
                row.setValue(transitionPmfm, origin + point * grid.getTransition());
                getModel().validate(row);
            }
        }
        ((AbstractTableModel) getTable().getModel()).fireTableDataChanged();
    }
}
