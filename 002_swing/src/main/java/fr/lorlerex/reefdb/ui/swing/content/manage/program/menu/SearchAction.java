/*
 * Action that runs the programs menu search through its handler when triggered.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the programs that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<ProgramsMenuUIModel, ProgramsMenuUI, ProgramsMenuUIHandler> {

    public SearchAction(ProgramsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // All search work is in the handler; the action adds no checks or state.
        getHandler().search();
    }
}
