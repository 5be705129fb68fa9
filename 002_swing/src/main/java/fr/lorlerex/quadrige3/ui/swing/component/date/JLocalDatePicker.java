package fr.lorlerex.quadrige3.ui.swing.component.date;

import java.time.LocalDate;
import java.util.Date;

/**
 * A date picker of {@link LocalDate}s (days in the picker's time zone); see {@link JDatePicker}
 * for the notified actions. Fires a {@code localDate} change with each change of date.
 */
public class JLocalDatePicker extends JDatePicker {

    private static final long serialVersionUID = 1L;

    public JLocalDatePicker() {
        // Old and new dates are both converted to days. Two times on the same day give equal
        // values, so no localDate change is fired.
        addPropertyChangeListener("date", e ->
                firePropertyChange("localDate", toLocalDate((Date) e.getOldValue()), toLocalDate((Date) e.getNewValue())));
    }

    /** The picked day, or null. */
    public LocalDate getLocalDate() {
        return toLocalDate(getDate());
    }

    /** Shows the day (without notifying the action listeners). */
    public void setLocalDate(LocalDate localDate) {
        // Midnight in the picker's time zone. The date change fires a localDate change, but no
        // action event.
        setDate(localDate == null ? null : Date.from(localDate.atStartOfDay(getTimeZone().toZoneId()).toInstant()));
    }

    private LocalDate toLocalDate(Date date) {
        // The day is taken in the same time zone setLocalDate uses, so a day that is set is read
        // back unchanged.
        return date == null ? null : date.toInstant().atZone(getTimeZone().toZoneId()).toLocalDate();
    }
}
