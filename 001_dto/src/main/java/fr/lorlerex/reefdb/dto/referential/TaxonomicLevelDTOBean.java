/*
 * Holds one taxonomic level as a mutable bean with a code, a name and a number. Each setter
 * records the old value, assigns the field, then calls the inherited firePropertyChange with the
 * TaxonomicLevelDTO key.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>TaxonomicLevelDTOBean class.</p>
 */
public class TaxonomicLevelDTOBean extends AbstractReefDbBean implements TaxonomicLevelDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    /**
     * A boxed Integer that stays null until set, so unboxing it to int while unset throws a
     * NullPointerException.
     */
    protected Integer number;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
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
    public Integer getNumber() {
        return number;
    }

    @Override
    public void setNumber(Integer number) {
        Integer oldValue = getNumber();
        this.number = number;
        firePropertyChange(PROPERTY_NUMBER, oldValue, number);
    }
}
