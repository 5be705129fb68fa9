package fr.lorlerex.reefdb.ui.swing;

import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as its main class does, on a store in a temporary folder, and acts on its
 * windows from the test thread.
 */
public abstract class ReefDbUITestSupport {

    /**
     * A new folder for each test, so every test starts on an empty store.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected ReefDbMainUI mainUI;

    @After
    public void closeWindows() throws Exception {
        // Every window is disposed on the event thread, so dialogs left open by one test cannot be
        // found by the next.
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        // Cleared so that later tests do not start on this test's deleted folder.
        System.clearProperty(ReefDbConfiguration.DATA_DIRECTORY);
    }

    /** The store of the temporary folder, to put test data in before a start. */
    protected ReefDbDataStore store() {
        return new ReefDbDataStore(folder.getRoot());
    }

    /** Starts the program (again) on the temporary folder and shows its window. */
    protected ReefDbMainUI start() throws Exception {
        // Set before the configuration below is built, so that it points at the temporary folder.
        System.setProperty(ReefDbConfiguration.DATA_DIRECTORY, folder.getRoot().getPath());
        // A second start first disposes the running window, so only one main window is left.
        if (mainUI != null) {
            onEdt(mainUI::dispose);
        }
        // The window is built and shown on the event thread, as Swing components must be.
        mainUI = onEdt(() -> {
            ReefDbMainUI ui = RunReefDb.start(new ReefDbConfiguration());
            ui.setVisible(true);
            return ui;
        });
        return mainUI;
    }

    /** Opens the screen of the given class from its item in the main window's menus. */
    protected <S> S openScreen(Class<S> screenClass) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < mainUI.getMainMenuBar().getMenuCount(); i++) {
                for (Component item : mainUI.getMainMenuBar().getMenu(i).getMenuComponents()) {
                    // Items are matched by the screen class kept as a client property. Only the
                    // direct items of each top menu are looked at, and every match is clicked.
                    if (item instanceof JMenuItem && screenClass.equals(((JMenuItem) item).getClientProperty(ReefDbMainUI.SCREEN_CLIENT_PROPERTY))) {
                        ((JMenuItem) item).doClick();
                    }
                }
            }
        });
        // Read after the click has run. If nothing matched, this returns the current screen, which
        // may be null or of another class.
        return screenClass.cast(mainUI.getHandler().getScreen());
    }

    protected static void onEdt(Runnable runnable) throws Exception {
        onEdt(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * Runs the callable on the event thread and waits for it. An exception it throws is rethrown
     * on the test thread. This must not be called from the event thread itself.
     */
    protected static <T> T onEdt(java.util.concurrent.Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Waits for a shown dialog whose title is the given one, and returns it. */
    protected static JDialog waitForDialog(String title) throws Exception {
        // 100 tries 50 ms apart, so about 5 s before the test fails.
        for (int i = 0; i < 100; i++) {
            JDialog dialog = onEdt(() -> {
                for (Window window : Window.getWindows()) {
                    // Only showing dialogs count, so an earlier dialog that was hidden with the
                    // same title is not returned.
                    if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                        return (JDialog) window;
                    }
                }
                return null;
            });
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No dialog " + title);
    }

    /** Sends what Swing sends for a double click on a cell: press, release and click, twice. */
    protected static void doubleClick(JTable table, int row, int column) throws Exception {
        Rectangle cell = table.getCellRect(row, column, true);
        for (int count = 1; count <= 2; count++) {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // Only the press has the button down. The second round carries click count 2,
                // which double click handlers look for.
                int modifiers = id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0;
                // The event lands 2 px inside the cell, clear of its border.
                MouseEvent event = new MouseEvent(table, id, System.currentTimeMillis(), modifiers, cell.x + 2, cell.y + 2, count, false, MouseEvent.BUTTON1);
                // Queued rather than waited for, so a modal dialog opened by the double click does
                // not hold the test thread.
                SwingUtilities.invokeLater(() -> table.dispatchEvent(event));
            }
        }
        // The event thread runs tasks in order, so this empty task returns only after all six
        // events are handled.
        onEdt(() -> { });
    }

    /** Clicks the button of the given text (or tooltip) in the container. */
    protected static void click(Container container, String text) throws Exception {
        onEdt(() -> find(container, text).doClick());
    }

    /**
     * Searches depth first and returns the first match in component order, or null if there is
     * none.
     */
    private static AbstractButton find(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && (text.equals(((AbstractButton) component).getText())
                    || text.equals(((AbstractButton) component).getToolTipText()))) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton found = find((Container) component, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
