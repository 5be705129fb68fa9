package fr.lorlerex.quadrige3.ui.swing.plaf;

import java.awt.Cursor;

import javax.swing.JLayer;

/**
 * A blocking layer for a component that is busy (loading): besides blocking it, shows the wait
 * cursor over it while blocked.
 */
public class WaitBlockingLayerUI extends ComponentBlockingLayerUI {

    private static final long serialVersionUID = 1L;

    @Override
    protected void updateLayer(JLayer<?> layer) {
        // A null cursor gives back the parent's cursor once the component is freed.
        layer.getGlassPane().setCursor(isBlock() ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
        super.updateLayer(layer);
    }
}
