package fr.lorlerex.reefdb.ui.swing.content.manage.campaign;

import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table.CampaignsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the campaigns screen: the model of its table, which makes it modified and valid.
 */
public class CampaignsUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_CAMPAIGNS_TABLE_U_I_MODEL = "campaignsTableUIModel";

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    private CampaignsTableUIModel campaignsTableUIModel;

    public CampaignsTableUIModel getCampaignsTableUIModel() {
        return campaignsTableUIModel;
    }

    public void setCampaignsTableUIModel(CampaignsTableUIModel campaignsTableUIModel) {
        CampaignsTableUIModel oldValue = this.campaignsTableUIModel;
        this.campaignsTableUIModel = campaignsTableUIModel;
        firePropertyChange(PROPERTY_CAMPAIGNS_TABLE_U_I_MODEL, oldValue, campaignsTableUIModel);
        // Relays the table's saveEnabled changes under the screen model, so listeners of the
        // screen see them. Each call adds another relay.
        campaignsTableUIModel.addPropertyChangeListener(PROPERTY_SAVE_ENABLED,
                event -> firePropertyChange(PROPERTY_SAVE_ENABLED, event.getOldValue(), event.getNewValue()));
    }

    /** Whether the campaigns may be saved: the table's {@code saveEnabled}. */
    public boolean isSaveEnabled() {
        // With no table model yet, saving is not blocked by this check.
        return campaignsTableUIModel == null || campaignsTableUIModel.isSaveEnabled();
    }
}
