/*
 * Closes the departments screen through the shared close-screen action, typed on that screen's
 * model, UI and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the departments screen.
 */
public class CloseAction extends CloseScreenAction<ManageDepartmentsUIModel, ManageDepartmentsUI, ManageDepartmentsUIHandler> {

    public CloseAction(ManageDepartmentsUIHandler handler) {
        super(handler);
    }
}
