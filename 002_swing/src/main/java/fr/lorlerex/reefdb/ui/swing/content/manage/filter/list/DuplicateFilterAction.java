/*
 * Duplicates the single selected filter as an unsaved new row, then selects that row once the
 * action succeeds.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Adds a new filter with the name and elements of the selected one.
 */
public class DuplicateFilterAction extends AbstractReefDbAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private FilterListRowModel copyRow;

    public DuplicateFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        FilterDTO copy = (FilterDTO) getModel().getSingleSelectedRow().getBean().clone();
        copy.setId(null);
        // Gives the copy a new list of its own, so editing its elements cannot change the list of
        // the selected filter.
        copy.setElements(new ArrayList<>(copy.getElements()));
        // Kept in a field so postSuccessAction can select the added row.
        copyRow = getModel().addNewRow(copy);
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
