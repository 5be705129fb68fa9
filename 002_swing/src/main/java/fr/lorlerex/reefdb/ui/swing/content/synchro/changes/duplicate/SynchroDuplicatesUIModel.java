package fr.lorlerex.reefdb.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the duplicates dialog: the incoming rows that duplicate local data, and whether the
 * user chose to import them.
 */
public class SynchroDuplicatesUIModel extends AbstractReefDbTableUIModel<SynchroRowDTO, SynchroDuplicatesRowModel> {

    public static final String PROPERTY_CONFIRMED = "confirmed";

    /**
     * False by default, so closing the dialog other than through Import counts as a cancel.
     */
    private boolean confirmed;

    public SynchroDuplicatesUIModel() {
        // The table is read-only as a whole, and each row also sets itself non-editable.
        setEditable(false);
    }

    @Override
    protected SynchroDuplicatesRowModel newRow(SynchroRowDTO row) {
        return new SynchroDuplicatesRowModel(row);
    }

    /** Whether the duplicates are imported (beside the local data). */
    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        boolean oldValue = this.confirmed;
        this.confirmed = confirmed;
        firePropertyChange(PROPERTY_CONFIRMED, oldValue, confirmed);
    }
}
