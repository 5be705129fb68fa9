package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table;

import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the campaigns table: a campaign.
 */
public class CampaignsTableRowModel extends AbstractReefDbRowUIModel<CampaignDTO> {

    /**
     * One row per campaign. The table model creates these through newRow.
     */
    public CampaignsTableRowModel(CampaignDTO campaign) {
        super(campaign);
    }
}
