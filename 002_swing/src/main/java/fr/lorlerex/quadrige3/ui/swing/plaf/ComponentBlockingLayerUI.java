package fr.lorlerex.quadrige3.ui.swing.plaf;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

/**
 * A layer that, while blocked, keeps mouse and key input from the wrapped component and paints a
 * translucent blocking color over it.
 */
public class ComponentBlockingLayerUI extends LayerUI<JComponent> {

    private static final long serialVersionUID = 1L;

    /** Opacity of the blocking color painted over the component. */
    private static final float BLOCKING_ALPHA = 0.4f;

    /** Takes the mouse events over the component, through the layer's glass pane. */
    private final MouseAdapter mouseBlocker = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            e.consume();
        }
    };

    private boolean block;

    private Color blockingColor = Color.LIGHT_GRAY;

    public boolean isBlock() {
        return block;
    }

    /** Blocks or frees the wrapped components; fires a {@code block} change. */
    public void setBlock(boolean block) {
        boolean old = this.block;
        this.block = block;
        // Through the layers' applyPropertyChange, this updates the glass pane and repaints.
        // Nothing is fired when the value is unchanged.
        firePropertyChange("block", old, block);
    }

    public Color getBlockingColor() {
        return blockingColor;
    }

    /** The color painted, translucent, over a blocked component. */
    public void setBlockingColor(Color blockingColor) {
        Color old = this.blockingColor;
        this.blockingColor = blockingColor;
        firePropertyChange("blockingColor", old, blockingColor);
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        JLayer<?> layer = (JLayer<?>) c;
        // Key events reach processKeyEvent only while this mask is set.
        layer.setLayerEventMask(AWTEvent.KEY_EVENT_MASK);
        layer.getGlassPane().addMouseListener(mouseBlocker);
        layer.getGlassPane().addMouseMotionListener(mouseBlocker);
        layer.getGlassPane().addMouseWheelListener(mouseBlocker);
        // The glass pane starts in line with the current block state.
        updateLayer(layer);
    }

    @Override
    public void uninstallUI(JComponent c) {
        JLayer<?> layer = (JLayer<?>) c;
        // This undoes everything installUI set up, so the component takes its input again.
        layer.setLayerEventMask(0);
        layer.getGlassPane().removeMouseListener(mouseBlocker);
        layer.getGlassPane().removeMouseMotionListener(mouseBlocker);
        layer.getGlassPane().removeMouseWheelListener(mouseBlocker);
        layer.getGlassPane().setVisible(false);
        super.uninstallUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        if (block && blockingColor != null) {
            // Painting on a copy keeps the composite and the color from reaching later painting.
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                // At 0.4 opacity the component stays visible under the blocking color.
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, BLOCKING_ALPHA));
                g2.setColor(blockingColor);
                g2.fillRect(0, 0, c.getWidth(), c.getHeight());
            } finally {
                g2.dispose();
            }
        }
    }

    /** Drops the key events of a blocked component. */
    @Override
    protected void processKeyEvent(KeyEvent e, JLayer<? extends JComponent> layer) {
        if (block) {
            // A consumed key event is not handled by the component.
            e.consume();
        }
    }

    @Override
    public void applyPropertyChange(PropertyChangeEvent evt, JLayer<? extends JComponent> layer) {
        // Each change to block or blockingColor updates the glass pane and repaints.
        updateLayer(layer);
    }

    /** Shows the glass pane (which takes the mouse events) while blocked, and repaints. */
    protected void updateLayer(JLayer<?> layer) {
        layer.getGlassPane().setVisible(block);
        layer.repaint();
    }
}
