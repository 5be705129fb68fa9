/*
 * Base bean for the criteria beans of the department, location, person, pmfm, taxon and taxon
 * group filters, holding a name and a StatusDTO that those subclasses inherit. Each setter
 * captures the old value through its getter before assigning it, then fires a change keyed by
 * PROPERTY_NAME or PROPERTY_STATUS. The subclasses add their own fields in the same way.
 */
package fr.lorlerex.reefdb.dto.configuration.filter;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>FilterCriteriaDTOBean class.</p>
 */
public class FilterCriteriaDTOBean extends AbstractReefDbBean implements FilterCriteriaDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected StatusDTO status;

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
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }
}
