/*
 * Holds a positioning system's name and precision; each setter stores its argument and reports the
 * key, old value and new value through the inherited firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>PositioningSystemDTOBean class.</p>
 */
public class PositioningSystemDTOBean extends AbstractReefDbBean implements PositioningSystemDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    /**
     * Precision is kept as free text, not a number, so no numeric parsing or range check happens
     * here.
     */
    protected String precision;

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
    public String getPrecision() {
        return precision;
    }

    @Override
    public void setPrecision(String precision) {
        String oldValue = getPrecision();
        this.precision = precision;
        firePropertyChange(PROPERTY_PRECISION, oldValue, precision);
    }
}
