package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>DepthDTO interface.</p>
 */
public interface DepthDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * The name is the only property this contract adds to ReefDbBean.
     */
    String getName();

    void setName(String name);
}
