/*
 * Configures the local methods table. beforeInit puts a fresh ManageMethodsLocalUIModel in the UI
 * context, getReferentialTable names the table to drive, and getColumns supplies the columns built
 * by newMethodColumns, the same factory the national handler calls.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local methods table: a method's name is required.
 */
public class ManageMethodsLocalUIHandler extends AbstractReferentialTableUIHandler<MethodDTO, ManageMethodsLocalUIModel, ManageMethodsLocalUI> {

    @Override
    public void beforeInit(ManageMethodsLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMethodsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getManageMethodsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newMethodColumns();
    }

    /** The columns of a method (here and in the national table). */
    public static List<ReefDbColumn> newMethodColumns() {
        // Builds a new fixed-size list on each call, so callers never share one, and adding or
        // removing entries throws UnsupportedOperationException. The fourth argument is true only
        // for name and status. Any change here also changes the national table's columns.
        return Arrays.asList(
                new ReefDbColumn(MethodDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(MethodDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false),
                new ReefDbColumn(MethodDTO.PROPERTY_REFERENCE, "reefdb.property.pmfm.method.reference", String.class, false),
                new ReefDbColumn(MethodDTO.PROPERTY_NUMBER, "reefdb.property.pmfm.method.number", String.class, false),
                new ReefDbColumn(MethodDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(MethodDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }
}
