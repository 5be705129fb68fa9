package fr.lorlerex.reefdb.ui.swing.util.table;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Objects;

import javax.swing.table.AbstractTableModel;

import static org.nuiton.i18n.I18n.t;

/**
 * The Swing model of a table screen: one line a row of the screen's model, one column a
 * {@link ReefDbColumn}, whose values are the properties of the row's bean. An edit marks the row
 * modified and checks it again.
 *
 * @param <R> the row type
 */
public class ReefDbTableModel<R extends AbstractReefDbRowUIModel<?>> extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final AbstractReefDbTableUIModel<?, R> model;

    public ReefDbTableModel(AbstractReefDbTableUIModel<?, R> model) {
        this.model = model;
        // Any change of the model's rows redraws the whole table.
        model.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_ROWS, event -> fireTableDataChanged());
    }

    public R getRow(int rowIndex) {
        // A model index; the model's row list is read-only.
        return model.getRows().get(rowIndex);
    }

    public ReefDbColumn getColumn(int columnIndex) {
        return model.getColumns().get(columnIndex);
    }

    @Override
    public int getRowCount() {
        return model.getRows().size();
    }

    @Override
    public int getColumnCount() {
        return model.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        // The header is translated from the column's key on each call.
        return t(getColumn(column).getHeaderI18nKey());
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return getColumn(columnIndex).getType();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both the screen's model and the row must be editable.
        return model.isEditable() && getRow(rowIndex).isEditable();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getColumn(columnIndex).getValue(getRow(rowIndex));
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        R row = getRow(rowIndex);
        // An unchanged value writes nothing, so opening and closing an editor does not mark the
        // row modified; Objects.equals also handles null.
        if (Objects.equals(value, getValueAt(rowIndex, columnIndex))) {
            return;
        }
        getColumn(columnIndex).setValue(row, value);
        // Marking the row modified also marks the table's model, through its row listener.
        row.setModify(true);
        model.validate(row);
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /** Reads a bean property through its getter. */
    public static Object getProperty(Object bean, String property) {
        try {
            // This PropertyDescriptor constructor requires both getX (or isX for a boolean) and
            // setX, e.g. "comment" needs getComment and setComment.
            return new PropertyDescriptor(property, bean.getClass()).getReadMethod().invoke(bean);
        } catch (ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException("Could not read " + property + " of " + bean, e);
        }
    }
}
