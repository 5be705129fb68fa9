/*
 * Delete action for the local fractions table. It only binds the shared referential delete action
 * to that table's model, panel and controller types, and adds no logic of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local fractions.
 */
public class DeleteFractionAction extends AbstractDeleteReferentialAction<FractionDTO, ManageFractionsLocalUIModel, ManageFractionsLocalUI, ManageFractionsLocalUIHandler> {

    public DeleteFractionAction(ManageFractionsLocalUIHandler handler) {
        super(handler);
    }
}
