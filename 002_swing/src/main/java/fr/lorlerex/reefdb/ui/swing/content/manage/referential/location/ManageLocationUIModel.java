package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local.LocationLocalUIModel;

/**
 * Model of the locations screen.
 */
public class ManageLocationUIModel extends AbstractReferentialUIModel<LocationDTO, LocationLocalUIModel> {
}
