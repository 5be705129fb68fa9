/*
 * Sets up the table of local analysis instruments. beforeInit puts a new local model in the UI
 * context, and the base's afterInit builds the table from the columns given here and sets the
 * local status for new rows. The column list is built by a public static method so another table
 * can build the same columns.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local analysis instruments table: an analysis instrument's name is required.
 */
public class AnalysisInstrumentsLocalUIHandler extends AbstractReferentialTableUIHandler<AnalysisInstrumentDTO, AnalysisInstrumentsLocalUIModel, AnalysisInstrumentsLocalUI> {

    @Override
    public void beforeInit(AnalysisInstrumentsLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new AnalysisInstrumentsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getAnalysisInstrumentsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newAnalysisInstrumentColumns();
    }

    /** The columns of an analysis instrument (here and in the national table). */
    public static List<ReefDbColumn> newAnalysisInstrumentColumns() {
        // Each column gives the property, its label key, its value type and, last, whether it is
        // required: name and status are, comment is not. The status column, typed StatusDTO,
        // offers the local statuses through the base's getColumnValues.
        return Arrays.asList(
                new ReefDbColumn(AnalysisInstrumentDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(AnalysisInstrumentDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(AnalysisInstrumentDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }
}
