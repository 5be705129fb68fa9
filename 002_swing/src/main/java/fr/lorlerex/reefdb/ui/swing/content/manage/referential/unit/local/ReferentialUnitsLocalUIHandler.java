/*
 * Configures the local units table. beforeInit puts a fresh ReferentialUnitsLocalUIModel into the
 * UI context, getReferentialTable names the table, and getColumns returns the unit columns. The
 * columns are built by the public static newUnitColumns, so another table can reuse the same list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local units table: a unit's name and symbol are required.
 */
public class ReferentialUnitsLocalUIHandler extends AbstractReferentialTableUIHandler<UnitDTO, ReferentialUnitsLocalUIModel, ReferentialUnitsLocalUI> {

    @Override
    public void beforeInit(ReferentialUnitsLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialUnitsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getReferentialUnitsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newUnitColumns();
    }

    /** The columns of a unit (here and in the national table). */
    public static List<ReefDbColumn> newUnitColumns() {
        // Builds a new fixed-size list on each call, so callers cannot add or remove columns. The
        // last argument is true for name, symbol and status and false for the comment.
        return Arrays.asList(
                new ReefDbColumn(UnitDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(UnitDTO.PROPERTY_SYMBOL, "reefdb.property.unit.symbol", String.class, true),
                new ReefDbColumn(UnitDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(UnitDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }
}
