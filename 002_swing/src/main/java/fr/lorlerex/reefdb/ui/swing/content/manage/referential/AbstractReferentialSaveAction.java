package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the local referentials of a referential screen: the changed and new ones are stored,
 * the deleted ones removed.
 *
 * @param <B>  the referential type
 * @param <M>  the screen's model type
 * @param <UI> the screen type
 * @param <H>  the screen's handler type
 */
public abstract class AbstractReferentialSaveAction<B extends ReefDbBean, M extends AbstractReferentialUIModel<B, ?>, UI extends ReefDbUI<M, ?>, H extends AbstractReefDbUIHandler<M, UI>>
        extends AbstractReefDbAction<M, UI, H> {

    private final Class<B> referentialType;

    protected AbstractReferentialSaveAction(H handler, Class<B> referentialType) {
        super(handler);
        this.referentialType = referentialType;
    }

    @Override
    public boolean prepareAction() {
        // Saving needs changes and a valid screen; otherwise nothing is sent.
        return getModel().isModify() && getModel().isValid();
    }

    @Override
    public void doAction() {
        AbstractReferentialLocalUIModel<B> localModel = getModel().getLocalUIModel();
        List<B> changed = new ArrayList<>();
        // Only rows flagged as modified are sent; unchanged rows are skipped.
        for (ReferentialRowModel<B> row : localModel.getRows()) {
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        // Changed and removed referentials go to the service in one call.
        getContext().getReferentialService().saveReferentials(referentialType, changed, localModel.getRemovedBeans());
    }

    @Override
    public void postSuccessAction() {
        // The rows' flags are cleared first, then the screen's, so the screen is left unmodified.
        getModel().getLocalUIModel().clearModify();
        getModel().setModify(false);
    }
}
