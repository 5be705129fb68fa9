/*
 * Checks the method management screen over a store seeded before each test with one enabled
 * national method, Titration. One test adds a local method through the table, saves it, restarts
 * and finds it with its description and reference. The other replaces a local method used by a
 * pmfm and checks the pmfm and the store afterwards. Screen actions run on the event thread
 * through onEdt. The Replace dialog is opened with a posted click and fetched by title, and the
 * store is read again through store() for the checks.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local.ManageMethodsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu.ManageMethodsMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageMethodsUITest extends ReefDbUITestSupport {

    /**
     * Titration is put as an ENABLE method and written, so every test starts with one method that
     * is not local.
     */
    @Before
    public void putNationalMethod() {
        ReefDbDataStore store = store();
        method(store, "Titration", StatusFilter.ENABLE);
        store.write();
    }

    /**
     * Creates a method with a new status of the given code, puts it and returns the store's
     * instance, whose id the replace test checks later.
     */
    private static MethodDTO method(ReefDbDataStore store, String name, String statusCode) {
        MethodDTO method = ReefDbBeanFactory.newMethodDTO();
        method.setName(name);
        method.setStatus(new StatusDTOBean());
        method.getStatus().setCode(statusCode);
        return store.put(MethodDTO.class, method);
    }

    /**
     * Chooses the status from the combo by code, or none when the code is null, then clicks
     * Search. get() throws NoSuchElementException if no combo item has the code.
     */
    private static void search(ManageMethodsUI screen, String statusCode) throws Exception {
        ManageMethodsMenuUI menu = screen.getManageMethodsLocalUI().getMenuUI();
        onEdt(() -> {
            menu.getModel().setStatus(statusCode == null ? null : menu.getStatusCombo().getData().stream()
                    .filter(status -> status.getCode().equals(statusCode)).findFirst().get());
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local method, save it, and find it again after a restart. */
    @Test
    public void localMethodIsAddedSavedAndFoundAgain() throws Exception {
        start();
        ManageMethodsUI screen = openScreen(ManageMethodsUI.class);
        search(screen, null);
        // A search with no status shows Titration in the national table, where the name cell can't
        // be edited.
        assertEquals(1, screen.getManageMethodsNationalUI().getModel().getRows().size());
        assertFalse(screen.getManageMethodsNationalUI().getManageMethodsNationalTable().getModel().isCellEditable(0, 0));

        ManageMethodsLocalUI local = screen.getManageMethodsLocalUI();
        onEdt(() -> local.getManageMethodsLocalTableNouveauBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());
        TableModel table = local.getManageMethodsLocalTable().getModel();
        // Columns 0, 1 and 2 take the name, description and reference, as the checks after the
        // restart confirm.
        onEdt(() -> {
            table.setValueAt("Gravimetry", 0, 0);
            table.setValueAt("Weighing after drying", 0, 1);
            table.setValueAt("NF 123", 0, 2);
        });
        assertTrue(screen.getSaveBouton().isEnabled());
        onEdt(() -> screen.getSaveBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());

        start();
        ManageMethodsUI restarted = openScreen(ManageMethodsUI.class);
        search(restarted, StatusFilter.LOCAL_ENABLE);
        // With LOCAL_ENABLE the national table is empty and only the saved Gravimetry is listed.
        assertTrue(restarted.getManageMethodsNationalUI().getModel().getRows().isEmpty());
        List<MethodDTO> found = restarted.getManageMethodsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Gravimetry", found.get(0).getName());
        assertEquals("Weighing after drying", found.get(0).getDescription());
        assertEquals("NF 123", found.get(0).getReference());
    }

    /** Rule: replacing a local method puts the other one in the pmfms that used it, and removes it. */
    @Test
    public void replacedMethodIsReplacedInThePmfmsThenRemoved() throws Exception {
        ReefDbDataStore store = store();
        // Gravimetry is the only local method, used by one pmfm that has nothing else set.
        MethodDTO gravimetry = method(store, "Gravimetry", StatusFilter.LOCAL_ENABLE);
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setMethod(gravimetry);
        store.put(PmfmDTO.class, pmfm);
        store.write();
        start();
        ManageMethodsUI screen = openScreen(ManageMethodsUI.class);
        search(screen, StatusFilter.LOCAL_ENABLE);
        ManageMethodsLocalUI local = screen.getManageMethodsLocalUI();
        onEdt(() -> local.getManageMethodsLocalTable().setRowSelectionInterval(0, 0));

        // The click is posted so the test can wait for the Replace dialog instead of running the
        // click through onEdt.
        SwingUtilities.invokeLater(() -> local.getManageMethodsLocalTableReplaceBouton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // Exactly one candidate is offered, and with two methods in the store it is Titration.
            assertEquals(1, dialog.getReplacementCombo().getData().size());
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().get(0));
            dialog.getValidButton().doClick();
        });
        onEdt(() -> { });

        // The replaced method leaves the local table. In the store the pmfm now points at
        // Titration, the same instance the store lists first among methods, and Gravimetry can no
        // longer be found by its id.
        assertTrue(local.getModel().getRows().isEmpty());
        ReefDbDataStore stored = store();
        assertEquals("Titration", stored.getAll(PmfmDTO.class).get(0).getMethod().getName());
        assertSame(stored.getAll(MethodDTO.class).get(0), stored.getAll(PmfmDTO.class).get(0).getMethod());
        assertNull(stored.get(MethodDTO.class, gravimetry.getId()));
    }
}
