/*
 * Ties the shared delete-referential behaviour to the local units table's model, UI and handler.
 * It overrides nothing, so all its behaviour comes from the superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local units.
 */
public class DeleteUnitAction extends AbstractDeleteReferentialAction<UnitDTO, ReferentialUnitsLocalUIModel, ReferentialUnitsLocalUI, ReferentialUnitsLocalUIHandler> {

    public DeleteUnitAction(ReferentialUnitsLocalUIHandler handler) {
        super(handler);
    }
}
