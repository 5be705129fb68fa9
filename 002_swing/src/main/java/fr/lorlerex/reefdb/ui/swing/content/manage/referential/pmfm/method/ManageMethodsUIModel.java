package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local.ManageMethodsLocalUIModel;

/**
 * Model of the methods screen.
 */
public class ManageMethodsUIModel extends AbstractReferentialUIModel<MethodDTO, ManageMethodsLocalUIModel> {
}
