/*
 * Checks the taxon group screen: one national group is stored before the test, then a local group
 * is created in the local table under that parent, saved, and found after a restart by filtering
 * on the parent. Save stays disabled with a name and a parent until the label is given.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local.TaxonGroupLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUI;

import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageTaxonGroupsUITest extends ReefDbUITestSupport {

    /**
     * The only stored group, national and enabled; it is the parent picked from the combo in the
     * test.
     */
    @Before
    public void putNationalTaxonGroup() {
        ReefDbDataStore store = store();
        TaxonGroupDTO fishes = ReefDbBeanFactory.newTaxonGroupDTO();
        fishes.setLabel("FISH");
        fishes.setName("Fishes");
        fishes.setStatus(new StatusDTOBean());
        fishes.getStatus().setCode(StatusFilter.ENABLE);
        store.put(TaxonGroupDTO.class, fishes);
        store.write();
    }

    /** Job: add a local taxon group under a parent from the Taxon groups menu item, find it by its parent after a restart. */
    @Test
    public void localTaxonGroupIsAddedSavedAndFoundByParent() throws Exception {
        start();
        assertEquals("Taxon groups", mainUI.getMenuReferentialTaxonGroup().getText());
        ManageTaxonGroupsUI screen = openScreen(ManageTaxonGroupsUI.class);
        TaxonGroupLocalUI local = screen.getTaxonGroupLocalUI();
        // An unfiltered search shows no local rows, since the one stored group is national.
        onEdt(() -> local.getTaxonGroupLocalMenuUI().getSearchButton().doClick());
        assertTrue(local.getModel().getRows().isEmpty());

        onEdt(() -> local.getGererGroupeTaxonsLocalTableNouveauBouton().doClick());
        TableModel table = local.getTaxonGroupLocalTable().getModel();
        onEdt(() -> {
            // Columns: 0 is the label, 1 the name, 2 the parent group, taken from the menu's
            // parent combo.
            table.setValueAt("Crabs", 0, 1);
            table.setValueAt(local.getTaxonGroupLocalMenuUI().getParentTaxonGroupCombo().getData().get(0), 0, 2);
        });
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> table.setValueAt("CRAB", 0, 0));
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        ManageTaxonGroupsUI restarted = openScreen(ManageTaxonGroupsUI.class);
        TaxonGroupMenuUI menu = restarted.getTaxonGroupLocalUI().getTaxonGroupLocalMenuUI();
        onEdt(() -> {
            // get() fails the test if no parent group is labelled FISH.
            menu.getModel().setParentTaxonGroup(menu.getParentTaxonGroupCombo().getData().stream()
                    .filter(group -> "FISH".equals(group.getLabel())).findFirst().get());
            menu.getSearchButton().doClick();
        });
        List<TaxonGroupDTO> found = restarted.getTaxonGroupLocalUI().getModel().getBeans();
        // The saved group comes back with its label, its parent and the LOCAL_ENABLE status.
        assertEquals(1, found.size());
        assertEquals("CRAB", found.get(0).getLabel());
        assertEquals("Fishes", found.get(0).getParentTaxonGroup().getName());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
    }
}
