/*
 * Checks the matrix management screen in two ways: a local matrix is added, saved and found again,
 * and a local matrix is replaced across the fractions that refer to it. Each test seeds or uses
 * the data store, calls start(), opens the screen and drives its components on the event thread.
 * The Replace dialog is opened with a posted click and found by its title. The stored state is
 * then read through store() and compared, by identity where the link between objects matters.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local.ManageMatricesLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu.ManageMatricesMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

public class ManageMatricesUITest extends ReefDbUITestSupport {

    /**
     * Builds a named matrix with a new status of the given code and returns what store.put
     * returns. Callers therefore keep the stored instance and can use its id later.
     */
    private static MatrixDTO matrix(ReefDbDataStore store, String name, String statusCode) {
        MatrixDTO matrix = ReefDbBeanFactory.newMatrixDTO();
        matrix.setName(name);
        matrix.setStatus(new StatusDTOBean());
        matrix.getStatus().setCode(statusCode);
        return store.put(MatrixDTO.class, matrix);
    }

    /**
     * Picks the status from the combo by code (none when null), then clicks Search. get() throws
     * NoSuchElementException if no combo item has the code.
     */
    private static void search(ManageMatricesUI screen, String statusCode) throws Exception {
        ManageMatricesMenuUI menu = screen.getManageMatricesLocalUI().getMenuUI();
        onEdt(() -> {
            menu.getModel().setStatus(statusCode == null ? null : menu.getStatusCombo().getData().stream()
                    .filter(status -> status.getCode().equals(statusCode)).findFirst().get());
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local matrix, save it, and find it again after a restart. */
    @Test
    public void localMatrixIsAddedSavedAndFoundAgain() throws Exception {
        start();
        ManageMatricesUI screen = openScreen(ManageMatricesUI.class);
        ManageMatricesLocalUI local = screen.getManageMatricesLocalUI();
        onEdt(() -> local.getManageMatricesLocalTableNouveauBouton().doClick());
        // Save stays off for an empty new row and turns on once column 0 (name) and column 1
        // (description) are set.
        assertFalse(screen.getSaveButton().isEnabled());
        TableModel table = local.getManageMatricesLocalTable().getModel();
        onEdt(() -> {
            table.setValueAt("Sediment", 0, 0);
            table.setValueAt("Below the water", 0, 1);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        // Restarts and reopens the screen to read back the saved matrix, filtered to locally
        // enabled matrices.
        start();
        ManageMatricesUI restarted = openScreen(ManageMatricesUI.class);
        search(restarted, StatusFilter.LOCAL_ENABLE);
        List<MatrixDTO> found = restarted.getManageMatricesLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Sediment", found.get(0).getName());
        assertEquals("Below the water", found.get(0).getDescription());
    }

    /** Rule: replacing a local matrix puts the other one among the fractions' associated matrices. */
    @Test
    public void replacedMatrixIsReplacedInTheFractions() throws Exception {
        // Water is national (ENABLE) and Mud is local (LOCAL_ENABLE). The enabled Dissolved
        // fraction holds only Mud, in a list that can be changed.
        ReefDbDataStore store = store();
        MatrixDTO water = matrix(store, "Water", StatusFilter.ENABLE);
        MatrixDTO mud = matrix(store, "Mud", StatusFilter.LOCAL_ENABLE);
        FractionDTO fraction = ReefDbBeanFactory.newFractionDTO();
        fraction.setName("Dissolved");
        fraction.setStatus(new StatusDTOBean());
        fraction.getStatus().setCode(StatusFilter.ENABLE);
        fraction.setMatrixes(new ArrayList<>(Arrays.asList(mud)));
        store.put(FractionDTO.class, fraction);
        store.write();
        start();
        ManageMatricesUI screen = openScreen(ManageMatricesUI.class);
        search(screen, null);
        ManageMatricesLocalUI local = screen.getManageMatricesLocalUI();
        // With no status filter the local table still shows only Mud, because Water is national.
        assertEquals(1, local.getModel().getRows().size());
        onEdt(() -> local.getManageMatricesLocalTable().setRowSelectionInterval(0, 0));

        // The click is posted rather than run through onEdt, so the test can wait for the Replace
        // dialog it opens.
        SwingUtilities.invokeLater(() -> local.getManageMatricesLocalTableReplaceBouton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // The first candidate the dialog offers becomes the replacement before validating.
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().get(0));
            dialog.getValidButton().doClick();
        });
        onEdt(() -> { });

        // After validation Mud is gone from the local table and from the store. The fraction's
        // single matrix is the very Water instance the store holds, as assertSame checks, not an
        // equal copy.
        assertTrue(local.getModel().getRows().isEmpty());
        ReefDbDataStore stored = store();
        assertNull(stored.get(MatrixDTO.class, mud.getId()));
        List<MatrixDTO> matrices = stored.get(FractionDTO.class, fraction.getId()).getMatrixes();
        assertEquals(1, matrices.size());
        assertSame(stored.get(MatrixDTO.class, water.getId()), matrices.get(0));
    }
}
