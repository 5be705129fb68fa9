package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Base of the controllers of the referential tables: the national table can't be edited, a new
 * row of the local one is a local referential.
 *
 * @param <B>  the referential type
 * @param <M>  the model type
 * @param <UI> the panel type
 */
public abstract class AbstractReferentialTableUIHandler<B extends ReefDbBean, M extends AbstractReferentialTableUIModel<B>, UI extends ReefDbUI<M, ?>>
        extends AbstractReefDbTableUIHandler<B, ReferentialRowModel<B>, M, UI> {

    /** The panel's table. */
    protected abstract SwingTable getReferentialTable();

    @Override
    public void afterInit(UI ui) {
        initUI(ui);
        // No block layer is given for referential tables.
        initTable(getReferentialTable(), null);
        // Only a local table's model gets the local, enabled status for its new rows. Any other
        // table, such as the national one, is made read-only.
        if (getModel() instanceof AbstractReferentialLocalUIModel) {
            ((AbstractReferentialLocalUIModel<B>) getModel()).setLocalStatus(getContext().getReferentialService().getStatus(StatusFilter.LOCAL_ENABLE));
        } else {
            getModel().setEditable(false);
        }
    }

    /** A status column offers the local statuses; the subclasses give the values of their other columns. */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (StatusDTO.class.equals(column.getType())) {
            // A status column offers only local statuses, so a referential cannot be set to a
            // national status here. Other columns get an empty list unless a subclass overrides
            // this.
            return getContext().getReferentialService().getStatuses().stream().filter(StatusFilter.LOCAL::accept).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }
}
