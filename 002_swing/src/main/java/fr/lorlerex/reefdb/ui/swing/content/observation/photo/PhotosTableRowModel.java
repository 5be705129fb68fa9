package fr.lorlerex.reefdb.ui.swing.content.observation.photo;

import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the photos table: a photo.
 */
public class PhotosTableRowModel extends AbstractReefDbRowUIModel<PhotoDTO> {

    /**
     * The row holds the photo it is built with as its bean.
     */
    public PhotosTableRowModel(PhotoDTO photo) {
        super(photo);
    }
}
