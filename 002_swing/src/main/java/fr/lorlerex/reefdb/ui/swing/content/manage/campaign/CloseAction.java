/*
 * Binds the generic close-screen behaviour to this screen's model, UI and handler types; all logic
 * lives in CloseScreenAction.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the campaigns screen.
 */
public class CloseAction extends CloseScreenAction<CampaignsUIModel, CampaignsUI, CampaignsUIHandler> {

    public CloseAction(CampaignsUIHandler handler) {
        super(handler);
    }
}
