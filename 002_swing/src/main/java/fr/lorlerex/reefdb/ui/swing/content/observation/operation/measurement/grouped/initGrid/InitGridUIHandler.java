package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the dialog initialising the grid of a point intercept transect: the sampling
 * operations are the survey's; it can be validated when its values are there and make points.
 */
public class InitGridUIHandler extends AbstractReefDbUIHandler<InitGridUIModel, InitGridUI> {

    @Override
    public void beforeInit(InitGridUI ui) {
        super.beforeInit(ui);
        // The model is put in the context before the dialog's components are built.
        ui.setContextValue(new InitGridUIModel());
    }

    @Override
    public void afterInit(InitGridUI ui) {
        initUI(ui);
        ui.getSamplingOperationComboBox().setData(ui.getContextValue(ObservationUIModel.class).getSurvey().getSamplingOperations());
        registerValidators(getValidator());
        InitGridUIModel model = getModel();
        // Changes to the valid property itself are skipped. updateValid sets it, and reacting
        // would call updateValid again from inside its own event.
        model.addPropertyChangeListener(event -> {
            if (!AbstractReefDbUIModel.PROPERTY_VALID.equals(event.getPropertyName())) {
                updateValid();
            }
        });
        // The validator's verdict is not a model property, so its changes are listened to
        // separately.
        getValidator().addPropertyChangeListener("valid", event -> updateValid());
        // Sets the first state before any value changes.
        updateValid();
    }

    public SwingValidator<InitGridUIModel> getValidator() {
        return getUI().getValidator();
    }

    private void updateValid() {
        // The validator alone is not enough: a grid without points cannot be validated.
        getModel().setValid(getValidator().isValid() && getModel().hasPoints());
    }

    /** Closes the dialog, validated. */
    public void valid() {
        // An invalid dialog stays open, and accepted stays false.
        if (getModel().isValid()) {
            getModel().setAccepted(true);
            getUI().dispose();
        }
    }

    /** Closes the dialog, cancelled. */
    public void cancel() {
        getUI().dispose();
    }
}
