/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * A panel laid out as a grid: children are added with {@link java.awt.GridBagConstraints}.
 */
public class Table extends JPanel {

    private static final long serialVersionUID = 1L;

    public Table() {
        super(new GridBagLayout());
    }
}
