package fr.lorlerex.reefdb.ui.swing.util.table;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.Color;
import java.awt.Component;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.LayerUI;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdesktop.swingx.JXTable;

/**
 * Base of the handlers of table screens: joins the screen's {@link SwingTable} to its model
 * (rows, selection, editors of the columns) and shows the missing required values in red.
 *
 * @param <B>  the bean type of the rows
 * @param <R>  the row type
 * @param <M>  the model type
 * @param <UI> the screen type
 */
public abstract class AbstractReefDbTableUIHandler<B extends ReefDbBean, R extends AbstractReefDbRowUIModel<B>,
        M extends AbstractReefDbTableUIModel<B, R>, UI extends ReefDbUI<M, ?>> extends AbstractReefDbUIHandler<M, UI> {

    /**
     * Light red, behind each missing required value and behind each row that is invalid for
     * another reason.
     */
    protected static final Color MISSING_VALUE_COLOR = new Color(255, 200, 200);

    private SwingTable table;

    /** The columns of the table. */
    protected abstract List<ReefDbColumn> getColumns();

    /** The values a column of beans may take (its editor's choices); none by default. */
    protected List<?> getColumnValues(ReefDbColumn column) {
        return Collections.emptyList();
    }

    public SwingTable getTable() {
        return table;
    }

    /**
     * Shows the model's rows in the table; the table's selection becomes the model's, and the
     * blocking layer (shown while the model loads) covers the table's scroll pane.
     */
    @SuppressWarnings("unchecked")
    protected void initTable(SwingTable table, LayerUI<JComponent> blockLayer) {
        this.table = table;
        M model = getModel();
        // Columns go into the model before the table model is built, since the table model takes
        // its column count, names and classes from them.
        model.setColumns(getColumns());
        ReefDbTableModel<R> tableModel = new ReefDbTableModel<>(model);
        table.setModel(tableModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Without sorting, view and model row indexes match; the conversions below still map them.
        table.setSortable(false);
        table.getSelectionModel().addListSelectionListener(event -> {
            // Only the final selection is copied, not each step while the mouse drags.
            if (!event.getValueIsAdjusting()) {
                List<R> selection = new ArrayList<>();
                for (int index : table.getSelectedRows()) {
                    // Rows are taken by model index, in the order of the table's selected rows.
                    selection.add(tableModel.getRow(table.convertRowIndexToModel(index)));
                }
                model.setSelectedRows(selection);
            }
        });
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // The value is drawn as toText gives it, so beans and dates show their text, not
                // toString.
                Component cell = super.getTableCellRendererComponent(table, toText(value), isSelected, hasFocus, row, column);
                // A selected cell keeps the selection colour, so it is not shown red while
                // selected.
                if (!isSelected) {
                    R rowModel = tableModel.getRow(table.convertRowIndexToModel(row));
                    boolean missing = tableModel.getColumn(table.convertColumnIndexToModel(column)).isRequired()
                            && (value == null || toText(value).trim().isEmpty());
                    // a row invalid for another reason than a missing value is shown whole
                    boolean invalidRow = !rowModel.isValid() && model.hasRequiredValues(rowModel);
                    // The background is set on every call, because the renderer's one component is
                    // reused and would otherwise carry red onto the next cell.
                    cell.setBackground(missing || invalidRow ? MISSING_VALUE_COLOR : table.getBackground());
                }
                return cell;
            }
        });
        // each cell takes the colour given here, not the first one JXTable remembered
        table.putClientProperty(JXTable.USE_DTCR_COLORMEMORY_HACK, Boolean.FALSE);
        // Double columns use the same renderer, so they too show red; otherwise JTable's number
        // renderer would draw them.
        table.setDefaultRenderer(Double.class, table.getDefaultRenderer(Object.class));
        table.setDefaultEditor(LocalDate.class, new LocalDateCellEditor());
        // After setModel, because the editors go on the columns the column model has just made.
        installBeanCellEditors();
        // A cell edit is stopped when focus leaves the table, so a typed value is not left in the
        // editor.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // The layer is set only when the table sits in a scroll pane's viewport wrapped by a
        // JLayer; otherwise nothing blocks the table.
        if (blockLayer != null && table.getParent() != null && table.getParent().getParent() instanceof javax.swing.JScrollPane
                && table.getParent().getParent().getParent() instanceof JLayer) {
            ((JLayer<JComponent>) table.getParent().getParent().getParent()).setUI(blockLayer);
        }
    }

    /** Shows the columns {@link #getColumns()} gives now (after they changed) in the table. */
    protected void updateColumns() {
        // Any edit is stopped first, since its column may vanish with the new structure.
        stopEditing();
        getModel().setColumns(getColumns());
        ((ReefDbTableModel<?>) table.getModel()).fireTableStructureChanged();
        installBeanCellEditors();
    }

    private void installBeanCellEditors() {
        List<ReefDbColumn> columns = getModel().getColumns();
        for (ReefDbColumn column : columns) {
            // Only columns of a bean type get a combo; other types keep the editors the table has
            // for their class.
            if (ReefDbBean.class.isAssignableFrom(column.getType())) {
                table.getColumnModel().getColumn(columns.indexOf(column)).setCellEditor(newBeanCellEditor(column));
            }
        }
    }

    /** Selects the given row in the table (and so in the model), and shows it. */
    public void selectRow(R row) {
        // A row not in the model (index -1) clears the selection instead.
        int index = getModel().getRows().indexOf(row);
        if (index >= 0) {
            // Selection and cell rectangles are in view indexes.
            int viewIndex = table.convertRowIndexToView(index);
            table.setRowSelectionInterval(viewIndex, viewIndex);
            table.scrollRectToVisible(table.getCellRect(viewIndex, 0, true));
        } else {
            table.clearSelection();
        }
    }

    /** Stops the current cell edit, keeping the edited value. */
    public void stopEditing() {
        // Does nothing before initTable has set the table, or when no cell is edited.
        if (table != null && table.isEditing()) {
            // The editor may refuse to stop, as the date editor does on a text that is no date;
            // the edit then stays open.
            table.getCellEditor().stopCellEditing();
        }
    }

    protected DefaultCellEditor newBeanCellEditor(ReefDbColumn column) {
        JComboBox<Object> combo = new JComboBox<>();
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, toText(value), index, isSelected, cellHasFocus);
            }
        });
        DefaultCellEditor editor = new DefaultCellEditor(combo) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int columnIndex) {
                // The same combo serves every cell of the column, so its choices are rebuilt on
                // each edit, following what getColumnValues gives now.
                combo.removeAllItems();
                // A null first choice lets the user clear the value.
                combo.addItem(null);
                for (Object choice : getColumnValues(column)) {
                    combo.addItem(choice);
                }
                return super.getTableCellEditorComponent(table, value, isSelected, row, columnIndex);
            }
        };
        // A double click starts the edit, so a single click only selects.
        editor.setClickCountToStart(2);
        return editor;
    }

    /** The text of a value in a cell: a bean's label or code and name, a date in ISO form. */
    protected static String toText(Object value) {
        return ExtendedComboBox.toText(value);
    }

    /** Edits a date typed as yyyy-MM-dd; a text that is no date keeps the cell in edition. */
    private static final class LocalDateCellEditor extends DefaultCellEditor {

        private static final long serialVersionUID = 1L;

        private LocalDate value;

        private LocalDateCellEditor() {
            super(new JTextField());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The field shows the date's ISO text, e.g. 2026-01-15; no date shows an empty field.
            return super.getTableCellEditorComponent(table, value == null ? "" : value.toString(), isSelected, row, column);
        }

        @Override
        public boolean stopCellEditing() {
            String text = ((JTextField) getComponent()).getText().trim();
            try {
                // Empty text clears the date; LocalDate.parse takes only ISO yyyy-MM-dd, so
                // "15/01/2026" fails.
                value = text.isEmpty() ? null : LocalDate.parse(text);
            } catch (DateTimeParseException e) {
                // Returning false keeps the editor open with the typed text.
                return false;
            }
            return super.stopCellEditing();
        }

        @Override
        public Object getCellEditorValue() {
            // The parsed value, not the field's text, so the table receives a LocalDate or null.
            return value;
        }
    }
}
