/*
 * Drives the extraction screen end to end on a data store built in a temporary folder, and checks
 * the filtering and CSV output of ExtractionService directly. Before each test, putSurveys stores
 * referential entities and four surveys and writes them to disk. The UI tests then start the
 * program, open the screen through its menu item and act on it from the test thread through onEdt.
 * They restart the program to prove that a save reached the disk. Actions that open a modal dialog
 * are queued with invokeLater, because the dialog blocks the event thread; the test thread then
 * waits for the dialog by title and answers it. Two tests skip the UI and run ExtractionService on
 * the same data to check which lines and columns each filter and output gives.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.reefdb.service.ExtractionService;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.extraction.filters.ExtractionsFiltersUI;
import fr.lorlerex.reefdb.ui.swing.content.extraction.filters.period.ExtractionPeriodUI;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.program.element.FilterElementProgramUI;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ExtractionUITest extends ReefDbUITestSupport {

    /**
     * Entities kept from the values store.put returned in putSurveys, so tests can look them up by
     * id or use them as filter elements and search criteria.
     */
    private ProgramDTO reefWatch;

    private ProgramDTO oldProgram;

    private LocationDTO harbour;

    private LocationDTO bay;

    private DepartmentDTO lab;

    private PmfmDTO temperature;

    private PmfmDTO salinity;

    /**
     * Kept so outputsWriteTheirColumns can change S1's comment by id and expect that id at the
     * start of its output line.
     */
    private SurveyDTO s1;

    /**
     * Two programs, locations and departments, two pmfms, and four surveys: S1 (Reef watch,
     * Harbour, Lab, March 2024) with a survey measurement and an operation of two; S2 (Reef
     * watch, Bay, Other, August 2024), S3 (Old, Harbour, Lab, April 2024) and S4 (Reef watch,
     * Harbour, Lab, May 2023) with an operation of one.
     */
    @Before
    public void putSurveys() {
        // Nothing reaches disk until write at the end; each test's start() then reads that file
        // from the same folder.
        ReefDbDataStore store = store();
        reefWatch = program(store, "RW", "Reef watch");
        oldProgram = program(store, "OLD", "Old");
        harbour = location(store, "HAR", "Harbour");
        bay = location(store, "BAY", "Bay");
        lab = department(store, "LAB", "Lab");
        DepartmentDTO other = department(store, "OTH", "Other");
        temperature = pmfm(store, "TEMP", "C");
        salinity = pmfm(store, "SAL", "psu");

        s1 = survey(store, "S1", reefWatch, harbour, lab, LocalDate.of(2024, 3, 10),
                operation("OP1", measurement(temperature, 13.0), measurement(salinity, 35.1)));
        // S1 also gets a measurement of its own outside any operation; it comes out as a line with
        // an empty operation name, such as "S1//TEMP" in rows().
        s1.setMeasurements(new ArrayList<>(Collections.singletonList(measurement(temperature, 12.5))));
        // Time is in seconds since midnight: 8*3600 + 30*60 = 30600, which the complete output
        // writes as 08:30.
        s1.setTime(8 * 3600 + 30 * 60);
        // S2, S3 and S4 each differ from S1 in one respect (location and department, program,
        // year), so each filter test removes exactly the survey it targets.
        survey(store, "S2", reefWatch, bay, other, LocalDate.of(2024, 8, 1), operation("OP2", measurement(temperature, 20.0)));
        survey(store, "S3", oldProgram, harbour, lab, LocalDate.of(2024, 4, 1), operation("OP3", measurement(temperature, 15.0)));
        survey(store, "S4", reefWatch, harbour, lab, LocalDate.of(2023, 5, 1), operation("OP4", measurement(temperature, 9.0)));
        store.write();
    }

    private static StatusDTO enabled() {
        StatusDTO status = new StatusDTOBean();
        status.setCode(StatusFilter.ENABLE);
        return status;
    }

    /**
     * These helpers build an entity with the bean factory, give it the ENABLE status and store it,
     * returning what put returns so the caller holds the stored entity.
     */
    private static ProgramDTO program(ReefDbDataStore store, String code, String name) {
        ProgramDTO program = ReefDbBeanFactory.newProgramDTO();
        program.setCode(code);
        program.setName(name);
        program.setStatus(enabled());
        return store.put(ProgramDTO.class, program);
    }

    private static LocationDTO location(ReefDbDataStore store, String label, String name) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setLabel(label);
        location.setName(name);
        location.setStatus(enabled());
        return store.put(LocationDTO.class, location);
    }

    private static DepartmentDTO department(ReefDbDataStore store, String code, String name) {
        DepartmentDTO department = ReefDbBeanFactory.newDepartmentDTO();
        department.setCode(code);
        department.setName(name);
        department.setStatus(enabled());
        return store.put(DepartmentDTO.class, department);
    }

    /**
     * The parameter's name is set to its code, so outputs that write both show TEMP twice; the
     * unit symbol (C, psu) is what the outputs write as the unit.
     */
    private static PmfmDTO pmfm(ReefDbDataStore store, String parameterCode, String unitSymbol) {
        ParameterDTO parameter = ReefDbBeanFactory.newParameterDTO();
        parameter.setCode(parameterCode);
        parameter.setName(parameterCode);
        UnitDTO unit = ReefDbBeanFactory.newUnitDTO();
        unit.setSymbol(unitSymbol);
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setParameter(parameter);
        pmfm.setUnit(unit);
        pmfm.setStatus(enabled());
        return store.put(PmfmDTO.class, pmfm);
    }

    /**
     * Measurements and operations are not put on their own; they enter the store as part of the
     * survey that holds them.
     */
    private static MeasurementDTO measurement(PmfmDTO pmfm, double value) {
        MeasurementDTO measurement = ReefDbBeanFactory.newMeasurementDTO();
        measurement.setPmfm(pmfm);
        measurement.setNumericalValue(value);
        return measurement;
    }

    /**
     * Arrays.asList gives a fixed-size list, so it is wrapped in an ArrayList that the code can
     * grow or shrink later.
     */
    private static SamplingOperationDTO operation(String name, MeasurementDTO... measurements) {
        SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
        operation.setName(name);
        operation.setMeasurements(new ArrayList<>(Arrays.asList(measurements)));
        return operation;
    }

    private static SurveyDTO survey(ReefDbDataStore store, String name, ProgramDTO program, LocationDTO location,
                                    DepartmentDTO department, LocalDate date, SamplingOperationDTO operation) {
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDepartment(department);
        survey.setDate(date);
        survey.setSamplingOperations(new ArrayList<>(Collections.singletonList(operation)));
        return store.put(SurveyDTO.class, survey);
    }

    /**
     * Sets the period filter to one period and the program filter to the given programs; with no
     * programs that filter is empty and, as eachFilterNarrowsTheLines shows, it then keeps every
     * program.
     */
    private static ExtractionDTO extraction(String name, LocalDate start, LocalDate end, ReefDbBean... programs) {
        ExtractionDTO extraction = ExtractionService.newExtraction();
        extraction.setName(name);
        ExtractionPeriodDTO period = ReefDbBeanFactory.newExtractionPeriodDTO();
        period.setStartDate(start);
        period.setEndDate(end);
        ExtractionService.getFilter(extraction, FilterTypeValues.PERIOD).setElements(new ArrayList<>(Collections.singletonList(period)));
        ExtractionService.getFilter(extraction, FilterTypeValues.PROGRAM).setElements(new ArrayList<>(Arrays.asList(programs)));
        return extraction;
    }

    /**
     * Names in the order of the table model's beans, which is the row order the assertions
     * compare.
     */
    private static List<String> names(ExtractionsTableUI table) {
        return table.getModel().getBeans().stream().map(ExtractionDTO::getName).collect(Collectors.toList());
    }

    /**
     * A null extraction or program leaves that criterion open; search(screen, null, null) lists
     * every saved extraction.
     */
    private static void search(ExtractionUI screen, ExtractionDTO extraction, ProgramDTO program) throws Exception {
        onEdt(() -> {
            screen.getModel().setExtraction(extraction);
            screen.getModel().setProgram(program);
            screen.getSearchButton().doClick();
        });
    }

    /**
     * Takes the JOptionPane as the first component of the dialog's content pane; setting its value
     * ends the dialog as pressing that button would. The empty onEdt then waits until the events
     * queued by the close have run.
     */
    private static void answer(String title, int answer) throws Exception {
        JDialog dialog = waitForDialog(title);
        onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).setValue(answer));
        onEdt(() -> { });
    }

    /** Selects the row of the filters table and clicks Edit, which opens the filter's dialog. */
    private static void editFilter(ExtractionsFiltersUI filters, int row) throws Exception {
        onEdt(() -> filters.getExtractionsFiltersTable().setRowSelectionInterval(row, row));
        // invokeLater, not onEdt: the button opens a modal dialog whose show blocks until it
        // closes, so waiting on it would stop the test thread before it could answer.
        SwingUtilities.invokeLater(() -> filters.getEditFilterButton().doClick());
    }

    /** Runs the output of the extract combo's item on the selected extraction, into a file chosen in its file chooser. */
    private File extract(ExtractionUI screen, int item, String title) throws Exception {
        // One file name per combo item, so the outputs run in one test do not overwrite each
        // other.
        File file = new File(folder.getRoot(), "output" + item + ".csv");
        // Queued rather than awaited, because selecting the item opens a modal file chooser
        // dialog.
        SwingUtilities.invokeLater(() -> screen.getExtractionsTable().getExtractCombo().setSelectedIndex(item));
        JFileChooser chooser = find(waitForDialog(title), JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        // the file is written on the event thread at once, so it is whole when seen from there
        for (int i = 0; i < 100 && !onEdt(file::exists); i++) {
            // Polls at most 100 times, 50 ms apart (about 5 s), before returning the file whatever
            // its state.
            Thread.sleep(50);
        }
        return file;
    }

    private static String cellText(JTable table, int row, int column) {
        // Renders the cell as the table paints it and reads the label's text, so the test sees the
        // displayed text (e.g. "Periods") rather than the model value; this relies on the renderer
        // being a JLabel.
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }

    /**
     * Depth-first search: returns the first component of the type, searching each child container
     * before moving on to its next sibling.
     */
    @SuppressWarnings("unchecked")
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            T found = type.isInstance(component) ? (T) component
                    : component instanceof Container ? find((Container) component, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The lines the extraction writes with the complete output, each as survey/operation/parameter. */
    private List<String> rows(ExtractionDTO extraction) throws Exception {
        // Runs the complete output through a new service on a store read from the folder, so only
        // data written to disk is used; the first line holds the column names and is skipped.
        File file = new File(folder.getRoot(), "rows.csv");
        new ExtractionService(store()).extract(extraction, ExtractionService.Output.COMPLETE, file);
        List<String> columns = ExtractionService.Output.COMPLETE.getColumns();
        List<String> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(file.toPath());
        for (String line : lines.subList(1, lines.size())) {
            // The -1 limit keeps trailing empty fields, so indexes found by column name stay valid
            // when the last columns are empty.
            String[] values = line.split(",", -1);
            rows.add(values[columns.indexOf("survey.name")] + "/" + values[columns.indexOf("samplingOperation.name")]
                    + "/" + values[columns.indexOf("measurement.pmfm.parameter.code")]);
        }
        return rows;
    }

    /**
     * Job: create extractions (New, Duplicate), save them, find them by extraction after a
     * restart, delete one; leaving with the deletion unsaved asks first, and Yes saves it.
     */
    @Test
    public void extractionsAreCreatedDuplicatedSavedFoundAndDeleted() throws Exception {
        // Starts on the data from putSurveys, which holds no extractions, so the new rows are the
        // only ones.
        start();
        assertEquals("Extraction", mainUI.getMenuDataExtraction().getText());
        ExtractionUI screen = openScreen(ExtractionUI.class);
        ExtractionsTableUI table = screen.getExtractionsTable();
        onEdt(() -> table.getNewButton().doClick());
        // A new row with no name does not enable Save yet.
        assertFalse(screen.getSaveButton().isEnabled());
        TableModel cells = table.getExtractionsTable().getModel();
        onEdt(() -> {
            // Values are set through the table model, as the cell editor would set them; Duplicate
            // copies the selected row into row 1, which is then renamed.
            cells.setValueAt("Spring", 0, 0);
            table.getExtractionsTable().setRowSelectionInterval(0, 0);
            table.getDuplicateButton().doClick();
            cells.setValueAt("Autumn", 1, 0);
        });
        assertEquals(Arrays.asList("Spring", "Autumn"), names(table));
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        // Saving clears the changed state, which disables Save again.
        assertFalse(screen.getSaveButton().isEnabled());

        // start() disposes the current window and reads the store from disk again, so what follows
        // proves the save.
        start();
        ExtractionUI restarted = openScreen(ExtractionUI.class);
        // The extraction combo offers the saved extractions; Autumn is taken from it by name.
        ExtractionDTO autumn = restarted.getSelectExtractionCombo().getData().stream()
                .filter(extraction -> "Autumn".equals(extraction.getName())).findFirst().orElse(null);
        search(restarted, autumn, null);
        assertEquals(Collections.singletonList("Autumn"), names(restarted.getExtractionsTable()));
        // The saved extraction carries one filter for each type in FILTER_TYPES.
        assertEquals(ExtractionService.FILTER_TYPES.size(), restarted.getExtractionsTable().getModel().getBeans().get(0).getFilters().size());
        onEdt(() -> restarted.getClearButton().doClick());
        assertNull(restarted.getModel().getExtraction());
        search(restarted, null, null);
        assertEquals(Arrays.asList("Spring", "Autumn"), names(restarted.getExtractionsTable()));
        // Row 0 (Spring) is deleted but not saved, which sets up the question asked on close.
        onEdt(() -> {
            restarted.getExtractionsTable().getExtractionsTable().setRowSelectionInterval(0, 0);
            restarted.getExtractionsTable().getDeleteButton().doClick();
        });

        // Queued, because closing with unsaved changes opens a modal question.
        SwingUtilities.invokeLater(() -> restarted.getCloseButton().doClick());
        answer("Unsaved changes", JOptionPane.YES_OPTION);
        // After Yes the screen is closed, and a store read fresh from disk holds only Autumn, so
        // Yes saved the deletion.
        assertNull(mainUI.getHandler().getScreen());
        assertEquals(Collections.singletonList("Autumn"),
                store().getAll(ExtractionDTO.class).stream().map(ExtractionDTO::getName).collect(Collectors.toList()));
    }

    /**
     * Job: edit an extraction's filters: its period in the periods dialog (New, Delete, Validate;
     * an end before the start keeps Validate disabled), its program in the programs element
     * panel; after a restart the extraction is found by that program, among those the working
     * context offers.
     */
    @Test
    public void filtersAreEditedSavedAndTheExtractionFoundByItsProgram() throws Exception {
        // A program filter that holds only Reef watch (the stored instance, fetched by id), placed
        // in an active context named Reef; the screen takes that context and offers only RW in its
        // program combo.
        ReefDbDataStore store = store();
        FilterDTO reefWatchOnly = ReefDbBeanFactory.newFilterDTO();
        reefWatchOnly.setName("Reef watch only");
        reefWatchOnly.setFilterTypeId(FilterTypeValues.PROGRAM.getFilterTypeId());
        reefWatchOnly.setElements(new ArrayList<>(Collections.singletonList(store.get(ProgramDTO.class, reefWatch.getId()))));
        store.put(FilterDTO.class, reefWatchOnly);
        ContextDTO context = ReefDbBeanFactory.newContextDTO();
        context.setName("Reef");
        context.setActive(true);
        context.setFilters(new ArrayList<>(Collections.singletonList(reefWatchOnly)));
        store.put(ContextDTO.class, context);
        store.write();

        start();
        ExtractionUI screen = openScreen(ExtractionUI.class);
        assertEquals("Reef", screen.getModel().getContext().getName());
        assertEquals(Collections.singletonList("RW"), screen.getSelectProgramCombo().getData().stream().map(ProgramDTO::getCode).collect(Collectors.toList()));
        ExtractionsTableUI table = screen.getExtractionsTable();
        onEdt(() -> {
            table.getNewButton().doClick();
            table.getExtractionsTable().getModel().setValueAt("Reef 2024", 0, 0);
            table.getExtractionsTable().setRowSelectionInterval(0, 0);
        });
        ExtractionsFiltersUI filters = screen.getFiltersTable();
        // One row per filter type; row 0 is the period filter and row 1 the program filter, as
        // edited below.
        assertEquals(ExtractionService.FILTER_TYPES.size(), filters.getModel().getRows().size());
        assertEquals("Periods", onEdt(() -> cellText(filters.getExtractionsFiltersTable(), 0, 0)));

        editFilter(filters, 0);
        ExtractionPeriodUI periods = (ExtractionPeriodUI) waitForDialog("Periods");
        TableModel periodCells = periods.getPeriodTable().getModel();
        onEdt(() -> {
            periods.getNewButton().doClick();
            // Column 0 is the start and column 1 the end; an end of 2024-01-01 before a start of
            // 2024-12-31 keeps Validate disabled.
            periodCells.setValueAt(LocalDate.of(2024, 12, 31), 0, 0);
            periodCells.setValueAt(LocalDate.of(2024, 1, 1), 0, 1);
        });
        assertFalse(periods.getValidButton().isEnabled());
        onEdt(() -> {
            // After the dates are fixed, a second period is added and then deleted, which leaves
            // the single 2024 period checked after the restart.
            periodCells.setValueAt(LocalDate.of(2024, 1, 1), 0, 0);
            periodCells.setValueAt(LocalDate.of(2024, 12, 31), 0, 1);
            periods.getNewButton().doClick();
            periods.getPeriodTable().setRowSelectionInterval(1, 1);
            periods.getDeleteButton().doClick();
        });
        assertTrue(periods.getValidButton().isEnabled());
        onEdt(() -> periods.getValidButton().doClick());
        // Lets the events queued by closing the periods dialog run before the next dialog opens.
        onEdt(() -> { });

        editFilter(filters, 1);
        JDialog picker = waitForDialog("Programs");
        onEdt(() -> {
            // The referential search fills the double list's universe; only RW is then kept as the
            // filter's elements.
            FilterElementProgramUI panel = find(picker, FilterElementProgramUI.class);
            panel.getHandler().getReferentialMenuUI().getSearchButton().doClick();
            panel.getHandler().setElements(panel.getFilterDoubleList().getUniverse().stream()
                    .filter(program -> "RW".equals(program.getCode())).collect(Collectors.toList()));
        });
        answer("Programs", JOptionPane.OK_OPTION);
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        ExtractionUI restarted = openScreen(ExtractionUI.class);
        // Old is not offered in the combo, but as a criterion it still finds nothing, because the
        // saved extraction filters on Reef watch only.
        search(restarted, null, oldProgram);
        assertTrue(restarted.getExtractionsTable().getModel().getRows().isEmpty());
        search(restarted, null, restarted.getSelectProgramCombo().getData().get(0));
        assertEquals(Collections.singletonList("Reef 2024"), names(restarted.getExtractionsTable()));
        onEdt(() -> restarted.getExtractionsTable().getExtractionsTable().setRowSelectionInterval(0, 0));
        List<FilterDTO> found = restarted.getFiltersTable().getModel().getBeans();
        // Filters come back in the table's order: the period filter first, then the program
        // filter.
        ExtractionPeriodDTO period = (ExtractionPeriodDTO) found.get(0).getElements().get(0);
        assertEquals(1, found.get(0).getElements().size());
        assertEquals(LocalDate.of(2024, 1, 1), period.getStartDate());
        assertEquals(LocalDate.of(2024, 12, 31), period.getEndDate());
        assertEquals(Collections.singletonList(reefWatch.getId()),
                found.get(1).getElements().stream().map(ReefDbBean::getId).collect(Collectors.toList()));
    }

    /**
     * Job: run each output of the extract combo on an extraction of 2024 and the Reef watch
     * program: each writes the chosen file, one line a measurement of the surveys S1 and S2.
     */
    @Test
    public void eachOutputWritesTheSelectedMeasurementsToTheChosenFile() throws Exception {
        ReefDbDataStore store = store();
        // The extraction is stored before start(), so the screen finds it without being edited:
        // 2024 and Reef watch only.
        store.put(ExtractionDTO.class, extraction("Reef 2024", LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31),
                store.get(ProgramDTO.class, reefWatch.getId())));
        store.write();
        start();
        ExtractionUI screen = openScreen(ExtractionUI.class);
        search(screen, null, null);
        onEdt(() -> screen.getExtractionsTable().getExtractionsTable().setRowSelectionInterval(0, 0));
        // Selecting a row enables the extract combo.
        assertTrue(screen.getExtractionsTable().getExtractCombo().isEnabled());

        // The simple output gets S1's own measurement first with an empty operation column, then
        // OP1's two, then S2; S3 is left out by its program and S4 by its year. The trailing comma
        // ends an empty last column.
        List<String> simple = Files.readAllLines(extract(screen, 1, "Extract the data to a simple CSV file").toPath());
        assertEquals(Arrays.asList(
                String.join(",", ExtractionService.Output.SIMPLE.getColumns()),
                "RW,HAR,Harbour,2024-03-10,,TEMP,C,12.5,",
                "RW,HAR,Harbour,2024-03-10,OP1,TEMP,C,13.0,",
                "RW,HAR,Harbour,2024-03-10,OP1,SAL,psu,35.1,",
                "RW,BAY,Bay,2024-08-01,OP2,TEMP,C,20.0,"), simple);
        // Combo items 2 to 4 run the complete, SINP and PAMPA outputs in that order; each file
        // holds a header and the same four measurements, S1's first and S2's last.
        String[] titles = {"Extract the data to a complete CSV file", "Extract the data to a CSV file for the SINP",
                "Extract the data to a CSV file for PAMPA"};
        ExtractionService.Output[] outputs = {ExtractionService.Output.COMPLETE, ExtractionService.Output.SINP, ExtractionService.Output.PAMPA};
        for (int i = 0; i < outputs.length; i++) {
            List<String> lines = Files.readAllLines(extract(screen, i + 2, titles[i]).toPath());
            assertEquals(String.join(",", outputs[i].getColumns()), lines.get(0));
            assertEquals(5, lines.size());
            assertTrue(lines.get(1).contains("2024-03-10") && lines.get(4).contains("2024-08-01"));
        }
    }

    /**
     * Rule: each filter type narrows the lines: the period the surveys' dates, the program,
     * location and department the surveys', the pmfm the measurements.
     */
    @Test
    public void eachFilterNarrowsTheLines() throws Exception {
        ExtractionDTO extraction = ExtractionService.newExtraction();
        // With no filter all six measurements come out in survey date order: S4 (2023-05-01), S1
        // (2024-03-10), S3 (2024-04-01), S2 (2024-08-01). Within S1, its own measurement comes
        // before its operation's.
        assertEquals(Arrays.asList("S4/OP4/TEMP", "S1//TEMP", "S1/OP1/TEMP", "S1/OP1/SAL", "S3/OP3/TEMP", "S2/OP2/TEMP"), rows(extraction));

        // Both bounds are inclusive: 2024-03-10 keeps S1 and 2024-04-01 keeps S3, while S4 and S2
        // fall outside.
        ExtractionDTO period = extraction("2024", LocalDate.of(2024, 3, 10), LocalDate.of(2024, 4, 1));
        assertEquals(Arrays.asList("S1//TEMP", "S1/OP1/TEMP", "S1/OP1/SAL", "S3/OP3/TEMP"), rows(period));

        ExtractionDTO program = ExtractionService.newExtraction();
        ExtractionService.getFilter(program, FilterTypeValues.PROGRAM).setElements(new ArrayList<>(Collections.singletonList(oldProgram)));
        assertEquals(Collections.singletonList("S3/OP3/TEMP"), rows(program));

        ExtractionDTO location = ExtractionService.newExtraction();
        ExtractionService.getFilter(location, FilterTypeValues.LOCATION).setElements(new ArrayList<>(Collections.singletonList(bay)));
        assertEquals(Collections.singletonList("S2/OP2/TEMP"), rows(location));

        ExtractionDTO department = ExtractionService.newExtraction();
        ExtractionService.getFilter(department, FilterTypeValues.DEPARTMENT).setElements(new ArrayList<>(Collections.singletonList(lab)));
        // Lab is the department of every survey but S2, so only S2's line goes.
        assertEquals(Arrays.asList("S4/OP4/TEMP", "S1//TEMP", "S1/OP1/TEMP", "S1/OP1/SAL", "S3/OP3/TEMP"), rows(department));

        ExtractionDTO pmfm = ExtractionService.newExtraction();
        ExtractionService.getFilter(pmfm, FilterTypeValues.PMFM).setElements(new ArrayList<>(Collections.singletonList(salinity)));
        // The pmfm filter removes lines, not surveys: only S1's salinity measurement remains.
        assertEquals(Collections.singletonList("S1/OP1/SAL"), rows(pmfm));
    }

    /**
     * Rule: the complete output has every column, the others some of them, the simple one the
     * fewest; times are written hh:mm, and a value holding a comma is quoted.
     */
    @Test
    public void outputsWriteTheirColumns() throws Exception {
        // Every output's columns are a subset of the complete output's columns, and no output has
        // fewer columns than the simple one.
        List<String> complete = ExtractionService.Output.COMPLETE.getColumns();
        for (ExtractionService.Output output : ExtractionService.Output.values()) {
            assertTrue(complete.containsAll(output.getColumns()));
            assertTrue(output.getColumns().size() >= ExtractionService.Output.SIMPLE.getColumns().size());
        }
        assertTrue(ExtractionService.Output.SINP.getColumns().containsAll(Arrays.asList("measurement.taxon.name", "survey.coordinate.minLatitude")));

        ReefDbDataStore store = store();
        // The comment holds a comma, so the complete output must quote it to keep the columns
        // aligned.
        store.get(SurveyDTO.class, s1.getId()).setComment("Calm, clear");
        store.write();
        ExtractionDTO extraction = extraction("March", LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31));
        File file = new File(folder.getRoot(), "complete.csv");
        new ExtractionService(store()).extract(extraction, ExtractionService.Output.COMPLETE, file);
        List<String> lines = Files.readAllLines(file.toPath());
        // A header plus S1's three measurements, since only S1 falls in March 2024.
        assertEquals(4, lines.size());
        // The line begins with S1's id, writes 30600 seconds as 08:30, quotes "Calm, clear", and
        // leaves empty fields where S1 has no value.
        assertTrue(lines.get(1), lines.get(1).startsWith(s1.getId()
                + ",RW,,HAR,Harbour,2024-03-10,08:30,S1,LAB,,,,,,\"Calm, clear\",,,,,,,TEMP,TEMP,,,,C,12.5,"));
    }
}
