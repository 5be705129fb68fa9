/*
 * Holds one method as a mutable bean with a name, a description, a reference, a number, a status
 * and a comment. Each setter reads the old value through its getter, assigns the field, then calls
 * the inherited firePropertyChange with the MethodDTO key for that property.
 */
package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>MethodDTOBean class.</p>
 */
public class MethodDTOBean extends AbstractReefDbBean implements MethodDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected String description;

    protected String reference;

    /**
     * Kept as a String, unlike the Integer number in TaxonomicLevelDTOBean, so no numeric parsing
     * or range check happens here, and any text, including an empty one, is accepted.
     */
    protected String number;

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
    public String getReference() {
        return reference;
    }

    @Override
    public void setReference(String reference) {
        String oldValue = getReference();
        // Assigning only after oldValue is read lets the change call carry both values. On a fresh
        // bean, for example, it passes null then the first reference text.
        this.reference = reference;
        firePropertyChange(PROPERTY_REFERENCE, oldValue, reference);
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public void setNumber(String number) {
        String oldValue = getNumber();
        this.number = number;
        firePropertyChange(PROPERTY_NUMBER, oldValue, number);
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
