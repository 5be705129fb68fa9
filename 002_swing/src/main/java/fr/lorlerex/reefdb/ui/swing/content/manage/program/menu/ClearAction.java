/*
 * Action that, when triggered on the programs menu, hands the whole reset to the menu handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the programs menu.
 */
public class ClearAction extends AbstractReefDbAction<ProgramsMenuUIModel, ProgramsMenuUI, ProgramsMenuUIHandler> {

    public ClearAction(ProgramsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // All clearing work is in the handler; this action adds no checks or state of its own.
        getHandler().clear();
    }
}
