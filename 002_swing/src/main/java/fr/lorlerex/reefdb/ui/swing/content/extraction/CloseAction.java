/*
 * Gives the shared close-screen behaviour the extraction screen's model, UI and handler types, and
 * adds nothing of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the extraction screen.
 */
public class CloseAction extends CloseScreenAction<ExtractionUIModel, ExtractionUI, ExtractionUIHandler> {

    public CloseAction(ExtractionUIHandler handler) {
        super(handler);
    }
}
