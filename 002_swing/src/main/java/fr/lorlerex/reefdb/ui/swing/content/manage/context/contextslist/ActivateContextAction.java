/*
 * Checks that a single row is selected and that its context has an id, then asks the context
 * service to activate that context.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

import java.awt.Component;

import static org.nuiton.i18n.I18n.t;

/**
 * Makes the selected context, once saved, the working context: the one the home screen opens
 * with.
 */
public class ActivateContextAction extends AbstractReefDbAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    public ActivateContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Without a single selected row nothing happens.
        if (getModel().getSingleSelectedRow() == null) {
            return false;
        }
        // A null id marks a context not yet stored, as in a duplicated row; the user gets an error
        // message and the action stops.
        if (getModel().getSingleSelectedRow().getBean().getId() == null) {
            ReefDbUIUtil.showErrorMessage((Component) getUI(), t("reefdb.context.contextsList.activate.unsaved"));
            return false;
        }
        return true;
    }

    @Override
    public void doAction() {
        getContext().getContextService().activateContext(getModel().getSingleSelectedRow().getBean());
    }
}
