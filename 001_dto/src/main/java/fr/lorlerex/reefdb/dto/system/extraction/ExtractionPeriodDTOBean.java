/*
 * Mutable bean for an extraction period bounded by a start date and an end date, both
 * java.time.LocalDate values without a time of day. Each setter fires a property change carrying
 * the old and the new date.
 */
package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.time.LocalDate;

/**
 * <p>ExtractionPeriodDTOBean class.</p>
 */
public class ExtractionPeriodDTOBean extends AbstractReefDbBean implements ExtractionPeriodDTO {

    private static final long serialVersionUID = 1L;

    protected LocalDate startDate;

    protected LocalDate endDate;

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
        // Nothing here orders the two dates, so a start after the end is stored as given.
        LocalDate oldValue = getEndDate();
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }
}
