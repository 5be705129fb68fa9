/*
 * Save action of the sampling equipments screen. All saving logic is inherited, and the
 * constructor passes SamplingEquipmentDTO.class to the base action as the referential type.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local sampling equipments.
 */
public class SaveAction extends AbstractReferentialSaveAction<SamplingEquipmentDTO, ManageSamplingEquipmentsUIModel, ManageSamplingEquipmentsUI, ManageSamplingEquipmentsUIHandler> {

    public SaveAction(ManageSamplingEquipmentsUIHandler handler) {
        super(handler, SamplingEquipmentDTO.class);
    }
}
