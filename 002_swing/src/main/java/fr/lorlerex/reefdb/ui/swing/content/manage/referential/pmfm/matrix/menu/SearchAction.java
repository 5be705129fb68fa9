/*
 * doAction only calls the handler's inherited search; ManageMatricesMenuUIHandler.accept is the
 * test that a matrix must pass to match the menu's criteria.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the matrices that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<ManageMatricesMenuUIModel, ManageMatricesMenuUI, ManageMatricesMenuUIHandler> {

    public SearchAction(ManageMatricesMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
