/*
 * Runs the shared referential save for the units screen, giving the superclass UnitDTO.class as
 * the kind of referential being saved.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local units.
 */
public class SaveAction extends AbstractReferentialSaveAction<UnitDTO, ReferentialUnitsUIModel, ReferentialUnitsUI, ReferentialUnitsUIHandler> {

    public SaveAction(ReferentialUnitsUIHandler handler) {
        super(handler, UnitDTO.class);
    }
}
