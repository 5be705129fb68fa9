package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.national;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national sampling equipments table.
 */
public class SamplingEquipmentsNationalUIModel extends AbstractReferentialTableUIModel<SamplingEquipmentDTO> {
}
