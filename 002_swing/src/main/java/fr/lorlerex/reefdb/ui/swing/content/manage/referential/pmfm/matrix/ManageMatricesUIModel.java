package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local.ManageMatricesLocalUIModel;

/**
 * Model of the matrices screen.
 */
public class ManageMatricesUIModel extends AbstractReferentialUIModel<MatrixDTO, ManageMatricesLocalUIModel> {
}
