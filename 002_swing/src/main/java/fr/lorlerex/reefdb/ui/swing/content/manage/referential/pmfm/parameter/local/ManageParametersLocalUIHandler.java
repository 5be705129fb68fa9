/*
 * Builds and drives the local parameters table. afterInit runs the inherited setup first, then
 * locks the code column and replaces the renderer and editor of the qualitative values column.
 * editParameterCode writes a typed code through the table model, so it lands in the row like a
 * cell edit. The values cell editor calls editQualitativeValues, which reads the dialog model's
 * result once setVisible returns. Column positions are always resolved by property name through
 * getColumnIndex.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ParameterTypeDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.table.ParameterTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue.QualitativeValueUI;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the local parameters table: a parameter's code and name are required. The code
 * is given through the table's menu (Edit code) while the parameter is not stored yet; the
 * qualitative values cell opens the parameter's values in their dialog.
 */
public class ManageParametersLocalUIHandler extends AbstractReferentialTableUIHandler<ParameterDTO, ManageParametersLocalUIModel, ManageParametersLocalUI> {

    @Override
    public void beforeInit(ManageParametersLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageParametersLocalUIModel());
    }

    @Override
    public void afterInit(ManageParametersLocalUI ui) {
        super.afterInit(ui);
        // Locked after the inherited setup so the code can only be set through editParameterCode,
        // which writes through the table model rather than a cell editor.
        getTable().getColumnExt(getColumnIndex(ParameterDTO.PROPERTY_CODE)).setEditable(false);
        // The index comes from the model's column list but is used as a view column index, so the
        // two orders must still agree at this point.
        TableColumn valuesColumn = getTable().getColumnModel().getColumn(getColumnIndex(ParameterDTO.PROPERTY_QUALITATIVE_VALUES));
        // The default Object renderer is captured once and reused, so the values cell looks like
        // the other text cells.
        TableCellRenderer renderer = getTable().getDefaultRenderer(Object.class);
        // Shows the value names joined by ", "; for example, values named A and B display as "A,
        // B", and a null list displays as empty text.
        valuesColumn.setCellRenderer((table, value, isSelected, hasFocus, row, column)
                -> renderer.getTableCellRendererComponent(table, toNames(value), isSelected, hasFocus, row, column));
        // Editing this cell opens the qualitative values dialog instead of a text field; see
        // QualitativeValuesCellEditor.
        valuesColumn.setCellEditor(new QualitativeValuesCellEditor());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getParametersLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(ParameterDTO.PROPERTY_CODE, "reefdb.property.code", String.class, true),
                new ReefDbColumn(ParameterDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(ParameterDTO.PROPERTY_PARAMETER_GROUP, "reefdb.property.pmfm.parameter.parameterGroup", ParameterGroupDTO.class, false),
                new ReefDbColumn(ParameterDTO.PROPERTY_PARAMETER_TYPE, "reefdb.property.pmfm.parameter.type", ParameterTypeDTO.class, false),
                new ReefDbColumn(ParameterDTO.PROPERTY_QUALITATIVE, "reefdb.property.pmfm.parameter.qualitative", Boolean.class, false),
                new ReefDbColumn(ParameterDTO.PROPERTY_QUALITATIVE_VALUES, "reefdb.property.pmfm.parameter.associatedQualitativeValues", List.class, false),
                new ReefDbColumn(ParameterDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // The group and type columns get their choice lists from the referential service, with
        // groups requested under StatusFilter.ALL. Every other column falls back to the base
        // class.
        if (ParameterDTO.PROPERTY_PARAMETER_GROUP.equals(column.getProperty())) {
            return getContext().getReferentialService().getReferentials(ParameterGroupDTO.class, StatusFilter.ALL);
        }
        if (ParameterDTO.PROPERTY_PARAMETER_TYPE.equals(column.getProperty())) {
            return getContext().getReferentialService().getParameterTypes();
        }
        return super.getColumnValues(column);
    }

    /** Asks the code of the selected parameter, while it is not stored yet. */
    public void editParameterCode() {
        // The cast holds because ManageParametersLocalUIModel.newRow builds ParameterTableRowModel
        // rows.
        ParameterTableRowModel row = (ParameterTableRowModel) getModel().getSingleSelectedRow();
        // Does nothing without a single selected row, or once the parameter has an id, so a stored
        // parameter's code stays fixed.
        if (row == null || !row.isNewCode()) {
            return;
        }
        // With null selection values this is a free text field prefilled with the current code; it
        // returns null when the user cancels.
        Object code = JOptionPane.showInputDialog(getTable(), t("reefdb.property.code"), t("reefdb.parameter.editCode"),
                JOptionPane.QUESTION_MESSAGE, null, null, row.getBean().getCode());
        // Cancel leaves the code unchanged, but an empty string is still written. The write goes
        // through the table model at the row's model index, as a cell edit would.
        if (code != null) {
            getTable().getModel().setValueAt(code, getModel().getRows().indexOf(row), getColumnIndex(ParameterDTO.PROPERTY_CODE));
        }
    }

    /** Edits the qualitative values of the parameter in their dialog: the validated values, or null when cancelled. */
    public List<QualitativeValueDTO> editQualitativeValues(ParameterDTO parameter) {
        // A new dialog is built on each call, so nothing carries over from a previous edit.
        QualitativeValueUI dialog = new QualitativeValueUI(getUI());
        // The dialog handler works on copies of the parameter's values, so the parameter itself is
        // untouched until the caller stores the result.
        dialog.getHandler().init(parameter);
        dialog.setLocationRelativeTo(getTable());
        dialog.setVisible(true);
        // Holds the validated list, or null after Cancel or after the window is closed.
        return dialog.getModel().getQualitativeValues();
    }

    private int getColumnIndex(String property) {
        // Linear lookup on each call; an unknown property gives -1. With the columns of
        // getColumns, PROPERTY_CODE gives 0 and PROPERTY_QUALITATIVE_VALUES gives 5.
        return getModel().getColumns().stream().map(ReefDbColumn::getProperty).collect(Collectors.toList()).indexOf(property);
    }

    /** The names of the qualitative values. */
    private static String toNames(Object values) {
        // Expects a List of QualitativeValueDTO; an empty list gives "", the same as null.
        return values == null ? "" : ((List<?>) values).stream().map(value -> ((QualitativeValueDTO) value).getName()).collect(Collectors.joining(", "));
    }

    /** The qualitative values cell: a button opening the parameter's values in their dialog. */
    private class QualitativeValuesCellEditor extends AbstractCellEditor implements TableCellEditor {

        private static final long serialVersionUID = 1L;

        /**
         * One button serves every row and is relabelled each time editing starts.
         */
        private final JButton button = new JButton();

        /**
         * The parameter of the row being edited; it is set in getTableCellEditorComponent before
         * the button can be pressed.
         */
        private ParameterDTO parameter;

        /**
         * Returned by getCellEditorValue: the cell's original list until the dialog is validated.
         */
        private Object values;

        private QualitativeValuesCellEditor() {
            // A null result cancels the edit, so the cell keeps its list. A list is stored and
            // editing is stopped, so the table takes the new value from getCellEditorValue.
            button.addActionListener(event -> {
                List<QualitativeValueDTO> edited = editQualitativeValues(parameter);
                if (edited == null) {
                    cancelCellEditing();
                } else {
                    values = edited;
                    stopCellEditing();
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The view row is converted to a model row so that sorting or filtering cannot pick
            // another row's parameter.
            parameter = getModel().getRows().get(table.convertRowIndexToModel(row)).getBean();
            values = value;
            button.setText(toNames(value));
            return button;
        }

        @Override
        public Object getCellEditorValue() {
            return values;
        }
    }
}
