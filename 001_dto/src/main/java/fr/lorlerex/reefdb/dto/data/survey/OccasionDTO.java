package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.time.LocalDate;

/**
 * <p>OccasionDTO interface.</p>
 */
public interface OccasionDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDate and setDate.
     */
    String PROPERTY_DATE = "date";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    String getName();

    void setName(String name);

    /**
     * Holds a calendar date only: LocalDate carries no time of day or zone, and null is accepted.
     */
    LocalDate getDate();

    void setDate(LocalDate date);

    String getComment();

    void setComment(String comment);
}
