/*
 * Mutable bean holding the tables of a set of synchronization changes, each table holding its own
 * rows; setTables fires a property change with the old and the new list.
 */
package fr.lorlerex.reefdb.dto.system.synchronization;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>SynchroChangesDTOBean class.</p>
 */
public class SynchroChangesDTOBean extends AbstractReefDbBean implements SynchroChangesDTO {

    private static final long serialVersionUID = 1L;

    protected List<SynchroTableDTO> tables;

    @Override
    public List<SynchroTableDTO> getTables() {
        return tables;
    }

    @Override
    public void setTables(List<SynchroTableDTO> tables) {
        List<SynchroTableDTO> oldValue = getTables();
        this.tables = tables;
        firePropertyChange(PROPERTY_TABLES, oldValue, tables);
    }
}
