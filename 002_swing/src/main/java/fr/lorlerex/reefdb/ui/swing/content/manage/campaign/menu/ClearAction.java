/*
 * Runs the handler's clear, which sets the name and both dates back to null while the current
 * results stay shown.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the campaigns menu.
 */
public class ClearAction extends AbstractReefDbAction<CampaignsMenuUIModel, CampaignsMenuUI, CampaignsMenuUIHandler> {

    public ClearAction(CampaignsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
