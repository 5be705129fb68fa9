package fr.lorlerex.reefdb.dto.configuration.filter.taxon;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;

/**
 * <p>TaxonCriteriaDTO interface.</p>
 */
public interface TaxonCriteriaDTO extends FilterCriteriaDTO {

    /**
     * Bean property key for getLevel and setLevel.
     */
    String PROPERTY_LEVEL = "level";

    /**
     * The level is the only criterion added to the inherited name and status.
     */
    TaxonomicLevelDTO getLevel();

    void setLevel(TaxonomicLevelDTO level);
}
