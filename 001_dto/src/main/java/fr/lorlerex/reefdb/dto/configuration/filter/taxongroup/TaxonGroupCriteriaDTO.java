package fr.lorlerex.reefdb.dto.configuration.filter.taxongroup;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;

/**
 * <p>TaxonGroupCriteriaDTO interface.</p>
 */
public interface TaxonGroupCriteriaDTO extends FilterCriteriaDTO {

    /**
     * Bean property key for getLabel and setLabel.
     */
    String PROPERTY_LABEL = "label";

    /**
     * Bean property key for getParentTaxonGroup and setParentTaxonGroup.
     */
    String PROPERTY_PARENT_TAXON_GROUP = "parentTaxonGroup";

    String getLabel();

    void setLabel(String label);

    /**
     * Label and parent group add to the inherited name and status. The parent is held as a whole
     * TaxonGroupDTO.
     */
    TaxonGroupDTO getParentTaxonGroup();

    void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup);
}
