package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the methods screen: the menu's searches fill the national and local tables, the
 * local table makes the screen modified and valid.
 */
public class ManageMethodsUIHandler extends AbstractReefDbUIHandler<ManageMethodsUIModel, ManageMethodsUI> implements CloseableUI {

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(ManageMethodsUIHandler.class);

    @Override
    public void beforeInit(ManageMethodsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMethodsUIModel());
    }

    @Override
    public void afterInit(ManageMethodsUI ui) {
        initUI(ui);

        // listen local tab model
        getModel().setLocalUIModel(getUI().getManageMethodsLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());

        // the menu's searches fill the national and local tables
        getModel().showResults(getUI().getManageMethodsLocalUI().getMenuUI().getModel(), getUI().getManageMethodsNationalUI().getModel());

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageMethodsUIModel> getValidator() {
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
