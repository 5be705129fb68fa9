/*
 * Drives the home screen end to end through its Swing components, checking what a user sees and
 * what ends up in the data store. Each test first puts its own referential or survey data in the
 * store and writes it, then calls start() and takes the screen shown after start-up as the home
 * screen. All UI actions go through onEdt so they run on the event thread, while clicks that open
 * a modal dialog are posted with invokeLater and the dialog is then awaited by its title. Calling
 * start() a second time stands for a restart, so anything found afterwards had to be saved.
 */
package fr.lorlerex.reefdb.ui.swing.content.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.ObservationService;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.add.AddOperationTableUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUI;

import java.awt.Color;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class HomeUITest extends ReefDbUITestSupport {

    /**
     * One enabled program, put in the store before every test and used as the program of every
     * survey the tests build or fill in.
     */
    private ProgramDTO program;

    private LocationDTO harbour;

    private LocationDTO bay;

    @Before
    public void putReferentials() {
        // The program and both locations share one enabled status object; the context and search
        // tests rely on these locations being offered.
        ReefDbDataStore store = store();
        StatusDTO enabled = new StatusDTOBean();
        enabled.setCode(StatusFilter.ENABLE);
        program = ReefDbBeanFactory.newProgramDTO();
        program.setCode("REMIS");
        program.setStatus(enabled);
        store.put(ProgramDTO.class, program);
        harbour = location(store, "Harbour", enabled);
        bay = location(store, "Bay", enabled);
        // The program and locations are written once here, so each test's own later writes only
        // add to them.
        store.write();
    }

    private static LocationDTO location(ReefDbDataStore store, String name, StatusDTO status) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setName(name);
        location.setStatus(status);
        // Returns whatever store.put returns, and tests keep that object for setting cells and for
        // comparing by name or id later.
        return store.put(LocationDTO.class, location);
    }

    private HomeUI home() {
        return (HomeUI) mainUI.getHandler().getScreen();
    }

    /** Fills the required cells of a survey row: program, location, date. */
    private void fillSurvey(HomeUI home, int row, LocationDTO location, LocalDate date) throws Exception {
        // Columns 0, 1 and 2 of the survey table model take the program, location and date; the
        // first test shows Save becoming enabled only once these three are set.
        TableModel surveys = home.getSurveysTable().getSurveyTable().getModel();
        onEdt(() -> {
            surveys.setValueAt(program, row, 0);
            surveys.setValueAt(location, row, 1);
            surveys.setValueAt(date, row, 2);
        });
    }

    /** Job: create a survey and its operations, save, and find them again after a restart. */
    @Test
    public void createdSurveyAndOperationsAreSavedAndFoundAfterRestart() throws Exception {
        start();
        HomeUI home = home();
        // A new blank survey row counts as a change but is not yet valid, so Save must still be
        // disabled.
        onEdt(() -> home.getSurveysTable().getSurveysPanelNewButton().doClick());
        assertFalse(home.getSaveButton().isEnabled());
        fillSurvey(home, 0, harbour, LocalDate.of(2026, 5, 1));
        assertTrue(home.getSaveButton().isEnabled());

        // Posted rather than run with onEdt, because the button opens the "New sampling
        // operations" dialog and the test thread must be free to wait for it.
        SwingUtilities.invokeLater(() -> home.getOperationsTable().getPrelevementsPanelNouveauBouton().doClick());
        AddOperationTableUI dialog = (AddOperationTableUI) waitForDialog("New sampling operations");
        onEdt(() -> {
            dialog.getModel().setOperationNamePrefix("OP-");
            // With prefix "OP-" and a count of 2, the dialog is expected to create operations
            // named "OP-1" and "OP-2".
            dialog.getModel().setNbOperation(2);
        });
        click(dialog, "Validate");
        OperationsTableUI operations = home.getOperationsTable();
        // Operations are added after the dialog closes, so this waits up to 50 rounds of 50 ms,
        // about 2.5 s, for two rows before asserting.
        for (int i = 0; i < 50 && operations.getModel().getRows().size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("OP-1", "OP-2"), names(operations));

        onEdt(() -> home.getSaveButton().doClick());
        // After a successful save nothing is left unsaved, so Save turns disabled again.
        assertFalse(home.getSaveButton().isEnabled());

        start();
        HomeUI restarted = home();
        onEdt(() -> {
            // Searches by the program and selects the first survey, which also loads its
            // operations into the operations table.
            restarted.getModel().setProgram(program);
            restarted.getSearchButton().doClick();
            restarted.getSurveysTable().getSurveyTable().setRowSelectionInterval(0, 0);
        });
        SurveyDTO found = restarted.getSurveysTable().getModel().getRows().get(0).getBean();
        assertEquals(LocalDate.of(2026, 5, 1), found.getDate());
        assertEquals("Harbour", found.getLocation().getName());
        // A survey saved locally and never synchronized is expected to carry the dirty
        // synchronization status.
        assertEquals(ObservationService.SYNCHRONIZATION_DIRTY, found.getSynchronizationStatus().getCode());
        assertEquals(Arrays.asList("OP-1", "OP-2"), names(restarted.getOperationsTable()));
    }

    /**
     * Reads the beans behind the operations table in row order, so the assertions check both the
     * names and their order.
     */
    private static List<String> names(OperationsTableUI operations) {
        List<String> names = new ArrayList<>();
        operations.getModel().getBeans().forEach(operation -> names.add(operation.getName()));
        return names;
    }

    /**
     * Only puts the survey in the store; the caller writes once after putting all of its surveys.
     */
    private void putSurvey(ReefDbDataStore store, LocationDTO location, LocalDate date, String comment) {
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDate(date);
        survey.setComment(comment);
        store.put(SurveyDTO.class, survey);
    }

    /** Job: search by criteria; Clear empties them. */
    @Test
    public void searchMeetsEveryCriterionAndClearEmptiesThem() throws Exception {
        ReefDbDataStore store = store();
        putSurvey(store, harbour, LocalDate.of(2026, 1, 10), "Rough SEA");
        putSurvey(store, bay, LocalDate.of(2026, 3, 10), null);
        putSurvey(store, bay, LocalDate.of(2026, 6, 10), "calm");
        store.write();
        start();
        HomeUI home = home();
        HomeUIModel model = home.getModel();
        // Criteria set on the model stay set from one search to the next, so each expected count
        // below follows from every criterion set so far.
        ObservationService service = home.getHandler().getContext().getObservationService();

        // The test expects "sea" to match "Rough SEA" regardless of case, while "calm" and the
        // missing comment do not match, so only 1 survey is found.
        assertEquals(1, search(home, () -> model.setComment("sea")));
        // Clearing the comment and asking for the bay leaves the March and June bay surveys.
        assertEquals(2, search(home, () -> {
            model.setComment(null);
            model.setLocation(bay);
        }));
        // The SEARCH_DATE_* constants are used as 1-based positions in the list of search dates.
        // "Before" 10 June keeps the March bay survey but not the one dated 10 June itself, so the
        // bound is exclusive.
        assertEquals(1, search(home, () -> {
            model.setSearchDate(service.getSearchDates().get(ObservationService.SEARCH_DATE_BEFORE - 1));
            model.setStartDate(LocalDate.of(2026, 6, 10));
        }));
        // "Between" 10 January and 10 March finds both surveys dated on those bounds, so both ends
        // are inclusive.
        assertEquals(2, search(home, () -> {
            model.setLocation(null);
            model.setSearchDate(service.getSearchDates().get(ObservationService.SEARCH_DATE_BETWEEN - 1));
            model.setStartDate(LocalDate.of(2026, 1, 10));
            model.setEndDate(LocalDate.of(2026, 3, 10));
        }));
        // The between criterion is still set here; no survey put by this test is synchronized, so
        // the count is 0.
        assertEquals(0, search(home, () -> model.setShare(service.getSynchronizationStatus(ObservationService.SYNCHRONIZATION_SYNCHRONIZED))));
        // With the share and date criteria removed, all 3 surveys are expected to be in the
        // not-controlled state.
        assertEquals(3, search(home, () -> {
            model.setShare(null);
            model.setSearchDate(null);
            model.setState(service.getStates().get(ObservationService.STATE_NOT_CONTROLLED - 1));
        }));

        onEdt(() -> home.getClearButton().doClick());
        assertNull(model.getState());
        assertNull(model.getStartDate());
        assertNull(model.getEndDate());
        assertNull(model.getSearchDate());
    }

    /**
     * Sets the criteria and clicks Search in one event-thread task, then returns how many survey
     * rows the table shows.
     */
    private static int search(HomeUI home, Runnable criteria) throws Exception {
        onEdt(() -> {
            criteria.run();
            home.getSearchButton().doClick();
        });
        return home.getSurveysTable().getModel().getRows().size();
    }

    /** Job: the working context narrows the locations; the unfilter button shows them all. */
    @Test
    public void contextFiltersLocationsUntilUnfiltered() throws Exception {
        ReefDbDataStore store = store();
        FilterDTO filter = ReefDbBeanFactory.newFilterDTO();
        filter.setFilterTypeId(FilterTypeValues.LOCATION.getFilterTypeId());
        // A location filter holding only the bay, placed in a context, is expected to narrow the
        // location combo from 2 entries to 1.
        filter.setElements(Collections.<ReefDbBean>singletonList(bay));
        ContextDTO context = ReefDbBeanFactory.newContextDTO();
        context.setName("Bay only");
        context.setFilters(Collections.singletonList(filter));
        store.put(ContextDTO.class, context);
        store.write();
        start();
        HomeUI home = home();
        assertEquals(2, home.getLocationCombo().getData().size());
        assertFalse(home.getModel().isLocationsFiltered());

        onEdt(() -> home.getContextCombobox().setSelectedItem(home.getContextCombobox().getData().get(0)));
        assertEquals("Bay only", home.getModel().getContext().getName());
        assertEquals(1, home.getLocationCombo().getData().size());
        assertEquals("Bay", ((LocationDTO) home.getLocationCombo().getData().get(0)).getName());
        // Once narrowed, the location combo's action is enabled so the user can show every
        // location; the program combo has no filter in this context, so its action stays disabled.
        assertTrue(home.getLocationCombo().isActionEnabled());
        assertFalse(home.getProgramCombo().isActionEnabled());

        click(home.getLocationCombo(), "Show all, not only those of the context");
        assertEquals(2, home.getLocationCombo().getData().size());
        // After showing all locations, the action is disabled again until a context narrows the
        // list once more.
        assertFalse(home.getLocationCombo().isActionEnabled());
    }

    /** Job: duplicate and delete surveys; a row missing a required value keeps Save disabled. */
    @Test
    public void surveyRowsAreCheckedDuplicatedAndDeleted() throws Exception {
        ReefDbDataStore store = store();
        putSurvey(store, harbour, LocalDate.of(2026, 1, 10), null);
        store.write();
        start();
        HomeUI home = home();
        onEdt(() -> {
            home.getSearchButton().doClick();
            home.getSurveysTable().getSurveyTable().setRowSelectionInterval(0, 0);
            // Duplicating the selected saved survey adds an unsaved second row, which turns Save
            // enabled.
            home.getSurveysTable().getSurveysPanelDuplicateButton().doClick();
        });
        assertEquals(2, home.getSurveysTable().getModel().getRows().size());
        assertTrue(home.getSaveButton().isEnabled());

        onEdt(() -> {
            home.getSurveysTable().getSurveyTable().getModel().setValueAt(null, 1, 1);
            // The location of the duplicate is cleared, and the row selection changes before its
            // validity and Save are checked.
            home.getSurveysTable().getSurveyTable().setRowSelectionInterval(0, 0);
        });
        assertFalse(home.getSurveysTable().getModel().getRows().get(1).isValid());
        assertFalse(home.getSaveButton().isEnabled());
        JTable table = home.getSurveysTable().getSurveyTable();
        // Only the cell that lacks its required value, the location in column 1, is painted in a
        // colour other than the table background; the program and date cells keep it.
        assertEquals(table.getBackground(), cellColor(table, 1, 0));
        assertNotEquals(table.getBackground(), cellColor(table, 1, 1));
        assertEquals(table.getBackground(), cellColor(table, 1, 2));

        onEdt(() -> {
            home.getSurveysTable().getSurveyTable().getModel().setValueAt(bay, 1, 1);
            home.getSurveysTable().getSurveyTable().setRowSelectionInterval(0, 0);
            // Row 0 holds the original Harbour survey, so after deleting it and saving, the one
            // stored survey is the duplicate now set to Bay.
            home.getSurveysTable().getSurveysPanelDeleteButton().doClick();
            home.getSaveButton().doClick();
        });
        List<SurveyDTO> stored = store().getAll(SurveyDTO.class);
        assertEquals(1, stored.size());
        assertEquals("Bay", stored.get(0).getLocation().getName());
    }

    /** The background a cell of the table is painted with. */
    private static Color cellColor(JTable table, int row, int column) throws Exception {
        // prepareRenderer gives the component exactly as the table would paint it, with the
        // table's highlighting applied; onEdt hands its background back to the test thread.
        return onEdt(() -> table.prepareRenderer(table.getCellRenderer(row, column), row, column).getBackground());
    }

    /** Rule: an operation without its name keeps Save disabled, once another survey is shown too. */
    @Test
    public void operationWithoutNameKeepsItsSurveyInvalid() throws Exception {
        ReefDbDataStore store = store();
        putSurvey(store, harbour, LocalDate.of(2026, 1, 10), null);
        putSurvey(store, bay, LocalDate.of(2026, 2, 10), null);
        // The first survey gets one sampling operation named "P1", stored with it when the store
        // is written.
        store.getAll(SurveyDTO.class).get(0).setSamplingOperations(new ArrayList<>(Collections.singletonList(ReefDbBeanFactory.newSamplingOperationDTO())));
        store.getAll(SurveyDTO.class).get(0).getSamplingOperations().get(0).setName("P1");
        store.write();
        start();
        HomeUI home = home();
        JTable surveys = home.getSurveysTable().getSurveyTable();
        onEdt(() -> {
            home.getSearchButton().doClick();
            surveys.setRowSelectionInterval(0, 0);
            // Column 0 of the operation table holds the operation name; it is blanked for the
            // first survey's operation and then another survey is selected.
            home.getOperationsTable().getOperationTable().getModel().setValueAt("", 0, 0);
            surveys.setRowSelectionInterval(1, 1);
        });
        assertFalse(home.getSurveysTable().getModel().getRows().get(0).isValid());
        assertFalse(home.getSaveButton().isEnabled());
        // The invalid survey stays invalid, and marked in its first cell, even after the user
        // moves to another survey.
        assertNotEquals(surveys.getBackground(), cellColor(surveys, 0, 0));
    }

    /** Job: duplicate and delete operations; Next goes on to the next survey. */
    @Test
    public void operationsAreDuplicatedDeletedChosenAndNextSurveySelected() throws Exception {
        ReefDbDataStore store = store();
        putSurvey(store, harbour, LocalDate.of(2026, 1, 10), null);
        putSurvey(store, bay, LocalDate.of(2026, 2, 10), null);
        SurveyDTO first = store.getAll(SurveyDTO.class).get(0);
        first.setSamplingOperations(new ArrayList<>(Collections.singletonList(ReefDbBeanFactory.newSamplingOperationDTO())));
        first.getSamplingOperations().get(0).setName("P1");
        // The operation gets a store id, so it counts as a saved operation when the screen loads
        // it.
        first.getSamplingOperations().get(0).setId(store.newId());
        store.write();
        start();
        HomeUI home = home();
        OperationsTableUI operations = home.getOperationsTable();
        onEdt(() -> {
            home.getSearchButton().doClick();
            home.getSurveysTable().getSurveyTable().setRowSelectionInterval(0, 0);
            operations.getOperationTable().setRowSelectionInterval(0, 0);
        });

        onEdt(() -> operations.getPrelevementsPanelDupliquerBouton().doClick());
        assertEquals(Arrays.asList("P1", "P1"), names(operations));
        // Duplicating an operation marks its survey row as modified.
        assertTrue(home.getSurveysTable().getModel().getRows().get(0).isModify());
        onEdt(() -> {
            operations.getOperationTable().setRowSelectionInterval(0, 0);
            operations.getPrelevementsPanelSupprimerBouton().doClick();
        });
        assertEquals(1, operations.getModel().getRows().size());
        // Deleting the operation row also removes it from the survey bean's list of sampling
        // operations, leaving 1 in each.
        assertEquals(1, home.getSurveysTable().getModel().getRows().get(0).getBean().getSamplingOperations().size());

        onEdt(() -> operations.getNextButton().doClick());
        // Next moves the selection to the following survey row; that bay survey has no operations,
        // so the operations table becomes empty.
        assertSame(home.getSurveysTable().getModel().getRows().get(1), home.getSurveysTable().getModel().getSingleSelectedRow());
        assertTrue(operations.getModel().getRows().isEmpty());
    }

    /** Job: a double click on any cell of a saved survey opens it, and leaves its row unmodified. */
    @Test
    public void doubleClickOnASavedSurveyOpensIt() throws Exception {
        ReefDbDataStore store = store();
        putSurvey(store, harbour, LocalDate.of(2026, 1, 10), null);
        store.write();
        start();
        HomeUI home = home();
        JTable table = home.getSurveysTable().getSurveyTable();
        onEdt(() -> {
            home.getSearchButton().doClick();
            table.setRowSelectionInterval(0, 0);
        });
        // Column 3 is double-clicked to show that any cell opens the survey, not only the ones
        // holding the required values.
        doubleClick(table, 0, 3);
        assertFalse(home.getSurveysTable().getModel().getRows().get(0).isModify());
        assertTrue(mainUI.getHandler().getScreen() instanceof ObservationUI);
    }

    /** Rule: leaving with unsaved changes asks first; Cancel stays, No drops the changes. */
    @Test
    public void closeAsksBeforeDroppingUnsavedChanges() throws Exception {
        start();
        HomeUI home = home();
        onEdt(() -> home.getSurveysTable().getSurveysPanelNewButton().doClick());
        fillSurvey(home, 0, bay, LocalDate.of(2026, 7, 1));

        answerClose(home, JOptionPane.CANCEL_OPTION);
        assertSame(home, mainUI.getHandler().getScreen());

        answerClose(home, JOptionPane.NO_OPTION);
        assertNull(mainUI.getHandler().getScreen());
        assertEquals(0, mainUI.getBody().getComponentCount());
        // After the home screen is removed, the body is expected to have been laid out again, so
        // it has no components left and is valid.
        assertTrue(onEdt(mainUI.getBody()::isValid));
        assertTrue(store().getAll(SurveyDTO.class).isEmpty());
    }

    /**
     * Posts the Close click, since it opens a modal question, then answers that question by
     * setting the value of the option pane inside the dialog.
     */
    private static void answerClose(HomeUI home, int answer) throws Exception {
        SwingUtilities.invokeLater(() -> home.getCloseButton().doClick());
        JDialog dialog = waitForDialog("Unsaved changes");
        onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).setValue(answer));
        // This empty task runs only after the event holding the Close click has finished, so
        // whatever the answer set off is done before the caller asserts.
        onEdt(() -> { });
    }
}
