package fr.lorlerex.reefdb.config;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The program's settings: the defaults of {@code /reefdb-config.properties}, each replaced by a
 * Java system property of the same name when one is given.
 */
public class ReefDbConfiguration {

    public static final String DATA_DIRECTORY = "reefdb.data.directory";

    public static final String COLOR_BLOCKING_LAYER = "reefdb.ui.color.blockingLayer";

    public static final String AUTO_POPUP_NUMBER_EDITOR = "reefdb.ui.autoPopupNumberEditor";

    public static final String SHOW_NUMBER_EDITOR_BUTTON = "reefdb.ui.showNumberEditorButton";

    public static final String SYNCHRO_SERVER_URL = "reefdb.synchro.server.url";

    public static final String SYNCHRO_USER = "reefdb.synchro.user";

    public static final String PIT_TRANSITION_PMFM_ID = "reefdb.pmfm.pitTransition.id";

    private final Properties properties = new Properties();

    public ReefDbConfiguration() {
        // A missing resource makes the load fail with a NullPointerException.
        try (InputStream in = ReefDbConfiguration.class.getResourceAsStream("/reefdb-config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Only keys present in the file can be replaced by a system property. Other system
        // properties are ignored.
        for (String key : properties.stringPropertyNames()) {
            properties.setProperty(key, System.getProperty(key, properties.getProperty(key)));
        }
    }

    protected String get(String key) {
        // A key absent from the file fails with a NullPointerException. "${user.home}" is replaced
        // at each read.
        return properties.getProperty(key).replace("${user.home}", System.getProperty("user.home"));
    }

    /** The folder of the local store. */
    public File getDataDirectory() {
        return new File(get(DATA_DIRECTORY));
    }

    /** The color painted over a blocked table or screen. */
    public Color getColorBlockingLayer() {
        // Color.decode reads "#RRGGBB" or "0xRRGGBB", and any other text throws
        // NumberFormatException.
        return Color.decode(get(COLOR_BLOCKING_LAYER));
    }

    /** Whether a number editor opens its popup keypad on focus. */
    public boolean isAutoPopupNumberEditor() {
        // Any text but "true" (whatever its case) is false.
        return Boolean.parseBoolean(get(AUTO_POPUP_NUMBER_EDITOR));
    }

    /** Whether a number editor shows the button of its popup keypad. */
    public boolean isShowNumberEditorButton() {
        return Boolean.parseBoolean(get(SHOW_NUMBER_EDITOR_BUTTON));
    }

    /** The address of the synchronization server. */
    public String getSynchroServerUrl() {
        return get(SYNCHRO_SERVER_URL);
    }

    /** The login of the user on the synchronization server. */
    public String getSynchroUser() {
        return get(SYNCHRO_USER);
    }

    /**
     * The id of the PMFM holding the position of each point of a point intercept transect (the
     * grid of an operation's grouped measurements), or null when there is none.
     */
    public Integer getPitTransitionPmfmId() {
        String id = get(PIT_TRANSITION_PMFM_ID).trim();
        // A blank value means no PMFM. A text that is not a number throws NumberFormatException.
        return id.isEmpty() ? null : Integer.valueOf(id);
    }
}
