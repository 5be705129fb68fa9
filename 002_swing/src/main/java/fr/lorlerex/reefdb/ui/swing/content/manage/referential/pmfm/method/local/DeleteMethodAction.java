/*
 * Binds AbstractDeleteReferentialAction to the local methods table's model, UI and handler types.
 * The constructor only passes the handler on, so the deletion steps all come from that superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local methods.
 */
public class DeleteMethodAction extends AbstractDeleteReferentialAction<MethodDTO, ManageMethodsLocalUIModel, ManageMethodsLocalUI, ManageMethodsLocalUIHandler> {

    public DeleteMethodAction(ManageMethodsLocalUIHandler handler) {
        super(handler);
    }
}
