/*
 * Sets up the sampling equipments screen. beforeInit puts a new screen model into the context.
 * afterInit passes the models of the local table, the local menu and the national table to the
 * inherited initReferentialUI. The validator and the save action class are supplied for the base
 * handler to use.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local.SamplingEquipmentsLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the sampling equipments screen: the menu's searches fill its national and local
 * tables; Save follows the local table's changes and validity.
 */
public class ManageSamplingEquipmentsUIHandler extends AbstractReferentialUIHandler<SamplingEquipmentDTO, SamplingEquipmentsLocalUIModel, ManageSamplingEquipmentsUIModel, ManageSamplingEquipmentsUI> {

    @Override
    public void beforeInit(ManageSamplingEquipmentsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageSamplingEquipmentsUIModel());
    }

    @Override
    public void afterInit(ManageSamplingEquipmentsUI ui) {
        // The local menu's model is reached through the local UI, since the menu is nested inside
        // it.
        initReferentialUI(ui, ui.getSamplingEquipmentsLocalUI().getModel(), ui.getSamplingEquipmentsLocalUI().getSamplingEquipmentsLocalMenuUI().getModel(), ui.getSamplingEquipmentsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ManageSamplingEquipmentsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
