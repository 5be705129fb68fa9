/*
 * Holds a quality level's code, name and description as three string properties. Each setter keeps
 * the old value from its getter, assigns the field, then reports key, old and new value through
 * the inherited firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>QualityLevelDTOBean class.</p>
 */
public class QualityLevelDTOBean extends AbstractReefDbBean implements QualityLevelDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    protected String description;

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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        // Kept before the field changes; e.g. replacing "old" with "new" reports ("description",
        // "old", "new"), and null arguments are stored as is.
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }
}
