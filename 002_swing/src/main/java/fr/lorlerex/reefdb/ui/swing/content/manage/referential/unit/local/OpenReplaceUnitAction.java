package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local unit by another one in all the data.
 */
public class OpenReplaceUnitAction extends AbstractOpenReplaceReferentialAction<UnitDTO, ReferentialUnitsLocalUIModel, ReferentialUnitsLocalUI, ReferentialUnitsLocalUIHandler> {

    public OpenReplaceUnitAction(ReferentialUnitsLocalUIHandler handler) {
        // UnitDTO.class sets the referential type offered for replacement; everything else is
        // inherited.
        super(handler, UnitDTO.class);
    }
}
