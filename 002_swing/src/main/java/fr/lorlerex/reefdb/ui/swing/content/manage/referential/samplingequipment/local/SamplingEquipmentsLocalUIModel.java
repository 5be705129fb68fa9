/*
 * Supplies the local table's model with a sampling equipment built by ReefDbBeanFactory each time
 * the inherited logic calls newReferential; everything else is inherited.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local sampling equipments table.
 */
public class SamplingEquipmentsLocalUIModel extends AbstractReferentialLocalUIModel<SamplingEquipmentDTO> {

    @Override
    protected SamplingEquipmentDTO newReferential() {
        return ReefDbBeanFactory.newSamplingEquipmentDTO();
    }
}
