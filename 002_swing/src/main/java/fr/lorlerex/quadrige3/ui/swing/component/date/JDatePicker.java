package fr.lorlerex.quadrige3.ui.swing.component.date;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

/**
 * A date picker of {@link Date}s. The action listeners are notified when the user picks a date in
 * the month view, commits the typed date with Enter, or leaves the field after typing another
 * date. With the client property {@code selectOnFocus}, the text is selected when the field gains
 * the focus.
 */
public class JDatePicker extends JXDatePicker {

    private static final long serialVersionUID = 1L;

    /** The date when the field gained the focus or when the listeners were last notified. */
    private Date notifiedDate;

    public JDatePicker() {
        getEditor().addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Recorded so that leaving the field without changing the date notifies nobody.
                notifiedDate = getDate();
                if (Boolean.TRUE.equals(getClientProperty("selectOnFocus"))) {
                    // Deferred until this focus event has been handled, so the selection is not
                    // undone by the field's own focus handling.
                    SwingUtilities.invokeLater(getEditor()::selectAll);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                // A temporary loss, such as to the month view's popup or another window, notifies
                // nobody.
                if (!e.isTemporary()) {
                    // after the field has committed the typed date
                    SwingUtilities.invokeLater(() -> {
                        // Compared with Objects.equals, so going from null to null fires nothing.
                        if (!Objects.equals(notifiedDate, getDate())) {
                            fireActionPerformed(COMMIT_KEY);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void fireActionPerformed(String actionCommand) {
        // Every notification, including a pick or Enter, records the date, so the following focus
        // loss does not notify the same date twice.
        notifiedDate = getDate();
        super.fireActionPerformed(actionCommand);
    }
}
