/*
 * Holds the units menu's own criterion, the chosen unit, on top of its base menu model, and
 * announces each change to listeners.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the units search menu.
 */
public class ReferentialUnitsMenuUIModel extends AbstractReferentialMenuUIModel<UnitDTO> {

    public static final String PROPERTY_UNIT = "unit";

    private UnitDTO unit;

    public UnitDTO getUnit() {
        return unit;
    }

    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = this.unit;
        this.unit = unit;
        // Old and new value go out under PROPERTY_UNIT; the clear step passes null here.
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }
}
