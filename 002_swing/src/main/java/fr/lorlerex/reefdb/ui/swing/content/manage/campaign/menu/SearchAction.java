/*
 * Runs the handler's search, which passes the model's name and dates to the campaign service and
 * stores the returned list as the results.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the campaigns that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<CampaignsMenuUIModel, CampaignsMenuUI, CampaignsMenuUIHandler> {

    public SearchAction(CampaignsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
