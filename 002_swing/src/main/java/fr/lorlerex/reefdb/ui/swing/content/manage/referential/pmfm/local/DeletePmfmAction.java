/*
 * Delete action for the local PMFMs table. It only binds the shared referential delete action to
 * that table's model, panel and controller types, and adds no logic of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local PMFMs.
 */
public class DeletePmfmAction extends AbstractDeleteReferentialAction<PmfmDTO, PmfmsLocalUIModel, PmfmsLocalUI, PmfmsLocalUIHandler> {

    public DeletePmfmAction(PmfmsLocalUIHandler handler) {
        super(handler);
    }
}
