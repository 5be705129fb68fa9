package fr.lorlerex.reefdb.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>MethodDTO interface.</p>
 */
public interface MethodDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for getReference and setReference.
     */
    String PROPERTY_REFERENCE = "reference";

    /**
     * Bean property key for getNumber and setNumber.
     */
    String PROPERTY_NUMBER = "number";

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

    String getReference();

    void setReference(String reference);

    /**
     * This is a String, unlike the Integer number on TaxonomicLevelDTO. Sorted as text, "10" comes
     * before "9", and no numeric format is enforced.
     */
    String getNumber();

    void setNumber(String number);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    String getComment();

    void setComment(String comment);
}
