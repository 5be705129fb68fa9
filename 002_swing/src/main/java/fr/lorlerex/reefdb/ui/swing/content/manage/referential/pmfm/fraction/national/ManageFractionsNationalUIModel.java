package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.national;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national fractions table.
 */
public class ManageFractionsNationalUIModel extends AbstractReferentialTableUIModel<FractionDTO> {
}
