/*
 * Configures the local taxon groups table. beforeInit places a fresh TaxonGroupLocalUIModel in the
 * UI context. The three overrides give the shared table handler the table, its four columns, and
 * the choices for the parent taxon group column.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local taxon groups table: a taxon group's label and name are required.
 */
public class TaxonGroupLocalUIHandler extends AbstractReferentialTableUIHandler<TaxonGroupDTO, TaxonGroupLocalUIModel, TaxonGroupLocalUI> {

    @Override
    public void beforeInit(TaxonGroupLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new TaxonGroupLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getTaxonGroupLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The last argument is true for label, name and status and false for the parent taxon
        // group. Arrays.asList returns a fixed-size list, so no column can be added to or removed
        // from it.
        return Arrays.asList(
                new ReefDbColumn(TaxonGroupDTO.PROPERTY_LABEL, "reefdb.property.label", String.class, true),
                new ReefDbColumn(TaxonGroupDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(TaxonGroupDTO.PROPERTY_PARENT_TAXON_GROUP, "reefdb.property.taxonGroup.parent", TaxonGroupDTO.class, false),
                new ReefDbColumn(TaxonGroupDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // Parent choices are every taxon group the referential service returns with
        // StatusFilter.ALL, so none is left out because of its status. All other columns fall back
        // to the superclass.
        if (TaxonGroupDTO.PROPERTY_PARENT_TAXON_GROUP.equals(column.getProperty())) {
            return getContext().getReferentialService().getReferentials(TaxonGroupDTO.class, StatusFilter.ALL);
        }
        return super.getColumnValues(column);
    }
}
