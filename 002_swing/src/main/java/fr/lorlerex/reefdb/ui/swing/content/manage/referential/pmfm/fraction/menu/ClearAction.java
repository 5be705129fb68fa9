/*
 * Menu action that empties the fractions search criteria. It holds no state and passes the whole
 * job to the menu controller.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the fractions menu.
 */
public class ClearAction extends AbstractReefDbAction<ManageFractionsMenuUIModel, ManageFractionsMenuUI, ManageFractionsMenuUIHandler> {

    public ClearAction(ManageFractionsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
