package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.associatedMatrices;

import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the associated matrices dialog: the matrices of a fraction (its rows). When it is
 * editable they are chosen in the dialog, and Validate makes the model modified.
 */
public class AssociatedMatricesUIModel extends AbstractReferentialTableUIModel<MatrixDTO> {
}
