/*
 * Sets up the contexts table: its model is created and put in the UI context before init, and
 * after init the table is built from the column list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the contexts table: a context's name is required.
 */
public class ManageContextsListTableUIHandler extends AbstractReefDbTableUIHandler<ContextDTO, ManageContextsListTableRowModel, ManageContextsListTableUIModel, ManageContextsListTableUI> {

    @Override
    public void beforeInit(ManageContextsListTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageContextsListTableUIModel());
    }

    @Override
    public void afterInit(ManageContextsListTableUI ui) {
        initUI(ui);
        initTable(ui.getManageContextsListTable(), null);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // Name first, then description; both edit String properties of ContextDTO.
        return Arrays.asList(
                new ReefDbColumn(ContextDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(ContextDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false));
    }
}
