/*
 * Saves the filter screen in three steps: prepareAction commits any cell still being edited in the
 * filters list and lets the save go on only when the screen is both modified and valid; doAction
 * sends the modified rows' filters and the list's removed filters to the context service in one
 * call; postSuccessAction clears the modified flags and reloads the list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed and new filters to the store, and removes the deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<FilterUIModel, FilterUI, FilterUIHandler> {

    public SaveAction(FilterUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // The cell edit is committed first so that its value and the modify flag it sets are
        // counted by the checks below.
        getUI().getFilterListUI().getHandler().stopEditing();
        return getModel().isModify() && getModel().isValid();
    }

    @Override
    public void doAction() {
        FilterListUIModel listModel = getModel().getFilterListUIModel();
        List<FilterDTO> changed = new ArrayList<>();
        for (FilterListRowModel row : listModel.getRows()) {
            // Rows not flagged modified are left out, so untouched filters are not written back.
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        getContext().getContextService().saveFilters(changed, listModel.getRemovedBeans());
    }

    @Override
    public void postSuccessAction() {
        getModel().getFilterListUIModel().clearModify();
        getModel().setModify(false);
        getUI().getFilterListUI().getHandler().loadFilters();
    }
}
