/*
 * Ties the generic CloseScreenAction to the parameters screen's model, UI and handler types;
 * ManageParametersUI attaches it to its Close button.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the parameters screen.
 */
public class CloseAction extends CloseScreenAction<ManageParametersUIModel, ManageParametersUI, ManageParametersUIHandler> {

    public CloseAction(ManageParametersUIHandler handler) {
        super(handler);
    }
}
