package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the matrices screen: its model follows the local matrices panel, whose menu's
 * searches fill the table of the local matrices.
 */
public class ManageMatricesUIHandler extends AbstractReefDbUIHandler<ManageMatricesUIModel, ManageMatricesUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ManageMatricesUIHandler.class);

    @Override
    public void beforeInit(ManageMatricesUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMatricesUIModel());
    }

    @Override
    public void afterInit(ManageMatricesUI ui) {
        initUI(ui);
        getModel().setLocalUIModel(getUI().getManageMatricesLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());
        // no national panel: the menu's searches fill the local table only
        getModel().showResults(getUI().getManageMatricesLocalUI().getMenuUI().getModel(), null);
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageMatricesUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    public boolean quitUI() {
        try {
            QuitScreenAction action = new QuitScreenAction<>(this, false, SaveAction.class);
            return action.prepareAction();
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
