package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the PMFMs screen: the national PMFMs above, the local ones (editable) below.
 */
public class ManagePmfmsUIHandler extends AbstractReefDbUIHandler<ManagePmfmsUIModel, ManagePmfmsUI> implements CloseableUI {

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(ManagePmfmsUIHandler.class);

    @Override
    public void beforeInit(ManagePmfmsUI ui) {
        super.beforeInit(ui);

        // create model and register to JAXX context
        ui.setContextValue(new ManagePmfmsUIModel());
        ui.setContextValue(SwingUtil.createActionIcon("config"));
    }

    @Override
    public void afterInit(ManagePmfmsUI ui) {
        initUI(ui);

        // clear observations prelevements ids from context (if any)
        getContext().clearObservationPrelevementsIds();

        // listen local tab model
        getModel().setLocalUIModel(getUI().getPmfmsLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());

        // the menu's searches fill the national and local tables
        getModel().showResults(getUI().getPmfmsLocalUI().getPmfmsLocalMenuUI().getModel(), getUI().getPmfmsNationalUI().getModel());

        // register validators
        registerValidators(getValidator());

        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManagePmfmsUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** {@inheritDoc} */
    @Override
    public boolean quitUI() {
        try {
            QuitScreenAction action = new QuitScreenAction<>(this, false, SaveAction.class);
            if (!action.prepareAction()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
