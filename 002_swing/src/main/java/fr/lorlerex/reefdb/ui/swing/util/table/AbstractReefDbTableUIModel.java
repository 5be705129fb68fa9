package fr.lorlerex.reefdb.ui.swing.util.table;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The model of a table screen: its rows and the selected ones. It is valid when every row is,
 * and modified when a row is changed, added or removed.
 *
 * @param <B> the bean type of the rows
 * @param <R> the row type
 */
public abstract class AbstractReefDbTableUIModel<B extends ReefDbBean, R extends AbstractReefDbRowUIModel<B>> extends AbstractReefDbUIModel {

    public static final String PROPERTY_ROWS = "rows";

    public static final String PROPERTY_SELECTED_ROWS = "selectedRows";

    public static final String PROPERTY_SINGLE_SELECTED_ROW = "singleSelectedRow";

    private List<ReefDbColumn> columns = new ArrayList<>();

    private List<R> rows = new ArrayList<>();

    private List<R> selectedRows = new ArrayList<>();

    /** The stored beans (with an id) whose rows were removed since the beans were set. */
    private final List<B> removedBeans = new ArrayList<>();

    /** Creates the row of a bean. */
    protected abstract R newRow(B bean);

    public List<ReefDbColumn> getColumns() {
        return columns;
    }

    /** The columns of the table; a row is valid when it has a value in each required one. */
    public void setColumns(List<ReefDbColumn> columns) {
        // Each row is checked again, since the required columns may have changed; the model's
        // validity follows.
        this.columns = columns;
        for (R row : rows) {
            validate(row);
        }
        updateValid();
    }

    public List<R> getRows() {
        // Read-only view: rows change only through the methods below, which fire the events.
        return Collections.unmodifiableList(rows);
    }

    /** Shows the given beans, as unmodified rows. */
    public void setBeans(Collection<? extends B> beans) {
        List<R> newRows = new ArrayList<>();
        for (B bean : beans) {
            newRows.add(listen(newRow(bean)));
        }
        // The old list stays the event's old value; the new list is another object, so the event
        // is sent.
        List<R> oldRows = rows;
        rows = newRows;
        removedBeans.clear();
        // The selection is cleared since its rows are gone.
        setSelectedRows(new ArrayList<>());
        firePropertyChange(PROPERTY_ROWS, oldRows, rows);
        updateValid();
        // Last, so the model starts unmodified whatever the steps above set.
        setModify(false);
    }

    /** The beans of the rows, in the order of the rows. */
    public List<B> getBeans() {
        List<B> beans = new ArrayList<>();
        for (R row : rows) {
            beans.add(row.getBean());
        }
        return beans;
    }

    /** Adds a row for the bean at the end; the model is modified. */
    public R addNewRow(B bean) {
        return addNewRow(rows.size(), bean);
    }

    /** Adds a row for the bean at the given index; the model is modified. */
    public R addNewRow(int index, B bean) {
        R row = listen(newRow(bean));
        // A new row is modified so that it is saved; it is already listened to, so the model is
        // marked as well.
        row.setModify(true);
        // A copy is taken before the list changes in place: an event whose old and new values are
        // equal is not sent.
        List<R> oldRows = new ArrayList<>(rows);
        rows.add(index, row);
        firePropertyChange(PROPERTY_ROWS, oldRows, rows);
        updateValid();
        setModify(true);
        return row;
    }

    /** Removes the rows; the model is modified. */
    public void deleteRows(Collection<R> deleted) {
        List<R> oldRows = new ArrayList<>(rows);
        rows.removeAll(deleted);
        for (R row : deleted) {
            // A bean without an id was never stored, so there is nothing to remove from the store.
            if (row.getBean().getId() != null) {
                removedBeans.add(row.getBean());
            }
        }
        List<R> selection = new ArrayList<>(selectedRows);
        // Removed rows leave the selection before the rows event is fired.
        selection.removeAll(deleted);
        setSelectedRows(selection);
        firePropertyChange(PROPERTY_ROWS, oldRows, rows);
        updateValid();
        setModify(true);
    }

    /** After a save: no row is modified any more, no bean is removed. */
    public void clearModify() {
        // The rows' listeners react only to a row becoming modified, so resetting them does not
        // mark the model again.
        for (R row : rows) {
            row.setModify(false);
        }
        removedBeans.clear();
        setModify(false);
    }

    public List<B> getRemovedBeans() {
        // The live list, not a copy; setBeans and clearModify empty it.
        return removedBeans;
    }

    public List<R> getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(List<R> selectedRows) {
        R oldSingle = getSingleSelectedRow();
        List<R> oldValue = this.selectedRows;
        this.selectedRows = selectedRows;
        firePropertyChange(PROPERTY_SELECTED_ROWS, oldValue, selectedRows);
        // Two events: the selection, then the single row, which changes e.g. from a row to null
        // when a second row is selected.
        firePropertyChange(PROPERTY_SINGLE_SELECTED_ROW, oldSingle, getSingleSelectedRow());
    }

    /** The selected row when exactly one is selected, else null. */
    public R getSingleSelectedRow() {
        return selectedRows.size() == 1 ? selectedRows.get(0) : null;
    }

    /**
     * Whether the row is valid: it has a value in each required column. Subclasses may check
     * more.
     */
    protected boolean isRowValid(R row) {
        return hasRequiredValues(row);
    }

    /** Whether the row has a value in each required column. */
    protected boolean hasRequiredValues(R row) {
        for (ReefDbColumn column : columns) {
            Object value = column.getValue(row);
            // A blank string such as "  " counts as missing; other values only when null.
            if (column.isRequired() && (value == null || value instanceof String && ((String) value).trim().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /** Checks the row again (after one of its values changed). */
    public void validate(R row) {
        row.setValid(isRowValid(row));
    }

    /** A row's change updates the model's validity and makes it modified. */
    private R listen(R row) {
        validate(row);
        // Any row's change of validity recomputes the model's.
        row.addPropertyChangeListener(PROPERTY_VALID, event -> updateValid());
        row.addPropertyChangeListener(PROPERTY_MODIFY, event -> {
            // Only a row becoming modified marks the model; a row set back to unmodified leaves
            // the model's flag as it is.
            if (row.isModify()) {
                setModify(true);
            }
        });
        return row;
    }

    protected void updateValid() {
        boolean valid = true;
        for (R row : rows) {
            // With no rows the model is valid.
            valid &= row.isValid();
        }
        setValid(valid);
    }
}
