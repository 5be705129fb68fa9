package fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the replace dialog: the referential to replace and the one chosen in its place (none
 * when the dialog is cancelled).
 */
public class ReplaceReferentialUIModel extends AbstractReefDbUIModel {

    /**
     * Property names sent with the change events.
     */
    public static final String PROPERTY_REPLACED = "replaced";

    /**
     * The dialog's binding and combo use this same literal, "replacement"; changing one means
     * changing all three.
     */
    public static final String PROPERTY_REPLACEMENT = "replacement";

    private ReefDbBean replaced;

    private ReefDbBean replacement;

    public ReefDbBean getReplaced() {
        return replaced;
    }

    public void setReplaced(ReefDbBean replaced) {
        ReefDbBean oldValue = this.replaced;
        this.replaced = replaced;
        firePropertyChange(PROPERTY_REPLACED, oldValue, replaced);
    }

    public ReefDbBean getReplacement() {
        return replacement;
    }

    /**
     * The Validate binding listens for this event to enable or disable the button.
     */
    public void setReplacement(ReefDbBean replacement) {
        ReefDbBean oldValue = this.replacement;
        this.replacement = replacement;
        firePropertyChange(PROPERTY_REPLACEMENT, oldValue, replacement);
    }
}
