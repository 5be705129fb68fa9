/*
 * Holds the menu's sampling equipment criterion as a bound property and reports the sampling
 * equipment filter type id to the inherited menu model.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the sampling equipments search menu.
 */
public class SamplingEquipmentsMenuUIModel extends AbstractReferentialMenuUIModel<SamplingEquipmentDTO> {

    /**
     * Property name fired by setSamplingEquipment; listeners must use this exact string.
     */
    public static final String PROPERTY_SAMPLING_EQUIPMENT = "samplingEquipment";

    /**
     * Null when no sampling equipment is chosen; the handler's clearCriteria sets it back to null.
     */
    private SamplingEquipmentDTO samplingEquipment;

    @Override
    public Integer getFilterTypeId() {
        return FilterTypeValues.SAMPLING_EQUIPMENT.getFilterTypeId();
    }

    public SamplingEquipmentDTO getSamplingEquipment() {
        return samplingEquipment;
    }

    public void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment) {
        SamplingEquipmentDTO oldValue = this.samplingEquipment;
        this.samplingEquipment = samplingEquipment;
        firePropertyChange(PROPERTY_SAMPLING_EQUIPMENT, oldValue, samplingEquipment);
    }
}
