/*
 * Drives the taxon screen: two taxonomic levels and one national genus taxon are stored before
 * each test, then the tests start the application and work the local taxon table, the search menu
 * and the replacement dialog. The name, level and parent columns of a new row gate Save. Searches
 * by level or by part of a name decide which rows reach the national and local tables. The
 * replacement test checks the store afterwards, where a parent must be the very instance the store
 * returns for the national taxon.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local.TaxonsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.menu.TaxonMenuUI;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageTaxonsUITest extends ReefDbUITestSupport {

    /**
     * Stored taxonomic levels, passed to search and set into table cells as values.
     */
    private TaxonomicLevelDTO genus;

    private TaxonomicLevelDTO species;

    /**
     * National Mytilus at the genus level with no parent; it is chosen both as a parent and as the
     * replacement.
     */
    private TaxonDTO mytilus;

    /**
     * Puts the levels and the national taxon and writes them, before each test starts the
     * application.
     */
    @Before
    public void putLevelsAndNationalTaxon() {
        ReefDbDataStore store = store();
        genus = level(store, "GEN", "Genus");
        species = level(store, "SPE", "Species");
        mytilus = taxon(store, "Mytilus", genus, null, StatusFilter.ENABLE);
        store.write();
    }

    private static TaxonomicLevelDTO level(ReefDbDataStore store, String code, String name) {
        TaxonomicLevelDTO level = ReefDbBeanFactory.newTaxonomicLevelDTO();
        level.setCode(code);
        level.setName(name);
        return store.put(TaxonomicLevelDTO.class, level);
    }

    /**
     * Builds a taxon of the given level, parent (null for none) and status code and puts it
     * without writing; returns the stored taxon.
     */
    private static TaxonDTO taxon(ReefDbDataStore store, String name, TaxonomicLevelDTO level, TaxonDTO parent, String statusCode) {
        TaxonDTO taxon = ReefDbBeanFactory.newTaxonDTO();
        taxon.setName(name);
        taxon.setLevel(level);
        taxon.setParentTaxon(parent);
        taxon.setStatus(new StatusDTOBean());
        taxon.getStatus().setCode(statusCode);
        return store.put(TaxonDTO.class, taxon);
    }

    private static void search(ManageTaxonsUI screen, TaxonomicLevelDTO level, String name) throws Exception {
        TaxonMenuUI menu = screen.getTaxonsLocalUI().getTaxonsLocalMenuUI();
        // A null level or name clears that part of the filter, so search(screen, null, null) lists
        // every taxon.
        onEdt(() -> {
            menu.getModel().setLevel(level);
            menu.getModel().setName(name);
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local taxon (name and level required, parent chosen), find it by level after a restart. */
    @Test
    public void localTaxonIsAddedSavedAndFoundAgain() throws Exception {
        start();
        assertEquals("Taxons", mainUI.getMenuReferentialTaxon().getText());
        ManageTaxonsUI screen = openScreen(ManageTaxonsUI.class);
        search(screen, null, null);
        assertEquals(1, screen.getTaxonsNationalUI().getModel().getRows().size());
        assertFalse(screen.getTaxonsNationalUI().getTaxonsNationalTable().getModel().isCellEditable(0, 0));

        TaxonsLocalUI local = screen.getTaxonsLocalUI();
        onEdt(() -> local.getGererTaxonsLocalTableNouveauBouton().doClick());
        TableModel table = local.getTaxonsLocalTable().getModel();
        // With the name only, Save stays disabled; it is enabled once the level (column 1) and the
        // parent (column 2) are set.
        onEdt(() -> table.setValueAt("Mytilus edulis", 0, 0));
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> {
            table.setValueAt(species, 0, 1);
            table.setValueAt(mytilus, 0, 2);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        ManageTaxonsUI restarted = openScreen(ManageTaxonsUI.class);
        // Searching by the species level leaves the genus Mytilus out of the national table and
        // finds the saved taxon with its parent.
        search(restarted, species, null);
        assertTrue(restarted.getTaxonsNationalUI().getModel().getRows().isEmpty());
        List<TaxonDTO> found = restarted.getTaxonsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Mytilus edulis", found.get(0).getName());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
        assertEquals("Mytilus", found.get(0).getParentTaxon().getName());
    }

    /** Rule: replacing a local taxon makes the replacement the parent of its child taxons. */
    @Test
    public void replacedTaxonIsReplacedAsParentThenRemoved() throws Exception {
        ReefDbDataStore store = store();
        TaxonDTO localGenus = taxon(store, "Mytilus local", genus, null, StatusFilter.LOCAL_ENABLE);
        taxon(store, "Mytilus child", species, localGenus, StatusFilter.LOCAL_ENABLE);
        store.write();
        start();
        ManageTaxonsUI screen = openScreen(ManageTaxonsUI.class);
        // The lower-case text finds both local taxons, so the name search ignores case and matches
        // part of a name.
        search(screen, null, "mytilus");
        TaxonsLocalUI local = screen.getTaxonsLocalUI();
        assertEquals(2, local.getModel().getRows().size());
        // Row 0 is Mytilus local: after the replacement the one row left is the child, whose
        // parent is then Mytilus.
        onEdt(() -> local.getTaxonsLocalTable().setRowSelectionInterval(0, 0));

        SwingUtilities.invokeLater(() -> local.getGererTaxonsLocalTableRemplacerBouton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // The combo items are cast to TaxonDTO to read the name; get() fails the test if no
            // offered taxon is named Mytilus.
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().stream()
                    .filter(taxon -> "Mytilus".equals(((TaxonDTO) taxon).getName())).findFirst().get());
            dialog.getValidButton().doClick();
        });
        onEdt(() -> { });

        List<TaxonDTO> shown = local.getModel().getBeans();
        assertEquals(1, shown.size());
        assertEquals("Mytilus", shown.get(0).getParentTaxon().getName());
        // The replacement leaves no unsaved change on the screen.
        assertFalse(screen.getModel().isModify());
        ReefDbDataStore stored = store();
        assertNull(stored.get(TaxonDTO.class, localGenus.getId()));
        TaxonDTO child = stored.getAll(TaxonDTO.class).stream().filter(taxon -> "Mytilus child".equals(taxon.getName())).findFirst().get();
        // assertSame: the child's parent is the very object the store holds for Mytilus, not an
        // equal copy.
        assertSame(stored.get(TaxonDTO.class, mytilus.getId()), child.getParentTaxon());
    }
}
