package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the taxon groups screen: its model follows the local taxon groups panel, whose
 * menu's searches fill the table of the local taxon groups.
 */
public class ManageTaxonGroupsUIHandler extends AbstractReefDbUIHandler<ManageTaxonGroupsUIModel, ManageTaxonGroupsUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ManageTaxonGroupsUIHandler.class);

    @Override
    public void beforeInit(ManageTaxonGroupsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageTaxonGroupsUIModel());
    }

    @Override
    public void afterInit(ManageTaxonGroupsUI ui) {
        initUI(ui);
        getModel().setLocalUIModel(getUI().getTaxonGroupLocalUI().getModel());
        listenModelModify(getModel().getLocalUIModel());
        getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());
        // no national panel: the menu's searches fill the local table only
        getModel().showResults(getUI().getTaxonGroupLocalUI().getTaxonGroupLocalMenuUI().getModel(), null);
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), getModel());
    }

    public SwingValidator<ManageTaxonGroupsUIModel> getValidator() {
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
