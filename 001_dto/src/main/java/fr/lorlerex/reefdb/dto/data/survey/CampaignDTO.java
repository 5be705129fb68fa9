package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import java.time.LocalDate;

/**
 * <p>CampaignDTO interface.</p>
 */
public interface CampaignDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getStartDate and setStartDate.
     */
    String PROPERTY_START_DATE = "startDate";

    /**
     * Bean property key for getEndDate and setEndDate.
     */
    String PROPERTY_END_DATE = "endDate";

    /**
     * Bean property key for getSismerLink and setSismerLink.
     */
    String PROPERTY_SISMER_LINK = "sismerLink";

    /**
     * Bean property key for getManager and setManager.
     */
    String PROPERTY_MANAGER = "manager";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * CampaignDTOBean fires each setter's change under the matching PROPERTY_ constant, so a
     * constant and its accessor pair must be renamed together.
     */
    String getName();

    void setName(String name);

    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    /**
     * No rule between start and end date is kept here; either may be null or come before the
     * other.
     */
    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);

    String getSismerLink();

    void setSismerLink(String sismerLink);

    PersonDTO getManager();

    void setManager(PersonDTO manager);

    String getComment();

    void setComment(String comment);
}
