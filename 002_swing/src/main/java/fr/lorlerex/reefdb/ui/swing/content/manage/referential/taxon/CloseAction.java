/*
 * Adds nothing of its own: the inherited close-screen behaviour runs with the taxons screen's
 * handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the taxons screen.
 */
public class CloseAction extends CloseScreenAction<ManageTaxonsUIModel, ManageTaxonsUI, ManageTaxonsUIHandler> {

    public CloseAction(ManageTaxonsUIHandler handler) {
        super(handler);
    }
}
