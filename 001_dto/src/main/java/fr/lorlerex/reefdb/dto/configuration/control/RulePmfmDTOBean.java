/*
 * Wraps a single PmfmDTO reference as an observable bean. setPmfm reads the current value through
 * getPmfm, stores the new one and reports both through the inherited firePropertyChange under
 * PROPERTY_PMFM.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

/**
 * <p>RulePmfmDTOBean class.</p>
 */
public class RulePmfmDTOBean extends AbstractReefDbBean implements RulePmfmDTO {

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
