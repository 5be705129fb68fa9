/*
 * Configures the national methods table from the same pieces as the local one, but with its own
 * model. beforeInit puts a fresh ManageMethodsNationalUIModel in the UI context, and getColumns
 * reuses ManageMethodsLocalUIHandler.newMethodColumns, so both tables show identical columns.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local.ManageMethodsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national methods table (read-only).
 */
public class ManageMethodsNationalUIHandler extends AbstractReferentialTableUIHandler<MethodDTO, ManageMethodsNationalUIModel, ManageMethodsNationalUI> {

    @Override
    public void beforeInit(ManageMethodsNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMethodsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        // Non-null only once ManageMethodsNationalUI has run createManageMethodsNationalTable,
        // which happens before the handler's afterInit.
        return getUI().getManageMethodsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return ManageMethodsLocalUIHandler.newMethodColumns();
    }
}
