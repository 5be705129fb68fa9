/*
 * Checks the campaign screen: adding, saving and searching for campaigns by period, and the rule
 * that a campaign must not end before it starts. A person put in the store before each test is set
 * as a campaign's manager, and a second start() stands for a restart, so only saved data can be
 * found after it. A saved campaign is also expected to be offered by the campaign combo on the
 * home screen.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu.CampaignsMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table.CampaignsTableUI;

import java.time.LocalDate;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class CampaignsUITest extends ReefDbUITestSupport {

    /**
     * One enabled person, written before every test so the manager column has someone to pick.
     */
    private PersonDTO manager;

    @Before
    public void putUser() {
        ReefDbDataStore store = store();
        manager = ReefDbBeanFactory.newPersonDTO();
        manager.setName("Smith");
        manager.setFirstName("Anna");
        manager.setStatus(new StatusDTOBean());
        manager.getStatus().setCode(StatusFilter.ENABLE);
        store.put(PersonDTO.class, manager);
        store.write();
    }

    /** Job: add a campaign from the Campaigns menu item, find it by its period after a restart, and choose it on the home screen. */
    @Test
    public void campaignIsAddedSavedFoundAndOfferedToSurveys() throws Exception {
        start();
        assertEquals("Campaigns", mainUI.getMenuConfigurationCampaign().getText());
        CampaignsUI screen = openScreen(CampaignsUI.class);
        onEdt(() -> screen.getMenuUI().getSearchButton().doClick());
        CampaignsTableUI table = screen.getCampaignsTableUI();
        // A search on an empty store lists no campaigns.
        assertTrue(table.getModel().getRows().isEmpty());

        onEdt(() -> table.getNewCampaignButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
        TableModel cells = table.getCampaignsTable().getModel();
        // The table model columns used are 0 name, 1 start date, 2 end date, 3 manager and 5
        // comment; column 4 is left untouched.
        onEdt(() -> {
            cells.setValueAt("Spring survey", 0, 0);
            cells.setValueAt(LocalDate.of(2024, 3, 1), 0, 1);
            cells.setValueAt(LocalDate.of(2024, 5, 31), 0, 2);
            cells.setValueAt(manager, 0, 3);
            cells.setValueAt("Reef watch", 0, 5);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        CampaignsUI restarted = openScreen(CampaignsUI.class);
        CampaignsMenuUI menu = restarted.getMenuUI();
        onEdt(() -> {
            // A search starting 1 June finds nothing, because this campaign ends on 31 May.
            menu.getModel().setStartDate(LocalDate.of(2024, 6, 1));
            menu.getSearchButton().doClick();
        });
        assertTrue(restarted.getCampaignsTableUI().getModel().getRows().isEmpty());
        onEdt(() -> {
            // 1 May to 31 December finds the campaign even though it starts on 1 March, so the
            // search matches periods that overlap rather than only campaigns starting inside the
            // range.
            menu.getModel().setStartDate(LocalDate.of(2024, 5, 1));
            menu.getModel().setEndDate(LocalDate.of(2024, 12, 31));
            menu.getSearchButton().doClick();
        });
        List<CampaignDTO> found = restarted.getCampaignsTableUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("Spring survey", found.get(0).getName());
        assertEquals(LocalDate.of(2024, 3, 1), found.get(0).getStartDate());
        assertEquals("Smith", found.get(0).getManager().getName());
        assertEquals("Reef watch", found.get(0).getComment());

        HomeUI home = openScreen(HomeUI.class);
        assertTrue(home.getCampaignCombo().getData().stream().anyMatch(campaign -> "Spring survey".equals(((CampaignDTO) campaign).getName())));
    }

    /** Rule: a campaign can't end before it starts; while it does, Save stays disabled. */
    @Test
    public void campaignEndingBeforeItStartsCannotBeSaved() throws Exception {
        start();
        CampaignsUI screen = openScreen(CampaignsUI.class);
        CampaignsTableUI table = screen.getCampaignsTableUI();
        onEdt(() -> table.getNewCampaignButton().doClick());
        TableModel cells = table.getCampaignsTable().getModel();
        onEdt(() -> {
            cells.setValueAt("Autumn survey", 0, 0);
            cells.setValueAt(LocalDate.of(2024, 10, 1), 0, 1);
            // An end of 30 September against a start of 1 October keeps Save disabled; moving the
            // end to 31 October turns it enabled.
            cells.setValueAt(LocalDate.of(2024, 9, 30), 0, 2);
        });
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> cells.setValueAt(LocalDate.of(2024, 10, 31), 0, 2));
        assertTrue(screen.getSaveButton().isEnabled());
    }
}
