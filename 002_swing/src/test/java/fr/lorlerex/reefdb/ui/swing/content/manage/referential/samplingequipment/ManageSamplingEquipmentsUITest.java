/*
 * Drives the sampling equipment screen end to end through its Swing components: each test seeds
 * the data store, starts the application, opens the screen, and acts through buttons, table models
 * and cell editors. A national equipment and one unit are put before every test, and the equipment
 * is kept in a field so the replacement test can compare ids. Checks made after a second start(),
 * or on a fresh store(), look at what was stored rather than at the first screen's models.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local.SamplingEquipmentsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class ManageSamplingEquipmentsUITest extends ReefDbUITestSupport {

    /**
     * The national Grab equipment as returned by store.put; its id is the one expected in the
     * sampling operation after the replacement.
     */
    private SamplingEquipmentDTO grab;

    /**
     * Runs before each test: one national (ENABLE) equipment and one enabled unit, written so that
     * start() finds them; the unit is what the unit cell editor of the first test ends up
     * choosing.
     */
    @Before
    public void putNationalEquipmentAndUnit() {
        ReefDbDataStore store = store();
        grab = equipment(store, "Grab", StatusFilter.ENABLE);
        UnitDTO centimetre = ReefDbBeanFactory.newUnitDTO();
        centimetre.setName("Centimetre");
        centimetre.setStatus(new StatusDTOBean());
        centimetre.getStatus().setCode(StatusFilter.ENABLE);
        store.put(UnitDTO.class, centimetre);
        store.write();
    }

    /**
     * Builds an equipment with a fresh status bean holding the given code and puts it in the
     * store. It does not write, so callers call store.write() once everything is put. It returns
     * what store.put returns, and callers keep that for its id.
     */
    private static SamplingEquipmentDTO equipment(ReefDbDataStore store, String name, String statusCode) {
        SamplingEquipmentDTO equipment = ReefDbBeanFactory.newSamplingEquipmentDTO();
        equipment.setName(name);
        equipment.setStatus(new StatusDTOBean());
        equipment.getStatus().setCode(statusCode);
        return store.put(SamplingEquipmentDTO.class, equipment);
    }

    /** Searches with the menu, for the sampling equipment of the given name (any without one). */
    private static void search(ManageSamplingEquipmentsUI screen, String name) throws Exception {
        // The menu's filter is set to the first bean in the name combo whose name equals the given
        // one. A null name matches no bean, because equals(null) is false, so the filter is
        // cleared and the search is not narrowed by name; a name the combo lacks gives the same
        // result.
        SamplingEquipmentsMenuUI menu = screen.getSamplingEquipmentsLocalUI().getSamplingEquipmentsLocalMenuUI();
        onEdt(() -> {
            menu.getModel().setSamplingEquipment(menu.getNameCombo().getData().stream()
                    .filter(equipment -> equipment.getName().equals(name)).findFirst().orElse(null));
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local sampling equipment with its size and a stored unit, and find it after a restart. */
    @Test
    public void localEquipmentIsAddedSavedAndFoundAfterRestart() throws Exception {
        start();
        ManageSamplingEquipmentsUI screen = openScreen(ManageSamplingEquipmentsUI.class);
        // With no name filter the search finds the one national equipment, Grab; national rows are
        // read-only, as cell (0, 0) shows.
        search(screen, null);
        assertEquals(1, screen.getSamplingEquipmentsNationalUI().getModel().getRows().size());
        assertFalse(screen.getSamplingEquipmentsNationalUI().getSamplingEquipmentsNationalTable().getModel().isCellEditable(0, 0));

        SamplingEquipmentsLocalUI local = screen.getSamplingEquipmentsLocalUI();
        JTable table = local.getReferentialSamplingEquipmentsLocalTable();
        onEdt(() -> local.getReferentialSamplingEquipmentsLocalTableNouveauBouton().doClick());
        // A new empty row alone does not enable Save; it is enabled once name, size and unit are
        // given.
        assertFalse(screen.getSaveBouton().isEnabled());
        onEdt(() -> {
            // Columns: 0 is the name, 1 the size, 2 the unit.
            table.getModel().setValueAt("Corer", 0, 0);
            table.getModel().setValueAt(10.0, 0, 1);
            // the unit is chosen in the cell's editor, among the stored units (choosing ends the edit)
            table.editCellAt(0, 2);
            JComboBox<?> units = (JComboBox<?>) table.getEditorComponent();
            // Two items are listed with one unit stored; index 1 is the one that comes back as
            // Centimetre after the restart.
            assertEquals(2, units.getItemCount());
            units.setSelectedIndex(1);
        });
        assertTrue(screen.getSaveBouton().isEnabled());
        onEdt(() -> screen.getSaveBouton().doClick());
        // Save turns itself off again once the changes are stored.
        assertFalse(screen.getSaveBouton().isEnabled());

        // A second start() and a new screen, so the checks below read the equipment back from what
        // Save stored.
        start();
        ManageSamplingEquipmentsUI restarted = openScreen(ManageSamplingEquipmentsUI.class);
        search(restarted, "Corer");
        // Grab's name differs, so the national table is empty, and the saved local equipment has
        // taken the LOCAL_ENABLE status.
        assertTrue(restarted.getSamplingEquipmentsNationalUI().getModel().getRows().isEmpty());
        List<SamplingEquipmentDTO> found = restarted.getSamplingEquipmentsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals(Double.valueOf(10.0), found.get(0).getSize());
        assertEquals("Centimetre", found.get(0).getUnit().getName());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
    }

    /** Rule: replacing a local sampling equipment puts the other one in the surveys' sampling operations. */
    @Test
    public void replacedEquipmentIsReplacedInTheSamplingOperations() throws Exception {
        ReefDbDataStore store = store();
        // Corer is local and used by sampling operation P1 of a stored survey; the operation list
        // is a mutable ArrayList copy, since Collections.singletonList cannot be changed.
        SamplingEquipmentDTO corer = equipment(store, "Corer", StatusFilter.LOCAL_ENABLE);
        SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
        operation.setName("P1");
        operation.setSamplingEquipment(corer);
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setSamplingOperations(new ArrayList<>(Collections.singletonList(operation)));
        store.put(SurveyDTO.class, survey);
        store.write();
        start();
        ManageSamplingEquipmentsUI screen = openScreen(ManageSamplingEquipmentsUI.class);
        search(screen, "Corer");
        SamplingEquipmentsLocalUI local = screen.getSamplingEquipmentsLocalUI();
        onEdt(() -> local.getReferentialSamplingEquipmentsLocalTable().setRowSelectionInterval(0, 0));

        // The click is queued with invokeLater instead of run through onEdt, so the test thread
        // can go on to wait for the dialog the click opens.
        SwingUtilities.invokeLater(() -> local.getReferentialSamplingEquipmentsLocalTableReplaceBouton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // The first replacement offered is taken; the id check below shows it is Grab.
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().get(0));
            dialog.getValidButton().doClick();
        });
        // A no-op through onEdt, so that work queued by the validation is handled before the store
        // is read.
        onEdt(() -> { });

        // A fresh store(): the operation now points to Grab, and Corer is gone from the stored
        // equipments.
        ReefDbDataStore stored = store();
        assertEquals(grab.getId(), stored.getAll(SurveyDTO.class).get(0).getSamplingOperations().get(0).getSamplingEquipment().getId());
        assertNull(stored.get(SamplingEquipmentDTO.class, corer.getId()));
    }
}
