package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.util.ArrayList;

/**
 * Removes the selected local referentials from their table (from the store on Save).
 *
 * @param <B>  the referential type
 * @param <M>  the local table's model type
 * @param <UI> the local panel type
 * @param <H>  the local panel's handler type
 */
public abstract class AbstractDeleteReferentialAction<B extends ReefDbBean, M extends AbstractReferentialLocalUIModel<B>, UI extends ReefDbUI<M, ?>, H extends AbstractReefDbUIHandler<M, UI>>
        extends AbstractReefDbAction<M, UI, H> {

    protected AbstractDeleteReferentialAction(H handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // With no selected row there is nothing to delete.
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // The selection is copied before deleting, because deleting changes it. Rows only leave
        // the table here; the save action passes the model's removed beans to the service.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
