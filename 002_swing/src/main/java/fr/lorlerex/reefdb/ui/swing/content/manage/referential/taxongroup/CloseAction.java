/*
 * Binds the shared screen-closing behaviour to the taxon groups screen's model, UI and handler,
 * and passes the handler straight to the superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the taxon groups screen.
 */
public class CloseAction extends CloseScreenAction<ManageTaxonGroupsUIModel, ManageTaxonGroupsUI, ManageTaxonGroupsUIHandler> {

    public CloseAction(ManageTaxonGroupsUIHandler handler) {
        super(handler);
    }
}
