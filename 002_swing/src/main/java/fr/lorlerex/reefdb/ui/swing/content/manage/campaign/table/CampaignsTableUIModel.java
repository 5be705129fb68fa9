package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the campaigns table.
 */
public class CampaignsTableUIModel extends AbstractReefDbTableUIModel<CampaignDTO, CampaignsTableRowModel> {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    /**
     * Whether the campaigns may be changed (New, Delete, Save); nothing in this program withholds
     * it, it has no user rights.
     */
    private boolean saveEnabled = true;

    @Override
    protected CampaignsTableRowModel newRow(CampaignDTO campaign) {
        // Every row the table model builds for a campaign goes through this method.
        return new CampaignsTableRowModel(campaign);
    }

    /** Adds a row for a new campaign. */
    public CampaignsTableRowModel addNewRow() {
        // A fresh campaign from the bean factory, added through the inherited
        // addNewRow(CampaignDTO).
        return addNewRow(ReefDbBeanFactory.newCampaignDTO());
    }

    /** A campaign is valid with its required values and an end date that is not before its start date. */
    @Override
    protected boolean isRowValid(CampaignsTableRowModel row) {
        CampaignDTO campaign = row.getBean();
        // A missing start or end date does not fail this test. An end on the start day passes; an
        // end one day before the start fails.
        return super.isRowValid(row)
                && (campaign.getEndDate() == null || campaign.getStartDate() == null || !campaign.getEndDate().isBefore(campaign.getStartDate()));
    }

    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        // Fires under PROPERTY_SAVE_ENABLED so that bound components follow the flag.
        boolean oldValue = this.saveEnabled;
        this.saveEnabled = saveEnabled;
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}
