/*
 * Checks the users screen: one national department is stored before each test, a local user is
 * created in the local table with name, first name and department, saved, and found after a
 * restart by filtering on that department. A second test shows that Save needs the first name
 * besides the name.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.local.ManageUsersLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu.UserMenuUI;

import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageUsersUITest extends ReefDbUITestSupport {

    /**
     * The only stored department, so it is the first entry of the department combo in both the
     * table and the filter.
     */
    @Before
    public void putNationalDepartment() {
        ReefDbDataStore store = store();
        DepartmentDTO department = ReefDbBeanFactory.newDepartmentDTO();
        department.setCode("LAB");
        department.setName("Laboratory");
        department.setStatus(new StatusDTOBean());
        department.getStatus().setCode(StatusFilter.ENABLE);
        store.put(DepartmentDTO.class, department);
        store.write();
    }

    /** Job: add a local user of a department from the Users menu item, find it by its department after a restart. */
    @Test
    public void localUserIsAddedSavedAndFoundByDepartment() throws Exception {
        start();
        assertEquals("Users", mainUI.getMenuReferentialUser().getText());
        ManageUsersUI screen = openScreen(ManageUsersUI.class);
        ManageUsersLocalUI local = screen.getManageUsersLocalUI();
        // The one stored department is national and no user is stored, so the unfiltered search
        // leaves the local table empty.
        onEdt(() -> local.getUserMenuUI().getSearchButton().doClick());
        assertTrue(local.getModel().getRows().isEmpty());

        onEdt(() -> local.getManageUsersLocalTableNouveauBouton().doClick());
        TableModel table = local.getManageUsersLocalTable().getModel();
        onEdt(() -> {
            // Columns: 0 the name, 1 the first name, 2 the department, taken as the first entry of
            // the menu's department combo.
            table.setValueAt("Smith", 0, 0);
            table.setValueAt("Anna", 0, 1);
            table.setValueAt(local.getUserMenuUI().getDepartmentCombo().getData().get(0), 0, 2);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        ManageUsersUI restarted = openScreen(ManageUsersUI.class);
        UserMenuUI menu = restarted.getManageUsersLocalUI().getUserMenuUI();
        onEdt(() -> {
            // The department filter takes the combo's first entry, the department the user was
            // saved with.
            menu.getModel().setDepartment(menu.getDepartmentCombo().getData().get(0));
            menu.getSearchButton().doClick();
        });
        List<PersonDTO> found = restarted.getManageUsersLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        // The saved user keeps its first name and department and has the LOCAL_ENABLE status.
        assertEquals("Anna", found.get(0).getFirstName());
        assertEquals("Laboratory", found.get(0).getDepartment().getName());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
    }

    /** Rule: a user needs a first name as well as a name; without it Save stays disabled. */
    @Test
    public void userWithoutFirstNameCannotBeSaved() throws Exception {
        // Starts on an empty local table; the name alone leaves Save disabled, and the first name
        // enables it.
        start();
        ManageUsersUI screen = openScreen(ManageUsersUI.class);
        ManageUsersLocalUI local = screen.getManageUsersLocalUI();
        onEdt(() -> local.getManageUsersLocalTableNouveauBouton().doClick());
        TableModel table = local.getManageUsersLocalTable().getModel();
        onEdt(() -> table.setValueAt("Smith", 0, 0));
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> table.setValueAt("Anna", 0, 1));
        assertTrue(screen.getSaveButton().isEnabled());
    }
}
