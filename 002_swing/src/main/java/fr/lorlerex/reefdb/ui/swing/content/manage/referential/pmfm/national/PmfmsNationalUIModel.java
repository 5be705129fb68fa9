package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.national;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national PMFMs table.
 */
public class PmfmsNationalUIModel extends AbstractReferentialTableUIModel<PmfmDTO> {
}
