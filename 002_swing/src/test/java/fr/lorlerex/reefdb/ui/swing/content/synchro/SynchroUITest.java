/*
 * End-to-end Swing tests of import from and export to the synchronization server, each against a
 * fresh SynchroServer on a free local port that keeps its data in a file under the temporary
 * folder. The server URL is set as a system property before each test calls start(), and is
 * cleared afterwards. Tests drive the screens through menus, buttons and dialogs, and wait for
 * dialogs and panel cards by polling. Calls follow a fixed order: openImport, then check (dates
 * and programs), then start and apply, then closeImport, after which the main window shows a
 * screen again.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.ObservationService;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.synchro.server.SynchroServer;
import fr.lorlerex.reefdb.synchro.server.SynchroServerData;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.ManageLocationUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.changes.duplicate.SynchroDuplicatesUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.program.ProgramSelectUI;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SynchroUITest extends ReefDbUITestSupport {

    /**
     * Server for the current test only; created in startServer and stopped in stopServer.
     */
    private SynchroServer server;

    /**
     * Server's data file under the test's temporary folder; one test reads it directly through
     * SynchroServerData to see what the server itself holds.
     */
    private File serverFile;

    @Before
    public void startServer() throws Exception {
        serverFile = new File(folder.getRoot(), "server/synchro-server-data.ser");
        int port = freePort();
        server = new SynchroServer(port, serverFile);
        // Set before any test calls start(), so it is in place when the program comes up;
        // serverThatDoesNotAnswerGivesAMessage replaces it with a port where nothing listens.
        System.setProperty(ReefDbConfiguration.SYNCHRO_SERVER_URL, "http://localhost:" + port);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that neither this value nor the override in
        // serverThatDoesNotAnswerGivesAMessage carries into the next test.
        System.clearProperty(ReefDbConfiguration.SYNCHRO_SERVER_URL);
    }

    /**
     * Binding port 0 makes the operating system pick a free port; the try-with-resources closes
     * the socket before returning, so the port can be bound again.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Job: a first import fills the empty store with the national data and the shared surveys. */
    @Test
    public void firstImportFillsTheStoreWithNationalDataAndSharedSurveys() throws Exception {
        start();
        SynchroUI ui = openImport();
        check(ui, "REBENT", "REPHY");
        String report = startAndApply(ui);
        assertTrue(report, report.contains("Locations: 3 new"));
        assertTrue(report, report.contains("Surveys: 2 new"));
        closeImport(ui);

        // start() is called again before the screens are opened, and these screens are then
        // checked against what the import stored.
        start();
        ManageLocationUI locations = openScreen(ManageLocationUI.class);
        onEdt(() -> locations.getManageLocationLocalUI().getLocationLocalMenuUI().getSearchButton().doClick());
        // Three national rows match the "Locations: 3 new" line of the report, and the local list
        // stays empty.
        assertEquals(3, locations.getManageLocationNationalUI().getModel().getRows().size());
        assertTrue(locations.getManageLocationLocalUI().getModel().getRows().isEmpty());
        HomeUI home = openScreen(HomeUI.class);
        onEdt(() -> home.getSearchButton().doClick());
        List<SurveyDTO> surveys = home.getSurveysTable().getModel().getBeans();
        assertEquals(2, surveys.size());
        // Every survey that came from the server carries the synchronized status code.
        assertTrue(surveys.stream().allMatch(survey -> ObservationService.SYNCHRONIZATION_SYNCHRONIZED.equals(survey.getSynchronizationStatus().getCode())));
        assertTrue(surveys.stream().anyMatch(survey -> "Glenan islands".equals(survey.getLocation().getName())));
    }

    /** Job: a survey made here is exported, shared, held by the server's file, and known by the next import. */
    @Test
    public void surveyMadeHereIsExportedSharedAndKnownByTheNextImport() throws Exception {
        start();
        SynchroUI ui = openImport();
        check(ui, "REBENT");
        startAndApply(ui);
        closeImport(ui);

        // After closeImport the main window's screen is the home screen, so the cast holds.
        HomeUI home = (HomeUI) mainUI.getHandler().getScreen();
        // Only REBENT was imported here, so the first program returned is taken as REBENT.
        ProgramDTO rebent = mainUI.getModel().getProgramStrategyService().getPrograms(StatusFilter.ALL).get(0);
        LocationDTO brestBay = mainUI.getModel().getReferentialService().getLocations(StatusFilter.ALL).stream()
                .filter(location -> "BRE-01".equals(location.getLabel())).findFirst().get();
        onEdt(() -> home.getSurveysTable().getSurveysPanelNewButton().doClick());
        // The new row is at index 0; columns 0, 1 and 2 take the program, the location and the
        // date.
        TableModel cells = home.getSurveysTable().getSurveyTable().getModel();
        onEdt(() -> {
            cells.setValueAt(rebent, 0, 0);
            cells.setValueAt(brestBay, 0, 1);
            cells.setValueAt(LocalDate.of(2025, 4, 2), 0, 2);
            home.getSaveButton().doClick();
        });

        // Only the survey just saved was changed, so exactly one survey is sent.
        assertEquals("1 surveys sent to the server; they are shared now.", export("REBENT"));
        HomeUI shown = (HomeUI) mainUI.getHandler().getScreen();
        onEdt(() -> {
            // Filtering on the synchronized status shows the imported survey and the exported one:
            // two rows.
            shown.getModel().setShare(mainUI.getModel().getObservationService().getSynchronizationStatus(ObservationService.SYNCHRONIZATION_SYNCHRONIZED));
            shown.getSearchButton().doClick();
        });
        assertEquals(2, shown.getSurveysTable().getModel().getRows().size());
        // Column 6 holds the synchronization status bean, whose name is "Shared" once exported.
        assertEquals("Shared", ((SynchronizationStatusDTO) shown.getSurveysTable().getSurveyTable().getModel().getValueAt(0, 6)).getName());
        assertTrue(new SynchroServerData(serverFile).getAll(SurveyDTO.class).stream()
                .anyMatch(survey -> LocalDate.of(2025, 4, 2).equals(survey.getDate()) && "BRE-01".equals(survey.getLocation().getLabel())));
        // A second export sends 0, since the survey is no longer changed after the first one.
        assertEquals("0 surveys sent to the server; they are shared now.", export("REBENT"));

        SynchroUI again = openImport();
        check(again, "REBENT");
        String report = startAndApply(again);
        // The server's two surveys are now both in the store, so a new import brings none.
        assertTrue(report, report.contains("Surveys: 0 new, 2 already known"));
        closeImport(again);
        assertEquals(2, store().getAll(SurveyDTO.class).size());
    }

    /** Job: a server that does not answer gives a message, and the program goes on. */
    @Test
    public void serverThatDoesNotAnswerGivesAMessage() throws Exception {
        System.setProperty(ReefDbConfiguration.SYNCHRO_SERVER_URL, "http://localhost:" + freePort());
        start();
        // invokeLater queues the click, so this thread can go on and wait for the error dialog
        // while it is open.
        SwingUtilities.invokeLater(() -> mainUI.getMenuSynchroExport().doClick());
        assertTrue(closeMessage("Error").contains("does not answer"));

        SynchroUI ui = openImport();
        SwingUtilities.invokeLater(() -> ui.getValidChoiceButton().doClick());
        assertTrue(closeMessage("Error").contains("does not answer"));
        // After the failed check the panel stays on the date choice card, so the user can try
        // again.
        assertEquals(SynchroUIHandler.DATE_CHOICE_CARD, onEdt(() -> ui.getSynchroPanelLayout().getSelected()));
        closeImport(ui);
    }

    /**
     * Rule: an incoming survey of the program, location and date of a local survey not yet sent
     * is a duplicate, imported beside it only when asked; a survey changed here stays as it is.
     */
    @Test
    public void duplicatesAreImportedOnlyWhenAskedAndSurveysChangedHereStay() throws Exception {
        // The store is seeded and written before start(): a REPHY survey from the server, cloned,
        // given another comment and marked dirty, and a new survey with the program, location and
        // date of a REBENT server survey.
        ReefDbDataStore store = store();
        SurveyDTO changedHere = (SurveyDTO) server.getData().getAll(SurveyDTO.class).stream()
                .filter(survey -> "REPHY".equals(survey.getProgram().getCode())).findFirst().get().clone();
        changedHere.setComment("changed here");
        changedHere.setSynchronizationStatus(ReefDbBeanFactory.newSynchronizationStatusDTO());
        changedHere.getSynchronizationStatus().setCode(ObservationService.SYNCHRONIZATION_DIRTY);
        store.put(SurveyDTO.class, changedHere);
        SurveyDTO mine = ReefDbBeanFactory.newSurveyDTO();
        SurveyDTO shared = server.getData().getAll(SurveyDTO.class).stream()
                .filter(survey -> "REBENT".equals(survey.getProgram().getCode())).findFirst().get();
        mine.setProgram(shared.getProgram());
        mine.setLocation(shared.getLocation());
        mine.setDate(shared.getDate());
        store.put(SurveyDTO.class, mine);
        store.write();
        start();

        SynchroUI ui = openImport();
        check(ui, "REBENT", "REPHY");
        // Started directly rather than through startAndApply, because Apply here opens the
        // duplicates dialog.
        onEdt(() -> ui.getStartButton().doClick());
        waitForCard(ui, SynchroUIHandler.VALID_APPLY_CARD);
        SynchroDuplicatesUI duplicates = apply(ui);
        onEdt(() -> {
            // The one REBENT survey matching the local survey is listed; Cancel must leave the
            // store as it was.
            assertEquals(1, duplicates.getModel().getRows().size());
            assertTrue(duplicates.getIgnorePanel().isVisible());
            duplicates.getCancelBouton().doClick();
        });
        assertEquals(SynchroUIHandler.VALID_APPLY_CARD, onEdt(() -> ui.getSynchroPanelLayout().getSelected()));
        // Two surveys: the changed clone and the local one, with nothing imported yet.
        assertEquals(2, store().getAll(SurveyDTO.class).size());

        SynchroDuplicatesUI confirmed = apply(ui);
        onEdt(() -> confirmed.getConfirmBouton().doClick());
        waitForCard(ui, SynchroUIHandler.REPORT_CARD);
        assertTrue(ui.getModel().getReport(), ui.getModel().getReport().contains("Surveys: 0 new, 0 already known, 1 duplicates imported, 1 kept as changed here"));
        closeImport(ui);
        List<SurveyDTO> surveys = store().getAll(SurveyDTO.class);
        // Three surveys: the two seeded ones and the duplicate imported on confirm.
        assertEquals(3, surveys.size());
        assertEquals("changed here", surveys.stream().filter(survey -> survey.getId().equals(changedHere.getId())).findFirst().get().getComment());
    }

    /** Rule: only the programs the user may use are offered, and only the chosen programs' surveys of the chosen dates come. */
    @Test
    public void onlyTheUsersChosenProgramsAndTheDataOfTheChosenDatesAreImported() throws Exception {
        start();
        SynchroUI ui = openImport();
        onEdt(() -> ui.getModel().setImportDataStartDate(date(2024, 6, 1)));
        // With only a start date set, the choice cannot be validated; once the end date is set, it
        // can.
        assertFalse(ui.getValidChoiceButton().isEnabled());
        onEdt(() -> ui.getModel().setImportDataEndDate(date(2024, 12, 31)));
        assertTrue(ui.getValidChoiceButton().isEnabled());
        check(ui, "REBENT", "REPHY");
        startAndApply(ui);
        closeImport(ui);

        ReefDbDataStore stored = store();
        assertEquals(Arrays.asList("REBENT", "REPHY"), stored.getAll(ProgramDTO.class).stream().map(ProgramDTO::getCode).sorted().collect(Collectors.toList()));
        // Of the server's surveys, only the one dated 2024-09-03 falls within June 1 to December
        // 31, 2024.
        assertEquals(Arrays.asList(LocalDate.of(2024, 9, 3)), stored.getAll(SurveyDTO.class).stream().map(SurveyDTO::getDate).collect(Collectors.toList()));
        StatusDTO status = stored.getAll(LocationDTO.class).get(0).getStatus();
        assertEquals(StatusFilter.ENABLE, status.getCode());
    }

    /** Rule: the check shows the server's progress and may be stopped; then nothing is imported. */
    @Test
    public void stoppedCheckImportsNothing() throws Exception {
        // Slows each server step by 300 ms, so that progress can be seen and Stop clicked before
        // the check ends.
        server.setStepDelay(300);
        start();
        SynchroUI ui = openImport();
        chooseProgramsAndCheck(ui, "REBENT");
        // Waits until the progress bar has moved, so Stop is clicked while the check is under way.
        waitFor(() -> ui.getProgressBar().getValue() > 0);
        onEdt(() -> ui.getStopButton().doClick());
        waitForCard(ui, SynchroUIHandler.REPORT_CARD);
        assertEquals("The import was stopped; nothing was imported.", ui.getModel().getReport());
        closeImport(ui);
        assertTrue(store().getAll(LocationDTO.class).isEmpty());
    }

    private static Date date(int year, int month, int day) {
        // Builds a Date at midnight in the system zone from year, month and day, since the import
        // dates are set as Date values.
        return Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Synchronization > Import: its panel, in its dialog. */
    private SynchroUI openImport() throws Exception {
        // Queued with invokeLater so this thread is free to wait for the import dialog.
        SwingUtilities.invokeLater(() -> mainUI.getMenuSynchroImport().doClick());
        JDialog dialog = waitForDialog("Import from the server");
        // The import panel is the first component of the dialog's content pane.
        return onEdt(() -> (SynchroUI) dialog.getContentPane().getComponent(0));
    }

    /** Validates the dates, chooses the programs of the given codes, and waits for the change set. */
    private void check(SynchroUI ui, String... codes) throws Exception {
        chooseProgramsAndCheck(ui, codes);
        // VALID_START_CARD is shown once the change set from the server is ready to be received.
        waitForCard(ui, SynchroUIHandler.VALID_START_CARD);
    }

    private void chooseProgramsAndCheck(SynchroUI ui, String... codes) throws Exception {
        SwingUtilities.invokeLater(() -> ui.getValidChoiceButton().doClick());
        JDialog dialog = waitForDialog("Programs to import");
        onEdt(() -> {
            ProgramSelectUI select = (ProgramSelectUI) dialog.getContentPane().getComponent(0);
            List<ProgramDTO> offered = select.getProgramDoubleList().getUniverse();
            // Whatever codes are passed, exactly REBENT and REPHY must be offered; a code not
            // offered is passed over by the filter.
            assertEquals(Arrays.asList("REBENT", "REPHY"), offered.stream().map(ProgramDTO::getCode).sorted().collect(Collectors.toList()));
            select.getModel().setSelectedPrograms(offered.stream().filter(program -> Arrays.asList(codes).contains(program.getCode())).collect(Collectors.toList()));
            select.getSelectBouton().doClick();
        });
    }

    /** Receives and applies the change set (no duplicates expected); returns the report. */
    private String startAndApply(SynchroUI ui) throws Exception {
        // Unlike apply, these clicks go through onEdt, so no modal dialog may open here.
        onEdt(() -> ui.getStartButton().doClick());
        waitForCard(ui, SynchroUIHandler.VALID_APPLY_CARD);
        onEdt(() -> ui.getApplyButton().doClick());
        // The report card is asserted at once, with no wait, just after the Apply click returns.
        assertEquals(SynchroUIHandler.REPORT_CARD, onEdt(() -> ui.getSynchroPanelLayout().getSelected()));
        return ui.getModel().getReport();
    }

    /** Clicks Apply, which shows the duplicates dialog. */
    private static SynchroDuplicatesUI apply(SynchroUI ui) throws Exception {
        // Queued because Apply opens the duplicates dialog, which this thread must then find.
        SwingUtilities.invokeLater(() -> ui.getApplyButton().doClick());
        // The dialog found is itself the duplicates UI, so it is cast directly.
        return (SynchroDuplicatesUI) waitForDialog("Incoming duplicates");
    }

    /** Closes the import's dialog and waits for the main window's screen to open again. */
    private void closeImport(SynchroUI ui) throws Exception {
        onEdt(() -> ui.getHandler().cancelSynchro());
        // Polls until the main window shows a screen again, so the next step finds it.
        waitFor(() -> mainUI.getHandler().getScreen() != null);
    }

    /** Synchronization > Export of the given programs' changed surveys: the message shown at the end. */
    private String export(String code) throws Exception {
        SwingUtilities.invokeLater(() -> mainUI.getMenuSynchroExport().doClick());
        JDialog dialog = waitForDialog("Programs to export");
        onEdt(() -> {
            ProgramSelectUI select = (ProgramSelectUI) dialog.getContentPane().getComponent(0);
            // Export offers only changed surveys by default; the test relies on this box being
            // checked.
            assertTrue(select.getOnlyDirtyCheckBox().isSelected());
            select.getModel().setSelectedPrograms(select.getProgramDoubleList().getUniverse().stream()
                    .filter(program -> code.equals(program.getCode())).collect(Collectors.toList()));
            select.getSelectBouton().doClick();
        });
        // The outcome of the export is read from the message dialog of this title.
        return closeMessage("Export to the server");
    }

    /** Waits for the message dialog of the given title, closes it, and returns its message. */
    private static String closeMessage(String title) throws Exception {
        JDialog dialog = waitForDialog(title);
        return onEdt(() -> {
            // String.valueOf also copes with a message that is not a String; the dialog is
            // disposed before the text is returned.
            String message = String.valueOf(optionPane(dialog).getMessage());
            dialog.dispose();
            return message;
        });
    }

    /**
     * Depth-first search through nested containers; returns the first JOptionPane met, or null if
     * there is none.
     */
    private static JOptionPane optionPane(Container container) {
        for (Component component : container.getComponents()) {
            JOptionPane found = component instanceof JOptionPane ? (JOptionPane) component
                    : component instanceof Container ? optionPane((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitForCard(SynchroUI ui, String card) throws Exception {
        waitFor(() -> card.equals(ui.getSynchroPanelLayout().getSelected()));
    }

    /**
     * Checks the condition up to 200 times, 50 ms apart, about ten seconds in all, then fails the
     * test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            // The condition is run through onEdt, so it reads the Swing state the same way the
            // other steps do.
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Waited in vain");
    }
}
