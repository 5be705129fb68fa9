package fr.lorlerex.quadrige3.ui.swing.table;

import org.jdesktop.swingx.JXTable;

/**
 * The table of the screens: a {@link JXTable}.
 */
public class SwingTable extends JXTable {

    private static final long serialVersionUID = 1L;

    /**
     * This adds nothing to JXTable's own defaults.
     */
    public SwingTable() {
        super();
    }
}
