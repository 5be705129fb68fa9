package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

/**
 * <p>ExtractionPmfmInfoDTO interface.</p>
 */
public interface ExtractionPmfmInfoDTO extends ReefDbBean {

    /**
     * Bean property key for getPmfm and setPmfm.
     */
    String PROPERTY_PMFM = "pmfm";

    /**
     * The only property besides those of ReefDbBean, under the key PROPERTY_PMFM.
     */
    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);
}
