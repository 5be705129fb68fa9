package fr.lorlerex.quadrige3.ui.swing.component.time;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

/**
 * A text field editing a time of day as hours and minutes ("HH:mm"; "9:30", "930" and "9" are
 * read too), held as a number of seconds since midnight. The action listeners are notified when
 * Enter is pressed or the field is left after another time was typed; a text that is not a time is
 * then replaced by the current time, and an empty text gives no time (null).
 */
public class LocalTimeEditor extends JTextField {

    private static final long serialVersionUID = 1L;

    /**
     * Hours take one or two digits, then an optional colon and two minute digits. "930" reads
     * 9:30, "1230" reads 12:30 and "123" reads 1:23.
     */
    private static final Pattern TIME = Pattern.compile("(\\d{1,2})(?::?(\\d{2}))?");

    private Integer timeInSecond;

    public LocalTimeEditor() {
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving the field with the time already shown notifies nobody. A temporary loss,
                // such as to another window, notifies nobody either.
                if (!e.isTemporary() && !getText().trim().equals(format(timeInSecond))) {
                    fireActionPerformed();
                }
            }
        });
    }

    /** The time in seconds since midnight, or null. */
    public Integer getTimeInSecond() {
        return timeInSecond;
    }

    /** Shows the time (without notifying the action listeners); fires a {@code timeInSecond} change. */
    public void setTimeInSecond(Integer timeInSecond) {
        Integer old = this.timeInSecond;
        this.timeInSecond = timeInSecond;
        String text = format(timeInSecond);
        if (!text.equals(getText())) {
            setText(text);
        }
        if (!Objects.equals(old, timeInSecond)) {
            firePropertyChange("timeInSecond", old, timeInSecond);
        }
    }

    /** Reads the typed time before notifying the listeners. */
    @Override
    protected void fireActionPerformed() {
        String text = getText().trim();
        Integer value = null;
        if (!text.isEmpty()) {
            value = parse(text);
            // A text that is not a time is replaced by the current time, and the listeners are not
            // notified.
            if (value == null) {
                setText(format(timeInSecond));
                return;
            }
        }
        setTimeInSecond(value);
        super.fireActionPerformed();
    }

    private static Integer parse(String text) {
        Matcher matcher = TIME.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        int hours = Integer.parseInt(matcher.group(1));
        int minutes = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
        // "24" and "9:60" are refused. "9:30" gives 9 × 3600 + 30 × 60 = 34200.
        return hours < 24 && minutes < 60 ? hours * 3600 + minutes * 60 : null;
    }

    private static String format(Integer timeInSecond) {
        if (timeInSecond == null) {
            return "";
        }
        // Seconds are dropped, so 34215 shows "09:30".
        return String.format("%02d:%02d", timeInSecond / 3600, timeInSecond % 3600 / 60);
    }
}
