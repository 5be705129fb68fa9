/*
 * Wraps one context as a row of the contexts table, with the row behaviour of its generic base
 * class.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the contexts table: a context.
 */
public class ManageContextsListTableRowModel extends AbstractReefDbRowUIModel<ContextDTO> {

    public ManageContextsListTableRowModel(ContextDTO context) {
        super(context);
    }
}
