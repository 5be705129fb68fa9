package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>QualitativeValueDTO interface.</p>
 */
public interface QualitativeValueDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Each PROPERTY_ key equals its getter's bean property name. A value has no property leading
     * back to the entry that lists it.
     */
    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);
}
