/*
 * Holds the fraction chosen as a search criterion in the fractions menu, on top of the inherited
 * criteria. Each change is published as a bound property.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the fractions search menu.
 */
public class ManageFractionsMenuUIModel extends AbstractReferentialMenuUIModel<FractionDTO> {

    public static final String PROPERTY_FRACTION = "fraction";

    private FractionDTO fraction;

    public FractionDTO getFraction() {
        return fraction;
    }

    /**
     * The old value is read before the assignment, so listeners get both values. clearCriteria in
     * the menu controller calls this with null.
     */
    public void setFraction(FractionDTO fraction) {
        FractionDTO oldValue = this.fraction;
        this.fraction = fraction;
        firePropertyChange(PROPERTY_FRACTION, oldValue, fraction);
    }
}
