/*
 * Exercises the department screen. Setup stores one enabled national department, Head office (code
 * OFF, no parent), and writes the store. The first test adds a local department under it, saves,
 * calls start() again and finds the new row by searching on its parent. The second stores two
 * local departments, Branch and its child Team, replaces Branch with Head office through the
 * replace dialog, then edits and saves Team and checks the store. The department() and search()
 * helpers build stored entries and run a parent-filtered search on the event thread.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local.ManageDepartmentsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu.DepartmentMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageDepartmentsUITest extends ReefDbUITestSupport {

    /**
     * Kept from setup so tests can pick the office out of combos by id rather than by reference.
     */
    private DepartmentDTO office;

    @Before
    public void putNationalDepartment() {
        ReefDbDataStore store = store();
        office = department(store, "OFF", "Head office", null, StatusFilter.ENABLE);
        store.write();
    }

    private static DepartmentDTO department(ReefDbDataStore store, String code, String name, DepartmentDTO parent, String statusCode) {
        DepartmentDTO department = ReefDbBeanFactory.newDepartmentDTO();
        department.setCode(code);
        department.setName(name);
        department.setParentDepartment(parent);
        department.setStatus(new StatusDTOBean());
        department.getStatus().setCode(statusCode);
        return store.put(DepartmentDTO.class, department);
    }

    private static void search(ManageDepartmentsUI screen, DepartmentDTO parent) throws Exception {
        DepartmentMenuUI menu = screen.getManageDepartmentsLocalUI().getDepartmentMenuUI();
        onEdt(() -> {
            // A null parent searches without narrowing by parent; the tests expect that to list
            // every stored department in both tables.
            menu.getModel().setParentDepartment(parent);
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local department under a national one, and find it by its parent after a restart. */
    @Test
    public void localDepartmentIsAddedSavedAndFoundByItsParent() throws Exception {
        start();
        ManageDepartmentsUI screen = openScreen(ManageDepartmentsUI.class);
        search(screen, null);
        assertEquals(1, screen.getManageDepartmentsNationalUI().getModel().getRows().size());
        assertTrue(screen.getManageDepartmentsLocalUI().getModel().getRows().isEmpty());

        ManageDepartmentsLocalUI local = screen.getManageDepartmentsLocalUI();
        onEdt(() -> local.getManageDepartmentsLocalTableNouveauBouton().doClick());
        TableModel table = local.getManageDepartmentsLocalTable().getModel();
        onEdt(() -> table.setValueAt("LAB", 0, 0));
        // The code alone in column 0 does not enable Save; once the name (column 1) and the parent
        // (column 2) are set, it does.
        assertFalse(screen.getSaveBouton().isEnabled());
        // The parent is taken from the national table's beans, the object the screen itself holds,
        // rather than the office built in setup.
        DepartmentDTO parent = screen.getManageDepartmentsNationalUI().getModel().getBeans().get(0);
        onEdt(() -> {
            table.setValueAt("Laboratory", 0, 1);
            table.setValueAt(parent, 0, 2);
        });
        assertTrue(screen.getSaveBouton().isEnabled());
        onEdt(() -> screen.getSaveBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());

        start();
        ManageDepartmentsUI restarted = openScreen(ManageDepartmentsUI.class);
        DepartmentMenuUI menu = restarted.getManageDepartmentsLocalUI().getDepartmentMenuUI();
        // After the restart the parent combo is searched by id, and the saved department's parent
        // is then expected to be this very combo object (assertSame).
        DepartmentDTO storedOffice = menu.getParentCombo().getData().stream()
                .filter(department -> office.getId().equals(department.getId())).findFirst().get();
        search(restarted, storedOffice);
        assertTrue(restarted.getManageDepartmentsNationalUI().getModel().getRows().isEmpty());
        List<DepartmentDTO> found = restarted.getManageDepartmentsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Laboratory", found.get(0).getName());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
        assertSame(storedOffice, found.get(0).getParentDepartment());
    }

    /**
     * Rule: replacing a local department makes the other one the parent of its sub-departments,
     * and a later Save of a sub-department keeps that parent.
     */
    @Test
    public void replacedDepartmentIsReplacedAsParentOfItsSubDepartments() throws Exception {
        ReefDbDataStore store = store();
        DepartmentDTO branch = department(store, "BRA", "Branch", null, StatusFilter.LOCAL_ENABLE);
        DepartmentDTO team = department(store, "TEA", "Team", branch, StatusFilter.LOCAL_ENABLE);
        store.write();
        start();
        ManageDepartmentsUI screen = openScreen(ManageDepartmentsUI.class);
        search(screen, null);
        ManageDepartmentsLocalUI local = screen.getManageDepartmentsLocalUI();
        assertEquals(2, local.getModel().getRows().size());
        // Selects row 0, which the assertions below expect to be Branch: after the replace it is
        // gone and only Team remains.
        onEdt(() -> local.getManageDepartmentsLocalTable().setRowSelectionInterval(0, 0));

        // The click is queued with invokeLater instead of run through onEdt, so the test thread
        // goes on at once to waitForDialog and can drive the dialog the click opens.
        SwingUtilities.invokeLater(() -> local.getManageDepartmentsLocalTableReplaceBouton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // The replacement combo holds a wider type, hence the cast; the entry with the
            // office's id is chosen as the replacement.
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().stream()
                    .filter(department -> office.getId().equals(((DepartmentDTO) department).getId())).findFirst().get());
            dialog.getValidButton().doClick();
        });
        // An empty onEdt task after validating; the assertions below run only once it has
        // returned.
        onEdt(() -> { });

        assertEquals(1, local.getModel().getRows().size());
        assertEquals("Head office", local.getModel().getBeans().get(0).getParentDepartment().getName());
        TableModel table = local.getManageDepartmentsLocalTable().getModel();
        // Column 4 is the comment: the stored Team must later return Field team from getComment().
        onEdt(() -> table.setValueAt("Field team", 0, 4));
        onEdt(() -> screen.getSaveBouton().doClick());

        ReefDbDataStore stored = store();
        assertNull(stored.get(DepartmentDTO.class, branch.getId()));
        DepartmentDTO storedTeam = stored.get(DepartmentDTO.class, team.getId());
        assertEquals("Field team", storedTeam.getComment());
        assertSame(stored.get(DepartmentDTO.class, office.getId()), storedTeam.getParentDepartment());
    }
}
