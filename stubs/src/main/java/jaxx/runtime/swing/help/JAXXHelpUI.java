/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing.help;

import java.awt.Component;

/**
 * A screen with help: its components are registered on a help broker under help ids.
 *
 * @param <B> the help broker type
 */
public interface JAXXHelpUI<B> {

    B getBroker();

    /** Registers the component under the help id on the broker. */
    void registerHelpId(B broker, Component component, String helpId);

    /** Shows the help page of the given id. */
    void showHelp(String helpId);
}
