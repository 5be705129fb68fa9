/*
 * Model for the local units table. Its one override, newReferential, supplies a new UnitDTO from
 * ReefDbBeanFactory whenever the shared local model asks for one.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local units table.
 */
public class ReferentialUnitsLocalUIModel extends AbstractReferentialLocalUIModel<UnitDTO> {

    @Override
    protected UnitDTO newReferential() {
        return ReefDbBeanFactory.newUnitDTO();
    }
}
