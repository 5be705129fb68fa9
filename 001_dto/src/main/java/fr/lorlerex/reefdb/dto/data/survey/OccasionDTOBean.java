/*
 * Keeps an occasion's name, date and comment as a bean. Each of the three setters captures the old
 * value through its getter, stores the new one, then reports both, with the matching OccasionDTO
 * key, to firePropertyChange from AbstractReefDbBean.
 */
package fr.lorlerex.reefdb.dto.data.survey;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.time.LocalDate;

/**
 * <p>OccasionDTOBean class.</p>
 */
public class OccasionDTOBean extends AbstractReefDbBean implements OccasionDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected LocalDate date;

    protected String comment;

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
    public LocalDate getDate() {
        return date;
    }

    @Override
    public void setDate(LocalDate date) {
        // Captured before the assignment so the event carries the previous date. A null previous
        // or new value is passed on unchanged.
        LocalDate oldValue = getDate();
        this.date = date;
        firePropertyChange(PROPERTY_DATE, oldValue, date);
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
