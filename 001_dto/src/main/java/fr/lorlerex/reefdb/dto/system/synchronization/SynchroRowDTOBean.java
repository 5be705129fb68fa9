/*
 * Mutable bean for one synchronization row with three string properties: pkStr, name and strategy.
 * Each setter takes the old value from its getter, assigns the field and fires a property change
 * under the interface key for that property.
 */
package fr.lorlerex.reefdb.dto.system.synchronization;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>SynchroRowDTOBean class.</p>
 */
public class SynchroRowDTOBean extends AbstractReefDbBean implements SynchroRowDTO {

    private static final long serialVersionUID = 1L;

    protected String pkStr;

    protected String name;

    /**
     * The strategy is free text here, and no set of allowed values is checked.
     */
    protected String strategy;

    @Override
    public String getPkStr() {
        return pkStr;
    }

    @Override
    public void setPkStr(String pkStr) {
        String oldValue = getPkStr();
        this.pkStr = pkStr;
        firePropertyChange(PROPERTY_PK_STR, oldValue, pkStr);
    }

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
    public String getStrategy() {
        return strategy;
    }

    @Override
    public void setStrategy(String strategy) {
        String oldValue = getStrategy();
        this.strategy = strategy;
        firePropertyChange(PROPERTY_STRATEGY, oldValue, strategy);
    }
}
