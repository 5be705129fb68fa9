/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Swing helpers the screens call.
 */
public final class SwingUtil {

    /** Size of the placeholder returned for a missing icon. */
    private static final int PLACEHOLDER_SIZE = 16;

    private SwingUtil() {
    }

    /**
     * The first Swing ancestor of {@code source} (not {@code source} itself) that is an instance of
     * {@code clazz}, or null.
     */
    public static <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
        if (!(source instanceof Component)) {
            return null;
        }
        return clazz.cast(SwingUtilities.getAncestorOfClass(clazz, (Component) source));
    }

    /** Sets the text only when it differs, so the caret of a field being typed in stays put. */
    public static void setText(JTextComponent component, String text) {
        String newText = text == null ? "" : text;
        if (!Objects.equals(component.getText(), newText)) {
            component.setText(newText);
        }
    }

    /** Wraps the component in a {@link JLayer}, on which a layer UI (e.g. validation) can draw. */
    public static JLayer<JComponent> boxComponentWithJxLayer(JComponent component) {
        return new JLayer<>(component);
    }

    /** The first character of the text, or the default when the text is null or empty. */
    public static char getFirstCharAt(String text, char defaultValue) {
        return text == null || text.isEmpty() ? defaultValue : text.charAt(0);
    }

    /** The action icon {@code /icons/action-NAME.png}, or a blank placeholder when it is missing. */
    public static ImageIcon createActionIcon(String name) {
        return createIcon("/icons/action-" + name + ".png");
    }

    /** The image at the given class path, or a blank placeholder when it is missing. */
    public static ImageIcon createIcon(String path) {
        URL url = SwingUtil.class.getResource(path);
        if (url == null) {
            return new ImageIcon(new BufferedImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, BufferedImage.TYPE_INT_ARGB));
        }
        return new ImageIcon(url);
    }
}
