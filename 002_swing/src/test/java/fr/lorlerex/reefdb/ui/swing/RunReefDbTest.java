/*
 * Starts the program on the event thread as its main class does, with the data directory property
 * pointing at a temporary folder. It then checks that the main window is tied to its context and
 * to a data store file in that folder, shows a File menu first, and is disposed by File > Quit.
 */
package fr.lorlerex.reefdb.ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunReefDbTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSettings() {
        // Clears the data directory property after each test so later tests in the same JVM do not
        // start on this deleted folder.
        System.clearProperty(ReefDbConfiguration.DATA_DIRECTORY);
    }

    /** The program starts as its main class starts it: its window opens with its menus and quits. */
    @Test
    public void startOpensTheMainWindow() throws Exception {
        System.setProperty(ReefDbConfiguration.DATA_DIRECTORY, folder.getRoot().getPath());
        AtomicReference<ReefDbMainUI> ui = new AtomicReference<>();
        // Swing components are built and shown on the event thread; invokeAndWait holds the test
        // thread until that is done, and the AtomicReference carries the window out of the lambda.
        SwingUtilities.invokeAndWait(() -> {
            ui.set(RunReefDb.start(new ReefDbConfiguration()));
            ui.get().setVisible(true);
        });
        ReefDbMainUI mainUI = ui.get();
        ReefDbUIContext context = mainUI.getHandler().getContext();
        assertSame(mainUI, context.getMainUI());
        // The store's file is reefdb-data.ser inside the data directory set at the top of the
        // test.
        assertEquals(new File(folder.getRoot(), "reefdb-data.ser"), context.getDataStore().getFile());
        assertTrue(mainUI.isShowing());
        assertEquals("File", mainUI.getMainMenuBar().getMenu(0).getText());

        SwingUtilities.invokeAndWait(() -> mainUI.getMenuFileQuit().doClick());
        // Once Quit has run, the window is no longer displayable, which means it has been disposed
        // rather than merely hidden.
        assertFalse(mainUI.isDisplayable());
    }
}
