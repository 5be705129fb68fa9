/*
 * doAction only calls the handler's clear; its clearCriteria override in
 * ManageMatricesMenuUIHandler sets the matrix criterion back to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the matrices menu.
 */
public class ClearAction extends AbstractReefDbAction<ManageMatricesMenuUIModel, ManageMatricesMenuUI, ManageMatricesMenuUIHandler> {

    public ClearAction(ManageMatricesMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
