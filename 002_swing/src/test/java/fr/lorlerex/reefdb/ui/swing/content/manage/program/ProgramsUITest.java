/*
 * Drives the program screen and, in one test, the home screen's survey table. Setup stores two
 * locations, a user, a department and three pmfms. Each test stores its own program with
 * putProgram (one "Winter" strategy, Harbour as location), then starts the application and opens
 * the screen. A click that opens a dialog is queued with SwingUtilities.invokeLater; the dialog is
 * then found by title with waitForDialog, filled in and closed from this thread. Results are
 * checked on the screen models and by reading the store again through stored.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element.FilterElementLocationUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.locations.LocationsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.PmfmsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.edit.EditPmfmDialogUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.users.UsersDialogUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies.StrategiesTableUI;

import java.awt.Component;
import java.awt.Container;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ProgramsUITest extends ReefDbUITestSupport {

    /**
     * Kept so that putProgram can fetch the stored Harbour by its id.
     */
    private LocationDTO harbour;

    /**
     * Bay is stored but not kept; the tests reach it only through the screens' searches. Smith and
     * Lab are the only user and department, so choosing a whole search result yields exactly them.
     */
    @Before
    public void putReferentials() {
        ReefDbDataStore store = store();
        harbour = location(store, "Harbour");
        location(store, "Bay");
        PersonDTO user = ReefDbBeanFactory.newPersonDTO();
        user.setName("Smith");
        user.setStatus(status(StatusFilter.ENABLE));
        store.put(PersonDTO.class, user);
        DepartmentDTO lab = ReefDbBeanFactory.newDepartmentDTO();
        lab.setName("Lab");
        lab.setStatus(status(StatusFilter.ENABLE));
        store.put(DepartmentDTO.class, lab);
        pmfm(store, "Temperature");
        pmfm(store, "Salinity");
        pmfm(store, "Depth");
        store.write();
    }

    /**
     * Builds a status holding only the given code, shared by every referential and program put
     * here.
     */
    private static StatusDTOBean status(String code) {
        StatusDTOBean status = new StatusDTOBean();
        status.setCode(code);
        return status;
    }

    private static LocationDTO location(ReefDbDataStore store, String name) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setName(name);
        location.setStatus(status(StatusFilter.ENABLE));
        return store.put(LocationDTO.class, location);
    }

    private static void pmfm(ReefDbDataStore store, String name) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        pmfm.setStatus(status(StatusFilter.ENABLE));
        store.put(PmfmDTO.class, pmfm);
    }

    /** Job: delete a program, add a local one (code, name, comment, managers, recorder users and departments), find it after a restart and create a survey of it. */
    @Test
    public void localProgramIsAddedSavedFoundAndOfferedToSurveys() throws Exception {
        // An existing local program is stored so that the test has one to delete.
        putProgram("OLD", StatusFilter.LOCAL_ENABLE);
        start();
        assertEquals("Programs", mainUI.getMenuConfigurationProgram().getText());
        ProgramsUI screen = openScreen(ProgramsUI.class);
        onEdt(() -> screen.getMenuUI().getSearchButton().doClick());
        ProgramsTableUI programs = screen.getProgramsTableUI();
        assertEquals(1, programs.getModel().getRows().size());

        onEdt(() -> {
            // After the only row is deleted, the added program becomes row 0, which is then
            // selected for editing.
            programs.getProgramsTable().setRowSelectionInterval(0, 0);
            programs.getDeleteProgramBouton().doClick();
            programs.getAddProgramButton().doClick();
            programs.getProgramsTable().setRowSelectionInterval(0, 0);
        });
        TableModel cells = programs.getProgramsTable().getModel();
        onEdt(() -> {
            // Column 1 holds the name and column 4 the comment.
            cells.setValueAt("Reef watch", 0, 1);
            cells.setValueAt("Monthly visits", 0, 4);
        });
        // A name and a comment alone leave Save disabled; it turns on only once the code is set
        // below.
        assertFalse(screen.getSaveButton().isEnabled());

        // the code is given through the table's menu
        assertTrue(programs.getEditProgramCode().isEnabled());
        // The click is queued because it opens the "Edit the code" dialog, which this thread must
        // then find and fill.
        SwingUtilities.invokeLater(() -> programs.getEditProgramCode().doClick());
        JDialog codeDialog = waitForDialog("Edit the code");
        // The dialog's first text field takes the code.
        onEdt(() -> find(codeDialog, JTextField.class).setText("RW"));
        click(codeDialog, "OK");
        onEdt(() -> { });
        assertTrue(screen.getSaveButton().isEnabled());

        // Both dialogs choose the whole search result, so Smith becomes both a manager and a
        // recorder user.
        chooseUsers(() -> programs.getShowManagersButton().doClick(), "Managers");
        chooseUsers(() -> programs.getShowRecorderPersonsButton().doClick(), "Recorder users");
        // The departments dialog is an option pane, so its double list's selected side is set to
        // its whole left side directly and the pane is answered OK.
        SwingUtilities.invokeLater(() -> programs.getShowRecorderDepartmentsButton().doClick());
        JDialog departments = waitForDialog("Recorder departments");
        onEdt(() -> {
            // find returns a raw ExtendedBeanDoubleList, assigned here to the parameterized type
            // by unchecked conversion.
            ExtendedBeanDoubleList<DepartmentDTO> doubleList = find(departments, ExtendedBeanDoubleList.class);
            doubleList.setSelected(doubleList.getUniverse());
        });
        answer("Recorder departments", JOptionPane.OK_OPTION);
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
        // Saving also removed the deleted program from the store.
        assertNull(stored("OLD"));

        start();
        ProgramsUI restarted = openProgram("RW");
        assertEquals(1, restarted.getProgramsTableUI().getModel().getRows().size());
        ProgramDTO found = restarted.getProgramsTableUI().getModel().getBeans().get(0);
        assertEquals("Reef watch", found.getName());
        assertEquals("Monthly visits", found.getComment());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.getStatus().getCode());
        assertEquals("Smith", found.getManagerPersons().get(0).getName());
        assertEquals("Smith", found.getRecorderPersons().get(0).getName());
        assertEquals("Lab", found.getRecorderDepartments().get(0).getName());
        // Once saved, the program's code can no longer be edited from the table.
        assertFalse(restarted.getProgramsTableUI().getEditProgramCode().isEnabled());

        HomeUI home = openScreen(HomeUI.class);
        // The saved local program must appear among the home screen's programs. If it does not,
        // null is written into the survey cell and the last assertion fails.
        ProgramDTO offered = home.getProgramCombo().getData().stream().filter(program -> "RW".equals(program.getCode())).findFirst().orElse(null);
        LocationDTO location = home.getLocationCombo().getData().get(0);
        onEdt(() -> home.getSurveysTable().getSurveysPanelNewButton().doClick());
        TableModel surveys = home.getSurveysTable().getSurveyTable().getModel();
        onEdt(() -> {
            // Row 0 of the new survey takes the program in column 0, the location in column 1 and
            // the date in column 2 before the home screen is saved.
            surveys.setValueAt(offered, 0, 0);
            surveys.setValueAt(location, 0, 1);
            surveys.setValueAt(LocalDate.of(2026, 5, 1), 0, 2);
            home.getSaveButton().doClick();
        });
        assertEquals("RW", store().getAll(SurveyDTO.class).get(0).getProgram().getCode());
    }

    /** Job: add, duplicate, delete and edit the strategies of a program. */
    @Test
    public void strategiesAreAddedDuplicatedDeletedAndEdited() throws Exception {
        putProgram("LOC", StatusFilter.LOCAL_ENABLE);
        start();
        ProgramsUI screen = openProgram("LOC");
        StrategiesTableUI strategies = screen.getStrategiesTableUI();
        // putProgram gives the program its single "Winter" strategy.
        assertEquals(Collections.singletonList("Winter"), strategyNames(strategies.getModel().getBeans()));

        // The new strategy is appended at row 1 and, like a new filter, keeps Save disabled until
        // it is named in column 0.
        onEdt(() -> strategies.getNewStrategyButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
        TableModel cells = strategies.getStrategiesTable().getModel();
        onEdt(() -> cells.setValueAt("Summer", 1, 0));
        assertTrue(screen.getSaveButton().isEnabled());

        selectStrategy(screen, 1);
        // The copy of row 1 is appended at row 2 and becomes the selected row.
        onEdt(() -> strategies.getDuplicateStrategyButton().doClick());
        assertEquals(2, strategies.getStrategiesTable().getSelectedRow());
        onEdt(() -> {
            // The copy gets its own name and a comment in column 1. Removing "Winter" at row 0
            // then leaves "Summer", "Autumn" in that order.
            cells.setValueAt("Autumn", 2, 0);
            cells.setValueAt("After the summer", 2, 1);
            strategies.getStrategiesTable().setRowSelectionInterval(0, 0);
            strategies.getRemoveStrategyButton().doClick();
        });
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        assertEquals(Arrays.asList("Summer", "Autumn"), strategyNames(openProgram("LOC").getStrategiesTableUI().getModel().getBeans()));
        // The comment lands on the second saved strategy, which is "Autumn".
        assertEquals("After the summer", stored("LOC").getStrategies().get(1).getComment());
    }

    /** Job: add locations to a program, give them a period in a strategy, show the strategies of a location, remove one. */
    @Test
    public void locationsAreAddedGivenPeriodsShownAndRemoved() throws Exception {
        putProgram("LOC", StatusFilter.LOCAL_ENABLE);
        start();
        ProgramsUI screen = openProgram("LOC");
        LocationsTableUI locations = screen.getLocationsTableUI();
        // The add dialog is found by title. The search fills the panel's left side, and every
        // listed location is then set as chosen.
        SwingUtilities.invokeLater(() -> locations.getAddLocationsButton().doClick());
        JDialog picker = waitForDialog("Add locations to the program");
        onEdt(() -> {
            FilterElementLocationUI panel = find(picker, FilterElementLocationUI.class);
            panel.getHandler().getReferentialMenuUI().getSearchButton().doClick();
            panel.getHandler().setElements(panel.getFilterDoubleList().getUniverse());
        });
        answer("Add locations to the program", JOptionPane.OK_OPTION);
        // Harbour was already a program location and still appears once, followed by Bay.
        assertEquals(Arrays.asList("Harbour", "Bay"), locationNames(locations.getModel().getBeans()));
        // Periods cannot be edited while no strategy is selected.
        assertFalse(locations.getModel().isPeriodsEnabled());

        // with the strategy selected, Harbour gets a period there
        selectStrategy(screen, 0);
        assertTrue(locations.getModel().isPeriodsEnabled());
        onEdt(() -> locations.getLocationsTable().setRowSelectionInterval(0, 0));
        // Queued because choosing the combo entry opens the periods dialog; choose matches the
        // entry by its String.valueOf text.
        SwingUtilities.invokeLater(() -> choose(locations.getEditCombobox(), "Edit the periods"));
        JDialog period = waitForDialog("Edit the periods");
        onEdt(() -> {
            // The two date pickers are told apart by their component names.
            findNamed(period, "startDate", JLocalDatePicker.class).setLocalDate(LocalDate.of(2024, 1, 1));
            findNamed(period, "endDate", JLocalDatePicker.class).setLocalDate(LocalDate.of(2024, 12, 31));
        });
        answer("Edit the periods", JOptionPane.OK_OPTION);
        // The start date is read from row 0 of the model, which is Harbour.
        assertEquals(LocalDate.of(2024, 1, 1), locations.getModel().getBeans().get(0).getStartDate());

        // The dialog's table has one row: the strategy name in column 1 and the end date as ISO
        // text in column 3.
        SwingUtilities.invokeLater(() -> locations.getShowStrategiesButton().doClick());
        JDialog shown = waitForDialog("Strategies applied at the locations");
        onEdt(() -> {
            JTable table = find(shown, JTable.class);
            assertEquals(1, table.getRowCount());
            assertEquals("Winter", table.getValueAt(0, 1));
            assertEquals("2024-12-31", table.getValueAt(0, 3));
        });
        answer("Strategies applied at the locations", JOptionPane.OK_OPTION);

        // Bay leaves the program
        onEdt(() -> {
            // Bay is removed with no strategy selected. Afterwards the program's locations and the
            // strategy's applied strategies both keep only Harbour, as checked below.
            screen.getStrategiesTableUI().getStrategiesTable().clearSelection();
            locations.getLocationsTable().setRowSelectionInterval(1, 1);
            locations.getRemoveLocationsButton().doClick();
        });
        assertEquals(Collections.singletonList("Harbour"), locationNames(locations.getModel().getBeans()));
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        ProgramDTO stored = stored("LOC");
        assertEquals("Harbour", stored.getLocations().get(0).getName());
        assertEquals(1, stored.getLocations().size());
        // The applied strategy left is Harbour's, and it still carries the period set above.
        AppliedStrategyDTO applied = stored.getStrategies().get(0).getAppliedStrategies().get(0);
        assertEquals(1, stored.getStrategies().get(0).getAppliedStrategies().size());
        assertEquals("Harbour", applied.getLocation().getName());
        assertEquals(LocalDate.of(2024, 12, 31), applied.getEndDate());
    }

    /** Job: add pmfms to a strategy, reorder them, edit one in the edit dialog, remove one; the order is kept. */
    @Test
    public void pmfmsAreAddedReorderedEditedAndRemoved() throws Exception {
        putProgram("LOC", StatusFilter.LOCAL_ENABLE);
        start();
        ProgramsUI screen = openProgram("LOC");
        selectStrategy(screen, 0);
        PmfmsTableUI pmfms = screen.getPmfmsTableUI();
        // Same pattern as adding locations: search, choose the whole list, answer OK. The three
        // pmfms arrive in the order they were stored.
        SwingUtilities.invokeLater(() -> pmfms.getAddPmfmsButton().doClick());
        JDialog picker = waitForDialog("Add PMFMs to the strategy");
        onEdt(() -> {
            FilterElementPmfmUI panel = find(picker, FilterElementPmfmUI.class);
            panel.getHandler().getReferentialMenuUI().getSearchButton().doClick();
            panel.getHandler().setElements(panel.getFilterDoubleList().getUniverse());
        });
        answer("Add PMFMs to the strategy", JOptionPane.OK_OPTION);
        assertEquals(Arrays.asList("Temperature", "Salinity", "Depth"), pmfmNames(pmfms.getModel().getBeans()));

        onEdt(() -> pmfms.getPmfmsTable().setRowSelectionInterval(0, 0));
        // Up is disabled on the first row.
        assertFalse(pmfms.getUpPmfmButton().isEnabled());
        onEdt(() -> {
            // Down on row 0 gives Salinity, Temperature, Depth. Up on row 2 then gives Salinity,
            // Depth, Temperature, and the selection follows the moved row to row 1.
            pmfms.getDownPmfmButton().doClick();
            pmfms.getPmfmsTable().setRowSelectionInterval(2, 2);
            pmfms.getUpPmfmButton().doClick();
        });
        assertEquals(Arrays.asList("Salinity", "Depth", "Temperature"), pmfmNames(pmfms.getModel().getBeans()));
        assertEquals(1, pmfms.getPmfmsTable().getSelectedRow());

        // Temperature is measured on the survey, by the lab
        onEdt(() -> pmfms.getPmfmsTable().setRowSelectionInterval(2, 2));
        // Queued because Edit opens the dialog, which is cast to EditPmfmDialogUI to reach its
        // model and controls.
        SwingUtilities.invokeLater(() -> pmfms.getEditButton().doClick());
        EditPmfmDialogUI dialog = (EditPmfmDialogUI) waitForDialog("Edit the PMFMs");
        onEdt(() -> {
            // The first analyst entry is Lab, the only department stored.
            dialog.getModel().setAnalysisDepartment(dialog.getAnalysteCombo().getData().get(0));
            dialog.getPassageCheckbox().doClick();
            dialog.getActionValider().doClick();
        });
        onEdt(() -> {
            // Removing Salinity at row 0 leaves Depth then Temperature, so the edited pmfm is the
            // second stored entry.
            pmfms.getPmfmsTable().setRowSelectionInterval(0, 0);
            pmfms.getRemovePmfmsButton().doClick();
            screen.getSaveButton().doClick();
        });
        assertFalse(screen.getSaveButton().isEnabled());

        List<PmfmStrategyDTO> stored = stored("LOC").getStrategies().get(0).getPmfmStrategies();
        assertEquals(Arrays.asList("Depth", "Temperature"), pmfmNames(stored));
        assertTrue(stored.get(1).isSurvey());
        assertFalse(stored.get(1).isSampling());
        assertEquals("Lab", stored.get(1).getAnalysisDepartment().getName());
    }

    /** Rule: a national program, its strategies, locations and pmfms are read-only. */
    @Test
    public void nationalProgramIsReadOnly() throws Exception {
        // ENABLE rather than LOCAL_ENABLE is the status these tests use for a national program.
        putProgram("NAT", StatusFilter.ENABLE);
        start();
        ProgramsUI screen = openProgram("NAT");
        ProgramsTableUI programs = screen.getProgramsTableUI();
        // The name cell is not editable, and Delete leaves the row in place.
        assertFalse(programs.getProgramsTable().isCellEditable(0, 1));
        onEdt(() -> programs.getDeleteProgramBouton().doClick());
        assertEquals(1, programs.getModel().getRows().size());

        // A strategy is selected so that the strategy, location and pmfm buttons show their state
        // for it.
        selectStrategy(screen, 0);
        StrategiesTableUI strategies = screen.getStrategiesTableUI();
        assertFalse(strategies.getNewStrategyButton().isEnabled());
        assertFalse(strategies.getRemoveStrategyButton().isEnabled());
        assertFalse(strategies.getStrategiesTable().isCellEditable(0, 0));
        assertFalse(screen.getLocationsTableUI().getAddLocationsButton().isEnabled());
        assertFalse(screen.getPmfmsTableUI().getAddPmfmsButton().isEnabled());
        // Nothing could be changed, so Save stays disabled.
        assertFalse(screen.getSaveButton().isEnabled());
    }

    /** Rule: a period at a location can't end before it starts; while it does, even unshown, Save stays disabled. */
    @Test
    public void periodEndingBeforeItStartsCannotBeSaved() throws Exception {
        putProgram("LOC", StatusFilter.LOCAL_ENABLE);
        start();
        ProgramsUI screen = openProgram("LOC");
        selectStrategy(screen, 0);
        TableModel cells = screen.getLocationsTableUI().getLocationsTable().getModel();
        onEdt(() -> {
            // Row 0 is Harbour: column 1 holds its start and column 2 its end, with the end one
            // day before the start.
            cells.setValueAt(LocalDate.of(2024, 6, 1), 0, 1);
            cells.setValueAt(LocalDate.of(2024, 5, 31), 0, 2);
        });
        assertFalse(screen.getSaveButton().isEnabled());
        // The invalid period marks the selected strategy's row as invalid.
        assertFalse(screen.getStrategiesTableUI().getModel().getRows().get(0).isValid());

        // With no strategy selected, the location model reports valid, yet Save stays disabled
        // because the strategy row is still invalid.
        onEdt(() -> screen.getStrategiesTableUI().getStrategiesTable().clearSelection());
        assertTrue(screen.getLocationsTableUI().getModel().isValid());
        assertFalse(screen.getSaveButton().isEnabled());

        selectStrategy(screen, 0);
        // Moving the end after the start clears the error and enables Save.
        onEdt(() -> cells.setValueAt(LocalDate.of(2024, 6, 30), 0, 2));
        assertTrue(screen.getSaveButton().isEnabled());
    }

    /** Rule: a PMFM without a name (it needs none) shows as its parameter among the strategy's pmfms. */
    @Test
    public void pmfmWithoutNameShowsItsParameter() throws Exception {
        ProgramDTO program = putProgram("LOC", StatusFilter.LOCAL_ENABLE);
        ReefDbDataStore store = store();
        // The pmfm gets a parameter with a code and a name but no name of its own.
        ParameterDTO temperature = ReefDbBeanFactory.newParameterDTO();
        temperature.setCode("TEMP");
        temperature.setName("Temperature");
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setParameter(temperature);
        pmfm.setStatus(status(StatusFilter.LOCAL_ENABLE));
        PmfmStrategyDTO pmfmStrategy = ReefDbBeanFactory.newPmfmStrategyDTO();
        // The strategy takes the pmfm returned by store.put.
        pmfmStrategy.setPmfm(store.put(PmfmDTO.class, pmfm));
        // putProgram returns the bean it built, not the one store.put returned, so the stored
        // program is reached by its id. Its strategy lists are ArrayLists, so add works.
        store.get(ProgramDTO.class, program.getId()).getStrategies().get(0).getPmfmStrategies().add(pmfmStrategy);
        store.write();
        start();
        ProgramsUI screen = openProgram("LOC");
        selectStrategy(screen, 0);
        JTable table = screen.getPmfmsTableUI().getPmfmsTable();
        // Cell 0,0 is rendered with the table's own renderer, and the label text shows the
        // parameter as its code, " - ", then its name.
        assertEquals("TEMP - Temperature", onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getText()));
    }

    /** Rule: at the window's size, every button of the strategies, locations and pmfms panels shows whole. */
    @Test
    public void buttonsOfTheStrategyPanelsShowWhole() throws Exception {
        start();
        ProgramsUI screen = openScreen(ProgramsUI.class);
        List<String> cut = new ArrayList<>();
        onEdt(() -> {
            // The window is laid out first so that sizes and visible areas are current.
            mainUI.validate();
            addCutButtons(screen.getStrategiesTableUI(), cut);
            addCutButtons(screen.getLocationsTableUI(), cut);
            addCutButtons(screen.getPmfmsTableUI(), cut);
        });
        assertEquals(Collections.emptyList(), cut);
    }

    /** Adds the text of each shown button of the container that shows only in part. */
    private static void addCutButtons(Container container, List<String> cut) {
        for (Component component : container.getComponents()) {
            // A shown button counts as cut when its visible area is smaller than its size. A
            // button that is not showing falls to the else branch and, being a Container, is
            // searched for children instead.
            if (component instanceof AbstractButton && component.isShowing()) {
                if (!component.getSize().equals(((AbstractButton) component).getVisibleRect().getSize())) {
                    cut.add(((AbstractButton) component).getText());
                }
            } else if (component instanceof Container) {
                addCutButtons((Container) component, cut);
            }
        }
    }

    /** Stores a program of the given status at Harbour, with one strategy, "Winter". */
    private ProgramDTO putProgram(String code, String statusCode) {
        // The name is derived from the code; "LOC" gives "LOC program".
        ReefDbDataStore store = store();
        ProgramDTO program = ReefDbBeanFactory.newProgramDTO();
        program.setCode(code);
        program.setName(code + " program");
        program.setStatus(status(statusCode));
        StrategyDTO strategy = ReefDbBeanFactory.newStrategyDTO();
        strategy.setName("Winter");
        // Fresh ArrayLists are set so that the screens and tests can add to the strategy's lists
        // and the program's strategies.
        strategy.setAppliedStrategies(new ArrayList<>());
        strategy.setPmfmStrategies(new ArrayList<>());
        program.setStrategies(new ArrayList<>(Collections.singletonList(strategy)));
        // The location is fetched from the store by id so the program links the stored Harbour.
        program.setLocations(new ArrayList<>(Collections.singletonList(store.get(LocationDTO.class, harbour.getId()))));
        store.put(ProgramDTO.class, program);
        store.write();
        return program;
    }

    /** Opens the programs screen and shows the program of the given code, selected. */
    private ProgramsUI openProgram(String code) throws Exception {
        ProgramsUI screen = openScreen(ProgramsUI.class);
        // The program filter is set to the combo entry with the given code, or null if none has
        // it. The search then lists that program, and its row 0 is selected.
        onEdt(() -> {
            screen.getMenuUI().getModel().setProgram(screen.getMenuUI().getProgramCodeCombo().getData().stream()
                    .filter(program -> code.equals(program.getCode())).findFirst().orElse(null));
            screen.getMenuUI().getSearchButton().doClick();
            screen.getProgramsTableUI().getProgramsTable().setRowSelectionInterval(0, 0);
        });
        return screen;
    }

    private static void selectStrategy(ProgramsUI screen, int row) throws Exception {
        onEdt(() -> screen.getStrategiesTableUI().getStrategiesTable().setRowSelectionInterval(row, row));
    }

    /** Chooses the first entry of the given text in the combo box, as in its list. */
    private static void choose(JComboBox<?> combo, String text) {
        // Stops at the first entry whose String.valueOf text matches. With no match the selection
        // is left as it was.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (text.equals(String.valueOf(combo.getItemAt(i)))) {
                combo.setSelectedIndex(i);
                return;
            }
        }
    }

    /** Answers the shown option pane dialog of the given title. */
    private static void answer(String title, int answer) throws Exception {
        // The dialog's first content component is taken as the option pane. Setting its value
        // stands in for pressing one of its buttons.
        JDialog dialog = waitForDialog(title);
        onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).setValue(answer));
        onEdt(() -> { });
    }

    /** Chooses the users found by the users dialog's search, and validates. */
    private static void chooseUsers(Runnable open, String title) throws Exception {
        // Queued because the click opens the modal users dialog found next. The search fills the
        // dialog's left list, all of it is chosen, and the choice is validated.
        SwingUtilities.invokeLater(open);
        UsersDialogUI dialog = (UsersDialogUI) waitForDialog(title);
        onEdt(() -> {
            dialog.getFilterElementUserUI().getHandler().getReferentialMenuUI().getSearchButton().doClick();
            dialog.getFilterElementUserUI().getHandler().setElements(dialog.getFilterElementUserUI().getFilterDoubleList().getUniverse());
            dialog.getActionValidate().doClick();
        });
        onEdt(() -> { });
    }

    private static List<String> strategyNames(List<StrategyDTO> strategies) {
        return strategies.stream().map(StrategyDTO::getName).collect(Collectors.toList());
    }

    private static List<String> locationNames(List<AppliedStrategyDTO> appliedStrategies) {
        return appliedStrategies.stream().map(appliedStrategy -> appliedStrategy.getLocation().getName()).collect(Collectors.toList());
    }

    /**
     * Reads each pmfm's own name, so a pmfm without one gives null here.
     */
    private static List<String> pmfmNames(List<PmfmStrategyDTO> pmfmStrategies) {
        return pmfmStrategies.stream().map(pmfmStrategy -> pmfmStrategy.getPmfm().getName()).collect(Collectors.toList());
    }

    /**
     * Same depth-first search as find, but a component must match both the type and the component
     * name given.
     */
    private static <T> T findNamed(Container container, String name, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && name.equals(component.getName())) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = findNamed((Container) component, name, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return (T) component;
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ProgramDTO stored(String code) {
        // Reads the store afresh each call and returns the first program with the code, or null
        // when none is left.
        return store().getAll(ProgramDTO.class).stream().filter(program -> code.equals(program.getCode())).findFirst().orElse(null);
    }
}
