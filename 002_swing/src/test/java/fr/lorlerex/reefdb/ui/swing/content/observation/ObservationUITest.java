/*
 * Tests the observation screen end to end by driving its Swing components. Before each test,
 * putData fills a data store with referential entries, a program whose strategy applies at one
 * location over a period, and one survey with two sampling operations. Each test then calls
 * start(), opens the survey or one of its operations from the home screen, and works its tabs on
 * the event thread through onEdt. Most tests save, call start() again and reopen, then read the
 * values back from the store. A system property naming the grid-transition PMFM is set in putData
 * and cleared after each test.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.DepthDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PhotoTypeDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;

import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractMeasurementsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.OperationMeasurementsTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.photo.PhotosTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.SurveyDetailsTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.SurveyMeasurementsTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped.SurveyMeasurementsGroupedTableUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The fields are filled in putData before every test. The tests look stored objects up again by
 * these objects' ids or names.
 */
public class ObservationUITest extends ReefDbUITestSupport {

    /**
     * A single status bean with the ENABLE code, shared by every referential entry built here.
     */
    private StatusDTO enabled;

    private ProgramDTO program;

    private LocationDTO bay;

    /**
     * This PMFM is kept in a field because the qualitative-value test attaches a measurement to
     * it.
     */
    private PmfmDTO substrate;

    /**
     * The only survey stored at setup. storedSurvey reloads it by its id.
     */
    private SurveyDTO survey;

    /**
     * The call order matters. Each helper uses the enabled field, so it is set first, and the
     * survey is built last because it needs the stored program and harbour.
     */
    @Before
    public void putData() {
        ReefDbDataStore store = store();
        enabled = new StatusDTOBean();
        enabled.setCode(StatusFilter.ENABLE);
        LocationDTO harbour = location(store, "Harbour");
        // The minimum latitude set here is what the details tab shows in its latitude editor when
        // the survey opens.
        harbour.setCoordinate(ReefDbBeanFactory.newCoordinateDTO());
        harbour.getCoordinate().setMinLatitude(43.1);
        harbour.getCoordinate().setMaxLatitude(43.2);
        // This location has no coordinates and no applied strategy. The next-survey test uses it
        // as the second survey's location.
        bay = location(store, "Bay");
        CampaignDTO campaign = ReefDbBeanFactory.newCampaignDTO();
        campaign.setName("Spring");
        campaign.setStartDate(LocalDate.of(2026, 3, 1));
        store.put(CampaignDTO.class, campaign);
        PersonDTO observer = ReefDbBeanFactory.newPersonDTO();
        observer.setName("Smith");
        observer.setStatus(enabled);
        store.put(PersonDTO.class, observer);
        DepthDTO depth = ReefDbBeanFactory.newDepthDTO();
        depth.setName("Bottom");
        store.put(DepthDTO.class, depth);
        PositioningSystemDTO gps = ReefDbBeanFactory.newPositioningSystemDTO();
        gps.setName("GPS");
        // The precision label on the details tab shows this text once this positioning system is
        // chosen.
        gps.setPrecision("10 m");
        store.put(PositioningSystemDTO.class, gps);
        PhotoTypeDTO photoType = ReefDbBeanFactory.newPhotoTypeDTO();
        photoType.setName("Landscape");
        photoType.setStatus(enabled);
        store.put(PhotoTypeDTO.class, photoType);
        TaxonGroupDTO fishes = ReefDbBeanFactory.newTaxonGroupDTO();
        fishes.setName("Fishes");
        fishes.setStatus(enabled);
        store.put(TaxonGroupDTO.class, fishes);
        TaxonDTO grouper = ReefDbBeanFactory.newTaxonDTO();
        grouper.setName("Epinephelus marginatus");
        grouper.setStatus(enabled);
        store.put(TaxonDTO.class, grouper);

        // Qualitative values are never put in the store. They get an id from store.newId and exist
        // only in the substrate parameter's list. Sand is index 0 and rock is index 1, and the
        // tests select them by those indexes.
        QualitativeValueDTO sand = qualitativeValue(store, "Sand");
        QualitativeValueDTO rock = qualitativeValue(store, "Rock");
        // The unit symbol appears in column titles. For example, the temperature column is titled
        // "Temperature (°C)". Abundance and substrate have no unit.
        PmfmDTO temperature = pmfm(store, "Temperature", "°C");
        PmfmDTO abundance = pmfm(store, "Abundance", null);
        PmfmDTO visibility = pmfm(store, "Visibility", "m");
        PmfmDTO position = pmfm(store, "Position", "cm");
        substrate = pmfm(store, "Substrate", null);
        // Making the parameter qualitative means substrate cells take one of its
        // QualitativeValueDTO entries instead of a number.
        substrate.getParameter().setQualitative(true);
        substrate.getParameter().setQualitativeValues(new ArrayList<>(Arrays.asList(sand, rock)));

        program = ReefDbBeanFactory.newProgramDTO();
        program.setCode("REMIS");
        program.setStatus(enabled);
        StrategyDTO strategy = ReefDbBeanFactory.newStrategyDTO();
        strategy.setName("Reef watch");
        AppliedStrategyDTO applied = ReefDbBeanFactory.newAppliedStrategyDTO();
        // The strategy applies only at the harbour and only between these bounds. Moving the
        // survey's date past the end bound removes the strategy's PMFMs, as
        // pmfmsFollowTheSurveysLocationAndDate checks.
        applied.setLocation(harbour);
        applied.setStartDate(LocalDate.of(2026, 1, 1));
        applied.setEndDate(LocalDate.of(2026, 12, 31));
        strategy.setAppliedStrategies(new ArrayList<>(Arrays.asList(applied)));
        // The flags are survey, sampling and grouping, in that order. They place temperature in
        // the survey's own table, abundance in the survey's grouped table, visibility in the
        // operations' own table, and position and substrate in the operations' grouped table. The
        // tab tests assert exactly these lists.
        strategy.setPmfmStrategies(new ArrayList<>(Arrays.asList(
                pmfmStrategy(temperature, true, false, false),
                pmfmStrategy(abundance, true, false, true),
                pmfmStrategy(visibility, false, true, false),
                pmfmStrategy(position, false, true, true),
                pmfmStrategy(substrate, false, true, true))));
        program.setStrategies(new ArrayList<>(Arrays.asList(strategy)));
        store.put(ProgramDTO.class, program);

        survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setProgram(program);
        survey.setLocation(harbour);
        survey.setDate(LocalDate.of(2026, 5, 1));
        // The operations are not stored on their own; they live inside the survey. Their order,
        // OP-1 then OP-2, matches the indexes used by openOperation and by
        // getSamplingOperations().get(i).
        survey.setSamplingOperations(new ArrayList<>(Arrays.asList(operation(store, "OP-1"), operation(store, "OP-2"))));
        store.put(SurveyDTO.class, survey);
        // The data is written before any test calls start(), so the screens open on this content.
        store.write();
        // Position's id is available here because pmfm() keeps the object returned by store.put.
        // The grid dialog then shows position's unit, "cm", as the transition unit.
        System.setProperty(ReefDbConfiguration.PIT_TRANSITION_PMFM_ID, String.valueOf(position.getId()));
    }

    /**
     * System properties are shared by the whole JVM. Clearing this one keeps the transition PMFM
     * from reaching tests that run later.
     */
    @After
    public void clearSetting() {
        System.clearProperty(ReefDbConfiguration.PIT_TRANSITION_PMFM_ID);
    }

    /**
     * Returns the object that store.put gives back, not its argument. The fields and the applied
     * strategy hold that returned object.
     */
    private LocationDTO location(ReefDbDataStore store, String name) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setName(name);
        location.setStatus(enabled);
        return store.put(LocationDTO.class, location);
    }

    /**
     * The value only gets a name and a fresh id. The caller decides which PMFM's list it joins, or
     * none, as with the value outside its PMFM.
     */
    private QualitativeValueDTO qualitativeValue(ReefDbDataStore store, String name) {
        QualitativeValueDTO value = ReefDbBeanFactory.newQualitativeValueDTO();
        value.setName(name);
        value.setId(store.newId());
        return value;
    }

    /**
     * The parameter carries the same name as the PMFM. A unit is created only when a symbol is
     * given, so a null unit leaves the PMFM without a unit object.
     */
    private PmfmDTO pmfm(ReefDbDataStore store, String name, String unit) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        pmfm.setStatus(enabled);
        ParameterDTO parameter = ReefDbBeanFactory.newParameterDTO();
        parameter.setName(name);
        pmfm.setParameter(parameter);
        if (unit != null) {
            pmfm.setUnit(ReefDbBeanFactory.newUnitDTO());
            pmfm.getUnit().setSymbol(unit);
        }
        return store.put(PmfmDTO.class, pmfm);
    }

    /**
     * The three flags choose the measurement table the PMFM appears in, as the list built in
     * putData shows.
     */
    private static PmfmStrategyDTO pmfmStrategy(PmfmDTO pmfm, boolean survey, boolean sampling, boolean grouping) {
        PmfmStrategyDTO pmfmStrategy = ReefDbBeanFactory.newPmfmStrategyDTO();
        pmfmStrategy.setPmfm(pmfm);
        pmfmStrategy.setSurvey(survey);
        pmfmStrategy.setSampling(sampling);
        pmfmStrategy.setGrouping(grouping);
        return pmfmStrategy;
    }

    /**
     * Gives the operation a store id without storing it separately; it is saved as part of its
     * survey.
     */
    private static SamplingOperationDTO operation(ReefDbDataStore store, String name) {
        SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
        operation.setName(name);
        operation.setId(store.newId());
        return operation;
    }

    /**
     * Casts the main handler's current screen. It throws ClassCastException if called after the
     * screen has changed to the observation screen.
     */
    private HomeUI home() {
        return (HomeUI) mainUI.getHandler().getScreen();
    }

    /**
     * Reads the same current screen as home(). It is valid only once a survey or operation has
     * been opened.
     */
    private ObservationUI observation() {
        return (ObservationUI) mainUI.getHandler().getScreen();
    }

    /** Searches the surveys on the home screen and opens the given one with a double click. */
    private ObservationUI openSurvey(int row) throws Exception {
        // The home screen is read before the double click because the click replaces the current
        // screen.
        HomeUI home = home();
        onEdt(() -> {
            home.getSearchButton().doClick();
            JTable table = home.getSurveysTable().getSurveyTable();
            table.setRowSelectionInterval(row, row);
        });
        // Column 3 is the cell double-clicked in the surveys table. Row selection is done on the
        // event thread first, so the click acts on the selected survey.
        doubleClick(home.getSurveysTable().getSurveyTable(), row, 3);
        return observation();
    }

    /** Searches the surveys on the home screen, selects the first one's operation and chooses an entry of its edit combo. */
    private ObservationUI openOperation(int operation, int editEntry) throws Exception {
        // Nothing is clicked to open the screen. Choosing an entry in the edit combo does it. The
        // tests use entry 1 for the operations' measurements tab and entry 2 for the photos tab.
        HomeUI home = home();
        onEdt(() -> {
            home.getSearchButton().doClick();
            home.getSurveysTable().getSurveyTable().setRowSelectionInterval(0, 0);
            // The operation index selects a row of the first survey's operations: 0 is OP-1 and 1
            // is OP-2.
            home.getOperationsTable().getOperationTable().setRowSelectionInterval(operation, operation);
            home.getOperationsTable().getPrelevementsPanelEditerCombobox().setSelectedIndex(editEntry);
        });
        return observation();
    }

    /**
     * Fails both when there is nothing to save and when the save leaves the screen with changes
     * still pending.
     */
    private static void save(ObservationUI screen) throws Exception {
        assertTrue(screen.getSaveButton().isEnabled());
        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
    }

    /** The survey as stored (after a restart of the store). */
    private SurveyDTO storedSurvey() {
        // Goes through store() with the id assigned in putData, so it sees what was last written,
        // not the screen's model.
        return store().get(SurveyDTO.class, survey.getId());
    }

    /**
     * Keeps the PMFMs' order, so a list equality check also checks their order.
     */
    private static List<String> names(List<PmfmDTO> pmfms) {
        List<String> names = new ArrayList<>();
        pmfms.forEach(pmfm -> names.add(pmfm.getName()));
        return names;
    }

    /** The value of the PMFM of the given name among the measurements (of the individual, or without one for null). */
    private static Object value(List<MeasurementDTO> measurements, String pmfm, Integer individualId) {
        for (MeasurementDTO measurement : measurements) {
            // Objects.equals lets a null individual id match only measurements that have none. For
            // example, value(m, "Temperature", null) finds the survey's own temperature, and
            // value(m, "Abundance", 1) finds the first grouped row.
            if (measurement.getPmfm().getName().equals(pmfm) && java.util.Objects.equals(individualId, measurement.getIndividualId())) {
                // Returns the first match. A qualitative measurement gives its value's name, for
                // example "Rock". Otherwise the numerical value is returned, and null is returned
                // when nothing matches.
                return measurement.getQualitativeValue() != null ? measurement.getQualitativeValue().getName() : measurement.getNumericalValue();
            }
        }
        return null;
    }

    /** Clicks the button (on the event thread, later, as it opens a modal dialog) then waits for the dialog. */
    private static JDialog clickForDialog(AbstractButton button, String title) throws Exception {
        // A modal dialog blocks the event thread call that shows it until it closes. Running
        // doClick through invokeLater keeps this test thread free to wait for the dialog and
        // answer it.
        SwingUtilities.invokeLater(button::doClick);
        return waitForDialog(title);
    }

    /**
     * Searches depth-first in component order and returns the first match, or null. It checks the
     * container's descendants only, never the container itself.
     */
    private static <C> C find(Container container, Class<C> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                C found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job: edit the survey's details from home, save, and find them after a restart. */
    @Test
    public void surveyDetailsAreEditedAndSaved() throws Exception {
        start();
        ObservationUI screen = openSurvey(0);
        // The survey opens on the details tab, and Save is disabled until something changes.
        assertEquals(ObservationUIHandler.SURVEY_DETAILS_TAB, screen.getObservationTabbedPane().getSelectedIndex());
        assertEquals("Survey", screen.getObservationTabbedPane().getTitleAt(0));
        assertFalse(screen.getSaveButton().isEnabled());
        SurveyDetailsTabUI details = screen.getSurveyDetailsTabUI();
        assertEquals(43.1, details.getLocationMinLatitudeEditor().getNumberValue().doubleValue(), 0);
        // A survey never saved from this screen has no modification date. Saving sets one, as
        // checked after save.
        assertNull(details.getDateModifEditor().getDate());

        onEdt(() -> {
            details.getMnemoniqueEditor().setText("Reef A");
            // The text is set, then a key release is dispatched on the editor the way typing would
            // produce one.
            details.getMnemoniqueEditor().dispatchEvent(new KeyEvent(details.getMnemoniqueEditor(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'A'));
            // Selecting item 0 of each combo picks the only campaign, depth or positioning system
            // stored in putData.
            details.getCampaignCombo().setSelectedItem(details.getCampaignCombo().getData().get(0));
            details.getProfondeurEditor().setSelectedItem(details.getProfondeurEditor().getData().get(0));
            details.getModel().setPreciseDepth(12.5);
            // 9 * 3600 = 32400 is stored as the time and compared back as the same Integer after
            // the restart.
            details.getModel().setTime(9 * 3600);
            details.getModel().setSelectedObservers(Arrays.asList(details.getObserversDoubleList().getUniverse().get(0)));
            details.getModel().setLatitude(43.15);
            details.getModel().setLongitude(5.2);
            details.getSelectionPositionnementCombo().setSelectedItem(details.getSelectionPositionnementCombo().getData().get(0));
            details.getModel().setComment("Calm sea");
        });
        // Choosing the positioning system fills the precision label with that system's precision.
        assertEquals("10 m", details.getSelectionPrecisionLabel().getText());
        save(screen);
        assertNotNull(details.getDateModifEditor().getDate());

        // Calling start() again and reopening shows what the store kept, not what the first screen
        // still holds in memory.
        start();
        SurveyDetailsTabUI restarted = openSurvey(0).getSurveyDetailsTabUI();
        SurveyDetailsTabUIModel model = restarted.getModel();
        assertEquals("Reef A", restarted.getMnemoniqueEditor().getText());
        assertEquals("Spring", model.getCampaign().getName());
        assertEquals("Bottom", model.getDepth().getName());
        assertEquals(12.5, model.getPreciseDepth(), 0);
        assertEquals(Integer.valueOf(9 * 3600), model.getTime());
        assertEquals("Smith", model.getSelectedObservers().get(0).getName());
        assertEquals(43.15, model.getLatitude(), 0);
        assertEquals(5.2, model.getLongitude(), 0);
        assertEquals("GPS", model.getPositioning().getName());
        assertEquals("Calm sea", model.getComment());
        assertNotNull(model.getUpdateDate());
    }

    /** Rule: the survey's details are those the home screen requires (program, location, date), not a campaign. */
    @Test
    public void surveyNeedsProgramLocationAndDateButNoCampaign() throws Exception {
        start();
        ObservationUI screen = openSurvey(0);
        SurveyDetailsTabUI details = screen.getSurveyDetailsTabUI();
        // The survey has no campaign and is still valid, so a campaign is not required.
        assertNull(details.getModel().getCampaign());
        assertTrue(details.getModel().isValid());

        // Clearing the location makes that property invalid on the details validator. It also
        // makes the whole screen invalid, so Save stays disabled even though a change was made.
        onEdt(() -> details.getLocationCombo().setSelectedItem(null));
        assertFalse(details.getValidator().isValid(SurveyDetailsTabUIModel.PROPERTY_LOCATION));
        assertFalse(screen.getModel().isValid());
        assertFalse(screen.getSaveButton().isEnabled());

        // Any location at all puts the survey back in a valid, changed state, so Save is enabled.
        onEdt(() -> details.getLocationCombo().setSelectedItem(details.getLocationCombo().getData().get(1)));
        assertTrue(screen.getSaveButton().isEnabled());
        // A null date is the second required field tested. Its validator entry fails and Save is
        // disabled again.
        onEdt(() -> details.getModel().setDate(null));
        assertFalse(details.getValidator().isValid(SurveyDetailsTabUIModel.PROPERTY_DATE));
        assertFalse(screen.getSaveButton().isEnabled());
    }

    /** Job: Save and next saves the survey and shows the next one found; Close asks first when there are unsaved changes, then goes home. */
    @Test
    public void saveAndNextThenCloseAskingFirst() throws Exception {
        ReefDbDataStore store = store();
        // The second survey takes the stored program and the bay location, so the home search
        // finds it after the first one.
        SurveyDTO second = ReefDbBeanFactory.newSurveyDTO();
        second.setProgram(store.get(ProgramDTO.class, program.getId()));
        second.setLocation(store.get(LocationDTO.class, bay.getId()));
        second.setDate(LocalDate.of(2026, 6, 1));
        store.put(SurveyDTO.class, second);
        store.write();
        start();
        ObservationUI first = openSurvey(0);
        onEdt(() -> first.getSurveyDetailsTabUI().getModel().setComment("First"));
        // Next saves the pending comment on the first survey before it shows the second.
        onEdt(() -> first.getNextButton().doClick());
        assertEquals("First", storedSurvey().getComment());
        ObservationUI next = observation();
        // The next survey gets a new screen instance, opened with no pending change.
        assertNotSame(first, next);
        assertEquals(second.getId(), next.getModel().getSurvey().getId());
        assertFalse(next.getSaveButton().isEnabled());

        onEdt(() -> next.getSurveyDetailsTabUI().getModel().setComment("Second"));
        // Cancel leaves the screen in place. No goes home without saving, so the second survey's
        // comment stays null in the store.
        answerClose(next, JOptionPane.CANCEL_OPTION);
        assertSame(next, mainUI.getHandler().getScreen());
        answerClose(next, JOptionPane.NO_OPTION);
        assertTrue(mainUI.getHandler().getScreen() instanceof HomeUI);
        assertNull(store().get(SurveyDTO.class, second.getId()).getComment());
    }

    /**
     * The confirmation is a JOptionPane as the content pane's first component. Setting its value
     * answers it the way a button press would.
     */
    private static void answerClose(ObservationUI screen, int answer) throws Exception {
        JDialog dialog = clickForDialog(screen.getCloseButton(), "Unsaved changes");
        onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).setValue(answer));
        // An empty task on the event thread lets the events queued by the answer run before the
        // caller checks the screen.
        onEdt(() -> { });
    }

    /** Job: the survey's own and grouped measurements: new, duplicate, multiple edition, filter, delete, full screen; saved. */
    @Test
    public void surveyMeasurementsAreEnteredAndSaved() throws Exception {
        start();
        ObservationUI screen = openSurvey(0);
        SurveyMeasurementsTabUI tab = screen.getSurveyMeasurementsTabUI();
        // The survey tab splits the strategy's survey PMFMs by the grouping flag: temperature is
        // ungrouped and abundance is grouped.
        assertEquals(Arrays.asList("Temperature"), names(tab.getUngroupedTable().getModel().getPmfms()));
        assertEquals(Arrays.asList("Abundance"), names(tab.getGroupedTable().getModel().getPmfms()));
        JTable own = tab.getUngroupedTable().getSurveyUngroupedMeasurementTable();
        assertEquals("Temperature (°C)", own.getColumnName(0));
        // The own table has one row, the survey itself, and its column 0 is temperature.
        onEdt(() -> own.setValueAt(18.5, 0, 0));

        SurveyMeasurementsGroupedTableUI grouped = tab.getGroupedTable();
        JTable rows = grouped.getSurveyGroupedMeasurementTable();
        Object fishGroup = tab.getSelectionGroupeTaxonCombo().getData().get(0);
        // New adds an empty row, and that alone does not enable Save.
        onEdt(() -> grouped.getNewButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());
        onEdt(() -> {
            // In the grouped table, column 0 takes the taxon group, column 1 the taxon and column
            // 2 abundance.
            rows.setValueAt(fishGroup, 0, 0);
            rows.setValueAt(tab.getSelectionTaxonCombo().getData().get(0), 0, 1);
            rows.setValueAt(3.0, 0, 2);
        });
        assertTrue(screen.getSaveButton().isEnabled());

        onEdt(() -> {
            rows.setRowSelectionInterval(0, 0);
            grouped.getDuplicateButton().doClick();
            // The duplicate is the second row, and both rows are selected for the multiple
            // edition.
            rows.setRowSelectionInterval(0, 1);
        });
        assertEquals(2, rows.getRowCount());
        JDialog dialog = clickForDialog(grouped.getMultiEditButton(), "Values of the selected rows");
        // the dialog shows the names the table shows, in its cells and its choices
        JTable values = find(dialog, JTable.class);
        // The group set in the dialog shows as "Fishes" both in the rendered cell and in the cell
        // editor's combo renderer.
        assertEquals(Arrays.asList("Fishes", "Fishes"), onEdt(() -> {
            values.setValueAt(fishGroup, 0, 0);
            values.editCellAt(0, 0);
            @SuppressWarnings("unchecked")
            JComboBox<Object> choices = (JComboBox<Object>) values.getEditorComponent();
            return Arrays.asList(((JLabel) values.prepareRenderer(values.getCellRenderer(0, 0), 0, 0)).getText(),
                    ((JLabel) choices.getRenderer().getListCellRendererComponent(new JList<>(), choices.getSelectedItem(), 1, false, false)).getText());
        }));
        // The OK value closes the dialog. The value set in column 2 then goes to every selected
        // row, so both rows get 5.0. The duplicate keeps the taxon copied from the first row.
        onEdt(() -> {
            values.setValueAt(5.0, 0, 2);
            ((JOptionPane) dialog.getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
        });
        onEdt(() -> { });
        assertEquals(5.0, rows.getValueAt(0, 2));
        assertEquals(5.0, rows.getValueAt(1, 2));
        assertEquals("Epinephelus marginatus", ((TaxonDTO) rows.getValueAt(1, 1)).getName());

        onEdt(() -> {
            // A third row gets 1.0 and no taxon group. The search by the fish group therefore
            // shows only the two fish rows, and clearing the filter shows all three.
            grouped.getNewButton().doClick();
            rows.setValueAt(1.0, 2, 2);
            tab.getSelectionGroupeTaxonCombo().setSelectedItem((TaxonGroupDTO) fishGroup);
            tab.getSearchButton().doClick();
        });
        assertEquals(2, rows.getRowCount());
        onEdt(() -> tab.getClearButton().doClick());
        assertEquals(3, rows.getRowCount());
        onEdt(() -> {
            // Deleting the middle row, the duplicate, leaves the 5.0 fish row and the 1.0 row.
            rows.setRowSelectionInterval(1, 1);
            grouped.getDeleteButton().doClick();
        });
        assertEquals(2, rows.getRowCount());

        // Full screen hides the parents of the ungrouped table and of the menu panel. A second
        // click shows them again.
        onEdt(() -> grouped.getFullScreenToggleButton().doClick());
        assertFalse(tab.getUngroupedTable().getParent().isVisible());
        assertFalse(tab.getMenuPanel().getParent().isVisible());
        onEdt(() -> grouped.getFullScreenToggleButton().doClick());
        assertTrue(tab.getUngroupedTable().getParent().isVisible());
        save(screen);

        start();
        openSurvey(0);
        List<MeasurementDTO> measurements = storedSurvey().getMeasurements();
        // One temperature and two abundances are stored. The two remaining rows become individuals
        // 1 and 2 even though the row between them was deleted.
        assertEquals(3, measurements.size());
        assertEquals(18.5, value(measurements, "Temperature", null));
        assertEquals(5.0, value(measurements, "Abundance", 1));
        assertEquals(1.0, value(measurements, "Abundance", 2));
        MeasurementDTO first = measurements.stream().filter(measurement -> Integer.valueOf(1).equals(measurement.getIndividualId())).findFirst().get();
        assertEquals("Fishes", first.getTaxonGroup().getName());
        assertEquals("Epinephelus marginatus", first.getTaxon().getName());
        assertEquals(2, observation().getSurveyMeasurementsTabUI().getGroupedTable().getModel().getRows().size());
    }

    /** Job: the operations' measurements, opened from the home operations table's measurements entry on the chosen operation; saved. */
    @Test
    public void operationMeasurementsAreEnteredAndSaved() throws Exception {
        start();
        ObservationUI screen = openOperation(1, 1);
        // The measurements entry of the edit combo opens the screen on the operation measurements
        // tab for the chosen operation, OP-2.
        assertEquals(ObservationUIHandler.OPERATION_MEASUREMENTS_TAB, screen.getObservationTabbedPane().getSelectedIndex());
        OperationMeasurementsTabUI tab = screen.getOperationMeasurementsTabUI();
        assertEquals("OP-2", tab.getModel().getSampling().getName());
        assertEquals(Arrays.asList("Visibility"), names(tab.getUngroupedTable().getModel().getPmfms()));
        assertEquals(Arrays.asList("Position", "Substrate"), names(tab.getGroupedTable().getModel().getPmfms()));
        JTable own = tab.getUngroupedTable().getOperationUngroupedMeasurementTable();
        // The operations' own table shows only the chosen operation: column 0 is its name and
        // column 1 is visibility.
        assertEquals(1, own.getRowCount());
        assertEquals("OP-2", own.getValueAt(0, 0));
        onEdt(() -> own.setValueAt(7.5, 0, 1));

        OperationMeasurementsGroupedTableUI grouped = tab.getGroupedTable();
        JTable rows = grouped.getOperationGroupedMeasurementTable();
        // Add creates a grouped row already bound to OP-2, the chosen operation.
        onEdt(() -> grouped.getAddButton().doClick());
        assertEquals("OP-2", ((SamplingOperationDTO) rows.getValueAt(0, 0)).getName());
        // Grouped PMFM index 1 is substrate, after position, and its qualitative value index 1 is
        // rock. Column 4 is the substrate cell the test fills.
        QualitativeValueDTO rockValue = AbstractMeasurementsTableUIModel.getQualitativeValues(tab.getGroupedTable().getModel().getPmfms().get(1)).get(1);
        onEdt(() -> rows.setValueAt(rockValue, 0, 4));
        save(screen);

        start();
        openSurvey(0);
        List<MeasurementDTO> measurements = storedSurvey().getSamplingOperations().get(1).getMeasurements();
        assertEquals(7.5, value(measurements, "Visibility", null));
        assertEquals("Rock", value(measurements, "Substrate", 1));
        // Only OP-2 gets measurements; OP-1 stays empty.
        assertTrue(storedSurvey().getSamplingOperations().get(0).getMeasurements().isEmpty());
    }

    /** Rule: a qualitative value that is not one of its PMFM's keeps the survey invalid, until it is one. */
    @Test
    public void qualitativeValueOutsideItsPmfmKeepsSurveyInvalid() throws Exception {
        ReefDbDataStore store = store();
        // Mud is a qualitative value outside substrate's list of sand and rock. It is stored on
        // OP-1 as individual 1, before the screen opens.
        QualitativeValueDTO mud = qualitativeValue(store, "Mud");
        MeasurementDTO measurement = ReefDbBeanFactory.newMeasurementDTO();
        measurement.setPmfm(store.get(PmfmDTO.class, substrate.getId()));
        measurement.setQualitativeValue(mud);
        measurement.setIndividualId(1);
        store.get(SurveyDTO.class, survey.getId()).getSamplingOperations().get(0).setMeasurements(new ArrayList<>(Arrays.asList(measurement)));
        store.write();
        start();
        ObservationUI screen = openSurvey(0);
        OperationMeasurementsGroupedTableUI grouped = screen.getOperationMeasurementsTabUI().getGroupedTable();
        // The first grouped row of the operation tab, holding mud, is invalid, and that makes the
        // whole screen invalid.
        assertFalse(grouped.getModel().getRows().get(0).isValid());
        assertFalse(screen.getModel().isValid());

        // Replacing it with sand, index 0 of substrate's values, makes the survey valid, and the
        // change enables Save.
        QualitativeValueDTO sandValue = AbstractMeasurementsTableUIModel.getQualitativeValues(grouped.getModel().getPmfms().get(1)).get(0);
        onEdt(() -> grouped.getOperationGroupedMeasurementTable().setValueAt(sandValue, 0, 4));
        assertTrue(screen.getModel().isValid());
        assertTrue(screen.getSaveButton().isEnabled());
    }

    /** Job: initialise the grid of a transect for all the operations, one after another; saved. */
    @Test
    public void gridOfTheOperationsIsInitialisedAndSaved() throws Exception {
        start();
        ObservationUI screen = openOperation(0, 1);
        OperationMeasurementsTabUI tab = screen.getOperationMeasurementsTabUI();
        OperationMeasurementsGroupedTableUI grouped = tab.getGroupedTable();
        assertTrue(grouped.getInitDataGridButton().isEnabled());
        // The dialog returned is itself the InitGridUI. It shows position's unit, from the
        // transition property, and the operation chosen on the home screen.
        InitGridUI grid = (InitGridUI) clickForDialog(grouped.getInitDataGridButton(), "Initialise the grid");
        assertEquals("cm", grid.getTransitionUnit().getText());
        assertEquals("OP-1", grid.getModel().getSamplingOperation().getName());
        // Validate stays disabled until transition and length are set.
        assertFalse(grid.getValidButton().isEnabled());
        onEdt(() -> {
            // Ticking all operations and contiguous fills both operations in turn, with positions
            // continuing from one operation to the next.
            grid.getAllSamplingOperationCheckBox().doClick();
            grid.getContiguousSamplingOperationCheckBox().doClick();
            grid.getModel().setTransition(50);
            grid.getModel().setLength(200);
        });
        assertTrue(grid.getValidButton().isEnabled());
        onEdt(() -> grid.getValidButton().doClick());
        onEdt(() -> { });
        // A length of 200 with a transition of 50 gives 200 / 50 = 4 rows per operation, so 8 rows
        // in the model. The table shows OP-1's 4 until the filter is cleared.
        assertEquals(8, grouped.getModel().getRows().size());
        assertEquals(4, grouped.getOperationGroupedMeasurementTable().getRowCount());
        onEdt(() -> tab.getClearButton().doClick());
        assertEquals(8, grouped.getOperationGroupedMeasurementTable().getRowCount());
        save(screen);

        start();
        openSurvey(0);
        List<MeasurementDTO> first = storedSurvey().getSamplingOperations().get(0).getMeasurements();
        List<MeasurementDTO> second = storedSurvey().getSamplingOperations().get(1).getMeasurements();
        // OP-1 gets positions 0, 50, 100 and 150. Because they are contiguous, OP-2 starts at 200
        // and ends at 350 as its fourth individual.
        assertEquals(0.0, value(first, "Position", 1));
        assertEquals(150.0, value(first, "Position", 4));
        assertEquals(200.0, value(second, "Position", 1));
        assertEquals(350.0, value(second, "Position", 4));
        assertEquals(8, observation().getOperationMeasurementsTabUI().getGroupedTable().getModel().getRows().size());
    }

    /** Job: a photo of an operation, opened from the home operations table's photos entry: added from a file, shown, edited, saved, deleted. */
    @Test
    public void photoIsAddedShownEditedSavedAndDeleted() throws Exception {
        File image = new File(folder.newFolder("pictures"), "reef.png");
        // A 40 by 30 image filled with red, so the centre of the shown photo can be checked
        // against Color.RED.
        BufferedImage red = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = red.createGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 40, 30);
        graphics.dispose();
        ImageIO.write(red, "png", image);
        start();
        // Entry 2 of the edit combo opens the photos tab for OP-1.
        ObservationUI screen = openOperation(0, 2);
        assertEquals(ObservationUIHandler.PHOTOS_TAB, screen.getObservationTabbedPane().getSelectedIndex());
        PhotosTabUI photos = screen.getPhotosTabUI();
        JDialog chooserDialog = clickForDialog(photos.getAddButton(), "Choose a photo");
        onEdt(() -> {
            // The file chooser is found inside the dialog, given the file and approved, as the
            // user's Open would do.
            JFileChooser chooser = find(chooserDialog, JFileChooser.class);
            chooser.setSelectedFile(image);
            chooser.approveSelection();
        });
        onEdt(() -> { });
        JTable table = photos.getPhotosTable();
        assertEquals(1, table.getRowCount());
        // Column 0 shows the file name and column 5 the operation the photo is attached to.
        assertEquals("reef.png", table.getValueAt(0, 0));
        assertEquals("OP-1", ((SamplingOperationDTO) table.getValueAt(0, 5)).getName());
        assertEquals(Color.RED, centerColor(photos));

        // The first active photo type, the only one stored at setup.
        PhotoTypeDTO type = screen.getHandler().getContext().getReferentialService().getReferentials(PhotoTypeDTO.class, StatusFilter.ACTIVE).get(0);
        onEdt(() -> {
            // Column 1 takes the caption and column 2 the photo type.
            table.setValueAt("North face", 0, 1);
            table.setValueAt(type, 0, 2);
        });
        save(screen);
        PhotoDTO stored = storedSurvey().getPhotos().get(0);
        // The stored path is relative to the test folder's root, and saving leaves a copy of the
        // file there.
        File copy = new File(folder.getRoot(), stored.getPath());
        assertTrue(copy.isFile());

        start();
        PhotosTabUI restarted = openOperation(0, 2).getPhotosTabUI();
        PhotoDTO photo = restarted.getModel().getBeans().get(0);
        assertEquals("North face", photo.getCaption());
        assertEquals("Landscape", photo.getPhotoType().getName());
        assertEquals("OP-1", photo.getSamplingOperation().getName());
        // After the restart the photo is shown again once its row is selected.
        onEdt(() -> restarted.getPhotosTable().setRowSelectionInterval(0, 0));
        assertEquals(Color.RED, centerColor(restarted));

        onEdt(() -> restarted.getDeleteButton().doClick());
        save(observation());
        assertTrue(storedSurvey().getPhotos().isEmpty());
        // Deleting the photo and saving removes both the stored photo and its copied file.
        assertFalse(copy.exists());
    }

    /** The colour at the centre of the photo shown. */
    private static Color centerColor(PhotosTabUI photos) throws Exception {
        // Paints the photo panel into an image of the panel's size and reads the middle pixel. A
        // panel of zero width or height makes the BufferedImage constructor throw
        // IllegalArgumentException.
        return onEdt(() -> {
            JComponent panel = photos.getPhotoImage();
            BufferedImage shown = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = shown.createGraphics();
            panel.paint(graphics);
            graphics.dispose();
            return new Color(shown.getRGB(panel.getWidth() / 2, panel.getHeight() / 2));
        });
    }

    /** Rule: the PMFMs shown are those of the strategy applied at the survey's location and date, and those it has values of. */
    @Test
    public void pmfmsFollowTheSurveysLocationAndDate() throws Exception {
        start();
        ObservationUI screen = openSurvey(0);
        SurveyMeasurementsTabUI tab = screen.getSurveyMeasurementsTabUI();
        // The description label joins program code, location name and survey date with " / ".
        assertEquals("REMIS / Harbour / 2026-05-01", screen.getObservationDescriptionLabel().getText());
        onEdt(() -> {
            tab.getUngroupedTable().getSurveyUngroupedMeasurementTable().setValueAt(18.5, 0, 0);
            // The new date falls past the applied strategy's end, so the strategy no longer
            // applies.
            screen.getSurveyDetailsTabUI().getModel().setDate(LocalDate.of(2027, 5, 1));
        });
        assertEquals("REMIS / Harbour / 2027-05-01", screen.getObservationDescriptionLabel().getText());
        // Temperature stays because it has a value, 18.5. Abundance, position and substrate have
        // none and disappear, and the grid button is disabled.
        assertEquals(Arrays.asList("Temperature"), names(tab.getUngroupedTable().getModel().getPmfms()));
        assertEquals(18.5, tab.getUngroupedTable().getSurveyUngroupedMeasurementTable().getValueAt(0, 0));
        assertTrue(tab.getGroupedTable().getModel().getPmfms().isEmpty());
        assertTrue(screen.getOperationMeasurementsTabUI().getGroupedTable().getModel().getPmfms().isEmpty());
        assertFalse(screen.getOperationMeasurementsTabUI().getGroupedTable().getInitDataGridButton().isEnabled());

        // A date back inside the applied period brings abundance back to the grouped table.
        onEdt(() -> screen.getSurveyDetailsTabUI().getModel().setDate(LocalDate.of(2026, 6, 1)));
        assertEquals(Arrays.asList("Abundance"), names(tab.getGroupedTable().getModel().getPmfms()));
        assertEquals(4, tab.getGroupedTable().getSurveyGroupedMeasurementTable().getColumnCount());
    }

    /** Rule: a validated survey is shown read-only. */
    @Test
    public void validatedSurveyIsReadOnly() throws Exception {
        ReefDbDataStore store = store();
        // A validation date alone makes the reopened survey read-only.
        store.get(SurveyDTO.class, survey.getId()).setValidationDate(new Date());
        store.write();
        start();
        ObservationUI screen = openSurvey(0);
        assertFalse(screen.getSurveyDetailsTabUI().getLocationCombo().isEnabled());
        assertFalse(screen.getSurveyMeasurementsTabUI().getGroupedTable().getNewButton().isEnabled());
        assertFalse(screen.getSurveyMeasurementsTabUI().getUngroupedTable().getSurveyUngroupedMeasurementTable().isCellEditable(0, 0));
        assertFalse(screen.getPhotosTabUI().getAddButton().isEnabled());
        // A change made through the model does not enable Save on a validated survey.
        onEdt(() -> screen.getSurveyDetailsTabUI().getModel().setComment("Changed"));
        assertFalse(screen.getSaveButton().isEnabled());
    }

    /** Rule: the messages of the control rules the survey fails show on the values they check; a blocking one keeps Save disabled, a non-blocking one lets it through. */
    @Test
    public void controlRulesShowTheirMessagesAndFollowSave() throws Exception {
        ReefDbDataStore store = store();
        // The blocking rule fails above 30, and the stored temperature is 35.
        ControlRuleDTO warm = rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_MIN_MAX, true, "Too warm",
                storedPmfm(store, "Temperature"));
        warm.setMax(30d);
        // The non-blocking rule fails below 1 on visibility, which no operation has at first.
        ControlRuleDTO murky = rule(RuleService.ELEMENT_SAMPLING_OPERATION, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_MIN_MAX, false, "Poor visibility",
                storedPmfm(store, "Visibility"));
        murky.setMin(1d);
        RuleListDTO ruleList = ReefDbBeanFactory.newRuleListDTO();
        ruleList.setCode("RL");
        ruleList.setActive(true);
        // The list is active, tied to the program and to no department.
        ruleList.setPrograms(new ArrayList<>(Arrays.asList(store.get(ProgramDTO.class, program.getId()))));
        ruleList.setDepartments(new ArrayList<>());
        ruleList.setControlRules(new ArrayList<>(Arrays.asList(warm, murky,
                rule(RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, false, "Give a comment"))));
        store.put(RuleListDTO.class, ruleList);
        MeasurementDTO temperature = ReefDbBeanFactory.newMeasurementDTO();
        temperature.setPmfm(storedPmfm(store, "Temperature"));
        temperature.setNumericalValue(35d);
        MeasurementDTO abundance = ReefDbBeanFactory.newMeasurementDTO();
        abundance.setPmfm(storedPmfm(store, "Abundance"));
        abundance.setNumericalValue(4d);
        // Abundance is stored for individual 1, so it appears in the grouped table, apart from
        // temperature.
        abundance.setIndividualId(1);
        store.get(SurveyDTO.class, survey.getId()).setMeasurements(new ArrayList<>(Arrays.asList(temperature, abundance)));
        store.write();
        start();
        ObservationUI screen = openSurvey(0);
        JTable own = screen.getSurveyMeasurementsTabUI().getUngroupedTable().getSurveyUngroupedMeasurementTable();
        JComponent cell = cell(own, 0, 0);
        assertEquals("Too warm", cell.getToolTipText());
        // The failed rule shows its message as the cell's tooltip, on a (255, 200, 200)
        // background.
        assertEquals(new Color(255, 200, 200), cell.getBackground());
        // the row of an individual, without temperature, shows no message of the temperature's rule
        assertNull(cell(screen.getSurveyMeasurementsTabUI().getGroupedTable().getSurveyGroupedMeasurementTable(), 0, 2).getToolTipText());
        assertEquals("Give a comment", screen.getSurveyDetailsTabUI().getCommentaireGeneral().getToolTipText());

        // A comment clears its message, but the blocking temperature failure still keeps Save
        // disabled.
        onEdt(() -> screen.getSurveyDetailsTabUI().getModel().setComment("Calm sea"));
        assertNull(screen.getSurveyDetailsTabUI().getCommentaireGeneral().getToolTipText());
        assertFalse(screen.getSaveButton().isEnabled());
        // 25 is not above 30, so the message goes and Save is enabled.
        onEdt(() -> own.setValueAt(25d, 0, 0));
        assertNull(cell(own, 0, 0).getToolTipText());
        assertTrue(screen.getSaveButton().isEnabled());

        JTable operations = screen.getOperationMeasurementsTabUI().getUngroupedTable().getOperationUngroupedMeasurementTable();
        // Row 1 is OP-2. 0.5 is below 1, so that cell shows the message. OP-1's empty cell shows
        // none.
        onEdt(() -> operations.setValueAt(0.5, 1, 1));
        assertEquals("Poor visibility", cell(operations, 1, 1).getToolTipText());
        assertNull(cell(operations, 0, 1).getToolTipText());
        // Only a non-blocking rule fails now, yet the screen model reports invalid.
        assertFalse(screen.getModel().isValid());
        // leaving the screen with a non-blocking failure saves it too
        answerClose(screen, JOptionPane.YES_OPTION);
        assertEquals(25d, value(storedSurvey().getMeasurements(), "Temperature", null));
        assertEquals(0.5, value(storedSurvey().getSamplingOperations().get(1).getMeasurements(), "Visibility", null));
    }

    /** A control rule of the feature of the element by the function, as the rules screen gives them. */
    private static ControlRuleDTO rule(String element, String feature, int functionId, boolean blocking, String message, PmfmDTO... pmfms) {
        ControlRuleDTO rule = ReefDbBeanFactory.newControlRuleDTO();
        rule.setControlElement(ReefDbBeanFactory.newControlElementDTO());
        rule.getControlElement().setCode(element);
        rule.setControlFeature(ReefDbBeanFactory.newControlFeatureDTO());
        rule.getControlFeature().setCode(feature);
        rule.setFunction(ReefDbBeanFactory.newFunctionDTO());
        rule.getFunction().setId(functionId);
        rule.setBlocking(blocking);
        rule.setMessage(message);
        rule.setRulePmfms(new ArrayList<>());
        for (PmfmDTO pmfm : pmfms) {
            RulePmfmDTO rulePmfm = ReefDbBeanFactory.newRulePmfmDTO();
            rulePmfm.setPmfm(pmfm);
            rule.getRulePmfms().add(rulePmfm);
        }
        rule.setPreconditions(new ArrayList<>());
        return rule;
    }

    /** The stored PMFM of the given name. */
    private static PmfmDTO storedPmfm(ReefDbDataStore store, String name) {
        // Takes the first stored PMFM whose name matches. It throws NoSuchElementException if no
        // stored PMFM has the name.
        return store.getAll(PmfmDTO.class).stream().filter(pmfm -> name.equals(pmfm.getName())).findFirst().get();
    }

    /** The cell of the table as shown (not selected). */
    private static JComponent cell(JTable table, int row, int column) throws Exception {
        // prepareRenderer returns the renderer configured for that cell, so its tooltip and
        // background are those the table would show.
        return onEdt(() -> (JComponent) table.prepareRenderer(table.getCellRenderer(row, column), row, column));
    }
}
