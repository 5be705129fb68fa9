/*
 * Save action of the fractions screen, returned by ManageFractionsUIHandler.getSaveActionClass;
 * FractionDTO.class tells the shared referential save which type it stores.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local fractions (with their associated matrices).
 */
public class SaveAction extends AbstractReferentialSaveAction<FractionDTO, ManageFractionsUIModel, ManageFractionsUI, ManageFractionsUIHandler> {

    public SaveAction(ManageFractionsUIHandler handler) {
        super(handler, FractionDTO.class);
    }
}
