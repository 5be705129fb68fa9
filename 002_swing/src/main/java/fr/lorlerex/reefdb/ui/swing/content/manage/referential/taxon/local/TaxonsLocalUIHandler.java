/*
 * Drives the local taxons table through the generic referential table handler. beforeInit puts a
 * new TaxonsLocalUIModel in the UI's context for the UI's createModel to read. The base handler is
 * then given the UI's table, the taxon columns and, per column, the list of values a cell may
 * take.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local taxons table: a taxon's name and level are required; its level and
 * parent taxon are chosen among the stored ones.
 */
public class TaxonsLocalUIHandler extends AbstractReferentialTableUIHandler<TaxonDTO, TaxonsLocalUIModel, TaxonsLocalUI> {

    @Override
    public void beforeInit(TaxonsLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new TaxonsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getTaxonsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newTaxonColumns();
    }

    /** The columns of a taxon (here and in the national table). */
    public static List<ReefDbColumn> newTaxonColumns() {
        // Five columns in this order: name, level, parent taxon, status and comment; a new list is
        // built on each call, and Arrays.asList gives it a fixed size.
        return Arrays.asList(
                new ReefDbColumn(TaxonDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(TaxonDTO.PROPERTY_LEVEL, "reefdb.property.taxon.level", TaxonomicLevelDTO.class, true),
                new ReefDbColumn(TaxonDTO.PROPERTY_PARENT_TAXON, "reefdb.property.taxon.parent", TaxonDTO.class, false),
                new ReefDbColumn(TaxonDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(TaxonDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    /**
     * The level column offers all taxonomic levels and the parent taxon column all stored taxons,
     * whatever their status (StatusFilter.ALL); every other column falls back to the base handler.
     */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (TaxonDTO.PROPERTY_LEVEL.equals(column.getProperty())) {
            return getContext().getReferentialService().getTaxonomicLevels();
        }
        if (TaxonDTO.PROPERTY_PARENT_TAXON.equals(column.getProperty())) {
            return getContext().getReferentialService().getReferentials(TaxonDTO.class, StatusFilter.ALL);
        }
        return super.getColumnValues(column);
    }
}
