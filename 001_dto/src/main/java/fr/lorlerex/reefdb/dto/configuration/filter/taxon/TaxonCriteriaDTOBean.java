/*
 * Taxon search criteria that add one TaxonomicLevelDTO to the inherited name and status. setLevel
 * captures the old level through getLevel, stores the new one, accepting null, and fires a change
 * under PROPERTY_LEVEL.
 */
package fr.lorlerex.reefdb.dto.configuration.filter.taxon;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;

/**
 * <p>TaxonCriteriaDTOBean class.</p>
 */
public class TaxonCriteriaDTOBean extends FilterCriteriaDTOBean implements TaxonCriteriaDTO {

    private static final long serialVersionUID = 1L;

    protected TaxonomicLevelDTO level;

    @Override
    public TaxonomicLevelDTO getLevel() {
        return level;
    }

    @Override
    public void setLevel(TaxonomicLevelDTO level) {
        TaxonomicLevelDTO oldValue = getLevel();
        this.level = level;
        firePropertyChange(PROPERTY_LEVEL, oldValue, level);
    }
}
