/*
 * Mutable bean for one table of synchronization changes: its name and the rows belonging to it.
 * setName and setRows each fire a property change with the old and the new value, and the row list
 * is stored and returned by reference.
 */
package fr.lorlerex.reefdb.dto.system.synchronization;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>SynchroTableDTOBean class.</p>
 */
public class SynchroTableDTOBean extends AbstractReefDbBean implements SynchroTableDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected List<SynchroRowDTO> rows;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public List<SynchroRowDTO> getRows() {
        return rows;
    }

    @Override
    public void setRows(List<SynchroRowDTO> rows) {
        List<SynchroRowDTO> oldValue = getRows();
        this.rows = rows;
        firePropertyChange(PROPERTY_ROWS, oldValue, rows);
    }
}
