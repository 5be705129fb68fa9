/*
 * Holds the two taxon search criteria, a taxonomic level and a name, and reports the taxon filter
 * type through getFilterTypeId. Each setter keeps the old value, stores the new one and fires a
 * property change under its PROPERTY_ constant, so listeners receive both values.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the taxons search menu.
 */
public class TaxonMenuUIModel extends AbstractReferentialMenuUIModel<TaxonDTO> {

    /**
     * Property names used in the change events; they match the field names.
     */
    public static final String PROPERTY_LEVEL = "level";

    public static final String PROPERTY_NAME = "name";

    private TaxonomicLevelDTO level;

    private String name;

    @Override
    public Integer getFilterTypeId() {
        return FilterTypeValues.TAXON.getFilterTypeId();
    }

    public TaxonomicLevelDTO getLevel() {
        return level;
    }

    public void setLevel(TaxonomicLevelDTO level) {
        TaxonomicLevelDTO oldValue = this.level;
        this.level = level;
        firePropertyChange(PROPERTY_LEVEL, oldValue, level);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }
}
