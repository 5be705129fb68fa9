package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.national;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national units table.
 */
public class ReferentialUnitsNationalUIModel extends AbstractReferentialTableUIModel<UnitDTO> {
}
