package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.national;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national methods table.
 */
public class ManageMethodsNationalUIModel extends AbstractReferentialTableUIModel<MethodDTO> {
}
