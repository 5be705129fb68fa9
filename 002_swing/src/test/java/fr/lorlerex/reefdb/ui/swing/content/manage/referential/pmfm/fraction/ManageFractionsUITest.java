/*
 * Drives the fraction management screen through its Swing components, over a store seeded before
 * each test with one enabled matrix and one enabled fraction linked to it. Each test calls start()
 * and openScreen, then searches through the local menu and acts on the national or the local
 * table. The first test also restarts and reopens the screen to read back what it saved. Screen
 * changes go through onEdt. Clicks that open a dialog are posted with invokeLater and the dialog
 * is then fetched by title with waitForDialog.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.associatedMatrices.AssociatedMatricesUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local.ManageFractionsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUI;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageFractionsUITest extends ReefDbUITestSupport {

    /** The column of the associated matrices. */
    private static final int MATRICES_COLUMN = 2;

    /**
     * Gives Water and Dissolved each a new status coded ENABLE and links Dissolved to Water, then
     * calls write() once both are put. Water is the only matrix in the store, which the first test
     * relies on when it selects the whole universe.
     */
    @Before
    public void putNationalFraction() {
        ReefDbDataStore store = store();
        MatrixDTO water = ReefDbBeanFactory.newMatrixDTO();
        water.setName("Water");
        water.setStatus(new StatusDTOBean());
        water.getStatus().setCode(StatusFilter.ENABLE);
        store.put(MatrixDTO.class, water);
        FractionDTO dissolved = ReefDbBeanFactory.newFractionDTO();
        dissolved.setName("Dissolved");
        dissolved.setStatus(new StatusDTOBean());
        dissolved.getStatus().setCode(StatusFilter.ENABLE);
        // Arrays.asList alone gives a fixed-size list, so it is wrapped in an ArrayList to let the
        // fraction's matrices be changed later.
        dissolved.setMatrixes(new ArrayList<>(Arrays.asList(water)));
        store.put(FractionDTO.class, dissolved);
        store.write();
    }

    /**
     * Sets the status filter and clicks Search in one event-thread task. A null code sets no
     * status. Otherwise the status is looked up by code among the combo's items, and get() throws
     * NoSuchElementException if no item has that code.
     */
    private static void search(ManageFractionsUI screen, String statusCode) throws Exception {
        ManageFractionsMenuUI menu = screen.getManageFractionsLocalUI().getMenuUI();
        onEdt(() -> {
            menu.getModel().setStatus(statusCode == null ? null : menu.getStatusCombo().getData().stream()
                    .filter(status -> status.getCode().equals(statusCode)).findFirst().get());
            menu.getSearchButton().doClick();
        });
    }

    /** Double-clicks the associated matrices of the row, and waits for their dialog. */
    private static AssociatedMatricesUI openAssociatedMatrices(JTable table, int row) throws Exception {
        // The click is posted rather than run through onEdt, so the method can move on to
        // waitForDialog while the dialog opens.
        SwingUtilities.invokeLater(() -> {
            Rectangle cell = table.getCellRect(row, MATRICES_COLUMN, true);
            // This is a left-button MOUSE_CLICKED with a click count of 2, aimed at the centre of
            // the cell. For example, a cell at x=200 with a width of 120 is hit at x=260.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + cell.width / 2, cell.y + cell.height / 2, 2, false, MouseEvent.BUTTON1));
        });
        return (AssociatedMatricesUI) waitForDialog("Associated matrices");
    }

    /** Job: add a local fraction, choose its matrices, save it, and find it again after a restart. */
    @Test
    public void localFractionIsAddedWithItsMatricesSavedAndFoundAgain() throws Exception {
        // A search with no status lists only the seeded Dissolved fraction in the national table.
        start();
        ManageFractionsUI screen = openScreen(ManageFractionsUI.class);
        search(screen, null);
        assertEquals(1, screen.getManageFractionsNationalUI().getModel().getRows().size());

        ManageFractionsLocalUI local = screen.getManageFractionsLocalUI();
        onEdt(() -> local.getManageFractionsLocalTableNouveauBouton().doClick());
        // An empty new row leaves Save off, and typing a name into column 0 turns it on.
        assertFalse(screen.getSaveBouton().isEnabled());
        TableModel table = local.getManageFractionsLocalTable().getModel();
        onEdt(() -> table.setValueAt("Particulate", 0, 0));
        assertTrue(screen.getSaveBouton().isEnabled());

        AssociatedMatricesUI dialog = openAssociatedMatrices(local.getManageFractionsLocalTable(), 0);
        onEdt(() -> {
            assertTrue(dialog.getActionValidate().isVisible());
            // Selecting the whole universe picks Water, the only matrix in the store, which is why
            // one matrix is expected below.
            dialog.getAssociatedMatricesDoubleList().setSelected(dialog.getAssociatedMatricesDoubleList().getUniverse());
            dialog.getActionValidate().doClick();
        });
        // The empty task makes the bean check below run after what Validate queued.
        onEdt(() -> { });
        assertEquals(1, local.getModel().getBeans().get(0).getMatrixes().size());
        onEdt(() -> screen.getSaveBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());

        // The second start() and a fresh screen show what the save kept. With LOCAL_ENABLE the
        // enabled national Dissolved fraction is filtered out, so only the local fraction remains.
        start();
        ManageFractionsUI restarted = openScreen(ManageFractionsUI.class);
        search(restarted, StatusFilter.LOCAL_ENABLE);
        assertTrue(restarted.getManageFractionsNationalUI().getModel().getRows().isEmpty());
        List<FractionDTO> found = restarted.getManageFractionsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Particulate", found.get(0).getName());
        assertEquals(1, found.get(0).getMatrixes().size());
        assertEquals("Water", found.get(0).getMatrixes().get(0).getName());
    }

    /** Rule: a national fraction's associated matrices are shown read-only. */
    @Test
    public void nationalFractionMatricesAreReadOnly() throws Exception {
        start();
        ManageFractionsUI screen = openScreen(ManageFractionsUI.class);
        search(screen, null);
        JTable table = screen.getManageFractionsNationalUI().getManageFractionsNationalTable();
        // In the national table the name cell can't be edited.
        assertFalse(table.getModel().isCellEditable(0, 0));

        AssociatedMatricesUI dialog = openAssociatedMatrices(table, 0);
        onEdt(() -> {
            // In read-only mode the dialog hides Validate and lists its one matrix, Water, in a
            // table that can't be edited.
            assertFalse(dialog.getActionValidate().isVisible());
            assertEquals(1, dialog.getAssociatedMatricesTable().getRowCount());
            assertFalse(dialog.getAssociatedMatricesTable().getModel().isCellEditable(0, 0));
            dialog.getActionExit().doClick();
        });
        onEdt(() -> { });
        // Leaving through Exit must not mark the screen as modified.
        assertFalse(screen.getModel().isModify());
    }
}
