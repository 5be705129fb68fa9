/*
 * Menu action whose doAction only calls the handler's clear, so any change to what clearing resets
 * belongs in the menu handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the sampling equipments menu.
 */
public class ClearAction extends AbstractReefDbAction<SamplingEquipmentsMenuUIModel, SamplingEquipmentsMenuUI, SamplingEquipmentsMenuUIHandler> {

    public ClearAction(SamplingEquipmentsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
