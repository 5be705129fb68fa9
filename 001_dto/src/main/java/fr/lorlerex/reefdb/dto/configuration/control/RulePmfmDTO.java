package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

/**
 * <p>RulePmfmDTO interface.</p>
 */
public interface RulePmfmDTO extends ReefDbBean {

    /**
     * Bean property key for getPmfm and setPmfm.
     */
    String PROPERTY_PMFM = "pmfm";

    /**
     * The pmfm is held as a whole PmfmDTO rather than an identifier.
     */
    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);
}
