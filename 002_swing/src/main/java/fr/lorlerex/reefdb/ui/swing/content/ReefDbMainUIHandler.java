package fr.lorlerex.reefdb.ui.swing.content;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the main window: opens the top-level screens in its body, one at a time, and
 * asks the shown one before it goes (changing screen or closing the window).
 */
public class ReefDbMainUIHandler extends AbstractReefDbUIHandler<ReefDbUIContext, ReefDbMainUI> {

    /**
     * Logger for the closing of the main window.
     */
    private static final Log LOG = LogFactory.getLog(ReefDbMainUIHandler.class);

    /** The top-level screen shown in the body, or null. */
    private JComponent screen;

    @Override
    public void afterInit(ReefDbMainUI ui) {
        initUI(ui);
        getContext().setMainUI(ui);
        // Closing the window goes through quit(), so the shown screen is asked first; the window
        // is disposed there only when it agrees.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                quit();
            }
        });
        JMenuBar menuBar = ui.getMainMenuBar();
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            for (java.awt.Component item : menuBar.getMenu(i).getMenuComponents()) {
                // Only menu items carrying a Class under SCREEN_CLIENT_PROPERTY open a screen;
                // separators and items without it are left alone.
                Object screenClass = item instanceof JMenuItem ? ((JMenuItem) item).getClientProperty(ReefDbMainUI.SCREEN_CLIENT_PROPERTY) : null;
                if (screenClass instanceof Class) {
                    ((JMenuItem) item).addActionListener(event -> changeScreen((Class<?>) screenClass));
                }
            }
        }
        // Sizes the window to the usable screen area, which leaves out task bars.
        ui.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
    }

    public JComponent getScreen() {
        return screen;
    }

    /**
     * Shows a new screen of the given class (built with the main window) in place of the shown
     * one, when that one lets itself be closed.
     *
     * @return false when the shown screen stays
     */
    public boolean changeScreen(Class<?> screenClass) {
        // The shown screen goes first; when it refuses, nothing else changes.
        if (!closeScreen()) {
            return false;
        }
        try {
            // The class needs a public constructor taking the main window and must be a
            // JComponent. On failure the old screen is already removed, so the body stays empty.
            showScreen((JComponent) screenClass.getConstructor(ReefDbMainUI.class).newInstance(getUI()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not open screen " + screenClass.getName(), e);
        }
        return true;
    }

    /**
     * Shows the given screen in the body; the shown one must have gone first
     * ({@link #closeScreen()}).
     */
    public void showScreen(JComponent newScreen) {
        // Adds without removing: called while a screen is shown, both stay in the body and only
        // the new one is tracked.
        screen = newScreen;
        getUI().getBody().add(screen);
        getUI().getBody().revalidate();
        getUI().getBody().repaint();
    }

    /**
     * Asks the shown screen's handler ({@link CloseableUI#quitUI()}) whether it may go, then
     * removes it.
     *
     * @return false when the screen stays
     */
    public boolean closeScreen() {
        if (screen == null) {
            return true;
        }
        // Screens that are not ApplicationUI, or whose handler is not CloseableUI, are removed
        // without being asked.
        Object screenHandler = screen instanceof ApplicationUI ? ((ApplicationUI<?, ?>) screen).getHandler() : null;
        if (screenHandler instanceof CloseableUI && !((CloseableUI) screenHandler).quitUI()) {
            return false;
        }
        getUI().getBody().remove(screen);
        getUI().getBody().revalidate();
        getUI().getBody().repaint();
        // Cleared only after removal, so a refused close keeps the screen tracked.
        screen = null;
        return true;
    }

    /** Closes the window, when the shown screen lets itself be closed. */
    public void quit() {
        // When the screen refuses, the window stays open.
        if (closeScreen()) {
            LOG.info("Closing the main window");
            getUI().dispose();
        }
    }
}
