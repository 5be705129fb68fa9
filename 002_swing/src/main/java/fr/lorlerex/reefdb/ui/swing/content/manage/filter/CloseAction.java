/*
 * Closes a filter screen through the shared close-screen action, with no behaviour of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves a filter screen.
 */
public class CloseAction extends CloseScreenAction<FilterUIModel, FilterUI, FilterUIHandler> {

    public CloseAction(FilterUIHandler handler) {
        super(handler);
    }
}
