/*
 * Sets up the strategies table of a program screen. beforeInit puts a new model in the UI context,
 * afterInit builds the table from the name and comment columns, and removeStrategies deletes the
 * selected rows through the model after ending any cell edit.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller of the strategies table: a strategy's name is required.
 */
public class StrategiesTableUIHandler extends AbstractReefDbTableUIHandler<StrategyDTO, StrategiesTableRowModel, StrategiesTableUIModel, StrategiesTableUI> {

    @Override
    public void beforeInit(StrategiesTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new StrategiesTableUIModel());
    }

    @Override
    public void afterInit(StrategiesTableUI ui) {
        initUI(ui);
        initTable(ui.getStrategiesTable(), ui.getTableBlockLayer());
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(StrategyDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(StrategyDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    /** Removes the selected strategies from the program. */
    public void removeStrategies() {
        stopEditing();
        // The selected rows are copied into a new list first, so the rows to delete do not depend
        // on the selection list while the model removes them.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
