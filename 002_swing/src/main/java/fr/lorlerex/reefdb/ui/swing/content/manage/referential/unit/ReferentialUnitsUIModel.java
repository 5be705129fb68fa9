package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local.ReferentialUnitsLocalUIModel;

/**
 * Model of the units screen.
 */
public class ReferentialUnitsUIModel extends AbstractReferentialUIModel<UnitDTO, ReferentialUnitsLocalUIModel> {
}
