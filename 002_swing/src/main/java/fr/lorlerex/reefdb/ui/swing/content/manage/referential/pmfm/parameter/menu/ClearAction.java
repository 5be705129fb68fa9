/*
 * Menu action that delegates to the handler's inherited clear. The parameter-specific part of that
 * reset is clearCriteria in ManageParametersMenuUIHandler, which nulls the parameter and group.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the parameters menu.
 */
public class ClearAction extends AbstractReefDbAction<ManageParametersMenuUIModel, ManageParametersMenuUI, ManageParametersMenuUIHandler> {

    public ClearAction(ManageParametersMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
