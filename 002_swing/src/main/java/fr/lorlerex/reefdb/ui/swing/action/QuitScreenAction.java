package fr.lorlerex.reefdb.ui.swing.action;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

import java.awt.Component;

import javax.swing.JOptionPane;

import static org.nuiton.i18n.I18n.t;

/**
 * Lets a screen be left: with unsaved changes it asks whether to save them (unless
 * {@code autoSave}), then runs the screen's save action or drops the changes; cancelling, or a
 * save that does not go through, keeps the screen open ({@link #prepareAction()} answers false).
 *
 * @param <M>  the screen's model type
 * @param <UI> the screen type
 * @param <H>  the screen's handler type
 */
public class QuitScreenAction<M extends AbstractReefDbUIModel, UI extends ReefDbUI<M, ?>, H extends AbstractReefDbUIHandler<M, UI>>
        extends AbstractReefDbAction<M, UI, H> {

    private final boolean autoSave;

    private final Class<?> saveActionClass;

    public QuitScreenAction(H handler, boolean autoSave, Class<?> saveActionClass) {
        super(handler);
        this.autoSave = autoSave;
        this.saveActionClass = saveActionClass;
    }

    @Override
    public boolean prepareAction() {
        // Nothing unsaved, so the screen is left without asking.
        if (!getModel().isModify()) {
            return true;
        }
        // autoSave answers Yes for the user, so no dialog opens. Any answer other than Yes or No
        // keeps the screen open.
        int answer = autoSave ? JOptionPane.YES_OPTION : ReefDbUIUtil.askSaveBeforeLeaving((Component) getUI());
        if (answer == JOptionPane.NO_OPTION) {
            // Dropping the changes only clears the flag; the edited values stay in the model.
            getModel().setModify(false);
            return true;
        }
        if (answer != JOptionPane.YES_OPTION) {
            return false;
        }
        // Saving is refused only when the model and its controls are both invalid; either one
        // valid lets it go on.
        if (!getModel().isValid() && !getModel().isControlValid()) {
            ReefDbUIUtil.showErrorMessage((Component) getUI(), t("reefdb.action.common.save.invalid"));
            return false;
        }
        // The save runs at once on this thread. Leaving also needs the model clean afterwards, so
        // a save that leaves changes behind keeps the screen. newAction throws if the save class
        // takes no such handler.
        return newAction(saveActionClass, getHandler()).execute() && !getModel().isModify();
    }

    @Override
    public void doAction() {
        // leaving the screen is done by the main window
    }
}
