package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>SamplingEquipmentDTO interface.</p>
 */
public interface SamplingEquipmentDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for getSize and setSize.
     */
    String PROPERTY_SIZE = "size";

    /**
     * Bean property key for getUnit and setUnit.
     */
    String PROPERTY_UNIT = "unit";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    /**
     * The size is a boxed Double and may be null. Unboxing a null size throws
     * NullPointerException.
     */
    Double getSize();

    void setSize(Double size);

    /**
     * The unit is a separate UnitDTO reference with its own property key, distinct from the size.
     */
    UnitDTO getUnit();

    void setUnit(UnitDTO unit);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    String getComment();

    void setComment(String comment);
}
