/*
 * Observable bean pairing a code with a name for a control feature, the counterpart of
 * ControlElementDTOBean with the same setter pattern.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>ControlFeatureDTOBean class.</p>
 */
public class ControlFeatureDTOBean extends AbstractReefDbBean implements ControlFeatureDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        // Code and name are updated separately; a caller changing both sends two events, code then
        // name if called in that order.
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
}
