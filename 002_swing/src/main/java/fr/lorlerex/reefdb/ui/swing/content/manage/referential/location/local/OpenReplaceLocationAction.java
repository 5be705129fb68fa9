package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local location by another one in all the data.
 */
public class OpenReplaceLocationAction extends AbstractOpenReplaceReferentialAction<LocationDTO, LocationLocalUIModel, LocationLocalUI, LocationLocalUIHandler> {

    /**
     * The class token tells the base action which referential type it looks up and replaces.
     */
    public OpenReplaceLocationAction(LocationLocalUIHandler handler) {
        super(handler, LocationDTO.class);
    }
}
