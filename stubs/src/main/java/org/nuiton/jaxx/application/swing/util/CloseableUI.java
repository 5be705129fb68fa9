/* Stand-in for the JAXX application API, written from its callers in 002_swing. */
package org.nuiton.jaxx.application.swing.util;

/**
 * A screen that may refuse to be closed.
 */
public interface CloseableUI {

    /** @return true when the screen may be closed */
    boolean quitUI();
}
