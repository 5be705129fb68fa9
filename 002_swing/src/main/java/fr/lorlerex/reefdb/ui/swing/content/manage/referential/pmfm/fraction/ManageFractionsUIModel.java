package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local.ManageFractionsLocalUIModel;

/**
 * Model of the fractions screen.
 */
public class ManageFractionsUIModel extends AbstractReferentialUIModel<FractionDTO, ManageFractionsLocalUIModel> {
}
