package fr.lorlerex.reefdb.ui.swing;

import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;

import java.util.Locale;

import javax.swing.SwingUtilities;

import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.DefaultI18nInitializer;

/**
 * Starts the program: loads the settings, initialises the texts, opens the local store and shows
 * the main window.
 */
public final class RunReefDb {

    private RunReefDb() {
    }

    public static void main(String[] args) {
        ReefDbConfiguration config = new ReefDbConfiguration();
        // The window is built and shown on the event dispatch thread, since Swing components are
        // to be touched only there. The settings are read first, on the main thread.
        SwingUtilities.invokeLater(() -> start(config).setVisible(true));
    }

    /**
     * Builds the context and the main window (not yet shown) from the given settings; the window
     * opens on the home screen.
     */
    public static ReefDbMainUI start(ReefDbConfiguration config) {
        // Must run before the context and window are built, because the menus take their texts
        // through t() while being created. The locale is fixed, whatever the system's.
        I18n.init(new DefaultI18nInitializer("reefdb-i18n"), Locale.UK);
        ReefDbUIContext context = new ReefDbUIContext(config, new ReefDbDataStore(config.getDataDirectory()));
        ReefDbMainUI mainUI = new ReefDbMainUI(context);
        // The home screen is set before the window is shown, so the window never appears empty.
        mainUI.getHandler().changeScreen(HomeUI.class);
        return mainUI;
    }
}
