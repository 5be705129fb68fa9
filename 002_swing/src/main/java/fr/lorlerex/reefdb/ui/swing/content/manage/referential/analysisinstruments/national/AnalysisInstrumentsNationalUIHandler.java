/*
 * Gives the generic referential table controller what the read-only national analysis instruments
 * table needs: a fresh model in the UI context, the table to fill and the column list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local.AnalysisInstrumentsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national analysis instruments table (read-only).
 */
public class AnalysisInstrumentsNationalUIHandler extends AbstractReferentialTableUIHandler<AnalysisInstrumentDTO, AnalysisInstrumentsNationalUIModel, AnalysisInstrumentsNationalUI> {

    @Override
    public void beforeInit(AnalysisInstrumentsNationalUI ui) {
        super.beforeInit(ui);
        // beforeInit runs before the UI's createModel, which reads this model back from the
        // context.
        ui.setContextValue(new AnalysisInstrumentsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getAnalysisInstrumentsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // Columns come from the local handler's static builder, so both tables use one column set.
        return AnalysisInstrumentsLocalUIHandler.newAnalysisInstrumentColumns();
    }
}
