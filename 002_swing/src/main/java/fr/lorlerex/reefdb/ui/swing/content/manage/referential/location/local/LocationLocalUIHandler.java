/*
 * Sets up the local locations table for the generic referential table controller: it registers the
 * model, names the table and defines the columns. The grouping column takes its choices from the
 * referential service's groupings; every other column gets the superclass's values.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.GroupingDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local locations table: a location's label and name are required.
 */
public class LocationLocalUIHandler extends AbstractReferentialTableUIHandler<LocationDTO, LocationLocalUIModel, LocationLocalUI> {

    @Override
    public void beforeInit(LocationLocalUI ui) {
        super.beforeInit(ui);
        // A new model per UI, put into its context after the superclass's beforeInit.
        ui.setContextValue(new LocationLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getLocationLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newLocationColumns();
    }

    /** The columns of a location (here and in the national table). */
    public static List<ReefDbColumn> newLocationColumns() {
        // Columns in order: label, name, grouping, bathymetry as Double, status, comment; the last
        // argument is true for label, name and status. A new fixed-size list comes back on each
        // call, also used by the national handler.
        return Arrays.asList(
                new ReefDbColumn(LocationDTO.PROPERTY_LABEL, "reefdb.property.label", String.class, true),
                new ReefDbColumn(LocationDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(LocationDTO.PROPERTY_GROUPING, "reefdb.property.location.grouping", GroupingDTO.class, false),
                new ReefDbColumn(LocationDTO.PROPERTY_BATHYMETRY, "reefdb.property.location.bathymetry", Double.class, false),
                new ReefDbColumn(LocationDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(LocationDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (LocationDTO.PROPERTY_GROUPING.equals(column.getProperty())) {
            // Grouping choices come from getGroupings rather than the generic lookup the other
            // columns use.
            return getContext().getReferentialService().getGroupings();
        }
        return super.getColumnValues(column);
    }
}
