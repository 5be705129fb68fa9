/*
 * Delete action for the local sampling equipments table. Its behaviour comes from
 * AbstractDeleteReferentialAction, bound by the type parameters to SamplingEquipmentDTO and to the
 * local table's model, UI and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local sampling equipments.
 */
public class DeleteSamplingEquipmentAction extends AbstractDeleteReferentialAction<SamplingEquipmentDTO, SamplingEquipmentsLocalUIModel, SamplingEquipmentsLocalUI, SamplingEquipmentsLocalUIHandler> {

    public DeleteSamplingEquipmentAction(SamplingEquipmentsLocalUIHandler handler) {
        super(handler);
    }
}
