/*
 * Exercises the location screen. Setup stores one enabled national location, Harbour (label HAR),
 * and writes the store. The first test adds a local location, saves it, calls start() again, finds
 * it by a lower-case name search and expects the home screen's location combo to offer it. The
 * second stores a local location Cove, a survey on Cove and a program listing Harbour and Cove,
 * then replaces Cove with Harbour through the replace dialog and checks the stored survey, program
 * and locations.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local.LocationLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu.LocationMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageLocationUITest extends ReefDbUITestSupport {

    /**
     * Kept from setup so the replace test can fetch the store's Harbour by id.
     */
    private LocationDTO harbour;

    @Before
    public void putNationalLocation() {
        ReefDbDataStore store = store();
        harbour = location(store, "HAR", "Harbour", StatusFilter.ENABLE);
        store.write();
    }

    private static LocationDTO location(ReefDbDataStore store, String label, String name, String statusCode) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setLabel(label);
        location.setName(name);
        location.setStatus(new StatusDTOBean());
        location.getStatus().setCode(statusCode);
        return store.put(LocationDTO.class, location);
    }

    private static void search(ManageLocationUI screen, String name) throws Exception {
        LocationMenuUI menu = screen.getManageLocationLocalUI().getLocationLocalMenuUI();
        onEdt(() -> {
            // A null name searches without a name filter; the first test expects that to list
            // Harbour as the one national row.
            menu.getModel().setName(name);
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local location, find it after a restart, and choose it for a survey. */
    @Test
    public void localLocationIsAddedSavedFoundAndOfferedToSurveys() throws Exception {
        start();
        ManageLocationUI screen = openScreen(ManageLocationUI.class);
        search(screen, null);
        assertEquals(1, screen.getManageLocationNationalUI().getModel().getRows().size());
        assertFalse(screen.getManageLocationNationalUI().getLocationNationalTable().getModel().isCellEditable(0, 1));

        LocationLocalUI local = screen.getManageLocationLocalUI();
        onEdt(() -> local.getGererLieuxLocalTableNouveauBouton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
        TableModel table = local.getLocationLocalTable().getModel();
        // Label goes in column 0 and name in column 1; Save is expected to be enabled once both
        // are set.
        onEdt(() -> {
            table.setValueAt("COV", 0, 0);
            table.setValueAt("Cove", 0, 1);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        ManageLocationUI restarted = openScreen(ManageLocationUI.class);
        // Searching cove in lower case must still find the saved Cove and no national row, so the
        // test expects the name match to ignore case.
        search(restarted, "cove");
        assertTrue(restarted.getManageLocationNationalUI().getModel().getRows().isEmpty());
        List<LocationDTO> found = restarted.getManageLocationLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());

        HomeUI home = openScreen(HomeUI.class);
        // The combo's data is of a wider type, hence the cast; Cove must be among the locations
        // the home screen offers.
        assertTrue(home.getLocationCombo().getData().stream().anyMatch(location -> "Cove".equals(((LocationDTO) location).getName())));
    }

    /** Rule: replacing a local location puts the other one in the data that used it (once in a list that held both), and removes it. */
    @Test
    public void replacedLocationIsReplacedInTheSurveysThenRemoved() throws Exception {
        ReefDbDataStore store = store();
        LocationDTO cove = location(store, "COV", "Cove", StatusFilter.LOCAL_ENABLE);
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setLocation(cove);
        store.put(SurveyDTO.class, survey);
        ProgramDTO program = ReefDbBeanFactory.newProgramDTO();
        // Uses a resizable ArrayList, as Arrays.asList is fixed-size; the list holds the store's
        // Harbour entry and then Cove, so replacing Cove by Harbour could leave Harbour twice.
        program.setLocations(new ArrayList<>(Arrays.asList(store.get(LocationDTO.class, harbour.getId()), cove)));
        store.put(ProgramDTO.class, program);
        store.write();
        start();
        ManageLocationUI screen = openScreen(ManageLocationUI.class);
        search(screen, "cove");
        LocationLocalUI local = screen.getManageLocationLocalUI();
        onEdt(() -> local.getLocationLocalTable().setRowSelectionInterval(0, 0));

        // Queued with invokeLater so the test thread is free to reach waitForDialog and drive the
        // dialog the click opens.
        SwingUtilities.invokeLater(() -> local.getGererLieuxLocalTableRemplacerBouton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // Cove itself is not offered, so Harbour is the one replacement entry.
            assertEquals(1, dialog.getReplacementCombo().getData().size());
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().get(0));
            dialog.getValidButton().doClick();
        });
        // An empty onEdt task; the checks below run once it has returned.
        onEdt(() -> { });

        assertTrue(local.getModel().getRows().isEmpty());
        // The replace leaves the screen unmodified, so nothing is left for Save.
        assertFalse(screen.getModel().isModify());
        ReefDbDataStore stored = store();
        assertEquals("Harbour", stored.getAll(SurveyDTO.class).get(0).getLocation().getName());
        // Only Harbour remains among the stored locations, so the survey's location must be that
        // same object.
        assertSame(stored.getAll(LocationDTO.class).get(0), stored.getAll(SurveyDTO.class).get(0).getLocation());
        assertNull(stored.get(LocationDTO.class, cove.getId()));
        // The program held Harbour and Cove; after the replace its list must hold Harbour exactly
        // once.
        assertEquals(Collections.singletonList("Harbour"), stored.getAll(ProgramDTO.class).get(0).getLocations().stream()
                .map(LocationDTO::getName).collect(Collectors.toList()));
    }
}
