/*
 * Connects the national sampling equipments table to the generic referential table handler. Before
 * the UI initialises, a new SamplingEquipmentsNationalUIModel goes into the UI's context. The base
 * handler then gets this UI's table and the column list built by SamplingEquipmentsLocalUIHandler,
 * so the national and local tables share one column definition.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local.SamplingEquipmentsLocalUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.List;

/**
 * Controller of the national sampling equipments table (read-only).
 */
public class SamplingEquipmentsNationalUIHandler extends AbstractReferentialTableUIHandler<SamplingEquipmentDTO, SamplingEquipmentsNationalUIModel, SamplingEquipmentsNationalUI> {

    @Override
    public void beforeInit(SamplingEquipmentsNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SamplingEquipmentsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getSamplingEquipmentsNationalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return SamplingEquipmentsLocalUIHandler.newSamplingEquipmentColumns();
    }
}
