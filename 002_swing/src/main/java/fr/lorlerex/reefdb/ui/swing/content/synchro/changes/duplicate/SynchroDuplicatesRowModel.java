package fr.lorlerex.reefdb.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the duplicates table: an incoming row of the change set (read-only).
 */
public class SynchroDuplicatesRowModel extends AbstractReefDbRowUIModel<SynchroRowDTO> {

    public SynchroDuplicatesRowModel(SynchroRowDTO row) {
        super(row);
        // Rows are only listed; nothing in this dialog edits them.
        setEditable(false);
    }
}
