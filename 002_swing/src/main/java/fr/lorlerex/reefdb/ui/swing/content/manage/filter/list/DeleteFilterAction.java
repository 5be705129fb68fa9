package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Removes the selected filters from the list (from the store, and from the contexts that hold
 * them, on Save).
 */
public class DeleteFilterAction extends AbstractReefDbAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    public DeleteFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Any cell edit in progress is ended first, so its value is in the rows before they are
        // removed.
        getHandler().stopEditing();
        // Without a selection the action does not run.
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // A copy of the selection is passed, so the removal works from a fixed list even if the
        // selection changes as rows go.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
