package fr.lorlerex.reefdb.dto.system.synchronization;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>SynchroTableDTO interface.</p>
 */
public interface SynchroTableDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getRows and setRows.
     */
    String PROPERTY_ROWS = "rows";

    String getName();

    void setName(String name);

    /**
     * Rows of this table only. A SynchroRowDTO has no property leading back to its table.
     */
    List<SynchroRowDTO> getRows();

    void setRows(List<SynchroRowDTO> rows);
}
