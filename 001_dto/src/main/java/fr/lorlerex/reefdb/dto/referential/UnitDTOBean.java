/*
 * Holds one unit as a mutable bean with a name, a symbol, a status and a comment. Each setter
 * captures the old value through the getter, assigns the field, then calls the inherited
 * firePropertyChange with the matching UnitDTO key.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>UnitDTOBean class.</p>
 */
public class UnitDTOBean extends AbstractReefDbBean implements UnitDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected String symbol;

    protected StatusDTO status;

    protected String comment;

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
    public String getSymbol() {
        return symbol;
    }

    @Override
    public void setSymbol(String symbol) {
        // Read before the assignment so the change call receives the previous symbol. On a fresh
        // bean that old value is null.
        String oldValue = getSymbol();
        this.symbol = symbol;
        firePropertyChange(PROPERTY_SYMBOL, oldValue, symbol);
    }

    @Override
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }
}
