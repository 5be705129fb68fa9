/*
 * Configures the local sampling equipments table. beforeInit puts a new local model into the
 * context. The table and its five columns are then handed to the base handler. The unit column
 * takes its choices from the referential service, and every other column uses the inherited
 * lookup.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local sampling equipments table: a sampling equipment's name is required, its
 * unit is one of the stored units.
 */
public class SamplingEquipmentsLocalUIHandler extends AbstractReferentialTableUIHandler<SamplingEquipmentDTO, SamplingEquipmentsLocalUIModel, SamplingEquipmentsLocalUI> {

    @Override
    public void beforeInit(SamplingEquipmentsLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SamplingEquipmentsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getReferentialSamplingEquipmentsLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newSamplingEquipmentColumns();
    }

    /** The columns of a sampling equipment (here and in the national table). */
    public static List<ReefDbColumn> newSamplingEquipmentColumns() {
        // Five columns in display order; the boolean flag is true only for name and status. Every
        // call builds new column objects, and Arrays.asList returns a fixed-size list, so callers
        // cannot add or remove columns.
        return Arrays.asList(
                new ReefDbColumn(SamplingEquipmentDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(SamplingEquipmentDTO.PROPERTY_SIZE, "reefdb.property.samplingEquipment.size", Double.class, false),
                new ReefDbColumn(SamplingEquipmentDTO.PROPERTY_UNIT, "reefdb.property.unit", UnitDTO.class, false),
                new ReefDbColumn(SamplingEquipmentDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(SamplingEquipmentDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // Only the unit column is special-cased, offering the active units from the referential
        // service; any other column falls back to the base handler.
        if (SamplingEquipmentDTO.PROPERTY_UNIT.equals(column.getProperty())) {
            return getContext().getReferentialService().getReferentials(UnitDTO.class, StatusFilter.ACTIVE);
        }
        return super.getColumnValues(column);
    }
}
