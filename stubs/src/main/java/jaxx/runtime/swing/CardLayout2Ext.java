/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing;

import java.awt.CardLayout;
import java.awt.Container;

import jaxx.runtime.JAXXObject;

/**
 * A card layout that knows its container: the screen's object registered under the given id.
 * {@link #setSelected(String)} shows a card by name.
 */
public class CardLayout2Ext extends CardLayout {

    private static final long serialVersionUID = 1L;

    private final JAXXObject ui;

    private final String containerName;

    private String selected;

    /**
     * @param ui            the screen holding the container
     * @param containerName the id of the container in the screen's object map
     */
    public CardLayout2Ext(JAXXObject ui, String containerName) {
        this.ui = ui;
        this.containerName = containerName;
    }

    /** The name of the card shown last through {@link #setSelected(String)}. */
    public String getSelected() {
        return selected;
    }

    /** Shows the card of the given name in the container. */
    public void setSelected(String cardName) {
        this.selected = cardName;
        show((Container) ui.getObjectById(containerName), cardName);
    }
}
