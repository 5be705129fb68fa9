/*
 * Tests RuleService.controlSurvey against one rule list held in a ReefDbDataStore in a temporary
 * folder. The setup puts a program, three PMFMs and an active list with no rules, and helpers
 * build rules, surveys, sampling operations and measurements. Each test adds rules to that list,
 * then checks the errors returned: their messages, property paths and severity. The tests cover
 * the plain functions, preconditions linking two PMFMs, measurements grouped by individual, and
 * when a list applies according to its active flag, months, programs and departments.
 */
package fr.lorlerex.reefdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.DefaultI18nInitializer;

public class RuleServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ReefDbDataStore store;

    private RuleService service;

    private ProgramDTO program;

    private RuleListDTO ruleList;

    private PmfmDTO colour;

    private PmfmDTO shape;

    private PmfmDTO temperature;

    /**
     * Each test starts from a new store and one active list for program REMIS; departments and
     * rules start as empty mutable lists, since the tests add to them.
     */
    @Before
    public void putRuleList() {
        I18n.init(new DefaultI18nInitializer("reefdb-i18n"), Locale.UK);
        store = new ReefDbDataStore(folder.getRoot());
        service = new RuleService(store);
        program = ReefDbBeanFactory.newProgramDTO();
        program.setCode("REMIS");
        store.put(ProgramDTO.class, program);
        colour = pmfm("Colour", "Red", "Green");
        shape = pmfm("Shape", "Round", "Flat");
        // Temperature has no qualitative values, so it only takes numerical measurements.
        temperature = pmfm("Temperature");
        ruleList = ReefDbBeanFactory.newRuleListDTO();
        ruleList.setCode("RL");
        ruleList.setActive(true);
        ruleList.setPrograms(new ArrayList<>(Collections.singletonList(program)));
        ruleList.setDepartments(new ArrayList<>());
        ruleList.setControlRules(new ArrayList<>());
        store.put(RuleListDTO.class, ruleList);
    }

    private PmfmDTO pmfm(String name, String... values) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        pmfm.setQualitativeValues(new ArrayList<>());
        for (String value : values) {
            QualitativeValueDTO qualitativeValue = ReefDbBeanFactory.newQualitativeValueDTO();
            // Qualitative values are never put on their own, so each takes an id from the store.
            qualitativeValue.setId(store.newId());
            qualitativeValue.setName(value);
            pmfm.getQualitativeValues().add(qualitativeValue);
        }
        // The result of put is returned, so the tests hold the stored PMFM.
        return store.put(PmfmDTO.class, pmfm);
    }

    /** Adds a rule to the rule list. */
    private ControlRuleDTO rule(String element, String feature, int functionId, boolean blocking, String message, PmfmDTO... pmfms) {
        ControlRuleDTO rule = ReefDbBeanFactory.newControlRuleDTO();
        // The element and the feature are picked by code among those the service offers; get()
        // throws for an unknown code, so a wrong constant fails the test at once.
        rule.setControlElement(service.getControlElements().stream().filter(each -> each.getCode().equals(element)).findFirst().get());
        rule.setControlFeature(service.getControlFeatures(rule.getControlElement()).stream().filter(each -> each.getCode().equals(feature)).findFirst().get());
        rule.setFunction(service.getFunction(functionId));
        rule.setBlocking(blocking);
        rule.setMessage(message);
        rule.setRulePmfms(new ArrayList<>());
        for (PmfmDTO pmfm : pmfms) {
            RulePmfmDTO rulePmfm = ReefDbBeanFactory.newRulePmfmDTO();
            rulePmfm.setPmfm(pmfm);
            rule.getRulePmfms().add(rulePmfm);
        }
        rule.setPreconditions(new ArrayList<>());
        // The list put during setup is changed in place; the controls that follow see the rule
        // without another put.
        ruleList.getControlRules().add(rule);
        return rule;
    }

    private SurveyDTO survey(String comment, MeasurementDTO... measurements) {
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setProgram(program);
        // A mid-January date, which the month test places inside and outside the list's months.
        survey.setDate(LocalDate.of(2026, 1, 15));
        survey.setComment(comment);
        survey.setSamplingOperations(new ArrayList<>());
        survey.setMeasurements(new ArrayList<>(Arrays.asList(measurements)));
        return survey;
    }

    private static SamplingOperationDTO operation(Double depth) {
        SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
        operation.setDepth(depth);
        return operation;
    }

    private static MeasurementDTO measurement(PmfmDTO pmfm, Object value) {
        MeasurementDTO measurement = ReefDbBeanFactory.newMeasurementDTO();
        measurement.setPmfm(pmfm);
        // A Double becomes a numerical value; any other value is the name of one of the PMFM's
        // qualitative values, and get() throws if none has that name.
        if (value instanceof Double) {
            measurement.setNumericalValue((Double) value);
        } else {
            measurement.setQualitativeValue(pmfm.getQualitativeValues().stream().filter(each -> each.getName().equals(value)).findFirst().get());
        }
        return measurement;
    }

    private List<String> messages(SurveyDTO survey) {
        return service.controlSurvey(survey).stream().map(ErrorDTO::getMessage).collect(Collectors.toList());
    }

    /** Rule: each function passes a right value and fails a wrong one, on the survey, its operations and its measurements. */
    @Test
    public void functionsPassRightValuesAndFailWrongOnes() {
        // A blocking rule on the comment, then three warnings: depth between 0 and 10 on each
        // operation, colour among Red and Blue, and temperature at most 30.
        rule(RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, true, "Comment needed");
        ControlRuleDTO depth = rule(RuleService.ELEMENT_SAMPLING_OPERATION, SamplingOperationDTO.PROPERTY_DEPTH, RuleService.FUNCTION_MIN_MAX, false, "Depth out of range");
        depth.setMin(0d);
        depth.setMax(10d);
        rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_IS_AMONG, false, "Colour not allowed", colour)
                .setAllowedValues("Red, Blue");
        rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_MIN_MAX, false, "Too warm", temperature).setMax(30d);

        SurveyDTO passing = survey("Calm sea", measurement(colour, "Red"), measurement(temperature, 20d));
        passing.getSamplingOperations().add(operation(5d));
        // An operation with no depth raises nothing, so min-max only checks values that are
        // present.
        passing.getSamplingOperations().add(operation(null));
        assertTrue(service.controlSurvey(passing).isEmpty());

        // A comment made of one space counts as empty.
        SurveyDTO failing = survey(" ", measurement(colour, "Green"), measurement(temperature, 35d));
        failing.getSamplingOperations().add(operation(5d));
        failing.getSamplingOperations().add(operation(12d));
        List<ErrorDTO> errors = service.controlSurvey(failing);
        // Here the errors come in the order the rules were added.
        assertEquals(Arrays.asList("Comment needed", "Depth out of range", "Colour not allowed", "Too warm"),
                errors.stream().map(ErrorDTO::getMessage).collect(Collectors.toList()));
        // Paths point at the failing item: the second operation's depth, 12, and the colour and
        // temperature measurements at indexes 0 and 1.
        assertEquals(Arrays.asList("comment", "samplingOperations[1].depth", "measurements[0]", "measurements[1]"),
                errors.stream().map(ErrorDTO::getPropertyName).collect(Collectors.toList()));
        // A blocking rule yields an error, a non-blocking one a warning.
        assertTrue(errors.get(0).isError());
        assertFalse(errors.get(1).isError());
        assertTrue(errors.get(1).isWarning());
    }

    /** Rule: a qualitative value of the first PMFM allows only some values, or a range, of the second PMFM. */
    @Test
    public void preconditionsConditionTheSecondPmfmByTheFirst() {
        ControlRuleDTO qualitative = rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_PRECONDITION_QUALITATIVE,
                true, "Red ones are round", colour, shape);
        // The precondition is built for the first qualitative value, Red, and its used rule lists
        // the shape values allowed then: Round only.
        PreconditionRuleDTO red = service.newPrecondition(qualitative, colour.getQualitativeValues().get(0));
        red.getUsedRule().setAllowedValues(RuleService.toAllowedValues(Collections.singletonList(shape.getQualitativeValues().get(0))));
        qualitative.getPreconditions().add(red);
        ControlRuleDTO numerical = rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_PRECONDITION_NUMERICAL,
                true, "Green ones are mild", colour, temperature);
        // For Green, the second colour value, the temperature must lie between 10 and 20.
        PreconditionRuleDTO green = service.newPrecondition(numerical, colour.getQualitativeValues().get(1));
        green.getUsedRule().setMin(10d);
        green.getUsedRule().setMax(20d);
        numerical.getPreconditions().add(green);

        // Red and Round pass; a temperature of 50 is not checked, since the numerical rule only
        // has a precondition for Green.
        assertEquals(Collections.emptyList(), messages(survey(null, measurement(colour, "Red"), measurement(shape, "Round"), measurement(temperature, 50d))));
        // Red with Flat breaks the first rule, and the missing temperature raises nothing.
        assertEquals(Collections.singletonList("Red ones are round"), messages(survey(null, measurement(colour, "Red"), measurement(shape, "Flat"))));
        // Flat is accepted with Green, because the qualitative rule has no precondition for Green,
        // and 15 lies within 10 to 20.
        assertEquals(Collections.emptyList(), messages(survey(null, measurement(colour, "Green"), measurement(shape, "Flat"), measurement(temperature, 15d))));
        // With Green, 25 exceeds 20; the missing shape raises nothing.
        assertEquals(Collections.singletonList("Green ones are mild"), messages(survey(null, measurement(colour, "Green"), measurement(temperature, 25d))));
    }

    /** Rule: every measurement of a PMFM is checked; a precondition compares the values of one individual. */
    @Test
    public void everyMeasurementIsCheckedAndPreconditionsWithinEachIndividual() {
        rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_MIN_MAX, false, "Too warm", temperature).setMax(30d);
        ControlRuleDTO qualitative = rule(RuleService.ELEMENT_SURVEY, RuleService.FEATURE_MEASUREMENTS, RuleService.FUNCTION_PRECONDITION_QUALITATIVE,
                true, "Green ones are flat", colour, shape);
        PreconditionRuleDTO green = service.newPrecondition(qualitative, colour.getQualitativeValues().get(1));
        green.getUsedRule().setAllowedValues(RuleService.toAllowedValues(Collections.singletonList(shape.getQualitativeValues().get(1))));
        qualitative.getPreconditions().add(green);
        SurveyDTO survey = survey(null, measurement(temperature, 15d), measurement(temperature, 35d), measurement(colour, "Red"),
                measurement(shape, "Round"), measurement(colour, "Green"), measurement(shape, "Round"));
        // Measurements 0, 2 and 3 (15, Red, Round) belong to individual 1; measurements 1, 4 and 5
        // (35, Green, Round) belong to individual 2.
        int[] individuals = {1, 2, 1, 1, 2, 2};
        for (int i = 0; i < individuals.length; i++) {
            survey.getMeasurements().get(i).setIndividualId(individuals[i]);
        }
        List<ErrorDTO> errors = service.controlSurvey(survey);
        // Only 35 is too warm, and only individual 2 pairs Green with a shape other than Flat; Red
        // with Round in individual 1 is not checked.
        assertEquals(Arrays.asList("Too warm", "Green ones are flat"), errors.stream().map(ErrorDTO::getMessage).collect(Collectors.toList()));
        // The precondition error points at the second PMFM's measurement, the shape at index 5,
        // not at the colour.
        assertEquals(Arrays.asList("measurements[1]", "measurements[5]"), errors.stream().map(ErrorDTO::getPropertyName).collect(Collectors.toList()));
    }

    /** Rule: the rules of a list apply while it is active, within its months, to the surveys of its programs and departments. */
    @Test
    public void onlyActiveListsWithinTheirMonthsForTheSurveyProgramAndDepartmentApply() {
        rule(RuleService.ELEMENT_SURVEY, SurveyDTO.PROPERTY_COMMENT, RuleService.FUNCTION_NOT_EMPTY, true, "Comment needed");
        SurveyDTO survey = survey(null);
        // The survey has no comment, so the one rule fails while the list applies.
        assertEquals(1, service.controlSurvey(survey).size());

        ruleList.setActive(false);
        assertTrue(service.controlSurvey(survey).isEmpty());
        ruleList.setActive(true);

        // From November to February wraps past the year's end, so the January survey is inside.
        ruleList.setStartMonth(11);
        ruleList.setEndMonth(2);
        assertEquals(1, service.controlSurvey(survey).size());
        survey.setDate(LocalDate.of(2026, 6, 15));
        // June lies outside November to February, so the list does not apply.
        assertTrue(service.controlSurvey(survey).isEmpty());
        ruleList.setStartMonth(6);
        ruleList.setEndMonth(null);
        // With June as the start month and no end month, the June survey is inside again.
        assertEquals(1, service.controlSurvey(survey).size());

        ProgramDTO other = ReefDbBeanFactory.newProgramDTO();
        other.setCode("OTHER");
        survey.setProgram(store.put(ProgramDTO.class, other));
        // A survey of a program the list does not name is not controlled.
        assertTrue(service.controlSurvey(survey).isEmpty());
        survey.setProgram(program);

        DepartmentDTO lab = store.put(DepartmentDTO.class, ReefDbBeanFactory.newDepartmentDTO());
        ruleList.getDepartments().add(lab);
        // Once the list names a department, a survey with no department is not controlled,
        // although it was while the list named none.
        assertTrue(service.controlSurvey(survey).isEmpty());
        survey.setDepartment(store.put(DepartmentDTO.class, ReefDbBeanFactory.newDepartmentDTO()));
        assertTrue(service.controlSurvey(survey).isEmpty());
        survey.setDepartment(lab);
        // Only a survey of a department the list names is controlled again.
        assertEquals(1, service.controlSurvey(survey).size());
    }
}
