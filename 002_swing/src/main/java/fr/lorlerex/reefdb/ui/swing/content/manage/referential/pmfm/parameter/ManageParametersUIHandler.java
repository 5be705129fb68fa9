package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the parameters screen: its model follows the local parameters panel, whose
 * menu's searches fill the table of the local parameters.
 */
public class ManageParametersUIHandler extends AbstractReefDbUIHandler<ManageParametersUIModel, ManageParametersUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ManageParametersUIHandler.class);

    @Override
    public void beforeInit(ManageParametersUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageParametersUIModel());
    }

    @Override
    public void afterInit(ManageParametersUI ui) {
        initUI(ui);
        getModel().setLocalUIModel(getUI().getManageParametersLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());
        // no national panel: the menu's searches fill the local table only
        getModel().showResults(getUI().getManageParametersLocalUI().getMenuUI().getModel(), null);
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageParametersUIModel> getValidator() {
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
