/*
 * Saves the campaigns table in three steps. prepareAction ends any edit in progress and lets the
 * save go on only when the screen is modified, valid and save-enabled. doAction deletes the
 * removed campaigns, then saves the modified rows. postSuccessAction clears the modified flags of
 * the rows and of the screen.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign;

import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table.CampaignsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table.CampaignsTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed and new campaigns to the store, and removes the deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<CampaignsUIModel, CampaignsUI, CampaignsUIHandler> {

    public SaveAction(CampaignsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Ending the edit first commits a value still held by an open cell editor, so both the
        // checks below and the save see it.
        getUI().getCampaignsTableUI().getHandler().stopEditing();
        return getModel().isModify() && getModel().isValid() && getModel().isSaveEnabled();
    }

    @Override
    public void doAction() {
        CampaignsTableUIModel tableModel = getModel().getCampaignsTableUIModel();
        List<CampaignDTO> changed = new ArrayList<>();
        for (CampaignsTableRowModel row : tableModel.getRows()) {
            // Only rows flagged as modified are sent; unchanged rows are not written again.
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        getContext().getCampaignService().deleteCampaigns(tableModel.getRemovedBeans());
        getContext().getCampaignService().saveCampaigns(changed);
    }

    @Override
    public void postSuccessAction() {
        getModel().getCampaignsTableUIModel().clearModify();
        getModel().setModify(false);
    }
}
