/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The state of one tab of a tabbed pane (title, tool tip, enabled, valid). Each change is fired
 * to the listeners, e.g. a {@link TabInfoPropertyChangeListener} that updates the tab.
 */
public class TabInfo {

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    private String title;

    private String toolTipText;

    private boolean enabled = true;

    private boolean valid = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String old = this.title;
        this.title = title;
        support.firePropertyChange("title", old, title);
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        String old = this.toolTipText;
        this.toolTipText = toolTipText;
        support.firePropertyChange("toolTipText", old, toolTipText);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean old = this.enabled;
        this.enabled = enabled;
        support.firePropertyChange("enabled", old, enabled);
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        boolean old = this.valid;
        this.valid = valid;
        support.firePropertyChange("valid", old, valid);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }
}
