package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local.PmfmsLocalUIModel;

/**
 * Model of the PMFMs screen.
 */
public class ManagePmfmsUIModel extends AbstractReferentialUIModel<PmfmDTO, PmfmsLocalUIModel> {
}
