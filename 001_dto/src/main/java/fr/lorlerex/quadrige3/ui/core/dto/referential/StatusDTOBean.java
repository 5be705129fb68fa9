/*
 * Observable bean for a status code and name; id and listener handling come from
 * AbstractReefDbBean.
 */
package fr.lorlerex.quadrige3.ui.core.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>StatusDTOBean class.</p>
 */
public class StatusDTOBean extends AbstractReefDbBean implements StatusDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        // The old value is read before the field changes, so the event sent under PROPERTY_CODE
        // carries both values.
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
}
