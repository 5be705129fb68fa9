/*
 * Drives the analysis-instrument screen through one round trip. Setup stores an enabled national
 * instrument, Spectrometer, and an analysis-instrument filter holding it, then writes the store
 * before any start(). The test searches through that filter, adds a local instrument in the local
 * table and saves it. It then calls start() again and reopens the screen: a search for local
 * entries only must return just the saved instrument, with the LOCAL_ENABLE status and no national
 * rows. The Save button's enabled state is checked at each step.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local.AnalysisInstrumentsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ReferentialAnalysisInstrumentsUITest extends ReefDbUITestSupport {

    @Before
    public void putNationalInstrumentAndItsFilter() {
        ReefDbDataStore store = store();
        AnalysisInstrumentDTO spectrometer = ReefDbBeanFactory.newAnalysisInstrumentDTO();
        spectrometer.setName("Spectrometer");
        spectrometer.setStatus(new StatusDTOBean());
        spectrometer.getStatus().setCode(StatusFilter.ENABLE);
        store.put(AnalysisInstrumentDTO.class, spectrometer);
        FilterDTO filter = ReefDbBeanFactory.newFilterDTO();
        filter.setName("Lab instruments");
        filter.setFilterTypeId(FilterTypeValues.ANALYSIS_INSTRUMENT.getFilterTypeId());
        // Wraps the singleton list in an ArrayList, since Collections.singletonList is immutable,
        // so the filter gets a list that can be changed.
        filter.setElements(new ArrayList<>(Collections.<ReefDbBean>singletonList(spectrometer)));
        store.put(FilterDTO.class, filter);
        store.write();
    }

    /** Job: find the national instruments of a saved filter, add a local instrument, and find it after a restart. */
    @Test
    public void localInstrumentIsAddedSavedAndFoundAfterRestart() throws Exception {
        start();
        ReferentialAnalysisInstrumentsUI screen = openScreen(ReferentialAnalysisInstrumentsUI.class);
        AnalysisInstrumentsMenuUI menu = screen.getReferentialAnalysisInstrumentsLocalUI().getMenuUI();
        onEdt(() -> {
            // Picks the first filter the combo offers; setup stores one filter, Lab instruments,
            // holding Spectrometer, and the assertion below expects that single national row.
            menu.getModel().setFilter(menu.getApplyFilterUI().getFilterCombo().getData().get(0));
            menu.getSearchButton().doClick();
        });
        assertEquals(1, screen.getReferentialAnalysisInstrumentsNationalUI().getModel().getRows().size());
        // National rows are read-only: cell (0, 0) of the national table must not be editable.
        assertFalse(screen.getReferentialAnalysisInstrumentsNationalUI().getAnalysisInstrumentsNationalTable().getModel().isCellEditable(0, 0));

        AnalysisInstrumentsLocalUI local = screen.getReferentialAnalysisInstrumentsLocalUI();
        onEdt(() -> local.getAnalysisInstrumentsLocalNewBouton().doClick());
        // A blank new row must not enable Save; typing the name into column 0 does, and Save
        // disables it again once done.
        assertFalse(screen.getSaveBouton().isEnabled());
        TableModel table = local.getAnalysisInstrumentsLocalTable().getModel();
        onEdt(() -> table.setValueAt("Chromatograph", 0, 0));
        assertTrue(screen.getSaveBouton().isEnabled());
        onEdt(() -> screen.getSaveBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());

        start();
        ReferentialAnalysisInstrumentsUI restarted = openScreen(ReferentialAnalysisInstrumentsUI.class);
        AnalysisInstrumentsMenuUI restartedMenu = restarted.getReferentialAnalysisInstrumentsLocalUI().getMenuUI();
        onEdt(() -> {
            // Chooses the first local-combo entry whose getValue() is true, so only local
            // instruments are searched; the national table must then come back empty.
            restartedMenu.getModel().setIsLocal(restartedMenu.getLocalCombo().getData().stream().filter(value -> value.getValue()).findFirst().get());
            restartedMenu.getSearchButton().doClick();
        });
        assertTrue(restarted.getReferentialAnalysisInstrumentsNationalUI().getModel().getRows().isEmpty());
        List<AnalysisInstrumentDTO> found = restarted.getReferentialAnalysisInstrumentsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Chromatograph", found.get(0).getName());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
    }
}
