package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the taxons screen: the national taxons above, the local ones (editable) below.
 */
public class ManageTaxonsUIHandler extends AbstractReefDbUIHandler<ManageTaxonsUIModel, ManageTaxonsUI> implements CloseableUI {

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(ManageTaxonsUIHandler.class);

    @Override
    public void beforeInit(ManageTaxonsUI ui) {
        super.beforeInit(ui);

        // create model and register to JAXX context
        ui.setContextValue(new ManageTaxonsUIModel());
        ui.setContextValue(SwingUtil.createActionIcon("config"));
    }

    @Override
    public void afterInit(ManageTaxonsUI ui) {
        initUI(ui);

        // clear observations prelevements ids from context (if any)
        getContext().clearObservationPrelevementsIds();

        // listen local tab model
        getModel().setLocalUIModel(getUI().getTaxonsLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());

        // the menu's searches fill the national and local tables
        getModel().showResults(getUI().getTaxonsLocalUI().getTaxonsLocalMenuUI().getModel(), getUI().getTaxonsNationalUI().getModel());

        // register validators
        registerValidators(getValidator());

        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageTaxonsUIModel> getValidator() {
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
