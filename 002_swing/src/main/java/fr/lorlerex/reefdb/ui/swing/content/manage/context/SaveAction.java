/*
 * Collects the rows flagged as modified and the beans removed from the table, and hands both to
 * the context service in one call. It then clears the modified state and reloads the filter
 * combos.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed and new contexts to the store, and removes the deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<ManageContextsUIModel, ManageContextsUI, ManageContextsUIHandler> {

    public SaveAction(ManageContextsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Commits any cell still being edited, so its value counts in the modify and valid checks.
        getUI().getManageContextsListTableUI().getHandler().stopEditing();
        // Returning false skips doAction: nothing unmodified or invalid is saved.
        return getModel().isModify() && getModel().isValid();
    }

    @Override
    public void doAction() {
        ManageContextsListTableUIModel tableModel = getModel().getManageContextsListTableUIModel();
        List<ContextDTO> changed = new ArrayList<>();
        // Rows not flagged modified are left out.
        for (ManageContextsListTableRowModel row : tableModel.getRows()) {
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        getContext().getContextService().saveContexts(changed, tableModel.getRemovedBeans());
    }

    @Override
    public void postSuccessAction() {
        getModel().getManageContextsListTableUIModel().clearModify();
        getModel().setModify(false);
        // The saved filter lists are read again into the combos.
        getHandler().loadFilters();
    }
}
