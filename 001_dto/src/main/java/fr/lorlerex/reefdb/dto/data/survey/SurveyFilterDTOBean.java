/*
 * Holds criteria values as plain ids, codes and dates rather than as referenced DTOs: context,
 * campaign, location, searchDateId and state ids, a program code, a share code, two dates and a
 * comment. Each setter reads the old value through its getter, stores the new one, and passes both
 * with the SurveyFilterDTO key to the inherited firePropertyChange. A component bound to these
 * keys can therefore follow every change made through the setters.
 */
package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.time.LocalDate;

/**
 * <p>SurveyFilterDTOBean class.</p>
 */
public class SurveyFilterDTOBean extends AbstractReefDbBean implements SurveyFilterDTO {

    /**
     * A fixed serialization id. Changing it breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All ids are boxed Integers, so any of them can be null. No setter rejects null or replaces
     * it with a default.
     */
    protected Integer contextId;

    protected Integer campaignId;

    protected String programCode;

    protected Integer locationId;

    protected Integer searchDateId;

    /**
     * date1 and date2 are independent fields. No setter checks their order, so a date1 later than
     * date2 is accepted as is.
     */
    protected LocalDate date1;

    protected LocalDate date2;

    protected String comment;

    protected Integer stateId;

    protected String shareCode;

    @Override
    public Integer getContextId() {
        return contextId;
    }

    @Override
    public void setContextId(Integer contextId) {
        Integer oldValue = getContextId();
        this.contextId = contextId;
        firePropertyChange(PROPERTY_CONTEXT_ID, oldValue, contextId);
    }

    @Override
    public Integer getCampaignId() {
        return campaignId;
    }

    @Override
    public void setCampaignId(Integer campaignId) {
        Integer oldValue = getCampaignId();
        this.campaignId = campaignId;
        firePropertyChange(PROPERTY_CAMPAIGN_ID, oldValue, campaignId);
    }

    @Override
    public String getProgramCode() {
        return programCode;
    }

    @Override
    public void setProgramCode(String programCode) {
        String oldValue = getProgramCode();
        this.programCode = programCode;
        firePropertyChange(PROPERTY_PROGRAM_CODE, oldValue, programCode);
    }

    @Override
    public Integer getLocationId() {
        return locationId;
    }

    @Override
    public void setLocationId(Integer locationId) {
        Integer oldValue = getLocationId();
        this.locationId = locationId;
        firePropertyChange(PROPERTY_LOCATION_ID, oldValue, locationId);
    }

    @Override
    public Integer getSearchDateId() {
        return searchDateId;
    }

    @Override
    public void setSearchDateId(Integer searchDateId) {
        Integer oldValue = getSearchDateId();
        this.searchDateId = searchDateId;
        // searchDateId is stored and announced like the other ids. This class does not tie it to
        // date1 or date2.
        firePropertyChange(PROPERTY_SEARCH_DATE_ID, oldValue, searchDateId);
    }

    @Override
    public LocalDate getDate1() {
        return date1;
    }

    @Override
    public void setDate1(LocalDate date1) {
        LocalDate oldValue = getDate1();
        this.date1 = date1;
        firePropertyChange(PROPERTY_DATE1, oldValue, date1);
    }

    @Override
    public LocalDate getDate2() {
        return date2;
    }

    @Override
    public void setDate2(LocalDate date2) {
        LocalDate oldValue = getDate2();
        this.date2 = date2;
        firePropertyChange(PROPERTY_DATE2, oldValue, date2);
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
    public Integer getStateId() {
        return stateId;
    }

    @Override
    public void setStateId(Integer stateId) {
        Integer oldValue = getStateId();
        this.stateId = stateId;
        firePropertyChange(PROPERTY_STATE_ID, oldValue, stateId);
    }

    @Override
    public String getShareCode() {
        return shareCode;
    }

    @Override
    public void setShareCode(String shareCode) {
        String oldValue = getShareCode();
        this.shareCode = shareCode;
        // The last of ten properties, each fired under its own key. Nothing here fires a combined
        // event when several criteria change together.
        firePropertyChange(PROPERTY_SHARE_CODE, oldValue, shareCode);
    }
}
