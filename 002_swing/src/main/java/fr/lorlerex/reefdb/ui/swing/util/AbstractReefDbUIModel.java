package fr.lorlerex.reefdb.ui.swing.util;

import org.jdesktop.beans.AbstractBean;

/**
 * Base of the screen models: the bound states the screens' bindings listen to.
 */
public abstract class AbstractReefDbUIModel extends AbstractBean {

    public static final String PROPERTY_VALID = "valid";

    public static final String PROPERTY_MODIFY = "modify";

    public static final String PROPERTY_LOADING = "loading";

    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Starts valid and editable, so a model with nothing checked yet neither blocks saving nor
     * locks its screen.
     */
    private boolean valid = true;

    private boolean modify;

    private boolean loading;

    private boolean editable = true;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        boolean oldValue = this.valid;
        this.valid = valid;
        // AbstractBean sends no event when old and new values are equal, so listeners hear only
        // real changes of the flag.
        firePropertyChange(PROPERTY_VALID, oldValue, valid);
    }

    /**
     * Whether the data fail no blocking control rule, so that they may be saved although not
     * valid; the models of the screens that check the rules say so, the others never.
     */
    public boolean isControlValid() {
        return false;
    }

    public boolean isModify() {
        return modify;
    }

    /**
     * Only this model's flag is set here; rows and sub-models keep their own.
     */
    public void setModify(boolean modify) {
        boolean oldValue = this.modify;
        this.modify = modify;
        firePropertyChange(PROPERTY_MODIFY, oldValue, modify);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        boolean oldValue = this.loading;
        this.loading = loading;
        firePropertyChange(PROPERTY_LOADING, oldValue, loading);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }

}
