/*
 * Deletes the selected campaign rows from the table model. prepareAction ends any cell edit in
 * progress and cancels the action when no row is selected. doAction then removes the selected
 * rows.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;

/**
 * Removes the selected campaigns from the table (from the store on Save).
 */
public class DeleteCampaignAction extends AbstractReefDbAction<CampaignsTableUIModel, CampaignsTableUI, CampaignsTableUIHandler> {

    public DeleteCampaignAction(CampaignsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return !getModel().getSelectedRows().isEmpty();
    }

    @Override
    public void doAction() {
        // Passes a copy of the selection, so the list being deleted from is not the model's own
        // selection, which the deletion can change.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }
}
