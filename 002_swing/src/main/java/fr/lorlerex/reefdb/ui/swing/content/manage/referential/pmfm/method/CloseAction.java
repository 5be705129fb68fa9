/*
 * Ties the generic CloseScreenAction to the methods screen's model, UI and handler types, adding
 * no behaviour of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the methods screen.
 */
public class CloseAction extends CloseScreenAction<ManageMethodsUIModel, ManageMethodsUI, ManageMethodsUIHandler> {

    public CloseAction(ManageMethodsUIHandler handler) {
        super(handler);
    }
}
