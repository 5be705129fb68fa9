package fr.lorlerex.reefdb.dto.configuration.filter;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>FilterCriteriaDTO interface.</p>
 */
public interface FilterCriteriaDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Name and status are shared by the department, location, person, pmfm, taxon and taxon group
     * criteria, which extend this interface.
     */
    String getName();

    void setName(String name);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);
}
