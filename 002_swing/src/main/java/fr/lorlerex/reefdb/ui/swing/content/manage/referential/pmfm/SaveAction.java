/*
 * Save action of the PMFMs screen, returned by ManagePmfmsUIHandler.getSaveActionClass;
 * PmfmDTO.class tells the shared referential save which type it stores.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local PMFMs.
 */
public class SaveAction extends AbstractReferentialSaveAction<PmfmDTO, ManagePmfmsUIModel, ManagePmfmsUI, ManagePmfmsUIHandler> {

    public SaveAction(ManagePmfmsUIHandler handler) {
        super(handler, PmfmDTO.class);
    }
}
