package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local.SamplingEquipmentsLocalUIModel;

/**
 * Model of the sampling equipments screen.
 */
public class ManageSamplingEquipmentsUIModel extends AbstractReferentialUIModel<SamplingEquipmentDTO, SamplingEquipmentsLocalUIModel> {
}
