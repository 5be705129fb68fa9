/*
 * Button action of the methods search menu. doAction only calls the handler's inherited search, so
 * search behaviour is changed in ManageMethodsMenuUIHandler or its superclass, not here.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the methods that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<ManageMethodsMenuUIModel, ManageMethodsMenuUI, ManageMethodsMenuUIHandler> {

    public SearchAction(ManageMethodsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
