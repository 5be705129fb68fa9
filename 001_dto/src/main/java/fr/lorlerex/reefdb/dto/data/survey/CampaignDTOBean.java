/*
 * Holds a campaign's name, start and end dates, sismer link, manager and comment as a mutable
 * bean, and reports each change made through a setter. Each setter reads the current value through
 * its getter, overwrites the field, then passes the CampaignDTO key, the old value and the new
 * value to firePropertyChange, which it inherits from AbstractReefDbBean.
 */
package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import java.time.LocalDate;

/**
 * <p>CampaignDTOBean class.</p>
 */
public class CampaignDTOBean extends AbstractReefDbBean implements CampaignDTO {

    /**
     * A fixed serialization id. If instances are serialized, changing it makes earlier serialized
     * forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    protected String name;

    protected LocalDate startDate;

    protected LocalDate endDate;

    protected String sismerLink;

    /**
     * Held by reference. This bean fires an event only when setManager replaces the PersonDTO, not
     * for edits made inside the held person.
     */
    protected PersonDTO manager;

    protected String comment;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        // Read before the assignment below. Reading it afterwards would report the new name as the
        // old one.
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public LocalDate getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        LocalDate oldValue = getStartDate();
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    @Override
    public LocalDate getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        // The start and end dates have separate setters, and neither checks them against the
        // other, so an end date before the start date is stored as given.
        LocalDate oldValue = getEndDate();
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }

    @Override
    public String getSismerLink() {
        return sismerLink;
    }

    @Override
    public void setSismerLink(String sismerLink) {
        String oldValue = getSismerLink();
        this.sismerLink = sismerLink;
        firePropertyChange(PROPERTY_SISMER_LINK, oldValue, sismerLink);
    }

    @Override
    public PersonDTO getManager() {
        return manager;
    }

    @Override
    public void setManager(PersonDTO manager) {
        PersonDTO oldValue = getManager();
        this.manager = manager;
        firePropertyChange(PROPERTY_MANAGER, oldValue, manager);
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
}
