package fr.lorlerex.reefdb.ui.swing.util;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.Component;

import javax.swing.JOptionPane;

import static org.nuiton.i18n.I18n.t;

/**
 * The program's UI helpers: those of {@link ApplicationUIUtil} and the dialogs the handlers and
 * actions show.
 */
public final class ReefDbUIUtil extends ApplicationUIUtil {

    /**
     * Only static helpers; never instantiated.
     */
    private ReefDbUIUtil() {
    }

    /**
     * Asks whether to save the changes before leaving.
     *
     * @return {@link JOptionPane#YES_OPTION}, {@link JOptionPane#NO_OPTION} or
     * {@link JOptionPane#CANCEL_OPTION}
     */
    public static int askSaveBeforeLeaving(Component parent) {
        // Closing the dialog by its window button returns JOptionPane.CLOSED_OPTION, which is none
        // of the three values listed above.
        return JOptionPane.showConfirmDialog(parent, t("reefdb.action.common.askSaveBeforeLeaving.message"),
                t("reefdb.action.common.askSaveBeforeLeaving.title"), JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);
    }

    /** Shows an error message. */
    public static void showErrorMessage(Component parent, String message) {
        // Only the title is translated here; the message is shown as given.
        JOptionPane.showMessageDialog(parent, message, t("reefdb.error.title"), JOptionPane.ERROR_MESSAGE);
    }
}
