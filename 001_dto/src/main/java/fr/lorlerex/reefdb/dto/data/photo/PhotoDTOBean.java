/*
 * Holds a photo's name, caption, date, direction, path, photo type and comment, plus a reference
 * to a sampling operation. Each setter reads the current value through its getter, writes the
 * field, then gives the key, old value and new value to firePropertyChange. So each setter call
 * produces the value pair for the property it changed.
 */
package fr.lorlerex.reefdb.dto.data.photo;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.PhotoTypeDTO;
import java.time.LocalDate;

/**
 * <p>PhotoDTOBean class.</p>
 */
public class PhotoDTOBean extends AbstractReefDbBean implements PhotoDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected String caption;

    protected LocalDate date;

    /**
     * Direction is kept as free text, and the setter stores whatever string it receives, null
     * included.
     */
    protected String direction;

    /**
     * The path is stored as given; this bean does not read, check or resolve it.
     */
    protected String path;

    protected PhotoTypeDTO photoType;

    protected String comment;

    /**
     * This holds a reference to a sampling operation object. Changes made inside that object show
     * up here without any event from this bean.
     */
    protected SamplingOperationDTO samplingOperation;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public void setCaption(String caption) {
        String oldValue = getCaption();
        this.caption = caption;
        firePropertyChange(PROPERTY_CAPTION, oldValue, caption);
    }

    @Override
    public LocalDate getDate() {
        return date;
    }

    @Override
    public void setDate(LocalDate date) {
        LocalDate oldValue = getDate();
        // The field is assigned before firing, so a listener that calls getDate during the event
        // gets the new date.
        this.date = date;
        firePropertyChange(PROPERTY_DATE, oldValue, date);
    }

    @Override
    public String getDirection() {
        return direction;
    }

    @Override
    public void setDirection(String direction) {
        String oldValue = getDirection();
        this.direction = direction;
        firePropertyChange(PROPERTY_DIRECTION, oldValue, direction);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        String oldValue = getPath();
        this.path = path;
        firePropertyChange(PROPERTY_PATH, oldValue, path);
    }

    @Override
    public PhotoTypeDTO getPhotoType() {
        return photoType;
    }

    @Override
    public void setPhotoType(PhotoTypeDTO photoType) {
        // Example: with photoType null, setPhotoType(t) stores t and fires "photoType" with old
        // value null and new value t.
        PhotoTypeDTO oldValue = getPhotoType();
        this.photoType = photoType;
        firePropertyChange(PROPERTY_PHOTO_TYPE, oldValue, photoType);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public SamplingOperationDTO getSamplingOperation() {
        return samplingOperation;
    }

    @Override
    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        SamplingOperationDTO oldValue = getSamplingOperation();
        this.samplingOperation = samplingOperation;
        firePropertyChange(PROPERTY_SAMPLING_OPERATION, oldValue, samplingOperation);
    }
}
