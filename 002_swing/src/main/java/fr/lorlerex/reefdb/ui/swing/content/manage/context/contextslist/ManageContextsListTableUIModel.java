/*
 * Table model of contexts: each bean becomes a ManageContextsListTableRowModel, and addNewRow()
 * creates a blank context to add.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;

/**
 * Model of the contexts table.
 */
public class ManageContextsListTableUIModel extends AbstractReefDbTableUIModel<ContextDTO, ManageContextsListTableRowModel> {

    @Override
    protected ManageContextsListTableRowModel newRow(ContextDTO context) {
        return new ManageContextsListTableRowModel(context);
    }

    /** Adds a row for a new context, without filters. */
    public ManageContextsListTableRowModel addNewRow() {
        ContextDTO context = ReefDbBeanFactory.newContextDTO();
        // A modifiable empty list rather than none, so copying it, as DuplicateContextAction does,
        // works.
        context.setFilters(new ArrayList<>());
        return addNewRow(context);
    }
}
