/*
 * Drives the location filter screen end to end through its Swing widgets. Before each test, two
 * enabled locations are put and written to the data store. Each test then starts the application,
 * clicks buttons and edits table cells, and later starts again or reads the store to see what was
 * saved. Helpers find a component by type in a container tree, choose double-list items, answer a
 * file chooser and poll for a condition. pick, find, clickAndChooseFile and waitUntil are
 * package-visible so the pmfm filter test can reuse them.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.FilterLocationUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element.FilterElementLocationUI;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class FilterLocationUITest extends ReefDbUITestSupport {

    /**
     * Kept as returned by store.put so that filters and the import check can refer to the stored
     * location and its id.
     */
    private LocationDTO harbour;

    private LocationDTO bay;

    /**
     * Both locations are put first and then written by a single write, so each test starts from a
     * store that already holds Harbour and Bay.
     */
    @Before
    public void putLocations() {
        ReefDbDataStore store = store();
        harbour = location(store, "Harbour");
        bay = location(store, "Bay");
        store.write();
    }

    /**
     * Returns what store.put hands back rather than the bean built here, and callers keep that
     * result.
     */
    private static LocationDTO location(ReefDbDataStore store, String name) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setName(name);
        // A fresh status object is set first so that setCode below acts on the status this
        // location holds.
        location.setStatus(new StatusDTOBean());
        location.getStatus().setCode(StatusFilter.ENABLE);
        return store.put(LocationDTO.class, location);
    }

    /**
     * Marks the filter as a location filter and keeps its locations in argument order; for
     * example, filter(store, "Both", harbour, bay) gives the elements Harbour then Bay.
     */
    private static FilterDTO filter(ReefDbDataStore store, String name, LocationDTO... locations) {
        FilterDTO filter = ReefDbBeanFactory.newFilterDTO();
        filter.setName(name);
        filter.setFilterTypeId(FilterTypeValues.LOCATION.getFilterTypeId());
        // The explicit ReefDbBean type argument types the list as List<ReefDbBean> instead of
        // List<LocationDTO>.
        filter.setElements(Arrays.<ReefDbBean>asList(locations));
        return store.put(FilterDTO.class, filter);
    }

    /** Chooses the item of the given text in the double list, as a user does: select it on the left, then ">". */
    static void pick(ExtendedBeanDoubleList<?> doubleList, String text) throws Exception {
        // The first JList found in the double list is taken as its left list. Every row whose
        // shown text equals text gets selected, and since setSelectedIndex replaces the selection,
        // the last match wins. With no match nothing is selected, and ">" then moves nothing.
        onEdt(() -> {
            JList<?> universe = find(doubleList, JList.class);
            for (int i = 0; i < universe.getModel().getSize(); i++) {
                if (text.equals(ExtendedComboBox.toText(universe.getModel().getElementAt(i)))) {
                    universe.setSelectedIndex(i);
                }
            }
        });
        click(doubleList, ">");
    }

    /**
     * Depth-first search in component order that checks each child before descending into it, so a
     * matching container is returned without looking inside it. Returns null when nothing matches.
     */
    static <C> C find(Container container, Class<C> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                C found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button, then answers the file chooser it opens (titled as given) with the file. */
    static void clickAndChooseFile(JButton button, String title, File file) throws Exception {
        // The click is queued instead of run and awaited, so this thread can go on to find the
        // chooser it opens while that chooser is showing.
        SwingUtilities.invokeLater(button::doClick);
        JFileChooser chooser = find(waitForDialog(title), JFileChooser.class);
        onEdt(() -> {
            // approveSelection acts as pressing the chooser's approve button with the file just
            // set.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /**
     * Evaluates the condition through onEdt up to 100 times, sleeping 50 ms after each false
     * result, which is about five seconds in all. The final assert evaluates it once more, so a
     * condition that turns true during the last sleep still passes.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !onEdt(condition); i++) {
            Thread.sleep(50);
        }
        assertTrue(onEdt(condition));
    }

    /**
     * Compares the shown texts of beans, as ExtendedComboBox renders them, rather than the beans
     * themselves.
     */
    private static List<String> names(List<?> beans) {
        return beans.stream().map(ExtendedComboBox::toText).collect(Collectors.toList());
    }

    /** Job: create a location filter, pick its locations, save, and choose it again after a restart. */
    @Test
    public void locationFilterIsCreatedWithItsLocationsSavedAndFoundAfterRestart() throws Exception {
        start();
        // The menu entry's label is checked before the screen is opened from it.
        assertEquals("Location filters", mainUI.getMenuConfigurationFilterLocation().getText());
        FilterLocationUI screen = openScreen(FilterLocationUI.class);
        FilterListUI list = screen.getFilterListUI();
        onEdt(() -> list.getNewButton().doClick());
        // A new unnamed row leaves Save disabled.
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> {
            // Naming the row through column 0 of the table model is what enables Save, as the next
            // assertion checks.
            list.getTable().getModel().setValueAt("Bay only", 0, 0);
            list.getTable().setRowSelectionInterval(0, 0);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        FilterElementLocationUI elements = screen.getFilterElementUI();
        // The referential search runs first so that the double list's left side holds the stored
        // locations for pick to find "Bay".
        onEdt(() -> elements.getHandler().getReferentialMenuUI().getSearchButton().doClick());
        pick(elements.getFilterDoubleList(), "Bay");
        onEdt(() -> screen.getSaveButton().doClick());
        // Save turns off again once the save has gone through.
        assertFalse(screen.getSaveButton().isEnabled());

        // The second start reads the filter back only from what the first run saved.
        start();
        FilterLocationUI restarted = openScreen(FilterLocationUI.class);
        FilterListUI found = restarted.getFilterListUI();
        assertEquals(Collections.singletonList("Bay only"), names(found.getFiltersCombo().getData()));
        onEdt(() -> {
            // Choosing the only filter and searching puts it at row 0. Selecting that row shows
            // its locations on the double list's selected side.
            found.getFiltersCombo().setSelectedItem(found.getFiltersCombo().getData().get(0));
            found.getSearchButton().doClick();
            found.getTable().setRowSelectionInterval(0, 0);
        });
        assertEquals(Collections.singletonList("Bay"), names(restarted.getFilterElementUI().getFilterDoubleList().getSelected()));
    }

    /** Job: duplicate, rename and delete filters; a filter without name keeps Save disabled. */
    @Test
    public void locationFiltersAreDuplicatedRenamedAndDeleted() throws Exception {
        // Two filters are stored before start, so the search lists them in this order.
        ReefDbDataStore store = store();
        filter(store, "Harbour only", harbour);
        filter(store, "Bay only", bay);
        store.write();
        start();
        FilterLocationUI screen = openScreen(FilterLocationUI.class);
        FilterListUI list = screen.getFilterListUI();
        onEdt(() -> {
            // Row 0, "Harbour only", is duplicated, and the copy is appended as a third row under
            // the same name.
            list.getSearchButton().doClick();
            list.getTable().setRowSelectionInterval(0, 0);
            list.getDuplicateButton().doClick();
        });
        assertEquals(Arrays.asList("Harbour only", "Bay only", "Harbour only"), names(list.getModel().getBeans()));
        // A name of a single space counts as no name and keeps Save disabled.
        onEdt(() -> list.getTable().getModel().setValueAt(" ", 2, 0));
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> {
            // Row 2 is the copy; row 1, "Bay only", is then deleted, which leaves a savable state.
            list.getTable().getModel().setValueAt("Harbour again", 2, 0);
            list.getTable().setRowSelectionInterval(1, 1);
            list.getDeleteButton().doClick();
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());

        start();
        FilterLocationUI restarted = openScreen(FilterLocationUI.class);
        FilterListUI found = restarted.getFilterListUI();
        onEdt(() -> {
            found.getSearchButton().doClick();
            // Row 1 is now the renamed copy. Its elements show Harbour, so the duplicate carried
            // its locations through the save.
            found.getTable().setRowSelectionInterval(1, 1);
        });
        assertEquals(Arrays.asList("Harbour only", "Harbour again"), names(found.getModel().getBeans()));
        assertEquals(Collections.singletonList("Harbour"), names(restarted.getFilterElementUI().getFilterDoubleList().getSelected()));
    }

    /** Rule: a filter exported to a file, then imported from it, comes back with its name and the same locations. */
    @Test
    public void exportedThenImportedFilterComesBackTheSame() throws Exception {
        // A single filter with two locations, in the order Harbour then Bay, which the import must
        // keep.
        ReefDbDataStore store = store();
        filter(store, "Both", harbour, bay);
        store.write();
        File file = new File(folder.getRoot(), "filters.ser");
        start();
        FilterLocationUI screen = openScreen(FilterLocationUI.class);
        FilterListUI list = screen.getFilterListUI();
        onEdt(() -> {
            list.getSearchButton().doClick();
            list.getTable().setRowSelectionInterval(0, 0);
        });
        clickAndChooseFile(list.getExportButton(), "Export the selected filters to a file", file);
        // The chooser is answered from a queued click, so the test polls for the file instead of
        // checking right away.
        waitUntil(file::exists);
        onEdt(() -> {
            // The filter is deleted and saved so that the store is empty and the import below is
            // the only way it can come back.
            list.getDeleteButton().doClick();
            screen.getSaveButton().doClick();
        });
        assertTrue(store().getAll(FilterDTO.class).isEmpty());

        clickAndChooseFile(list.getImportButton(), "Import filters from a file", file);
        // The import adds its filter as a row, so the wait ends once exactly one row is shown.
        waitUntil(() -> list.getModel().getRows().size() == 1);
        onEdt(() -> screen.getSaveButton().doClick());

        // Read from the store after saving, not from the screen model.
        ReefDbDataStore stored = store();
        FilterDTO imported = stored.getAll(FilterDTO.class).get(0);
        assertEquals("Both", imported.getName());
        assertEquals(FilterTypeValues.LOCATION.getFilterTypeId(), imported.getFilterTypeId());
        assertEquals(Arrays.asList("Harbour", "Bay"), names(imported.getElements()));
        // assertSame checks that the imported second element is the very Bay instance the store
        // holds, not an equal copy read from the file.
        assertSame(stored.get(LocationDTO.class, bay.getId()), imported.getElements().get(1));
    }
}
