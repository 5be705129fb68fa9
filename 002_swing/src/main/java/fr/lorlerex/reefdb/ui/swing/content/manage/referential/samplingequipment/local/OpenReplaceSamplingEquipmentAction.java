package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local sampling equipment by another one in all the data.
 */
public class OpenReplaceSamplingEquipmentAction extends AbstractOpenReplaceReferentialAction<SamplingEquipmentDTO, SamplingEquipmentsLocalUIModel, SamplingEquipmentsLocalUI, SamplingEquipmentsLocalUIHandler> {

    /**
     * The DTO class names the referential type the shared replace action works on.
     */
    public OpenReplaceSamplingEquipmentAction(SamplingEquipmentsLocalUIHandler handler) {
        super(handler, SamplingEquipmentDTO.class);
    }
}
