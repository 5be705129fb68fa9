/*
 * Hands over to the methods menu handler's inherited clear. In that handler, the only
 * method-specific reset is clearCriteria, which sets the method criterion to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the methods menu.
 */
public class ClearAction extends AbstractReefDbAction<ManageMethodsMenuUIModel, ManageMethodsMenuUI, ManageMethodsMenuUIHandler> {

    public ClearAction(ManageMethodsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
