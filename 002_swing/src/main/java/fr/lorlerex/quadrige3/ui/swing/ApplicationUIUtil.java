package fr.lorlerex.quadrige3.ui.swing;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;

/**
 * Joins a screen to its parent screen or to the application context before it builds itself.
 */
public class ApplicationUIUtil {

    /**
     * The class holds only static helpers. The protected constructor keeps it from being created
     * outside its package, yet it can still be subclassed.
     */
    protected ApplicationUIUtil() {
    }

    /**
     * The screen's context falls back on its parent's, so it finds the application context and
     * the parent's model there.
     */
    public static void setParentUI(JAXXObject ui, JAXXContext parentUI) {
        JAXXUtil.initContext(ui, parentUI);
    }

    /**
     * Stores the application context in the screen's own context (screens without a parent
     * screen: the main window and the dialogs).
     */
    public static void setApplicationContext(JAXXObject ui, Object context) {
        ui.setContextValue(context);
    }
}
