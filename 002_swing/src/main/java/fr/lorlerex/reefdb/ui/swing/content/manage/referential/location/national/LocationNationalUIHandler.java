/*
 * Controller of the read-only national locations table: it registers a new model in beforeInit,
 * points the shared referential table logic at this panel's table, and reuses the local handler's
 * location columns so both tables show the same columns.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local.LocationLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national locations table (read-only).
 */
public class LocationNationalUIHandler extends AbstractReferentialTableUIHandler<LocationDTO, LocationNationalUIModel, LocationNationalUI> {

    @Override
    public void beforeInit(LocationNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new LocationNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getLocationNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // Shared column definitions; changing them in the local handler changes this table too.
        return LocationLocalUIHandler.newLocationColumns();
    }
}
