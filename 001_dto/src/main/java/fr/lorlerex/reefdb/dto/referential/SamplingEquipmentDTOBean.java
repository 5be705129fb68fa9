/*
 * Holds one sampling equipment record as a mutable bean: a name, a description, a size with its
 * unit, a status and a comment. Each setter reads the current value through its getter, stores the
 * new one, then passes both values with the matching SamplingEquipmentDTO key to
 * firePropertyChange, which it inherits from AbstractReefDbBean.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>SamplingEquipmentDTOBean class.</p>
 */
public class SamplingEquipmentDTOBean extends AbstractReefDbBean implements SamplingEquipmentDTO {

    /**
     * Fixed serialization version. If it changes, instances serialized under the old value can no
     * longer be deserialized into this class.
     */
    private static final long serialVersionUID = 1L;

    protected String name;

    protected String description;

    /**
     * Boxed, so it stays null until setSize is called, and unboxing it to double while unset
     * throws a NullPointerException. Nothing here ties it to unit, so either one can be set
     * without the other.
     */
    protected Double size;

    protected UnitDTO unit;

    protected StatusDTO status;

    protected String comment;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        // The old value must be read before the assignment. If it were read after, old and new
        // would be the same object and the change call would report no difference.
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
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public Double getSize() {
        return size;
    }

    @Override
    public void setSize(Double size) {
        Double oldValue = getSize();
        this.size = size;
        firePropertyChange(PROPERTY_SIZE, oldValue, size);
    }

    @Override
    public UnitDTO getUnit() {
        return unit;
    }

    @Override
    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = getUnit();
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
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
