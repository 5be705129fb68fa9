/*
 * Holds the taxon groups menu's own criteria (parent taxon group, label and name) on top of the
 * shared menu model, and ties the menu to the taxon group filter type. Each setter keeps the old
 * value before overwriting it, so the fired property change carries both the old and the new
 * value.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the taxon groups search menu.
 */
public class TaxonGroupMenuUIModel extends AbstractReferentialMenuUIModel<TaxonGroupDTO> {

    /**
     * These names are the ones passed to firePropertyChange, so listeners can register for one
     * criterion by its constant.
     */
    public static final String PROPERTY_PARENT_TAXON_GROUP = "parentTaxonGroup";

    public static final String PROPERTY_LABEL = "label";

    public static final String PROPERTY_NAME = "name";

    private TaxonGroupDTO parentTaxonGroup;

    private String label;

    private String name;

    @Override
    public Integer getFilterTypeId() {
        // Returns the id FilterTypeValues holds for taxon groups, which marks which filter type
        // this menu belongs to.
        return FilterTypeValues.TAXON_GROUP.getFilterTypeId();
    }

    public TaxonGroupDTO getParentTaxonGroup() {
        return parentTaxonGroup;
    }

    public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
        TaxonGroupDTO oldValue = this.parentTaxonGroup;
        this.parentTaxonGroup = parentTaxonGroup;
        firePropertyChange(PROPERTY_PARENT_TAXON_GROUP, oldValue, parentTaxonGroup);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        String oldValue = this.label;
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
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
