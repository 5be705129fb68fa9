package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the fractions screen: the menu's searches fill the national and local tables,
 * the local table makes the screen modified and valid.
 */
public class ManageFractionsUIHandler extends AbstractReefDbUIHandler<ManageFractionsUIModel, ManageFractionsUI> implements CloseableUI {

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(ManageFractionsUIHandler.class);

    @Override
    public void beforeInit(ManageFractionsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageFractionsUIModel());
    }

    @Override
    public void afterInit(ManageFractionsUI ui) {
        initUI(ui);

        // listen local tab model
        getModel().setLocalUIModel(getUI().getManageFractionsLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());

        // the menu's searches fill the national and local tables
        getModel().showResults(getUI().getManageFractionsLocalUI().getMenuUI().getModel(), getUI().getManageFractionsNationalUI().getModel());

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageFractionsUIModel> getValidator() {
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
