/*
 * Holds the methods menu's single method criterion as a bound property. setMethod keeps the old
 * value, stores the new one, then fires PROPERTY_METHOD with both; the handler's clearCriteria
 * sets it back to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the methods search menu.
 */
public class ManageMethodsMenuUIModel extends AbstractReferentialMenuUIModel<MethodDTO> {

    public static final String PROPERTY_METHOD = "method";

    private MethodDTO method;

    public MethodDTO getMethod() {
        return method;
    }

    public void setMethod(MethodDTO method) {
        MethodDTO oldValue = this.method;
        this.method = method;
        firePropertyChange(PROPERTY_METHOD, oldValue, method);
    }
}
