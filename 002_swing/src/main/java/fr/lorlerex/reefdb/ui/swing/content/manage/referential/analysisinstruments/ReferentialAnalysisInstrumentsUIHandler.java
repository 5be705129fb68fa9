package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the analysis instruments screen: the menu's searches fill its national and local
 * tables; Save follows the local table's changes and validity.
 */
public class ReferentialAnalysisInstrumentsUIHandler extends AbstractReefDbUIHandler<ReferentialAnalysisInstrumentsUIModel, ReferentialAnalysisInstrumentsUI> implements CloseableUI {

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(ReferentialAnalysisInstrumentsUIHandler.class);

    @Override
    public void beforeInit(ReferentialAnalysisInstrumentsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialAnalysisInstrumentsUIModel());
    }

    @Override
    public void afterInit(ReferentialAnalysisInstrumentsUI ui) {
        initUI(ui);

        // changes in the local panel mark this screen's model as modified, its validity revalidates this screen
        getModel().setLocalUIModel(getUI().getReferentialAnalysisInstrumentsLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());

        // the menu's searches fill the national and local tables
        getModel().showResults(getUI().getReferentialAnalysisInstrumentsLocalUI().getMenuUI().getModel(), getUI().getReferentialAnalysisInstrumentsNationalUI().getModel());

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ReferentialAnalysisInstrumentsUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** {@inheritDoc} */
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
