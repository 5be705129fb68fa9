package fr.lorlerex.reefdb.ui.swing.content.observation.photo;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.PhotoTypeDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller of the photos tab: a photo's name is required, its type is one of the enabled photo
 * types, its sampling operation one of the survey's. The selected photo is shown beside the
 * table. The photos are written into the survey on Save.
 */
public class PhotosTabUIHandler extends AbstractReefDbTableUIHandler<PhotoDTO, PhotosTableRowModel, PhotosTabUIModel, PhotosTabUI> {

    private static final Log LOG = LogFactory.getLog(PhotosTabUIHandler.class);

    @Override
    public void beforeInit(PhotosTabUI ui) {
        super.beforeInit(ui);
        // The model has to be in the context during beforeInit, because afterInit fills it through
        // getModel().
        ui.setContextValue(new PhotosTabUIModel());
    }

    @Override
    public void afterInit(PhotosTabUI ui) {
        initUI(ui);
        initTable(ui.getPhotosTable(), ui.getTableBlockLayer());
        ObservationUIModel observation = ui.getContextValue(ObservationUIModel.class);
        // The survey is set before the beans. getColumnValues reads the survey's sampling
        // operations from it, and setting it also makes the model editable when the survey is.
        getModel().setSurvey(observation);
        getModel().setBeans(observation.getSurvey().getPhotos());
        // The listener fires when the single selected row changes. When no row or several rows are
        // selected that row is null, and showPhoto then clears the image.
        getModel().addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> showPhoto(getModel().getSingleSelectedRow()));
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(PhotoDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(PhotoDTO.PROPERTY_CAPTION, "reefdb.property.caption", String.class, false),
                new ReefDbColumn(PhotoDTO.PROPERTY_PHOTO_TYPE, "reefdb.property.photoType", PhotoTypeDTO.class, false),
                new ReefDbColumn(PhotoDTO.PROPERTY_DATE, "reefdb.property.date", LocalDate.class, false),
                new ReefDbColumn(PhotoDTO.PROPERTY_DIRECTION, "reefdb.property.direction", String.class, false),
                new ReefDbColumn(PhotoDTO.PROPERTY_SAMPLING_OPERATION, "reefdb.property.samplingOperation", SamplingOperationDTO.class, false),
                new ReefDbColumn(PhotoDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // Only the photo type column gets the active photo types. Every other column that asks
        // gets the survey's sampling operations.
        if (PhotoDTO.PROPERTY_PHOTO_TYPE.equals(column.getProperty())) {
            return getContext().getReferentialService().getReferentials(PhotoTypeDTO.class, StatusFilter.ACTIVE);
        }
        return getModel().getSurvey().getSurvey().getSamplingOperations();
    }

    /**
     * Adds a photo of the given file, of today, of the sampling operation chosen on the home screen
     * (if any), and selects it.
     */
    public void addPhoto(File file) {
        // Any cell edit still open is committed before the new row is added.
        stopEditing();
        PhotoDTO photo = ReefDbBeanFactory.newPhotoDTO();
        // The file name fills the required name column, so a new photo starts valid.
        photo.setName(file.getName());
        photo.setPath(file.getAbsolutePath());
        photo.setDate(LocalDate.now());
        List<Integer> chosen = getContext().getObservationPrelevementsIds();
        // Only the first id chosen on the home screen counts. If nothing was chosen, or no
        // operation of the survey has that id, the photo has no sampling operation.
        getModel().getSurvey().getSurvey().getSamplingOperations().stream()
                .filter(operation -> !chosen.isEmpty() && chosen.get(0).equals(operation.getId())).findFirst().ifPresent(photo::setSamplingOperation);
        selectRow(getModel().addNewRow(photo));
    }

    /** Removes the selected photos (from the survey on Save). */
    public void removePhotos() {
        stopEditing();
        // The selection is copied, since deleting rows may change the selected rows while they are
        // being deleted.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }

    /** Shows the photo of the row beside the table (nothing for null, or a file that is no image). */
    private void showPhoto(PhotosTableRowModel row) {
        BufferedImage image = null;
        // A null row, or a missing file or a directory, clears the image.
        File file = row == null ? null : getContext().getObservationService().getPhotoFile(row.getBean());
        if (file != null && file.isFile()) {
            try {
                // ImageIO.read returns null for a file it has no reader for, so a file that is no
                // image also clears the image.
                image = ImageIO.read(file);
            } catch (IOException e) {
                // An unreadable file only leaves a warning, and the image is cleared.
                LOG.warn("Could not read the photo " + file, e);
            }
        }
        getUI().getPhotoImage().setImage(image);
    }

    /** Writes the photos into the survey (before a save). */
    public void writePhotos(SurveyDTO survey) {
        // Any value still in a cell editor is committed, so the beans written hold it.
        stopEditing();
        survey.setPhotos(getModel().getBeans());
    }
}
