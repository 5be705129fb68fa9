package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local method by another one in all the data.
 */
public class OpenReplaceMethodAction extends AbstractOpenReplaceReferentialAction<MethodDTO, ManageMethodsLocalUIModel, ManageMethodsLocalUI, ManageMethodsLocalUIHandler> {

    /**
     * MethodDTO.class selects the referential the shared replace action works on; everything else
     * is inherited.
     */
    public OpenReplaceMethodAction(ManageMethodsLocalUIHandler handler) {
        super(handler, MethodDTO.class);
    }
}
