package fr.lorlerex.quadrige3.ui.swing.component;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A toggle button showing another text, tool tip and icon while it is selected.
 */
public class ToggleButton extends JToggleButton {

    private static final long serialVersionUID = 1L;

    private String text;

    private String toolTipText;

    private Icon icon;

    private String toggledText;

    private String toggledToolTipText;

    private Icon toggledIcon;

    public ToggleButton() {
        // Every change of selection re-applies the text, tool tip and icon for the new state.
        addItemListener(e -> refresh());
    }

    /** The text shown while the button is not selected. */
    @Override
    public void setText(String text) {
        this.text = text;
        refresh();
    }

    /** The tool tip shown while the button is not selected. */
    @Override
    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
        refresh();
    }

    /** The icon shown while the button is not selected. */
    @Override
    public void setIcon(Icon icon) {
        this.icon = icon;
        refresh();
    }

    public String getToggledText() {
        return toggledText;
    }

    /** The text shown while the button is selected. */
    public void setToggledText(String toggledText) {
        this.toggledText = toggledText;
        refresh();
    }

    public String getToggledToolTipText() {
        return toggledToolTipText;
    }

    /** The tool tip shown while the button is selected. */
    public void setToggledToolTipText(String toggledToolTipText) {
        this.toggledToolTipText = toggledToolTipText;
        refresh();
    }

    public Icon getToggledIcon() {
        return toggledIcon;
    }

    /** The icon shown while the button is selected. */
    public void setToggledIcon(Icon toggledIcon) {
        this.toggledIcon = toggledIcon;
        refresh();
    }

    private void refresh() {
        // isSelected() reads the model, so a missing model counts as not selected instead of
        // failing.
        boolean toggled = getModel() != null && isSelected();
        // Calls go to super so the shown value does not overwrite the stored plain one. A null
        // toggled value falls back to the plain one, and getText() returns the text currently
        // shown.
        super.setText(toggled && toggledText != null ? toggledText : text);
        super.setToolTipText(toggled && toggledToolTipText != null ? toggledToolTipText : toolTipText);
        super.setIcon(toggled && toggledIcon != null ? toggledIcon : icon);
    }
}
