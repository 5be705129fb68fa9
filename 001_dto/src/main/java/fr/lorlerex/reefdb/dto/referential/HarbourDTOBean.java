/*
 * Holds a harbour's code, name and status. Each setter reads the old value through its getter
 * before assigning the field, then calls the inherited firePropertyChange with the HarbourDTO key,
 * old value and new value.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>HarbourDTOBean class.</p>
 */
public class HarbourDTOBean extends AbstractReefDbBean implements HarbourDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    protected StatusDTO status;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        // The old status reference is taken first so the call can report it; e.g. going from
        // status object S1 to S2 reports ("status", S1, S2).
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }
}
