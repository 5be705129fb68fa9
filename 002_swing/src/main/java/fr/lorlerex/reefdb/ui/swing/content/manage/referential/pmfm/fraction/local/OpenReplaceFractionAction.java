package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local fraction by another one in all the data.
 */
public class OpenReplaceFractionAction extends AbstractOpenReplaceReferentialAction<FractionDTO, ManageFractionsLocalUIModel, ManageFractionsLocalUI, ManageFractionsLocalUIHandler> {

    public OpenReplaceFractionAction(ManageFractionsLocalUIHandler handler) {
        // FractionDTO.class names the referential type the inherited replace action works on.
        super(handler, FractionDTO.class);
    }
}
