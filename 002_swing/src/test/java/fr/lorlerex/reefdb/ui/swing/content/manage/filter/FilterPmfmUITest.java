/*
 * Runs the pmfm filter screen the same way as the location filter test. Before each test, two
 * enabled pmfms are put into the data store. The test creates and names a filter, gives it one
 * pmfm through the double list and saves it. After a restart it counts the screen's rows and reads
 * the store to check the name, the pmfm filter type and the element. The double-list choice reuses
 * FilterLocationUITest.pick.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.FilterPmfmUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FilterPmfmUITest extends ReefDbUITestSupport {

    @Before
    public void putPmfms() {
        ReefDbDataStore store = store();
        pmfm(store, "Temperature");
        pmfm(store, "Salinity");
        store.write();
    }

    /**
     * Same shape as the location helper, but the stored bean is not needed afterwards, so the put
     * result is dropped.
     */
    private static void pmfm(ReefDbDataStore store, String name) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        pmfm.setStatus(new StatusDTOBean());
        pmfm.getStatus().setCode(StatusFilter.ENABLE);
        store.put(PmfmDTO.class, pmfm);
    }

    /** Job: create a pmfm filter, pick its pmfms, save, and find it again after a restart. */
    @Test
    public void pmfmFilterIsCreatedWithItsPmfmsSavedAndFoundAfterRestart() throws Exception {
        start();
        assertEquals("PMFM filters", mainUI.getMenuConfigurationFilterPmfm().getText());
        FilterPmfmUI screen = openScreen(FilterPmfmUI.class);
        FilterListUI list = screen.getFilterListUI();
        // New, naming and row selection run in one step here, so Save is checked only after the
        // pmfm is picked.
        onEdt(() -> {
            list.getNewButton().doClick();
            list.getTable().getModel().setValueAt("Physics", 0, 0);
            list.getTable().setRowSelectionInterval(0, 0);
        });
        FilterElementPmfmUI elements = screen.getFilterElementUI();
        // The search fills the double list's left side so that pick can find "Salinity".
        onEdt(() -> elements.getHandler().getReferentialMenuUI().getSearchButton().doClick());
        FilterLocationUITest.pick(elements.getFilterDoubleList(), "Salinity");
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());

        start();
        FilterPmfmUI restarted = openScreen(FilterPmfmUI.class);
        onEdt(() -> restarted.getFilterListUI().getSearchButton().doClick());
        // One row after the search means the saved filter is the only pmfm filter in the store.
        assertEquals(1, restarted.getFilterListUI().getModel().getRows().size());
        List<FilterDTO> stored = store().getAll(FilterDTO.class);
        assertEquals("Physics", stored.get(0).getName());
        assertEquals(FilterTypeValues.PMFM.getFilterTypeId(), stored.get(0).getFilterTypeId());
        // Elements are held as general beans, so the first one is cast to PmfmDTO to read its
        // name.
        assertEquals("Salinity", ((PmfmDTO) stored.get(0).getElements().get(0)).getName());
    }
}
