/*
 * Drives the locations table of the programs screen. Its location column is never editable, and
 * the date and department columns become editable only while the model has periodsEnabled, that
 * is, while a strategy is selected. The strategy filter checkbox sets the model's appliedOnly,
 * which reloads the rows. Locations are added through the locations element panel shown in a
 * dialog and removed from the selection; updatePeriod asks once for a start and end date and
 * writes them into every selected row through the table model.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.locations;

import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element.FilterElementLocationUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import jaxx.runtime.swing.Table;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the locations table: the program's locations are chosen in the locations element
 * panel; with a selected strategy, their periods (and departments) there are edited in the table
 * or given to the selected rows at once.
 */
public class LocationsTableUIHandler extends AbstractReefDbTableUIHandler<AppliedStrategyDTO, LocationsTableRowModel, LocationsTableUIModel, LocationsTableUI> {

    /**
     * These indexes follow the column order in getColumns (0 location, 1 start date, 2 end date, 3
     * sampler, 4 analyst); reordering the columns means changing them too.
     */
    private static final int START_DATE_COLUMN = 1;

    private static final int END_DATE_COLUMN = 2;

    @Override
    public void beforeInit(LocationsTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new LocationsTableUIModel());
    }

    @Override
    public void afterInit(LocationsTableUI ui) {
        initUI(ui);
        initTable(ui.getLocationsTable(), ui.getTableBlockLayer());
        // Run once for the state at startup, then again at each periodsEnabled change.
        updateEditableColumns();
        getModel().addPropertyChangeListener(LocationsTableUIModel.PROPERTY_PERIODS_ENABLED, event -> updateEditableColumns());
        // Every toggle reloads the table, since setAppliedOnly calls load again with the same
        // program and strategy.
        ui.getStrategyFilterCheckbox().addItemListener(event -> getModel().setAppliedOnly(ui.getStrategyFilterCheckbox().isSelected()));
        // the screen hands the periods' button as the combo's title: it is an entry under "Edit", as in the other screens
        ui.getEditCombobox().setModel(newActionComboBoxModel(new JButton(t("reefdb.common.edit")), ui.getUpdatePeriodButton(), ui.getShowStrategiesButton()));
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(AppliedStrategyDTO.PROPERTY_LOCATION, "reefdb.property.location", LocationDTO.class, true),
                new ReefDbColumn(AppliedStrategyDTO.PROPERTY_START_DATE, "reefdb.property.startDate", LocalDate.class, false),
                new ReefDbColumn(AppliedStrategyDTO.PROPERTY_END_DATE, "reefdb.property.endDate", LocalDate.class, false),
                new ReefDbColumn(AppliedStrategyDTO.PROPERTY_SAMPLING_DEPARTMENT, "reefdb.property.sampler", DepartmentDTO.class, false),
                new ReefDbColumn(AppliedStrategyDTO.PROPERTY_ANALYSIS_DEPARTMENT, "reefdb.property.analyst", DepartmentDTO.class, false));
    }

    /** The department columns offer the departments. */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // The column argument is not looked at: any column whose values are asked for gets the
        // active departments.
        return getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ACTIVE);
    }

    /** The location is chosen through New; the period and departments are edited with a selected strategy. */
    private void updateEditableColumns() {
        // Locations are added only through addLocations, so their cell is read-only whatever the
        // strategy.
        getTable().getColumnExt(0).setEditable(false);
        // With the five columns this covers indexes 1 to 4, the two dates and the two departments.
        for (int column = START_DATE_COLUMN; column < getModel().getColumns().size(); column++) {
            getTable().getColumnExt(column).setEditable(getModel().isPeriodsEnabled());
        }
    }

    /** Adds the locations chosen in the locations element panel to the program. */
    public void addLocations() {
        stopEditing();
        FilterElementLocationUI locations = new FilterElementLocationUI(getUI());
        // The panel opens with nothing chosen; a null result is skipped and leaves the program
        // unchanged.
        List<LocationDTO> chosen = locations.getHandler().showInDialog(getTable(), t("reefdb.program.location.new.tip"), new ArrayList<>());
        if (chosen != null) {
            // Locations whose id the program already has are skipped by the model, so choosing one
            // twice adds it once.
            getModel().addLocations(chosen);
        }
    }

    /** Removes the selected locations from the program. */
    public void removeLocations() {
        stopEditing();
        getModel().removeSelectedLocations();
    }

    /** Gives the period asked for to the selected locations in the selected strategy. */
    public void updatePeriod() {
        // The selection is copied first so the loop below works on the rows selected now; with
        // nothing selected no dialog opens.
        List<LocationsTableRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (rows.isEmpty()) {
            return;
        }
        stopEditing();
        JLocalDatePicker startDate = new JLocalDatePicker();
        startDate.setName("startDate");
        // Both pickers start from the first selected row; with two rows having different periods,
        // only the first row's period is shown.
        startDate.setLocalDate(rows.get(0).getBean().getStartDate());
        JLocalDatePicker endDate = new JLocalDatePicker();
        endDate.setName("endDate");
        endDate.setLocalDate(rows.get(0).getBean().getEndDate());
        Table period = new Table();
        Insets insets = new Insets(3, 3, 3, 3);
        period.add(new JLabel(t("reefdb.property.startDate")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
        period.add(startDate, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
        period.add(new JLabel(t("reefdb.property.endDate")), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
        period.add(endDate, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
        // Only OK applies the dates; Cancel or closing the dialog leaves every row as it was.
        int answer = JOptionPane.showConfirmDialog(getTable(), period, t("reefdb.program.location.periods"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer == JOptionPane.OK_OPTION) {
            for (LocationsTableRowModel row : rows) {
                // The values go through the table model's setValueAt, the same path as an edit in
                // a cell, instead of onto the bean directly; the row index is its position in the
                // model's rows.
                int index = getModel().getRows().indexOf(row);
                // Both dates are written to each row, so a date left as shown in the picker still
                // replaces each other row's own date.
                getTable().getModel().setValueAt(startDate.getLocalDate(), index, START_DATE_COLUMN);
                getTable().getModel().setValueAt(endDate.getLocalDate(), index, END_DATE_COLUMN);
            }
        }
    }
}
