package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local PMFM by another one in all the data.
 */
public class OpenReplacePmfmAction extends AbstractOpenReplaceReferentialAction<PmfmDTO, PmfmsLocalUIModel, PmfmsLocalUI, PmfmsLocalUIHandler> {

    public OpenReplacePmfmAction(PmfmsLocalUIHandler handler) {
        super(handler, PmfmDTO.class);
    }
}
