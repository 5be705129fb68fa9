package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue.SelectQualitativeValueUI;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Controller of the local PMFMs table: a PMFM is made of a parameter, a matrix, a fraction, a
 * method and a unit (all required), chosen among the enabled ones; its qualitative values are
 * chosen in a dialog among its parameter's.
 */
public class PmfmsLocalUIHandler extends AbstractReferentialTableUIHandler<PmfmDTO, PmfmsLocalUIModel, PmfmsLocalUI> {

    @Override
    public void beforeInit(PmfmsLocalUI ui) {
        super.beforeInit(ui);
        // The model goes into the UI's context here, where the UI's parts expect to find it.
        ui.setContextValue(new PmfmsLocalUIModel());
    }

    @Override
    public void afterInit(PmfmsLocalUI ui) {
        super.afterInit(ui);
        showQualitativeValues(getTable());
        // The qualitative values column is declared with type List.class, so this editor serves
        // that column only.
        getTable().setDefaultEditor(List.class, new QualitativeValuesCellEditor());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getPmfmsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newPmfmColumns();
    }

    /** The columns of a PMFM (here and in the national table). */
    public static List<ReefDbColumn> newPmfmColumns() {
        return Arrays.asList(
                new ReefDbColumn(PmfmDTO.PROPERTY_NAME, "reefdb.property.name", String.class, false),
                new ReefDbColumn(PmfmDTO.PROPERTY_PARAMETER, "reefdb.property.pmfm.parameter", ParameterDTO.class, true),
                new ReefDbColumn(PmfmDTO.PROPERTY_MATRIX, "reefdb.property.pmfm.matrix", MatrixDTO.class, true),
                new ReefDbColumn(PmfmDTO.PROPERTY_FRACTION, "reefdb.property.pmfm.fraction", FractionDTO.class, true),
                new ReefDbColumn(PmfmDTO.PROPERTY_METHOD, "reefdb.property.pmfm.method", MethodDTO.class, true),
                new ReefDbColumn(PmfmDTO.PROPERTY_UNIT, "reefdb.property.pmfm.unit", UnitDTO.class, true),
                new ReefDbColumn(PmfmDTO.PROPERTY_QUALITATIVE_VALUES, "reefdb.property.qualitativeValues", List.class, false),
                new ReefDbColumn(PmfmDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(PmfmDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    /** The table shows the qualitative values of a PMFM by their names (here and in the national table). */
    public static void showQualitativeValues(SwingTable table) {
        // The Object renderer is read before the List renderer is installed. List cells then look
        // like other cells but show the joined names.
        TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
        table.setDefaultRenderer(List.class, (cellTable, value, isSelected, hasFocus, row, column) -> renderer.getTableCellRendererComponent(
                cellTable, namesOf((List<?>) value), isSelected, hasFocus, row, column));
    }

    /** The names of the values, one after the other. */
    private static String namesOf(List<?> values) {
        // A null list shows as an empty cell. Values named A and B show as "A, B".
        return values == null ? "" : values.stream().map(ExtendedComboBox::toText).collect(Collectors.joining(", "));
    }

    /** The parameter, matrix, fraction, method and unit are chosen among the enabled ones. */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // Status keeps the superclass's values. Any other column reaching here must have a
        // ReefDbBean type, or asSubclass throws ClassCastException.
        if (StatusDTO.class.equals(column.getType())) {
            return super.getColumnValues(column);
        }
        return getContext().getReferentialService().getReferentials(column.getType().asSubclass(ReefDbBean.class), StatusFilter.ACTIVE);
    }

    /**
     * Opens the dialog that chooses the PMFM's qualitative values among its parameter's.
     *
     * @return the chosen ones, or null when its parameter has none or the dialog is cancelled
     */
    public List<QualitativeValueDTO> selectQualitativeValues(PmfmDTO pmfm) {
        // No dialog opens when the parameter is missing or has no qualitative values. The editor
        // reads the null returned here as a cancel, so the cell keeps its values.
        if (pmfm.getParameter() == null || pmfm.getParameter().getQualitativeValues() == null || pmfm.getParameter().getQualitativeValues().isEmpty()) {
            return null;
        }
        List<QualitativeValueDTO> parameterValues = pmfm.getParameter().getQualitativeValues();
        SelectQualitativeValueUI dialog = new SelectQualitativeValueUI(getContext());
        // Values not among the parameter's are left out of the preselection, for example those
        // left over from an earlier parameter. Null is passed when the PMFM has none.
        dialog.getHandler().init(parameterValues, pmfm.getQualitativeValues() == null ? null
                : pmfm.getQualitativeValues().stream().filter(parameterValues::contains).collect(Collectors.toList()));
        dialog.setLocationRelativeTo(getUI());
        dialog.setVisible(true);
        // Read once setVisible returns. Null stands for a cancelled dialog.
        return dialog.getModel().getQualitativeValues();
    }

    /** Edits a PMFM's qualitative values (double click) in the dialog that chooses them. */
    private class QualitativeValuesCellEditor extends AbstractCellEditor implements TableCellEditor {

        private static final long serialVersionUID = 1L;

        private final JLabel label = new JLabel();

        private List<QualitativeValueDTO> qualitativeValues;

        @Override
        public boolean isCellEditable(EventObject event) {
            // Keyboard and other non-mouse events start editing at once. A mouse needs a double
            // click.
            return !(event instanceof MouseEvent) || ((MouseEvent) event).getClickCount() >= 2;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The view row is converted to a model row because the table may be sorted or
            // filtered.
            PmfmDTO pmfm = getModel().getRows().get(table.convertRowIndexToModel(row)).getBean();
            // Kept so that getCellEditorValue returns the current values until the dialog gives
            // new ones.
            qualitativeValues = pmfm.getQualitativeValues();
            label.setText(namesOf(qualitativeValues));
            // the dialog opens once the table shows the editor
            SwingUtilities.invokeLater(() -> {
                List<QualitativeValueDTO> selected = selectQualitativeValues(pmfm);
                // A null result cancels, which leaves the PMFM unchanged. Otherwise
                // stopCellEditing commits the chosen values through getCellEditorValue.
                if (selected == null) {
                    cancelCellEditing();
                } else {
                    qualitativeValues = selected;
                    stopCellEditing();
                }
            });
            // The label shows the current names while the dialog is open.
            return label;
        }

        @Override
        public Object getCellEditorValue() {
            return qualitativeValues;
        }
    }
}
