/*
 * Mutable bean pairing an extraction with a list of per-PMFM information entries. Both setters
 * record the old value, assign the field and fire a property change under PROPERTY_EXTRACTION or
 * PROPERTY_PMFM_INFOS.
 */
package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>ExtractionContextDTOBean class.</p>
 */
public class ExtractionContextDTOBean extends AbstractReefDbBean implements ExtractionContextDTO {

    private static final long serialVersionUID = 1L;

    protected ExtractionDTO extraction;

    /**
     * This is the very list given to setPmfmInfos, so editing it in place fires nothing.
     */
    protected List<ExtractionPmfmInfoDTO> pmfmInfos;

    @Override
    public ExtractionDTO getExtraction() {
        return extraction;
    }

    @Override
    public void setExtraction(ExtractionDTO extraction) {
        ExtractionDTO oldValue = getExtraction();
        this.extraction = extraction;
        firePropertyChange(PROPERTY_EXTRACTION, oldValue, extraction);
    }

    @Override
    public List<ExtractionPmfmInfoDTO> getPmfmInfos() {
        return pmfmInfos;
    }

    @Override
    public void setPmfmInfos(List<ExtractionPmfmInfoDTO> pmfmInfos) {
        List<ExtractionPmfmInfoDTO> oldValue = getPmfmInfos();
        this.pmfmInfos = pmfmInfos;
        firePropertyChange(PROPERTY_PMFM_INFOS, oldValue, pmfmInfos);
    }
}
