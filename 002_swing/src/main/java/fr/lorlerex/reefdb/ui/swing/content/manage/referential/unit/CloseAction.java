/*
 * Binds the shared screen-closing behaviour to the units screen's model, UI and handler, and
 * passes the handler straight to the superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the units screen.
 */
public class CloseAction extends CloseScreenAction<ReferentialUnitsUIModel, ReferentialUnitsUI, ReferentialUnitsUIHandler> {

    public CloseAction(ReferentialUnitsUIHandler handler) {
        super(handler);
    }
}
