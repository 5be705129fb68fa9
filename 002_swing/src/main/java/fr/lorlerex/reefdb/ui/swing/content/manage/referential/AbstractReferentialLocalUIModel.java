package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * Model of the table of the local referentials of a referential screen: its New button adds a
 * referential with the local status.
 *
 * @param <B> the referential type
 */
public abstract class AbstractReferentialLocalUIModel<B extends ReefDbBean> extends AbstractReferentialTableUIModel<B> {

    /** The status of a new referential (local, enabled). */
    private StatusDTO localStatus;

    /** A new referential of the table's type. */
    protected abstract B newReferential();

    /**
     * Set by the table handler's afterInit; until then new rows get a null status.
     */
    public void setLocalStatus(StatusDTO localStatus) {
        this.localStatus = localStatus;
    }

    /** Adds a row for a new local referential. */
    public ReferentialRowModel<B> addNewRow() {
        // Builds the new row with the local status, so ReferentialRowModel makes that row
        // editable.
        B referential = newReferential();
        // The status is written by property name, because B is only known as a ReefDbBean, without
        // a status setter.
        ExtendedComboBox.writeProperty(referential, "status", localStatus);
        return addNewRow(referential);
    }
}
