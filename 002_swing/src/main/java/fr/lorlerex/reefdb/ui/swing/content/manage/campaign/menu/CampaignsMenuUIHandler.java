package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

/**
 * Controller of the campaigns search menu: by name, and by the period the campaigns overlap.
 */
public class CampaignsMenuUIHandler extends AbstractReefDbUIHandler<CampaignsMenuUIModel, CampaignsMenuUI> {

    @Override
    public void beforeInit(CampaignsMenuUI ui) {
        super.beforeInit(ui);
        // The model goes into the UI context here, before the UI builds and binds its components.
        ui.setContextValue(new CampaignsMenuUIModel());
    }

    @Override
    public void afterInit(CampaignsMenuUI ui) {
        initUI(ui);
    }

    /** Finds the campaigns that meet the criteria: they become the model's results. */
    public void search() {
        CampaignsMenuUIModel model = getModel();
        // Null criteria go to the service as they are, and the service decides what an absent name
        // or date means. The results list is replaced, not filled.
        model.setResults(getContext().getCampaignService().getCampaigns(model.getName(), model.getStartDate(), model.getEndDate()));
    }

    /** Empties the criteria (the results stay). */
    public void clear() {
        // Each setter fires its own change event, so the bound editors empty one at a time.
        getModel().setName(null);
        getModel().setStartDate(null);
        getModel().setEndDate(null);
    }
}
