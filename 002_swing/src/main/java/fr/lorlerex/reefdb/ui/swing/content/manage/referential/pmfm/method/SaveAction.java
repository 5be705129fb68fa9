/*
 * Specialises the generic referential save for methods. Its only screen-specific input is
 * MethodDTO.class, passed with the handler to AbstractReferentialSaveAction;
 * ManageMethodsUIHandler.getSaveActionClass returns this class.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local methods.
 */
public class SaveAction extends AbstractReferentialSaveAction<MethodDTO, ManageMethodsUIModel, ManageMethodsUI, ManageMethodsUIHandler> {

    public SaveAction(ManageMethodsUIHandler handler) {
        super(handler, MethodDTO.class);
    }
}
