package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.time.LocalDate;

/**
 * <p>SurveyFilterDTO interface.</p>
 */
public interface SurveyFilterDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getContextId and setContextId.
     */
    String PROPERTY_CONTEXT_ID = "contextId";

    /**
     * Bean property key for getCampaignId and setCampaignId.
     */
    String PROPERTY_CAMPAIGN_ID = "campaignId";

    /**
     * Bean property key for getProgramCode and setProgramCode.
     */
    String PROPERTY_PROGRAM_CODE = "programCode";

    /**
     * Bean property key for getLocationId and setLocationId.
     */
    String PROPERTY_LOCATION_ID = "locationId";

    /**
     * Bean property key for getSearchDateId and setSearchDateId.
     */
    String PROPERTY_SEARCH_DATE_ID = "searchDateId";

    /**
     * Bean property key for getDate1 and setDate1.
     */
    String PROPERTY_DATE1 = "date1";

    /**
     * Bean property key for getDate2 and setDate2.
     */
    String PROPERTY_DATE2 = "date2";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getStateId and setStateId.
     */
    String PROPERTY_STATE_ID = "stateId";

    /**
     * Bean property key for getShareCode and setShareCode.
     */
    String PROPERTY_SHARE_CODE = "shareCode";

    /**
     * Every criterion is a nullable wrapper or reference; this type does not define what a null
     * criterion means.
     */
    Integer getContextId();

    void setContextId(Integer contextId);

    Integer getCampaignId();

    void setCampaignId(Integer campaignId);

    /**
     * The program is picked by its String code while campaign and location are picked by Integer
     * id, so the two kinds of key cannot be mixed.
     */
    String getProgramCode();

    void setProgramCode(String programCode);

    Integer getLocationId();

    void setLocationId(Integer locationId);

    Integer getSearchDateId();

    void setSearchDateId(Integer searchDateId);

    /**
     * No order between date1 and date2 is checked here; either may be null or later than the
     * other.
     */
    LocalDate getDate1();

    void setDate1(LocalDate date1);

    LocalDate getDate2();

    void setDate2(LocalDate date2);

    String getComment();

    void setComment(String comment);

    Integer getStateId();

    void setStateId(Integer stateId);

    String getShareCode();

    void setShareCode(String shareCode);
}
