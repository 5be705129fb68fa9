/*
 * Menu action whose doAction only calls the handler's search; the sampling equipment criterion
 * lives in the menu model and the handler's accept override.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the sampling equipments that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<SamplingEquipmentsMenuUIModel, SamplingEquipmentsMenuUI, SamplingEquipmentsMenuUIHandler> {

    public SearchAction(SamplingEquipmentsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
