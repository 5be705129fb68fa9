package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the users screen: its model follows the local users panel, whose menu's searches
 * fill the table of the local users.
 */
public class ManageUsersUIHandler extends AbstractReefDbUIHandler<ManageUsersUIModel, ManageUsersUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ManageUsersUIHandler.class);

    @Override
    public void beforeInit(ManageUsersUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageUsersUIModel());
    }

    @Override
    public void afterInit(ManageUsersUI ui) {
        initUI(ui);
        getModel().setLocalUIModel(getUI().getManageUsersLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());
        // no national panel: the menu's searches fill the local table only
        getModel().showResults(getUI().getManageUsersLocalUI().getUserMenuUI().getModel(), null);
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageUsersUIModel> getValidator() {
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
