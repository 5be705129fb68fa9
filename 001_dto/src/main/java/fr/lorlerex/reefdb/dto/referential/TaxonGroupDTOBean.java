/*
 * Holds one taxon group as a mutable bean: a label, a name, a comment, exclusive and update flags,
 * a parent group, a status and the list of taxa in the group. Each setter captures the old value
 * through the getter, assigns the field, then hands the TaxonGroupDTO key with the old and new
 * values to the inherited firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>TaxonGroupDTOBean class.</p>
 */
public class TaxonGroupDTOBean extends AbstractReefDbBean implements TaxonGroupDTO {

    private static final long serialVersionUID = 1L;

    protected String label;

    protected String name;

    protected String comment;

    protected boolean exclusive;

    protected boolean update;

    /**
     * Has the same type as this bean, so groups can nest. It is stored as given, with no null or
     * cycle check.
     */
    protected TaxonGroupDTO parentTaxonGroup;

    protected StatusDTO status;

    /**
     * Starts as null, not as an empty list, until setTaxons is called, so callers that iterate it
     * must handle null.
     */
    protected List<TaxonDTO> taxons;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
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
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public boolean isExclusive() {
        return exclusive;
    }

    @Override
    public void setExclusive(boolean exclusive) {
        boolean oldValue = isExclusive();
        this.exclusive = exclusive;
        firePropertyChange(PROPERTY_EXCLUSIVE, oldValue, exclusive);
    }

    @Override
    public boolean isUpdate() {
        return update;
    }

    @Override
    public void setUpdate(boolean update) {
        boolean oldValue = isUpdate();
        this.update = update;
        firePropertyChange(PROPERTY_UPDATE, oldValue, update);
    }

    @Override
    public TaxonGroupDTO getParentTaxonGroup() {
        return parentTaxonGroup;
    }

    @Override
    public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
        TaxonGroupDTO oldValue = getParentTaxonGroup();
        this.parentTaxonGroup = parentTaxonGroup;
        firePropertyChange(PROPERTY_PARENT_TAXON_GROUP, oldValue, parentTaxonGroup);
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
    public List<TaxonDTO> getTaxons() {
        // Returns the stored list itself. Adding or removing taxa through the result changes this
        // bean without going through setTaxons, so this class makes no property change call for
        // it.
        return taxons;
    }

    @Override
    public void setTaxons(List<TaxonDTO> taxons) {
        List<TaxonDTO> oldValue = getTaxons();
        // Stores the caller's list reference, not a copy, so later changes the caller makes to
        // that list also appear in this bean.
        this.taxons = taxons;
        firePropertyChange(PROPERTY_TAXONS, oldValue, taxons);
    }
}
