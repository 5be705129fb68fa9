package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

import java.awt.Component;
import java.util.List;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Replaces the selected (saved) local referential by another one, chosen in a dialog, in all the
 * stored data that refer to it; then the local one goes.
 *
 * @param <B>  the referential type
 * @param <M>  the local table's model type
 * @param <UI> the local panel type
 * @param <H>  the local panel's handler type
 */
public abstract class AbstractOpenReplaceReferentialAction<B extends ReefDbBean, M extends AbstractReferentialLocalUIModel<B>, UI extends ReefDbUI<M, ?>, H extends AbstractReefDbUIHandler<M, UI>>
        extends AbstractReefDbAction<M, UI, H> {

    /**
     * Used to list the candidate replacements, to cast the dialog's choice and to reload the table
     * afterwards.
     */
    private final Class<B> referentialType;

    /**
     * The row and replacement chosen in prepareAction, used by doAction and postSuccessAction.
     */
    private ReferentialRowModel<B> replacedRow;

    private B replacement;

    protected AbstractOpenReplaceReferentialAction(H handler, Class<B> referentialType) {
        super(handler);
        this.referentialType = referentialType;
    }

    /** The model of the referential screen that holds the local panel. */
    private AbstractReferentialUIModel<?, ?> getScreenModel() {
        return getUI().getContextValue(AbstractReferentialUIModel.class);
    }

    @Override
    public boolean prepareAction() {
        // Exactly one selected row is required.
        replacedRow = getModel().getSingleSelectedRow();
        if (replacedRow == null) {
            return false;
        }
        // Refused while the screen has unsaved changes, because postSuccessAction reloads the rows
        // from the store and clears the screen's modified flag, which would drop those changes.
        if (getScreenModel().isModify()) {
            ReefDbUIUtil.showErrorMessage((Component) getUI(), t("reefdb.action.replace.unsaved"));
            return false;
        }
        B replaced = replacedRow.getBean();
        // Candidates are the active referentials of the type, except the replaced one, compared by
        // id.
        List<B> replacements = getContext().getReferentialService().getReferentials(referentialType, StatusFilter.ACTIVE).stream()
                .filter(referential -> !referential.getId().equals(replaced.getId())).collect(Collectors.toList());
        ReplaceReferentialUI dialog = new ReplaceReferentialUI(getContext());
        dialog.getHandler().init(replaced, replacements);
        dialog.setLocationRelativeTo((Component) getUI());
        dialog.setVisible(true);
        // Reading the choice right after setVisible relies on the dialog blocking until it is
        // closed.
        replacement = referentialType.cast(dialog.getModel().getReplacement());
        // With no replacement chosen, the action stops there.
        return replacement != null;
    }

    @Override
    public void doAction() {
        getContext().getReferentialService().replaceReferential(referentialType, replacedRow.getBean(), replacement);
    }

    /**
     * The replaced row goes; the others are copies, read again as stored, so that those that
     * referred to the replaced referential show its replacement.
     */
    @Override
    public void postSuccessAction() {
        // Only the ids shown before the replacement are reloaded. The ALL filter keeps rows shown
        // whatever their status.
        List<Integer> shownIds = getModel().getBeans().stream().map(ReefDbBean::getId).collect(Collectors.toList());
        getModel().setBeans(getContext().getReferentialService().getReferentials(referentialType, StatusFilter.ALL).stream()
                .filter(referential -> shownIds.contains(referential.getId())).map(ReferentialService::copy).collect(Collectors.toList()));
        // prepareAction refused unsaved changes, so none are lost by clearing the flag.
        getScreenModel().setModify(false);
    }
}
