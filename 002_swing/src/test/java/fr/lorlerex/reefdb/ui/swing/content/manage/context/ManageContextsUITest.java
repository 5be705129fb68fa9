/*
 * Checks the contexts screen: creating, duplicating, changing, deleting, exporting and importing
 * contexts that hold filters. Before each test the store gets two enabled locations and one
 * location filter, "Bay only", that holds just the bay. A second start() stands for a restart, and
 * the first test then checks that an activated context narrows the home screen's location list.
 * Export and import go through a real file chooser, which the test finds inside the dialog and
 * answers itself.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableUI;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class ManageContextsUITest extends ReefDbUITestSupport {

    private LocationDTO bay;

    /**
     * The only location filter in the store, holding the single bay location.
     */
    private FilterDTO bayOnly;

    @Before
    public void putLocationsAndFilter() {
        ReefDbDataStore store = store();
        location(store, "Harbour");
        bay = location(store, "Bay");
        bayOnly = ReefDbBeanFactory.newFilterDTO();
        bayOnly.setName("Bay only");
        bayOnly.setFilterTypeId(FilterTypeValues.LOCATION.getFilterTypeId());
        bayOnly.setElements(Collections.<ReefDbBean>singletonList(bay));
        store.put(FilterDTO.class, bayOnly);
        store.write();
    }

    private static LocationDTO location(ReefDbDataStore store, String name) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setName(name);
        location.setStatus(new StatusDTOBean());
        location.getStatus().setCode(StatusFilter.ENABLE);
        return store.put(LocationDTO.class, location);
    }

    private static ContextDTO context(ReefDbDataStore store, String name, FilterDTO... filters) {
        ContextDTO context = ReefDbBeanFactory.newContextDTO();
        context.setName(name);
        // Arrays.asList gives a fixed-size list, so the filters are copied into an ArrayList that
        // can be added to and removed from later.
        context.setFilters(new ArrayList<>(Arrays.asList(filters)));
        return store.put(ContextDTO.class, context);
    }

    private static List<String> names(ManageContextsListTableUI table) {
        return table.getModel().getBeans().stream().map(ContextDTO::getName).collect(Collectors.toList());
    }

    /** Clicks the button, then answers the file chooser it opens (titled as given) with the file. */
    private static void clickAndChooseFile(JButton button, String title, File file) throws Exception {
        // Posted with invokeLater because the click opens a modal chooser, which the test thread
        // then waits for by its title.
        SwingUtilities.invokeLater(button::doClick);
        JFileChooser chooser = findFileChooser(waitForDialog(title));
        onEdt(() -> {
            chooser.setSelectedFile(file);
            // Setting the file and approving it closes the chooser just as if the user had pressed
            // its approve button.
            chooser.approveSelection();
        });
    }

    /**
     * Searches depth-first through nested containers and returns the first file chooser found, or
     * null if there is none.
     */
    private static JFileChooser findFileChooser(Container container) {
        for (Component component : container.getComponents()) {
            JFileChooser found = component instanceof JFileChooser ? (JFileChooser) component
                    : component instanceof Container ? findFileChooser((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Job: create a context holding a location filter, save and activate it; after a restart the
     * home screen opens with it, its location list narrowed by the filter.
     */
    @Test
    public void contextIsCreatedWithAFilterActivatedAndNarrowsTheHomeScreen() throws Exception {
        start();
        assertEquals("Contexts", mainUI.getMenuConfigurationContext().getText());
        ManageContextsUI screen = openScreen(ManageContextsUI.class);
        ManageContextsListTableUI table = screen.getManageContextsListTableUI();
        onEdt(() -> table.getNewButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
        // The filter combo stays disabled until a named context row is selected.
        assertFalse(screen.getLocationFilterCombo().isEnabled());
        onEdt(() -> {
            table.getManageContextsListTable().getModel().setValueAt("Bay survey", 0, 0);
            table.getManageContextsListTable().setRowSelectionInterval(0, 0);
        });
        assertTrue(screen.getLocationFilterCombo().isEnabled());
        // The combo offers only the one location filter in the store.
        assertEquals(1, screen.getLocationFilterCombo().getData().size());
        onEdt(() -> {
            screen.getLocationFilterCombo().setSelectedItem(screen.getLocationFilterCombo().getData().get(0));
            screen.getSaveButton().doClick();
        });
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> table.getActivateButton().doClick());

        start();
        HomeUI home = (HomeUI) mainUI.getHandler().getScreen();
        assertEquals("Bay survey", home.getModel().getContext().getName());
        // Ids are compared, not instances, since the home screen's locations come from a new
        // start.
        assertEquals(Collections.singletonList(bay.getId()),
                home.getLocationCombo().getData().stream().map(location -> ((LocationDTO) location).getId()).collect(Collectors.toList()));
    }

    /** Job: duplicate and delete contexts, change the filter a context holds; a context without name keeps Save disabled. */
    @Test
    public void contextsAreDuplicatedChangedAndDeleted() throws Exception {
        ReefDbDataStore store = store();
        context(store, "Bay survey", store.get(FilterDTO.class, bayOnly.getId()));
        context(store, "Old survey");
        store.write();
        start();
        ManageContextsUI screen = openScreen(ManageContextsUI.class);
        ManageContextsListTableUI table = screen.getManageContextsListTableUI();
        assertEquals(Arrays.asList("Bay survey", "Old survey"), names(table));
        onEdt(() -> {
            table.getManageContextsListTable().setRowSelectionInterval(0, 0);
            // The duplicate is added at the end, and the model's location filter then reads "Bay
            // only", the same filter as the original context.
            table.getDuplicateButton().doClick();
        });
        assertEquals(Arrays.asList("Bay survey", "Old survey", "Bay survey"), names(table));
        assertEquals("Bay only", screen.getModel().getLocationFilter().getName());
        // Column 0 holds the context name; an empty name keeps Save disabled.
        onEdt(() -> table.getManageContextsListTable().getModel().setValueAt("", 2, 0));
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> {
            table.getManageContextsListTable().getModel().setValueAt("All locations", 2, 0);
            screen.getLocationFilterCombo().setSelectedItem(null);
            table.getManageContextsListTable().setRowSelectionInterval(1, 1);
            // The duplicate is renamed and loses its filter, and row 1, "Old survey", is deleted
            // before saving.
            table.getDeleteButton().doClick();
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());

        start();
        ManageContextsListTableUI restarted = openScreen(ManageContextsUI.class).getManageContextsListTableUI();
        assertEquals(Arrays.asList("Bay survey", "All locations"), names(restarted));
        assertEquals(1, restarted.getModel().getBeans().get(0).getFilters().size());
        assertTrue(restarted.getModel().getBeans().get(1).getFilters().isEmpty());
    }

    /** Rule: a context exported to a file, then imported from it, comes back as a new one with the same filters. */
    @Test
    public void exportedThenImportedContextComesBackWithItsFilters() throws Exception {
        ReefDbDataStore store = store();
        context(store, "Bay survey", store.get(FilterDTO.class, bayOnly.getId()));
        store.write();
        File file = new File(folder.getRoot(), "contexts.ser");
        start();
        ManageContextsUI screen = openScreen(ManageContextsUI.class);
        ManageContextsListTableUI table = screen.getManageContextsListTableUI();
        onEdt(() -> table.getManageContextsListTable().setRowSelectionInterval(0, 0));
        clickAndChooseFile(table.getExportButton(), "Export the selected contexts to a file", file);
        clickAndChooseFile(table.getImportButton(), "Import contexts from a file", file);
        // Import finishes after the chooser closes, so this waits up to 100 rounds of 50 ms, about
        // 5 s, for the second row.
        for (int i = 0; i < 100 && table.getModel().getRows().size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("Bay survey", "Bay survey"), names(table));
        onEdt(() -> screen.getSaveButton().doClick());

        ReefDbDataStore stored = store();
        List<ContextDTO> contexts = stored.getAll(ContextDTO.class);
        assertEquals(2, contexts.size());
        assertNotEquals(contexts.get(0).getId(), contexts.get(1).getId());
        FilterDTO imported = contexts.get(1).getFilters().get(0);
        assertEquals("Bay only", imported.getName());
        // The imported filter has the same name but a new id, so importing creates new filters
        // instead of reusing the stored one.
        assertNotEquals(bayOnly.getId(), imported.getId());
        assertSame(imported, stored.get(FilterDTO.class, imported.getId()));
        // The imported filter is registered in the store, and its element is the bay location
        // already in the store, the same instance.
        assertSame(stored.get(LocationDTO.class, bay.getId()), imported.getElements().get(0));
    }
}
