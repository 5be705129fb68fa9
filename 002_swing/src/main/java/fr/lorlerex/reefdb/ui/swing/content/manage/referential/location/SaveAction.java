/*
 * Saves the locations screen's local locations through the generic referential save action. The
 * action is given the handler and the LocationDTO class.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local locations.
 */
public class SaveAction extends AbstractReferentialSaveAction<LocationDTO, ManageLocationUIModel, ManageLocationUI, ManageLocationUIHandler> {

    public SaveAction(ManageLocationUIHandler handler) {
        super(handler, LocationDTO.class);
    }
}
