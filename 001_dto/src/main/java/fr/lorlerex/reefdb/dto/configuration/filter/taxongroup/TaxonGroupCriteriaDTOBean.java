/*
 * Taxon group search criteria that add a label and a parent TaxonGroupDTO to the inherited name
 * and status. Each setter captures the old value through its getter, assigns the field and then
 * fires a change under PROPERTY_LABEL or PROPERTY_PARENT_TAXON_GROUP.
 */
package fr.lorlerex.reefdb.dto.configuration.filter.taxongroup;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;

/**
 * <p>TaxonGroupCriteriaDTOBean class.</p>
 */
public class TaxonGroupCriteriaDTOBean extends FilterCriteriaDTOBean implements TaxonGroupCriteriaDTO {

    private static final long serialVersionUID = 1L;

    protected String label;

    /**
     * The reference is stored as given, and null is accepted like any other value.
     */
    protected TaxonGroupDTO parentTaxonGroup;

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
    public TaxonGroupDTO getParentTaxonGroup() {
        return parentTaxonGroup;
    }

    @Override
    public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
        TaxonGroupDTO oldValue = getParentTaxonGroup();
        this.parentTaxonGroup = parentTaxonGroup;
        firePropertyChange(PROPERTY_PARENT_TAXON_GROUP, oldValue, parentTaxonGroup);
    }
}
