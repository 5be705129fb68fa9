/*
 * Links the campaigns screen's parts after the generated components exist. beforeInit puts a fresh
 * screen model in the context. afterInit then hands the table model to the screen model, ties the
 * table's valid flag to the screen validator, and reloads the table whenever the menu publishes
 * search results. quitUI asks QuitScreenAction, with SaveAction as the save step, whether the
 * screen may close.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu.CampaignsMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table.CampaignsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the campaigns screen: the menu's searches fill the table, whose changes make the
 * screen modified and valid.
 */
public class CampaignsUIHandler extends AbstractReefDbUIHandler<CampaignsUIModel, CampaignsUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(CampaignsUIHandler.class);

    @Override
    public void beforeInit(CampaignsUI ui) {
        super.beforeInit(ui);
        // Stored before the components are built, so anything created during initialisation can
        // find the screen model by its class.
        ui.setContextValue(new CampaignsUIModel());
    }

    @Override
    public void afterInit(CampaignsUI ui) {
        initUI(ui);
        CampaignsUIModel model = getModel();
        CampaignsTableUIModel tableModel = ui.getCampaignsTableUI().getModel();
        model.setCampaignsTableUIModel(tableModel);
        listenModelModify(tableModel);
        // Each change of the table's valid flag re-runs the screen validator, so the screen's
        // validity tracks the table's.
        tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());

        // the menu's searches fill the table with copies of the campaigns, edited apart from the stored ones until Save
        CampaignsMenuUIModel menuModel = ui.getMenuUI().getModel();
        menuModel.addPropertyChangeListener(CampaignsMenuUIModel.PROPERTY_RESULTS, event -> {
            tableModel.setBeans(menuModel.getResults());
            // The modified flag is cleared after setBeans, in this order, so freshly loaded rows
            // do not count as unsaved changes.
            model.setModify(false);
        });

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
    }

    public SwingValidator<CampaignsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    public boolean quitUI() {
        try {
            // The result of prepareAction decides whether the screen may close.
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            // A failure while preparing is logged and the method falls through to false, so the
            // screen stays open.
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
