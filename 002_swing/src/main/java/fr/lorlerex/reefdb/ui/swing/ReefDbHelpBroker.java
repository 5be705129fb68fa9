package fr.lorlerex.reefdb.ui.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;

import static org.nuiton.i18n.I18n.t;

/**
 * The help of the screens: each component may carry a help id (client property {@code help});
 * F1 on a screen shows the help of its focused component, or the screen's default help.
 */
public class ReefDbHelpBroker {

    /**
     * Key of the client property that holds a component's help id. It is also the name F1 is bound
     * to in the screen's input and action maps.
     */
    public static final String HELP_CLIENT_PROPERTY = "help";

    private final String defaultHelpId;

    public ReefDbHelpBroker(String defaultHelpId) {
        this.defaultHelpId = defaultHelpId;
    }

    public void installUI(Component component, String helpId) {
        // Only a JComponent carries client properties. Any other component gets no help id, and F1
        // falls back to the default help.
        if (component instanceof JComponent) {
            ((JComponent) component).putClientProperty(HELP_CLIENT_PROPERTY, helpId);
        }
    }

    /** Binds F1 on the screen to its help. */
    public void prepareUI(JAXXObject ui) {
        if (!(ui instanceof JComponent)) {
            return;
        }
        JComponent root = (JComponent) ui;
        // WHEN_IN_FOCUSED_WINDOW makes F1 work whichever component of the window has the focus,
        // not only the root.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_CLIENT_PROPERTY);
        root.getActionMap().put(HELP_CLIENT_PROPERTY, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                Component focused = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                // With no focus owner, or a focused component without a help id, this gives null
                // and the screen's default help is shown.
                Object helpId = focused instanceof JComponent ? ((JComponent) focused).getClientProperty(HELP_CLIENT_PROPERTY) : null;
                showHelp(ui, helpId == null ? defaultHelpId : (String) helpId);
            }
        });
    }

    /** Shows the help page of the given id. */
    public void showHelp(JAXXContext ui, String helpId) {
        // A context that is not a component leaves the dialog without an owner window.
        JOptionPane.showMessageDialog(ui instanceof Component ? (Component) ui : null, t("reefdb.help.message", helpId),
                t("reefdb.help.title"), JOptionPane.INFORMATION_MESSAGE);
    }
}
