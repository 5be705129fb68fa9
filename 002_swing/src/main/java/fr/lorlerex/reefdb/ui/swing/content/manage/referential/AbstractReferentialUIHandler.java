package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Base of the controllers of the referential screens: the local table makes the screen
 * modified and valid, the search menu's searches fill the national table (if the screen has one)
 * and the local one, and leaving with unsaved changes asks first.
 *
 * @param <B>  the referential type
 * @param <L>  the local table's model type
 * @param <M>  the screen's model type
 * @param <UI> the screen type
 */
public abstract class AbstractReferentialUIHandler<B extends ReefDbBean, L extends AbstractReferentialLocalUIModel<B>, M extends AbstractReferentialUIModel<B, L>, UI extends ReefDbUI<M, ?>>
        extends AbstractReefDbUIHandler<M, UI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(AbstractReferentialUIHandler.class);

    public abstract SwingValidator<M> getValidator();

    /** The screen's save action. */
    protected abstract Class<?> getSaveActionClass();

    /** Joins the screen's panels (the national model is null for a screen without national table). */
    protected void initReferentialUI(UI ui, L localUIModel, AbstractReferentialMenuUIModel<B> menuUIModel, AbstractReferentialTableUIModel<B> nationalUIModel) {
        initUI(ui);
        // The local model must be set before showResults, because the results listener fills it
        // when a search arrives.
        getModel().setLocalUIModel(localUIModel);
        // Edits in the local table mark the screen as modified.
        listenModelModify(localUIModel);
        // When the local table's validity changes, the screen's validator runs again, so the
        // screen's validity follows the table.
        localUIModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        getModel().showResults(menuUIModel, nationalUIModel);
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    @Override
    public boolean quitUI() {
        try {
            // Leaving is allowed only if the quit action's preparation agrees, which can involve
            // the screen's save action.
            return new QuitScreenAction<>(this, false, getSaveActionClass()).prepareAction();
        } catch (Exception e) {
            // On failure the error is logged and the screen stays open.
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
