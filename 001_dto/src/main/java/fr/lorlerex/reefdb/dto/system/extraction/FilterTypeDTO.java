package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>FilterTypeDTO interface.</p>
 */
public interface FilterTypeDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * A name is the only property beyond those of ReefDbBean.
     */
    String getName();

    void setName(String name);
}
