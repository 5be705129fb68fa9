package fr.lorlerex.reefdb.ui.swing.content.observation.photo;

import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the photos tab: the photos of the survey and of its sampling operations, editable
 * while the survey (the observation screen's model) is.
 */
public class PhotosTabUIModel extends AbstractReefDbTableUIModel<PhotoDTO, PhotosTableRowModel> {

    public static final String PROPERTY_SURVEY = "survey";

    private ObservationUIModel survey;

    @Override
    protected PhotosTableRowModel newRow(PhotoDTO photo) {
        return new PhotosTableRowModel(photo);
    }

    /** The model of the observation screen: the survey and whether it is editable. */
    public ObservationUIModel getSurvey() {
        return survey;
    }

    public void setSurvey(ObservationUIModel survey) {
        ObservationUIModel oldValue = this.survey;
        this.survey = survey;
        // Editability is copied from the survey when it is set. This model does not follow later
        // changes to it.
        setEditable(survey.isEditable());
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }
}
