package fr.lorlerex.reefdb.dto.system.synchronization;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>SynchroChangesDTO interface.</p>
 */
public interface SynchroChangesDTO extends ReefDbBean {

    /**
     * Bean property key for getTables and setTables.
     */
    String PROPERTY_TABLES = "tables";

    /**
     * Changes are grouped by table, and each table holds its own rows.
     */
    List<SynchroTableDTO> getTables();

    void setTables(List<SynchroTableDTO> tables);
}
