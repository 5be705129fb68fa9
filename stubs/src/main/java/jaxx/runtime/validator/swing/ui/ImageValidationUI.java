/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.validator.swing.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.LayerUI;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Draws a small red mark in the top left corner of an editor whose property is invalid.
 */
public class ImageValidationUI extends LayerUI<JComponent> {

    private static final long serialVersionUID = 1L;

    private static final int MARK_SIZE = 7;

    private final transient SwingValidator<?> validator;

    private final String propertyName;

    public ImageValidationUI(SwingValidator<?> validator, String propertyName) {
        this.validator = validator;
        this.propertyName = propertyName;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        if (validator.isValid(propertyName)) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Color.RED);
            g2.fillOval(0, 0, MARK_SIZE, MARK_SIZE);
        } finally {
            g2.dispose();
        }
    }
}
