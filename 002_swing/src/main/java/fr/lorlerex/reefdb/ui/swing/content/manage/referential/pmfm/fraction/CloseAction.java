/*
 * Close action of the fractions screen, binding the shared close-screen behaviour to this screen's
 * model, UI and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the fractions screen.
 */
public class CloseAction extends CloseScreenAction<ManageFractionsUIModel, ManageFractionsUI, ManageFractionsUIHandler> {

    public CloseAction(ManageFractionsUIHandler handler) {
        super(handler);
    }
}
