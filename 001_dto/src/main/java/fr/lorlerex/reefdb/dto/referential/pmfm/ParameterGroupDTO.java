package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>ParameterGroupDTO interface.</p>
 */
public interface ParameterGroupDTO extends ReefDbBean {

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
     * Bean property key for getParentParameterGroup and setParentParameterGroup.
     */
    String PROPERTY_PARENT_PARAMETER_GROUP = "parentParameterGroup";

    /**
     * Each PROPERTY_ key above equals the bean property name of its getter, so a listener
     * registered under that key receives that setter's event.
     */
    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * Points to another group of the same type, so groups can be chained upward.
     */
    ParameterGroupDTO getParentParameterGroup();

    void setParentParameterGroup(ParameterGroupDTO parentParameterGroup);
}
