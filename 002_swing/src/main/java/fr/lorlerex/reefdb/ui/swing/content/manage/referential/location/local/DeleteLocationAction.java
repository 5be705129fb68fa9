/*
 * Deletes selected local locations through the generic referential delete action, typed on
 * LocationDTO and the local locations model, UI and handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local locations.
 */
public class DeleteLocationAction extends AbstractDeleteReferentialAction<LocationDTO, LocationLocalUIModel, LocationLocalUI, LocationLocalUIHandler> {

    public DeleteLocationAction(LocationLocalUIHandler handler) {
        super(handler);
    }
}
