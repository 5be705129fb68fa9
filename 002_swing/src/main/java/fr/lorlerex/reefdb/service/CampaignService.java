package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;

import java.util.List;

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
}
