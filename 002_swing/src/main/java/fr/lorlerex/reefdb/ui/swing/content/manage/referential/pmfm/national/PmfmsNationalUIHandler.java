/*
 * Configures the national PMFMs table by borrowing from the local PMFMs handler. getColumns
 * returns PmfmsLocalUIHandler.newPmfmColumns, and afterInit applies
 * PmfmsLocalUIHandler.showQualitativeValues to this table, so both tables share columns and that
 * treatment.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local.PmfmsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national PMFMs table (read-only).
 */
public class PmfmsNationalUIHandler extends AbstractReferentialTableUIHandler<PmfmDTO, PmfmsNationalUIModel, PmfmsNationalUI> {

    @Override
    public void beforeInit(PmfmsNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new PmfmsNationalUIModel());
    }

    @Override
    public void afterInit(PmfmsNationalUI ui) {
        // The inherited setup runs first; showQualitativeValues then receives this handler's
        // table, which PmfmsNationalUI has already created and placed.
        super.afterInit(ui);
        PmfmsLocalUIHandler.showQualitativeValues(getTable());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getPmfmsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return PmfmsLocalUIHandler.newPmfmColumns();
    }
}
