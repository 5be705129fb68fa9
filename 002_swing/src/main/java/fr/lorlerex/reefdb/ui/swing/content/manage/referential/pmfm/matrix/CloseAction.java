/*
 * Hands its handler to CloseScreenAction, which does all the work; ManageMatricesUI binds it to
 * the Close button and to ctrl W.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the matrices screen.
 */
public class CloseAction extends CloseScreenAction<ManageMatricesUIModel, ManageMatricesUI, ManageMatricesUIHandler> {

    public CloseAction(ManageMatricesUIHandler handler) {
        super(handler);
    }
}
