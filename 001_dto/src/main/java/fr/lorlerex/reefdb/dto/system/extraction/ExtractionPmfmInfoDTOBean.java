/*
 * Mutable bean wrapping a single PmfmDTO for an extraction; setPmfm reads the previous PMFM,
 * stores the new one and fires a property change under PROPERTY_PMFM with both.
 */
package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

/**
 * <p>ExtractionPmfmInfoDTOBean class.</p>
 */
public class ExtractionPmfmInfoDTOBean extends AbstractReefDbBean implements ExtractionPmfmInfoDTO {

    private static final long serialVersionUID = 1L;

    protected PmfmDTO pmfm;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }
}
