/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTabbedPane;

/**
 * Copies the changes of a {@link TabInfo} into one tab of a tabbed pane. An invalid tab gets a
 * red title.
 */
public class TabInfoPropertyChangeListener implements PropertyChangeListener {

    private final JTabbedPane tabbedPane;

    private final int tabIndex;

    public TabInfoPropertyChangeListener(JTabbedPane tabbedPane, int tabIndex) {
        this.tabbedPane = tabbedPane;
        this.tabIndex = tabIndex;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (tabIndex >= tabbedPane.getTabCount()) {
            return;
        }
        Object value = evt.getNewValue();
        switch (evt.getPropertyName()) {
            case "title":
                tabbedPane.setTitleAt(tabIndex, (String) value);
                break;
            case "toolTipText":
                tabbedPane.setToolTipTextAt(tabIndex, (String) value);
                break;
            case "enabled":
                tabbedPane.setEnabledAt(tabIndex, Boolean.TRUE.equals(value));
                break;
            case "valid":
                tabbedPane.setForegroundAt(tabIndex, Boolean.TRUE.equals(value) ? null : Color.RED);
                break;
            default:
                break;
        }
    }
}
