package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The campaigns of the local store.
 */
public class CampaignService {

    private final ReefDbDataStore store;

    public CampaignService(ReefDbDataStore store) {
        this.store = store;
    }

    public List<CampaignDTO> getCampaigns() {
        return store.getAll(CampaignDTO.class);
    }

    /**
     * Copies of the stored campaigns whose name contains the given one (whatever the case) and
     * whose period overlaps the given one (a criterion without value is met; a campaign without
     * end date goes on).
     */
    public List<CampaignDTO> getCampaigns(String name, LocalDate startDate, LocalDate endDate) {
        List<CampaignDTO> result = new ArrayList<>();
        for (CampaignDTO campaign : store.getAll(CampaignDTO.class)) {
            // Locale.ROOT keeps the case-insensitive match the same whatever the default locale.
            // Both bounds are inclusive, so a campaign ending on the start date is kept.
            if ((name == null || name.trim().isEmpty() || campaign.getName() != null
                    && campaign.getName().toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))
                    && (endDate == null || campaign.getStartDate() == null || !campaign.getStartDate().isAfter(endDate))
                    && (startDate == null || campaign.getEndDate() == null || !campaign.getEndDate().isBefore(startDate))) {
                // Callers edit copies, so the store does not change until the campaigns are saved.
                result.add((CampaignDTO) campaign.clone());
            }
        }
        return result;
    }

    /**
     * Stores the campaigns edited in a screen (copies of the stored ones, or new ones): a stored
     * one takes their values, so that the surveys that refer to it see them; a new one gets an id
     * and is stored as a copy. Then the store is written.
     */
    public void saveCampaigns(Collection<CampaignDTO> campaigns) {
        for (CampaignDTO campaign : campaigns) {
            // An id not found in the store is stored as a new campaign under that same id.
            CampaignDTO stored = campaign.getId() == null ? null : store.get(CampaignDTO.class, campaign.getId());
            if (stored == null) {
                if (campaign.getId() == null) {
                    campaign.setId(store.newId());
                }
                store.put(CampaignDTO.class, (CampaignDTO) campaign.clone());
            } else {
                // Only these fields are copied, so the stored campaign keeps its other values.
                stored.setName(campaign.getName());
                stored.setStartDate(campaign.getStartDate());
                stored.setEndDate(campaign.getEndDate());
                stored.setManager(campaign.getManager());
                stored.setSismerLink(campaign.getSismerLink());
                stored.setComment(campaign.getComment());
            }
        }
        // The store is written once, after all the campaigns.
        store.write();
    }

    public void deleteCampaigns(Collection<CampaignDTO> campaigns) {
        for (CampaignDTO campaign : campaigns) {
            store.remove(CampaignDTO.class, campaign);
        }
        store.write();
    }
}
