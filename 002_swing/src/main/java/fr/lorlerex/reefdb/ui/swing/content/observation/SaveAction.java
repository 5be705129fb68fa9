package fr.lorlerex.reefdb.ui.swing.content.observation;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Writes the survey, with its details, operations' and own measurements and photos, to the store.
 */
public class SaveAction extends AbstractReefDbAction<ObservationUIModel, ObservationUI, ObservationUIHandler> {

    public SaveAction(ObservationUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Editing is stopped first, so the value still in a cell counts toward modify and valid.
        getHandler().stopEditing();
        // A save needs changes, and either no failed rule or only non-blocking ones.
        return getModel().isModify() && (getModel().isValid() || getModel().isControlValid());
    }

    @Override
    public void doAction() {
        getHandler().save();
    }

    @Override
    public void postSuccessAction() {
        getHandler().clearModify();
    }
}
