package fr.lorlerex.reefdb.ui.swing.content.observation.measurement;

import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.AbstractTableModel;

import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import static org.nuiton.i18n.I18n.t;

/**
 * Base of the controllers of the grouped measurements tables: new rows, duplicate, delete, the
 * same values given to several rows at once, and the table alone in its tab (full screen).
 *
 * @param <R>  the row type
 * @param <M>  the model type
 * @param <UI> the table type
 */
public abstract class AbstractGroupedMeasurementsTableUIHandler<R extends MeasurementsRowModel<MeasurementDTO>,
        M extends AbstractGroupedMeasurementsTableUIModel<R>, UI extends ReefDbUI<M, ?>> extends AbstractMeasurementsTableUIHandler<MeasurementDTO, R, M, UI> {

    @Override
    protected List<ReefDbColumn> getLastColumns() {
        List<ReefDbColumn> columns = new ArrayList<>();
        columns.add(new ReefDbColumn(MeasurementDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
        return columns;
    }

    /** Adds a copy of the selected row after it. */
    public void duplicateSelectedRow() {
        // The cell being edited is committed before copying the row.
        stopEditing();
        R row = getModel().getSingleSelectedRow();
        if (row != null) {
            selectRow(getModel().duplicate(row));
        }
    }

    /** Removes the selected rows (their measurements go on Save). */
    public void removeIndividualMeasurements() {
        stopEditing();
        // The selection is copied, because deleting the rows changes the selection being iterated.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }

    /**
     * Gives the selected rows the values entered in a dialog (a row of the same columns): each
     * value entered replaces the rows' own.
     */
    public void editSelectedMeasurements() {
        stopEditing();
        // The selection is taken before the dialog and applied after it.
        List<R> selection = new ArrayList<>(getModel().getSelectedRows());
        M values = newMultiEditModel();
        values.setColumns(getModel().getColumns());
        // A single empty individual row holds the values to give.
        values.addNewRow(AbstractGroupedMeasurementsTableUIModel.newIndividual(null));
        SwingTable table = new SwingTable();
        table.setModel(new ReefDbTableModel<>(values));
        table.setSortable(false);
        table.setDefaultRenderer(Object.class, new DefaultTableRenderer(value -> toText(value)));
        for (ReefDbColumn column : values.getColumns()) {
            // Bean-typed columns get an editor offering their choices, as in the main table.
            if (ReefDbBean.class.isAssignableFrom(column.getType())) {
                table.getColumnModel().getColumn(values.getColumns().indexOf(column)).setCellEditor(newBeanCellEditor(column));
            }
        }
        // A cell still being edited when OK is clicked keeps its value.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(600, 80));
        int answer = JOptionPane.showConfirmDialog((Component) getUI(), scrollPane, t("reefdb.measurement.grouped.multiEdit.title"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // An edit still open after the dialog is committed before the answer is checked, so the
        // last typed value is read.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        R edited = values.getRows().get(0);
        for (ReefDbColumn column : values.getColumns()) {
            Object value = column.getValue(edited);
            // An unset value or an empty string means the column was left blank and is not
            // applied, so this dialog cannot clear a value.
            if (value != null && !(value instanceof String && ((String) value).isEmpty())) {
                for (R row : selection) {
                    column.setValue(row, value);
                    // Each changed row is marked modified and revalidated.
                    row.setModify(true);
                    getModel().validate(row);
                }
            }
        }
        ((AbstractTableModel) getTable().getModel()).fireTableRowsUpdated(0, getModel().getRows().size() - 1);
    }

    /** A model of the same type as the table's, for the row of the multiple edition. */
    protected abstract M newMultiEditModel();

    /**
     * Shows the table alone in its tab (the other parts of the tab hidden) while the button is
     * selected, and the whole tab again when it is not.
     */
    public void toggleFullScreen(JPanel tablePanel, ToggleButton button) {
        boolean fullScreen = button.isSelected();
        Component child = tablePanel;
        Container parent = tablePanel.getParent();
        // Walks up to the enclosing tabbed pane, or to the top of the hierarchy when there is
        // none, hiding or showing the siblings at each level.
        while (parent != null && !(parent instanceof JTabbedPane)) {
            for (Component sibling : parent.getComponents()) {
                if (sibling != child) {
                    sibling.setVisible(!fullScreen);
                }
            }
            child = parent;
            parent = parent.getParent();
        }
        // Relays out the outermost container walked through.
        child.revalidate();
        child.repaint();
    }
}
