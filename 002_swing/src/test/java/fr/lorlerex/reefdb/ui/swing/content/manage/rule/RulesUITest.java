/*
 * Exercises the control rule screen and the home screen's use of the rules. Before each test a
 * program, a department, a location and three PMFMs are stored. The tests then store rule lists
 * through putRuleList and rule, start the application, and work the screens through buttons, table
 * models, cell editors and the dialogs these open. Dialogs are opened with
 * SwingUtilities.invokeLater so the test thread can wait for them with waitForDialog before acting
 * on them. The helpers at the end find components by type, pick beans by their combo text and read
 * cell tooltips.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.FunctionDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.ControlRuleTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.numerical.RulePrecondNumUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.qualitative.RulePrecondQualUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu.RulesMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUI;

import java.awt.Component;
import java.awt.Container;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class RulesUITest extends ReefDbUITestSupport {

    /**
     * The stored program REMIS; putRuleList attaches every list to it.
     */
    private ProgramDTO program;

    /**
     * Harbour, the location of the survey in the home screen test.
     */
    private LocationDTO harbour;

    /**
     * Colour has Red then Green, Shape Round then Flat; their qualitative value ids are what the
     * precondition checks expect as allowed values.
     */
    private PmfmDTO colour;

    private PmfmDTO shape;

    /**
     * Before each test: Lab is the only stored department and REMIS the only program; Temperature
     * is stored with no qualitative values.
     */
    @Before
    public void putReferentials() {
        ReefDbDataStore store = store();
        program = ReefDbBeanFactory.newProgramDTO();
        program.setCode("REMIS");
        program.setName("Reef monitoring");
        program.setStatus(status());
        store.put(ProgramDTO.class, program);
        DepartmentDTO lab = ReefDbBeanFactory.newDepartmentDTO();
        lab.setName("Lab");
        lab.setStatus(status());
        store.put(DepartmentDTO.class, lab);
        harbour = ReefDbBeanFactory.newLocationDTO();
        harbour.setName("Harbour");
        harbour.setStatus(status());
        store.put(LocationDTO.class, harbour);
        colour = pmfm(store, "Colour", "Red", "Green");
        shape = pmfm(store, "Shape", "Round", "Flat");
        pmfm(store, "Temperature");
        store.write();
    }

    /**
     * A new status bean on each call, so no two stored beans share one.
     */
    private static StatusDTOBean status() {
        StatusDTOBean status = new StatusDTOBean();
        status.setCode(StatusFilter.ENABLE);
        return status;
    }

    /**
     * Each qualitative value gets an id from store.newId(), since only the PMFM is put. The values
     * keep the order given, so index 0 of Colour is Red and index 1 is Green.
     */
    private static PmfmDTO pmfm(ReefDbDataStore store, String name, String... values) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        pmfm.setStatus(status());
        pmfm.setQualitativeValues(new ArrayList<>());
        for (String value : values) {
            QualitativeValueDTO qualitativeValue = ReefDbBeanFactory.newQualitativeValueDTO();
            qualitativeValue.setId(store.newId());
            qualitativeValue.setName(value);
            pmfm.getQualitativeValues().add(qualitativeValue);
        }
        return store.put(PmfmDTO.class, pmfm);
    }

    /** Stores an active rule list of the program with the given rules. */
    private void putRuleList(String code, ControlRuleDTO... rules) {
        // The program is read back from the store by id, so the list refers to the stored
        // instance. Departments start empty, and the rules are copied into an ArrayList because
        // Arrays.asList has a fixed size; with no rules given, the list has none. The list is
        // written at once.
        ReefDbDataStore store = store();
        RuleListDTO ruleList = ReefDbBeanFactory.newRuleListDTO();
        ruleList.setCode(code);
        ruleList.setActive(true);
        ruleList.setPrograms(new ArrayList<>(Collections.singletonList(store.get(ProgramDTO.class, program.getId()))));
        ruleList.setDepartments(new ArrayList<>());
        ruleList.setControlRules(new ArrayList<>(Arrays.asList(rules)));
        store.put(RuleListDTO.class, ruleList);
        store.write();
    }

    /** A rule checking the feature of the element by the function, as the rules screen gives them. */
    private static ControlRuleDTO rule(String code, String element, String feature, int functionId, boolean blocking, String message) {
        // Builds an unstored rule whose message also serves as its description. The PMFM and
        // precondition lists start empty and mutable, and the function is only a bean holding the
        // id.
        ControlRuleDTO rule = ReefDbBeanFactory.newControlRuleDTO();
        rule.setCode(code);
        rule.setControlElement(ReefDbBeanFactory.newControlElementDTO());
        rule.getControlElement().setCode(element);
        rule.setControlFeature(ReefDbBeanFactory.newControlFeatureDTO());
        rule.getControlFeature().setCode(feature);
        FunctionDTO function = ReefDbBeanFactory.newFunctionDTO();
        function.setId(functionId);
        rule.setFunction(function);
        rule.setBlocking(blocking);
        rule.setMessage(message);
        rule.setDescription(message);
        rule.setRulePmfms(new ArrayList<>());
        rule.setPreconditions(new ArrayList<>());
        return rule;
    }

    /** Job: search, create, duplicate and delete rule lists, give them a period, programs and departments, save; Close asks first when unsaved. */
    @Test
    public void ruleListsAreCreatedDuplicatedDeletedAndSaved() throws Exception {
        // OLD holds one rule, R; its copy RL2 is later checked to carry R's message.
        putRuleList("OLD", rule("R", RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, true, "Comment needed"));
        start();
        assertEquals("Control rules", mainUI.getMenuConfigurationRule().getText());
        RulesUI screen = openScreen(RulesUI.class);
        RuleListUI ruleLists = screen.getRuleListUI();
        JTable table = ruleLists.getRulesTableUI();
        TableModel cells = table.getModel();
        onEdt(() -> screen.getRulesMenuUI().getSearchButton().doClick());
        // The unfiltered search lists only OLD.
        assertEquals(1, ruleLists.getModel().getRows().size());

        // a new rule list, for the summer, of the program and the lab
        onEdt(() -> {
            // The new list is appended after OLD, hence row 1; Save stays off until it has a code.
            ruleLists.getNewRuleListButton().doClick();
            table.setRowSelectionInterval(1, 1);
        });
        assertFalse(screen.getSaveButton().isEnabled());
        editCode(ruleLists.getEditRuleListCode(), "RL1");
        onEdt(() -> {
            // Columns: 1 the description, 2 the active flag, 3 the start month, 4 the end month.
            cells.setValueAt("Summer checks", 1, 1);
            cells.setValueAt(6, 1, 3);
            cells.setValueAt(9, 1, 4);
        });
        assertTrue(screen.getSaveButton().isEnabled());
        // With no names, every program and then every department the picker's search finds is
        // chosen and confirmed.
        pick(() -> screen.getControlProgramTableUI().getAddProgramButton().doClick(), "Add programs to the rule list");
        pick(() -> screen.getControlDepartmentTableUI().getAddDepartmentButton().doClick(), "Add departments to the rule list");
        assertEquals(1, screen.getControlDepartmentTableUI().getModel().getRows().size());

        // a copy of OLD replaces it
        onEdt(() -> {
            table.setRowSelectionInterval(0, 0);
            // The copy of OLD is appended as row 2 and selected, and it too needs a code before
            // Save.
            ruleLists.getDuplicateRuleListButton().doClick();
        });
        assertEquals(2, table.getSelectedRow());
        assertFalse(screen.getSaveButton().isEnabled());
        editCode(ruleLists.getEditRuleListCode(), "RL2");
        onEdt(() -> {
            table.setRowSelectionInterval(0, 0);
            // OLD is deleted, then the new list, the copy and the deletion are saved together.
            ruleLists.getDeleteRuleListButton().doClick();
            screen.getSaveButton().doClick();
        });
        assertFalse(screen.getSaveButton().isEnabled());

        start();
        RulesUI restarted = openScreen(RulesUI.class);
        RulesMenuUI menu = restarted.getRulesMenuUI();
        onEdt(() -> {
            // Filtering on REMIS, the first program in the combo, lists RL1 and RL2 in that order;
            // OLD is gone from the store.
            menu.getModel().setProgram(menu.getProgramComboBox().getData().get(0));
            menu.getSearchButton().doClick();
        });
        List<RuleListDTO> found = restarted.getRuleListUI().getModel().getBeans();
        assertEquals(Arrays.asList("RL1", "RL2"), found.stream().map(RuleListDTO::getCode).collect(Collectors.toList()));
        assertEquals("Summer checks", found.get(0).getDescription());
        assertEquals(Integer.valueOf(6), found.get(0).getStartMonth());
        assertEquals(Integer.valueOf(9), found.get(0).getEndMonth());
        assertTrue(found.get(0).isActive());
        assertEquals("REMIS", found.get(0).getPrograms().get(0).getCode());
        assertEquals("Lab", found.get(0).getDepartments().get(0).getName());
        assertEquals("Comment needed", found.get(1).getControlRules().get(0).getMessage());
        assertNull(store().getAll(RuleListDTO.class).stream().filter(ruleList -> "OLD".equals(ruleList.getCode())).findFirst().orElse(null));

        onEdt(() -> {
            // Filtering on the rule list RL2 narrows the table to that one list; get() fails the
            // test if the combo has no RL2.
            menu.getModel().setRuleList(menu.getRuleListComboBox().getData().stream().filter(ruleList -> "RL2".equals(ruleList.getCode())).findFirst().get());
            menu.getSearchButton().doClick();
        });
        assertEquals(1, restarted.getRuleListUI().getModel().getRows().size());

        // leaving with a list made inactive asks first
        onEdt(() -> {
            restarted.getRuleListUI().getRulesTableUI().setRowSelectionInterval(0, 0);
            // Unticking column 2 makes the list inactive, an unsaved change.
            restarted.getRuleListUI().getRulesTableUI().getModel().setValueAt(false, 0, 2);
        });
        // Close is queued so the test thread can wait for the question; Cancel keeps the rules
        // screen as the current screen.
        SwingUtilities.invokeLater(() -> restarted.getCloseButton().doClick());
        answer("Unsaved changes", JOptionPane.CANCEL_OPTION);
        assertSame(restarted, mainUI.getHandler().getScreen());
    }

    /** Rule lists: Delete removes two selected rule lists, whose programs, departments and rules stay empty and closed. */
    @Test
    public void twoSelectedRuleListsAreDeleted() throws Exception {
        // Two lists with no rules, programs or departments.
        putRuleList("RL1");
        putRuleList("RL2");
        start();
        RulesUI screen = openScreen(RulesUI.class);
        RuleListUI ruleLists = screen.getRuleListUI();
        onEdt(() -> {
            screen.getRulesMenuUI().getSearchButton().doClick();
            ruleLists.getRulesTableUI().setRowSelectionInterval(0, 1);
        });
        // With two lists selected, Delete is enabled while the program table is empty and no
        // program, department or rule can be added.
        assertTrue(ruleLists.getDeleteRuleListButton().isEnabled());
        assertTrue(screen.getControlProgramTableUI().getModel().getRows().isEmpty());
        assertFalse(screen.getControlProgramTableUI().getAddProgramButton().isEnabled() || screen.getControlDepartmentTableUI().getAddDepartmentButton().isEnabled()
                || screen.getControlRuleTableUI().getAddControlRuleButton().isEnabled());
        onEdt(() -> {
            ruleLists.getDeleteRuleListButton().doClick();
            // Delete then Save empties both the table and the stored rule lists.
            screen.getSaveButton().doClick();
        });
        assertTrue(ruleLists.getModel().getRows().isEmpty());
        assertTrue(store().getAll(RuleListDTO.class).isEmpty());
    }

    /** Job: add, edit and delete the control rules of a list, with their PMFMs and their qualitative and numerical preconditions. */
    @Test
    public void controlRulesAreEditedWithTheirPmfmsAndPreconditions() throws Exception {
        // R sits in row 0, and each addRule appends a row, so PQ is row 1, PN row 2 and MM row 3.
        putRuleList("RL", rule("R", RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, true, "Comment needed"));
        start();
        RulesUI screen = openScreen(RulesUI.class);
        onEdt(() -> {
            screen.getRulesMenuUI().getSearchButton().doClick();
            screen.getRuleListUI().getRulesTableUI().setRowSelectionInterval(0, 0);
        });
        ControlRuleTableUI rules = screen.getControlRuleTableUI();
        JTable table = rules.getControlRuleTable();

        // red ones are round
        addRule(screen, "PQ", RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_PRECONDITION_QUALITATIVE);
        // A new rule cannot be saved before describe gives it a message and description.
        assertFalse(screen.getSaveButton().isEnabled());
        describe(screen, "Red ones are round");
        assertTrue(screen.getSaveButton().isEnabled());
        // Colour then Shape: named keeps this order, and the stored rule PMFMs repeat it.
        pick(() -> screen.getControlPmfmTableUI().getAddPmfmButton().doClick(), "Add PMFMs to the rule", "Colour", "Shape");
        // Column 8 opens the precondition dialog for the rule's function; the edit is queued so
        // waitForDialog can catch the dialog.
        SwingUtilities.invokeLater(() -> table.editCellAt(1, 8));
        RulePrecondQualUI qualitative = (RulePrecondQualUI) waitForDialog("Qualitative preconditions");
        onEdt(() -> {
            // Base row 0 with used value Round is stored as Red's id for the base rule and Round's
            // id for the used rule.
            qualitative.getBaseRuleQVTable().setRowSelectionInterval(0, 0);
            qualitative.getModel().setSelectedValues(named(qualitative.getUsedRuleQVDoubleList().getUniverse(), "Round"));
            qualitative.getValidButton().doClick();
        });
        // Lets work queued by the validation finish before the next rule is added.
        onEdt(() -> { });

        // green ones are between 20 and 30 degrees
        addRule(screen, "PN", RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_PRECONDITION_NUMERICAL);
        describe(screen, "Green ones are mild");
        pick(() -> screen.getControlPmfmTableUI().getAddPmfmButton().doClick(), "Add PMFMs to the rule", "Colour", "Temperature");
        SwingUtilities.invokeLater(() -> table.editCellAt(2, 8));
        RulePrecondNumUI numerical = (RulePrecondNumUI) waitForDialog("Numerical preconditions");
        // Row 1 of the bounds is the one stored against Green's id; column 1 is the minimum and
        // column 2 the maximum.
        TableModel bounds = numerical.getNumericalPreconditionTable().getModel();
        onEdt(() -> {
            bounds.setValueAt(20d, 1, 1);
            bounds.setValueAt(10d, 1, 2);
        });
        // A maximum of 10 below the minimum of 20 keeps Valid disabled; 30 enables it.
        assertFalse(numerical.getValidButton().isEnabled());
        onEdt(() -> {
            bounds.setValueAt(30d, 1, 2);
            numerical.getValidButton().doClick();
        });
        onEdt(() -> { });

        // operations no deeper than 10, blocking; the first rule goes
        addRule(screen, "MM", RuleService.ELEMENT_SAMPLING_OPERATION, SamplingOperationDTO.PROPERTY_DEPTH, RuleService.FUNCTION_MIN_MAX);
        describe(screen, "Too deep");
        onEdt(() -> {
            // Column 5 is the maximum and column 7 the blocking flag; row 0, R, is then removed
            // before Save.
            table.getModel().setValueAt(10d, 3, 5);
            table.getModel().setValueAt(true, 3, 7);
            table.setRowSelectionInterval(0, 0);
            rules.getRemoveControlRuleButton().doClick();
            screen.getSaveButton().doClick();
        });
        assertFalse(screen.getSaveButton().isEnabled());

        List<ControlRuleDTO> stored = store().getAll(RuleListDTO.class).get(0).getControlRules();
        // R is gone, and the three new rules keep their order.
        assertEquals(Arrays.asList("PQ", "PN", "MM"), stored.stream().map(ControlRuleDTO::getCode).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Colour", "Shape"), stored.get(0).getRulePmfms().stream().map(rulePmfm -> rulePmfm.getPmfm().getName()).collect(Collectors.toList()));
        PreconditionRuleDTO redIsRound = stored.get(0).getPreconditions().get(0);
        assertEquals(1, stored.get(0).getPreconditions().size());
        assertEquals(String.valueOf(colour.getQualitativeValues().get(0).getId()), redIsRound.getBaseRule().getAllowedValues());
        assertEquals(String.valueOf(shape.getQualitativeValues().get(0).getId()), redIsRound.getUsedRule().getAllowedValues());
        PreconditionRuleDTO greenIsMild = stored.get(1).getPreconditions().get(0);
        assertEquals(String.valueOf(colour.getQualitativeValues().get(1).getId()), greenIsMild.getBaseRule().getAllowedValues());
        assertEquals(20d, greenIsMild.getUsedRule().getMin());
        assertEquals(30d, greenIsMild.getUsedRule().getMax());
        assertEquals("Too deep", stored.get(2).getMessage());
        // describe builds the description from the feature code, giving Checks depth here.
        assertEquals("Checks depth", stored.get(2).getDescription());
        assertEquals(10d, stored.get(2).getMax());
        assertTrue(stored.get(2).isBlocking());
        assertEquals(RuleService.ELEMENT_SAMPLING_OPERATION, stored.get(2).getControlElement().getCode());
    }

    /** Job: the home screen's Save follows the rules of the program's lists: a blocking failed rule keeps it disabled, a non-blocking one lets it through; the row shows the rule's message. */
    @Test
    public void homeSaveFollowsTheControlRules() throws Exception {
        // A blocking maximum depth of 10 and a non-blocking comment rule, both in one list of
        // REMIS.
        ControlRuleDTO depth = rule("MM", RuleService.ELEMENT_SAMPLING_OPERATION, SamplingOperationDTO.PROPERTY_DEPTH, RuleService.FUNCTION_MIN_MAX, true, "Too deep");
        depth.setMax(10d);
        putRuleList("RL", depth, rule("C", RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, false, "Give a comment"));
        ReefDbDataStore store = store();
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setProgram(store.get(ProgramDTO.class, program.getId()));
        survey.setLocation(store.get(LocationDTO.class, harbour.getId()));
        survey.setDate(LocalDate.of(2026, 1, 10));
        survey.setComment("Calm sea");
        // The nested operation gets its id from store.newId(), since only the survey is put; its
        // depth of 5 and the comment pass both rules.
        SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
        operation.setId(store.newId());
        operation.setName("P1");
        operation.setDepth(5d);
        survey.setSamplingOperations(new ArrayList<>(Collections.singletonList(operation)));
        store.put(SurveyDTO.class, survey);
        store.write();
        start();
        HomeUI home = openScreen(HomeUI.class);
        JTable surveys = home.getSurveysTable().getSurveyTable();
        TableModel operations = home.getOperationsTable().getOperationTable().getModel();

        onEdt(() -> {
            home.getSearchButton().doClick();
            surveys.setRowSelectionInterval(0, 0);
            // Column 2 of the operations is the depth: 12 is over 10, so the blocking rule fails.
            operations.setValueAt(12d, 0, 2);
        });
        assertFalse(home.getSaveButton().isEnabled());
        // Column 5 of the survey row shows the failing rule's message as its tooltip.
        assertEquals("Too deep", toolTip(surveys, 0, 5));

        onEdt(() -> {
            operations.setValueAt(8d, 0, 2);
            // Depth 8 passes, but the emptied comment (survey column 5) fails the non-blocking
            // rule. The row is marked invalid and its tooltip gives that message, yet Save is
            // enabled.
            surveys.getModel().setValueAt("", 0, 5);
        });
        assertFalse(home.getSurveysTable().getModel().getRows().get(0).isValid());
        assertEquals("Give a comment", toolTip(surveys, 0, 5));
        assertTrue(home.getSaveButton().isEnabled());
        onEdt(() -> home.getSaveButton().doClick());
        assertFalse(home.getSaveButton().isEnabled());
        // Zero delta: the stored depth must be exactly 8.
        assertEquals(8d, store().getAll(SurveyDTO.class).get(0).getSamplingOperations().get(0).getDepth(), 0);
    }

    /** Rule: a stored rule's control element, feature and function show in their cell editors, and stay when the edit ends. */
    @Test
    public void storedRuleShowsAndKeepsItsElementFeatureAndFunction() throws Exception {
        // Columns 1 to 3 of the rule table hold the element, the feature and the function.
        putRuleList("RL", rule("R", RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, true, "Comment needed"));
        start();
        RulesUI screen = openScreen(RulesUI.class);
        JTable table = screen.getControlRuleTableUI().getControlRuleTable();
        onEdt(() -> {
            screen.getRulesMenuUI().getSearchButton().doClick();
            screen.getRuleListUI().getRulesTableUI().setRowSelectionInterval(0, 0);
            table.setRowSelectionInterval(0, 0);
        });
        for (int column = 1; column <= 3; column++) {
            // A copy that stays fixed for the lambda while the loop variable changes.
            int edited = column;
            assertNotNull(onEdt(() -> {
                // The editor of each column must show a selected item; stopCellEditing then ends
                // the edit, and the bean must keep its values afterwards.
                table.editCellAt(0, edited);
                Object shown = ((JComboBox<?>) table.getEditorComponent()).getSelectedItem();
                table.getCellEditor().stopCellEditing();
                return shown;
            }));
        }
        ControlRuleDTO rule = screen.getControlRuleTableUI().getModel().getRows().get(0).getBean();
        assertEquals(RuleService.ELEMENT_SURVEY, rule.getControlElement().getCode());
        assertEquals(SurveyDTO.PROPERTY_COMMENT, rule.getControlFeature().getCode());
        assertEquals(RuleService.FUNCTION_NOT_EMPTY, rule.getFunction().getId().intValue());
    }

    /** Adds a rule to the selected rule list, selected, with its code, element, feature and function. */
    private static void addRule(RulesUI screen, String code, String element, String feature, int functionId) throws Exception {
        // The service from the screen's context lists the control elements and, for each element,
        // the features offered for it.
        ControlRuleTableUI rules = screen.getControlRuleTableUI();
        RuleService service = screen.getHandler().getContext().getRuleService();
        onEdt(() -> {
            rules.getAddControlRuleButton().doClick();
            // The added rule is the last row and is selected, so that the code edit below applies
            // to it.
            int row = rules.getModel().getRows().size() - 1;
            rules.getControlRuleTable().setRowSelectionInterval(row, row);
        });
        editCode(rules.getEditRuleCode(), code);
        onEdt(() -> {
            // The element is set before the feature, which is looked up among the features of that
            // element; get() fails the test if a code is not offered.
            int row = rules.getModel().getRows().size() - 1;
            TableModel cells = rules.getControlRuleTable().getModel();
            ControlElementDTO controlElement = service.getControlElements().stream().filter(each -> element.equals(each.getCode())).findFirst().get();
            ControlFeatureDTO controlFeature = service.getControlFeatures(controlElement).stream().filter(each -> feature.equals(each.getCode())).findFirst().get();
            cells.setValueAt(controlElement, row, 1);
            cells.setValueAt(controlFeature, row, 2);
            cells.setValueAt(service.getFunction(functionId), row, 3);
        });
    }

    /** Gives the selected rule its message and a description (as typed in their editors). */
    private static void describe(RulesUI screen, String message) throws Exception {
        // Set through the screen model, as their editors would set them. The description is Checks
        // plus the feature code of the selected rule, so exactly one rule must be selected.
        onEdt(() -> {
            screen.getModel().setRuleMessage(message);
            screen.getModel().setRuleDescription("Checks " + screen.getControlRuleTableUI().getModel().getSingleSelectedRow().getBean().getControlFeature().getCode());
        });
    }

    /** Gives the code of the selected new line through the table's menu. */
    private static void editCode(JMenuItem editCode, String code) throws Exception {
        // The item must be enabled. The click is queued so the test can wait for the code dialog,
        // type into its first text field and press OK.
        assertTrue(editCode.isEnabled());
        SwingUtilities.invokeLater(editCode::doClick);
        JDialog dialog = waitForDialog("Edit the code");
        onEdt(() -> find(dialog, JTextField.class).setText(code));
        click(dialog, "OK");
        // Lets work queued by OK finish before the caller goes on.
        onEdt(() -> { });
    }

    /** Chooses in the element panel the elements its search finds (those of the given names, in their order, when given). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pick(Runnable open, String title, String... names) throws Exception {
        // The open action is queued so the test can wait for the dialog of the given title, then
        // run its search.
        SwingUtilities.invokeLater(open);
        JDialog picker = waitForDialog(title);
        click(picker, "Search");
        onEdt(() -> {
            FilterElementUI panel = find(picker, FilterElementUI.class);
            // The raw list and the handler cast let the test pass back elements of any bean type.
            // With no names, the whole search result is chosen; otherwise named picks those
            // elements and orders them.
            List universe = panel.getFilterDoubleList().getUniverse();
            ((AbstractFilterElementUIHandler) panel.getHandler()).setElements(names.length == 0 ? universe : named(universe, names));
        });
        // The picker is an option pane dialog, answered OK.
        answer(title, JOptionPane.OK_OPTION);
    }

    /** The beans of the given names, in the order of the names. */
    private static <B extends ReefDbBean> List<B> named(List<B> beans, String... names) {
        // Names drive the outer loop, so the result follows their order, not the beans'. Each bean
        // whose combo text equals a name is added, and a name with no match adds nothing. Example:
        // beans Colour, Shape, Temperature with names Colour, Temperature give Colour then
        // Temperature.
        List<B> named = new ArrayList<>();
        for (String name : names) {
            beans.stream().filter(bean -> name.equals(ExtendedComboBox.toText(bean))).forEach(named::add);
        }
        return named;
    }

    /** Answers the shown option pane dialog of the given title. */
    private static void answer(String title, int answer) throws Exception {
        JDialog dialog = waitForDialog(title);
        // The option pane is taken as the first component of the dialog's content pane; setting
        // its value gives the answer.
        onEdt(() -> ((JOptionPane) dialog.getContentPane().getComponent(0)).setValue(answer));
        // Lets the answer be handled before the caller goes on.
        onEdt(() -> { });
    }

    /** The tooltip a cell of the table shows. */
    private static String toolTip(JTable table, int row, int column) throws Exception {
        // prepareRenderer sets up the renderer for the cell as painting would, so its tooltip text
        // is the one that cell shows.
        return onEdt(() -> ((JComponent) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getToolTipText());
    }

    /**
     * Searches depth first in component order, testing each component before its children, and
     * returns the first instance of the type, or null when none is found.
     */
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
}
