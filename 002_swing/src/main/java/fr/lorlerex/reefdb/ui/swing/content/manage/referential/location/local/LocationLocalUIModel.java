/*
 * Model of the local locations table; it overrides one member, newReferential, so the shared local
 * referential model gets its blank locations from the bean factory.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local locations table.
 */
public class LocationLocalUIModel extends AbstractReferentialLocalUIModel<LocationDTO> {

    @Override
    protected LocationDTO newReferential() {
        return ReefDbBeanFactory.newLocationDTO();
    }
}
