/*
 * Adds nothing to CloseScreenAction; it only fixes the programs screen's model, UI and handler
 * types.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the programs screen.
 */
public class CloseAction extends CloseScreenAction<ProgramsUIModel, ProgramsUI, ProgramsUIHandler> {

    public CloseAction(ProgramsUIHandler handler) {
        super(handler);
    }
}
