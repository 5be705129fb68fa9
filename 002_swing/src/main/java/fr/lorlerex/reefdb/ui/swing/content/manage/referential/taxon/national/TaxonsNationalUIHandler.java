/*
 * Configures the read-only national taxons table for the shared table handler. beforeInit puts a
 * fresh TaxonsNationalUIModel into the UI context, and the two overrides name the table and its
 * columns.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local.TaxonsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national taxons table (read-only).
 */
public class TaxonsNationalUIHandler extends AbstractReferentialTableUIHandler<TaxonDTO, TaxonsNationalUIModel, TaxonsNationalUI> {

    @Override
    public void beforeInit(TaxonsNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new TaxonsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getTaxonsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // Takes its columns from the local taxons handler's static list, so both taxon tables show
        // the same columns.
        return TaxonsLocalUIHandler.newTaxonColumns();
    }
}
