package fr.lorlerex.reefdb.dto.data.photo;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.PhotoTypeDTO;
import java.time.LocalDate;

/**
 * <p>PhotoDTO interface.</p>
 */
public interface PhotoDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getCaption and setCaption.
     */
    String PROPERTY_CAPTION = "caption";

    /**
     * Bean property key for getDate and setDate.
     */
    String PROPERTY_DATE = "date";

    /**
     * Bean property key for getDirection and setDirection.
     */
    String PROPERTY_DIRECTION = "direction";

    /**
     * Bean property key for getPath and setPath.
     */
    String PROPERTY_PATH = "path";

    /**
     * Bean property key for getPhotoType and setPhotoType.
     */
    String PROPERTY_PHOTO_TYPE = "photoType";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getSamplingOperation and setSamplingOperation.
     */
    String PROPERTY_SAMPLING_OPERATION = "samplingOperation";

    /**
     * Bean setters fire these keys as event names. A key and its getter/setter name must change
     * together.
     */
    String getName();

    void setName(String name);

    String getCaption();

    void setCaption(String caption);

    /**
     * LocalDate carries no time of day or zone, so a photo date is held at day precision only.
     */
    LocalDate getDate();

    void setDate(LocalDate date);

    String getDirection();

    void setDirection(String direction);

    /**
     * A plain string. Nothing in this type checks that it names an existing file or normalizes it.
     */
    String getPath();

    void setPath(String path);

    PhotoTypeDTO getPhotoType();

    void setPhotoType(PhotoTypeDTO photoType);

    String getComment();

    void setComment(String comment);

    /**
     * SamplingOperationDTO holds measurements but no photos, so this link runs one way in these
     * types.
     */
    SamplingOperationDTO getSamplingOperation();

    void setSamplingOperation(SamplingOperationDTO samplingOperation);
}
