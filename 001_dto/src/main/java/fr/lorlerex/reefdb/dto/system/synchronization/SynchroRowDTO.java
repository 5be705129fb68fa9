package fr.lorlerex.reefdb.dto.system.synchronization;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>SynchroRowDTO interface.</p>
 */
public interface SynchroRowDTO extends ReefDbBean {

    /**
     * Bean property key for getPkStr and setPkStr.
     */
    String PROPERTY_PK_STR = "pkStr";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getStrategy and setStrategy.
     */
    String PROPERTY_STRATEGY = "strategy";

    /**
     * pkStr, name and strategy are all plain strings, and nothing here limits the values a
     * strategy may take.
     */
    String getPkStr();

    void setPkStr(String pkStr);

    String getName();

    void setName(String name);

    String getStrategy();

    void setStrategy(String strategy);
}
