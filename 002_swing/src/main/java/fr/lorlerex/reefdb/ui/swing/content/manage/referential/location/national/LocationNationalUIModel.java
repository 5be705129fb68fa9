package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.national;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national locations table.
 */
public class LocationNationalUIModel extends AbstractReferentialTableUIModel<LocationDTO> {
}
