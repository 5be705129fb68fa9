/*
 * Runs the sampling equipments search menu. The constructor fixes the referential type. afterInit
 * fills the local, status and name combos. The accept and clearCriteria overrides add the sampling
 * equipment criterion to the inherited search and clear.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the sampling equipments search menu: by local or national, status and sampling
 * equipment.
 */
public class SamplingEquipmentsMenuUIHandler extends AbstractReferentialMenuUIHandler<SamplingEquipmentDTO, SamplingEquipmentsMenuUIModel, SamplingEquipmentsMenuUI> {

    public SamplingEquipmentsMenuUIHandler() {
        super(SamplingEquipmentDTO.class);
    }

    @Override
    public void beforeInit(SamplingEquipmentsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SamplingEquipmentsMenuUIModel());
    }

    @Override
    public void afterInit(SamplingEquipmentsMenuUI ui) {
        // The base afterInit runs before the combos are filled.
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        ui.getNameCombo().setData(getReferentials());
    }

    @Override
    protected boolean accept(SamplingEquipmentDTO samplingEquipment) {
        // A referential passes when matches accepts it against the sampling equipment chosen in
        // the model.
        return matches(samplingEquipment, getModel().getSamplingEquipment());
    }

    @Override
    protected void clearCriteria() {
        getModel().setSamplingEquipment(null);
    }
}
