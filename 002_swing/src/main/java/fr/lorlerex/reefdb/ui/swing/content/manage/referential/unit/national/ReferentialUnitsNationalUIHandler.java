/*
 * Configures the national units table. It puts a fresh table model in the view's context before
 * the view reads it, and it points the shared table logic at the view's table. It reuses the
 * column set defined for local units.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local.ReferentialUnitsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national units table (read-only).
 */
public class ReferentialUnitsNationalUIHandler extends AbstractReferentialTableUIHandler<UnitDTO, ReferentialUnitsNationalUIModel, ReferentialUnitsNationalUI> {

    @Override
    public void beforeInit(ReferentialUnitsNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialUnitsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getReferentialUnitsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // Shared with the local units table, so column changes made there apply here too.
        return ReferentialUnitsLocalUIHandler.newUnitColumns();
    }
}
