/*
 * Closes the sampling equipments screen; all behaviour comes from CloseScreenAction, which
 * receives the screen's handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the sampling equipments screen.
 */
public class CloseAction extends CloseScreenAction<ManageSamplingEquipmentsUIModel, ManageSamplingEquipmentsUI, ManageSamplingEquipmentsUIHandler> {

    public CloseAction(ManageSamplingEquipmentsUIHandler handler) {
        super(handler);
    }
}
