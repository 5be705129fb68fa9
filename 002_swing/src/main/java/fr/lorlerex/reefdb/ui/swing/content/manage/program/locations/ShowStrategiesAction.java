/*
 * Shows in a message dialog a read-only table of every strategy of the selected program applied at
 * the selected locations, one line per location and strategy, with the location, the strategy name
 * and the period. prepareAction stops cell edits and allows the action only with a program loaded
 * and at least one row selected.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.locations;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.service.ProgramStrategyService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import static org.nuiton.i18n.I18n.t;

/**
 * Shows the strategies of the program applied at the selected locations, with their periods.
 */
public class ShowStrategiesAction extends AbstractReefDbAction<LocationsTableUIModel, LocationsTableUI, LocationsTableUIHandler> {

    public ShowStrategiesAction(LocationsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Without a program there are no strategies to search, and without a selection there would
        // be nothing to list.
        return getModel().getProgram() != null && !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // The table starts with no rows; they are added below.
        DefaultTableModel strategies = new DefaultTableModel(new Object[]{t("reefdb.property.location"), t("reefdb.property.strategy"),
                t("reefdb.property.startDate"), t("reefdb.property.endDate")}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Lines come grouped by location in selection order, then by the program's strategy order;
        // locations are matched by id.
        for (LocationsTableRowModel row : getModel().getSelectedRows()) {
            Integer locationId = row.getBean().getLocation().getId();
            for (StrategyDTO strategy : getModel().getProgram().getStrategies()) {
                for (AppliedStrategyDTO appliedStrategy : strategy.getAppliedStrategies()) {
                    // Applied strategies that are not applied according to
                    // ProgramStrategyService.isApplied are left out, so a location with none gives
                    // no line and an empty table is still shown.
                    if (appliedStrategy.getLocation().getId().equals(locationId) && ProgramStrategyService.isApplied(appliedStrategy)) {
                        // Location and dates are turned into text with the same conversion used by
                        // the combo boxes.
                        strategies.addRow(new Object[]{ExtendedComboBox.toText(appliedStrategy.getLocation()), strategy.getName(),
                                ExtendedComboBox.toText(appliedStrategy.getStartDate()), ExtendedComboBox.toText(appliedStrategy.getEndDate())});
                    }
                }
            }
        }
        JOptionPane.showMessageDialog((Component) getUI(), new JScrollPane(new JTable(strategies)), t("reefdb.program.location.strategies.title"),
                JOptionPane.PLAIN_MESSAGE);
    }
}
