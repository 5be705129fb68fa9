package fr.lorlerex.reefdb.ui.swing.content.observation.measurement;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.RowFilter;
import javax.swing.plaf.LayerUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Base of the controllers of the measurements tables: the row's own columns, then a column for
 * each PMFM of the model; a qualitative PMFM's cell offers the PMFM's qualitative values, a taxon
 * group or taxon cell the enabled ones. A row failing control rules shows their messages, painted
 * as invalid.
 *
 * @param <B>  the bean type of the rows
 * @param <R>  the row type
 * @param <M>  the model type
 * @param <UI> the table type
 */
public abstract class AbstractMeasurementsTableUIHandler<B extends ReefDbBean, R extends MeasurementsRowModel<B>,
        M extends AbstractMeasurementsTableUIModel<B, R>, UI extends ReefDbUI<M, ?>> extends AbstractReefDbTableUIHandler<B, R, M, UI> {

    /** The row's own columns, before the PMFMs' ones. */
    protected abstract List<ReefDbColumn> getRowColumns();

    /** The row's own columns after the PMFMs' ones; none by default. */
    protected List<ReefDbColumn> getLastColumns() {
        return Collections.emptyList();
    }

    @Override
    protected void initTable(SwingTable table, LayerUI<JComponent> blockLayer) {
        // The parent runs first, so the default renderer exists to be wrapped.
        super.initTable(table, blockLayer);
        // a row failing control rules shows their messages
        TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
        TableCellRenderer withMessages = (cells, value, isSelected, hasFocus, row, column) -> {
            JComponent cell = (JComponent) renderer.getTableCellRendererComponent(cells, value, isSelected, hasFocus, row, column);
            // The view row is converted to the model row, since sorting and filtering reorder the
            // view.
            String message = getModel().getRows().get(cells.convertRowIndexToModel(row)).getControlMessage();
            cell.setToolTipText(message);
            // A selected cell keeps the selection colour. The message still shows as a tooltip.
            if (message != null && !isSelected) {
                cell.setBackground(MISSING_VALUE_COLOR);
            }
            return cell;
        };
        table.setDefaultRenderer(Object.class, withMessages);
        // Double gets the renderer too, because JTable has its own renderer for numbers and would
        // not use the Object one for Double columns.
        table.setDefaultRenderer(Double.class, withMessages);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        List<ReefDbColumn> columns = new ArrayList<>(getRowColumns());
        for (PmfmDTO pmfm : getModel().getPmfms()) {
            columns.add(new PmfmColumn(pmfm));
        }
        columns.addAll(getLastColumns());
        return columns;
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (column instanceof PmfmColumn) {
            // A PMFM column offers that PMFM's qualitative values.
            return AbstractMeasurementsTableUIModel.getQualitativeValues(((PmfmColumn) column).getPmfm());
        }
        switch (column.getProperty()) {
            case MeasurementDTO.PROPERTY_TAXON_GROUP:
                return getContext().getReferentialService().getReferentials(TaxonGroupDTO.class, StatusFilter.ACTIVE);
            case MeasurementDTO.PROPERTY_TAXON:
                return getContext().getReferentialService().getReferentials(TaxonDTO.class, StatusFilter.ACTIVE);
            default:
                return super.getColumnValues(column);
        }
    }

    /**
     * Shows a column for each PMFM of the strategies that pass the test, then for each other PMFM
     * the rows have a value of (after the row's own columns).
     */
    public void setPmfms(List<PmfmStrategyDTO> strategies, Predicate<PmfmStrategyDTO> kept) {
        List<PmfmDTO> pmfms = new ArrayList<>();
        Set<Integer> ids = new HashSet<>();
        for (PmfmStrategyDTO strategy : strategies) {
            // PMFMs are deduplicated by id, with the first strategy winning. Strategies without a
            // PMFM are skipped.
            if (kept.test(strategy) && strategy.getPmfm() != null && ids.add(strategy.getPmfm().getId())) {
                pmfms.add(strategy.getPmfm());
            }
        }
        // PMFMs that already hold values in rows get columns too, even outside the strategies, so
        // their values stay visible.
        for (R row : getModel().getRows()) {
            for (MeasurementDTO measurement : row.getValuedMeasurements()) {
                if (ids.add(measurement.getPmfm().getId())) {
                    pmfms.add(measurement.getPmfm());
                }
            }
        }
        getModel().setPmfms(pmfms);
        // The columns are rebuilt from the new PMFM list.
        updateColumns();
    }

    /** Shows only the rows that pass the test (all of them for null). */
    public void filter(Predicate<R> rows) {
        stopEditing();
        // A null test removes the filter and shows every row.
        getTable().setRowFilter(rows == null ? null : new RowFilter<TableModel, Integer>() {
            @Override
            public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
                // The entry identifier is the model row index.
                return rows.test(getModel().getRows().get(entry.getIdentifier()));
            }
        });
    }
}
