/*
 * A panel whose background is an image, stretched over its whole area and painted again as soon as
 * another image is set.
 */
package fr.lorlerex.reefdb.ui.swing.util.image;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel that paints an image over its whole area.
 */
public class BackgroundPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private Image image;

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            // Scaling to the current width and height makes the image follow each resize.
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
