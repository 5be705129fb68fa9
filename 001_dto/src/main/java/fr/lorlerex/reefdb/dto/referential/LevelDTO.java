package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>LevelDTO interface.</p>
 */
public interface LevelDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Only the name is declared here. Any other state comes from ReefDbBean.
     */
    String getName();

    void setName(String name);
}
