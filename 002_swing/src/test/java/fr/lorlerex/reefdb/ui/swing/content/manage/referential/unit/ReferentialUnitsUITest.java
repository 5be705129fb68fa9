/*
 * Checks the units screen: a national unit is stored before each test, and a local unit is added
 * in the local table, saved, and found again after a restart by filtering on the LOCAL_ENABLE
 * status. A second test shows that Save needs both a name and a symbol.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local.ReferentialUnitsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu.ReferentialUnitsMenuUI;

import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ReferentialUnitsUITest extends ReefDbUITestSupport {

    /**
     * Metre is national (ENABLE), so a search on LOCAL_ENABLE leaves it out.
     */
    @Before
    public void putNationalUnit() {
        ReefDbDataStore store = store();
        UnitDTO metre = ReefDbBeanFactory.newUnitDTO();
        metre.setName("Metre");
        metre.setSymbol("m");
        metre.setStatus(new StatusDTOBean());
        metre.getStatus().setCode(StatusFilter.ENABLE);
        store.put(UnitDTO.class, metre);
        store.write();
    }

    private static void search(ReferentialUnitsUI screen, String statusCode) throws Exception {
        // A null code clears the status filter; otherwise the status combo entry with that code is
        // set, and get() fails the test if none has it.
        ReferentialUnitsMenuUI menu = screen.getReferentialUnitsLocalUI().getMenuUI();
        onEdt(() -> {
            menu.getModel().setStatus(statusCode == null ? null : menu.getStatusCombo().getData().stream()
                    .filter(status -> status.getCode().equals(statusCode)).findFirst().get());
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local unit, save it, and find it again after a restart. */
    @Test
    public void localUnitIsAddedSavedAndFoundAgain() throws Exception {
        start();
        ReferentialUnitsUI screen = openScreen(ReferentialUnitsUI.class);
        // Unfiltered, only the national Metre is listed, read-only at cell (0, 0).
        search(screen, null);
        assertEquals(1, screen.getReferentialUnitsNationalUI().getModel().getRows().size());
        assertFalse(screen.getReferentialUnitsNationalUI().getReferentialUnitsNationalTable().getModel().isCellEditable(0, 0));

        ReferentialUnitsLocalUI local = screen.getReferentialUnitsLocalUI();
        onEdt(() -> local.getReferentialUnitsLocalTableNouveauBouton().doClick());
        TableModel table = local.getReferentialUnitsLocalTable().getModel();
        onEdt(() -> {
            // Column 0 is the name, column 1 the symbol.
            table.setValueAt("Knot", 0, 0);
            table.setValueAt("kn", 0, 1);
        });
        assertTrue(screen.getSaveBouton().isEnabled());
        onEdt(() -> screen.getSaveBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());
        // a change after the save stays apart from the stored unit until saved
        onEdt(() -> table.setValueAt("kt", 0, 1));
        // Reads the local units through the application's referential service rather than the
        // table: the first one still has the saved kn, not kt.
        assertEquals("kn", screen.getHandler().getContext().getReferentialService().getReferentials(UnitDTO.class, StatusFilter.LOCAL).get(0).getSymbol());

        // The unsaved kt is not carried over: after the restart the symbol read back is kn.
        start();
        ReferentialUnitsUI restarted = openScreen(ReferentialUnitsUI.class);
        search(restarted, StatusFilter.LOCAL_ENABLE);
        assertTrue(restarted.getReferentialUnitsNationalUI().getModel().getRows().isEmpty());
        List<UnitDTO> found = restarted.getReferentialUnitsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Knot", found.get(0).getName());
        assertEquals("kn", found.get(0).getSymbol());
    }

    /** Rule: a unit needs a symbol besides its name; without one, Save stays disabled. */
    @Test
    public void unitWithoutSymbolKeepsSaveDisabled() throws Exception {
        // Starts on an empty local table with no search first; only the name is given, then the
        // symbol.
        start();
        ReferentialUnitsUI screen = openScreen(ReferentialUnitsUI.class);
        ReferentialUnitsLocalUI local = screen.getReferentialUnitsLocalUI();
        onEdt(() -> local.getReferentialUnitsLocalTableNouveauBouton().doClick());
        TableModel table = local.getReferentialUnitsLocalTable().getModel();
        onEdt(() -> table.setValueAt("Knot", 0, 0));
        assertFalse(screen.getSaveBouton().isEnabled());
        onEdt(() -> table.setValueAt("kn", 0, 1));
        assertTrue(screen.getSaveBouton().isEnabled());
    }
}
