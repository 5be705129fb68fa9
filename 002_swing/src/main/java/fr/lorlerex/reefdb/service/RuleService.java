package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.FunctionDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * The rule lists of the local store, and the control of the surveys by their rules.
 * <p>
 * A rule list applies, while it is active and within its months, to the surveys of its programs
 * (and of its departments when it has some). Each of its control rules checks one value of such a
 * survey: the property of the survey or of each of its sampling operations (its control element)
 * that its control feature names, or with the feature {@link #FEATURE_MEASUREMENTS} the
 * measurements of the rule's PMFMs there, by its function. A precondition rule holds a precondition
 * for each value of its first PMFM that conditions the value of its second PMFM: the rules of a
 * precondition hold qualitative value ids in their allowed values, or a minimum and a maximum.
 */
public class RuleService {

    /** Function: the number is between the minimum and the maximum (each of them optional). */
    public static final int FUNCTION_MIN_MAX = 1;

    /** Function: the value (a number, a text, a referential's name, code or label) is among the allowed values, separated by commas. */
    public static final int FUNCTION_IS_AMONG = 2;

    /** Function: there is a value. */
    public static final int FUNCTION_NOT_EMPTY = 3;

    /** Function: the qualitative value of the first PMFM allows only some qualitative values of the second PMFM. */
    public static final int FUNCTION_PRECONDITION_QUALITATIVE = 4;

    /** Function: the qualitative value of the first PMFM bounds the number of the second PMFM. */
    public static final int FUNCTION_PRECONDITION_NUMERICAL = 5;

    public static final String ELEMENT_SURVEY = "SURVEY";

    public static final String ELEMENT_SAMPLING_OPERATION = "SAMPLING_OPERATION";

    /** Feature: the measurements of the rule's PMFMs. */
    public static final String FEATURE_MEASUREMENTS = "measurements";

    private final ReefDbDataStore store;

    private final List<FunctionDTO> functions = new ArrayList<>();

    private final List<ControlElementDTO> controlElements = new ArrayList<>();

    /** The features of each control element, by the element's code. */
    private final Map<String, List<ControlFeatureDTO>> controlFeatures = new LinkedHashMap<>();

    public RuleService(ReefDbDataStore store) {
        this.store = store;
        // Ids 1 to 5 come from this order, starting at FUNCTION_MIN_MAX. They must match the
        // FUNCTION_ constants, since getFunction indexes by id.
        String[] functionNames = {"minMax", "isAmong", "notEmpty", "preconditionQualitative", "preconditionNumerical"};
        for (int i = 0; i < functionNames.length; i++) {
            FunctionDTO function = ReefDbBeanFactory.newFunctionDTO();
            function.setId(FUNCTION_MIN_MAX + i);
            function.setName(t("reefdb.rule.function." + functionNames[i]));
            functions.add(function);
        }
        addControlElement(ELEMENT_SURVEY, "reefdb.property.survey", SurveyDTO.PROPERTY_NAME, SurveyDTO.PROPERTY_DATE,
                SurveyDTO.PROPERTY_LOCATION, SurveyDTO.PROPERTY_CAMPAIGN, SurveyDTO.PROPERTY_COMMENT);
        addControlElement(ELEMENT_SAMPLING_OPERATION, "reefdb.property.samplingOperation", SamplingOperationDTO.PROPERTY_NAME,
                SamplingOperationDTO.PROPERTY_SAMPLING_EQUIPMENT, SamplingOperationDTO.PROPERTY_DEPTH, SamplingOperationDTO.PROPERTY_COMMENT);
    }

    /** Adds a control element and its features: the given properties, then the measurements. */
    private void addControlElement(String code, String nameKey, String... properties) {
        ControlElementDTO element = ReefDbBeanFactory.newControlElementDTO();
        // Element ids are 1, 2... in the order added: survey 1, sampling operation 2.
        element.setId(controlElements.size() + 1);
        element.setCode(code);
        element.setName(t(nameKey));
        controlElements.add(element);
        List<ControlFeatureDTO> features = new ArrayList<>();
        for (String property : properties) {
            // Feature ids come from the element id times 100 plus position plus 1. For example,
            // survey features are 101 to 105 and its measurements 106; sampling operation features
            // are 201 to 204 and its measurements 205.
            features.add(newControlFeature(element, features.size(), property, t("reefdb.property." + property)));
        }
        features.add(newControlFeature(element, features.size(), FEATURE_MEASUREMENTS, t("reefdb.rule.controlFeature.measurements")));
        controlFeatures.put(code, features);
    }

    private static ControlFeatureDTO newControlFeature(ControlElementDTO element, int index, String code, String name) {
        ControlFeatureDTO feature = ReefDbBeanFactory.newControlFeatureDTO();
        // More than 99 features in one element would reach the next element's ids.
        feature.setId(element.getId() * 100 + index + 1);
        feature.setCode(code);
        feature.setName(name);
        return feature;
    }

    public List<FunctionDTO> getFunctions() {
        return functions;
    }

    /** The function of the given id. */
    public FunctionDTO getFunction(int id) {
        // An id outside 1 to 5 throws IndexOutOfBoundsException.
        return functions.get(id - FUNCTION_MIN_MAX);
    }

    public List<ControlElementDTO> getControlElements() {
        return controlElements;
    }

    /** The features of the control element (none without element). */
    public List<ControlFeatureDTO> getControlFeatures(ControlElementDTO element) {
        // A new empty list for a null element or an unknown code.
        return element == null ? new ArrayList<>() : controlFeatures.getOrDefault(element.getCode(), new ArrayList<>());
    }

    /** The stored rule lists. */
    public List<RuleListDTO> getRuleLists() {
        return store.getAll(RuleListDTO.class);
    }

    /**
     * Copies of the stored rule lists that meet the criteria: the given rule list, else those that
     * apply to the given program (a criterion without value is met). Their rules' control element,
     * feature and function are those of the fixed lists, which their editors offer.
     */
    public List<RuleListDTO> getRuleLists(RuleListDTO ruleList, ProgramDTO program) {
        return store.getAll(RuleListDTO.class).stream()
                .filter(stored -> ruleList != null ? stored.getId().equals(ruleList.getId()) : program == null || contains(stored.getPrograms(), program))
                .map(stored -> {
                    RuleListDTO copy = copy(stored);
                    // After a reload, stored rules hold their own instances of these. Swapping in
                    // the fixed ones gives the editors the very instances they list.
                    copy.getControlRules().forEach(this::useFixedLists);
                    return copy;
                })
                .collect(Collectors.toList());
    }

    /** Gives the rule the control element and feature of the same code, and the function of the same id, of the fixed lists. */
    private void useFixedLists(ControlRuleDTO rule) {
        rule.setControlElement(controlElements.stream().filter(element -> element.getCode().equals(rule.getControlElement().getCode()))
                .findFirst().orElse(rule.getControlElement()));
        // Uses the element just set, so the feature comes from that element's fixed features.
        rule.setControlFeature(getControlFeatures(rule.getControlElement()).stream().filter(feature -> feature.getCode().equals(rule.getControlFeature().getCode()))
                .findFirst().orElse(rule.getControlFeature()));
        // A function id outside 1 to 5 throws here.
        rule.setFunction(getFunction(rule.getFunction().getId()));
    }

    /**
     * Stores copies of the rule lists edited in a screen; those without an id, and their new
     * rules, PMFMs and preconditions, get one first. Then the store is written.
     */
    public void saveRuleLists(Collection<RuleListDTO> ruleLists) {
        for (RuleListDTO ruleList : ruleLists) {
            // Ids are given to the screen's beans before copying, so a second save of the same
            // bean replaces the stored copy instead of adding another one.
            newId(ruleList);
            for (ControlRuleDTO rule : ruleList.getControlRules()) {
                newIds(rule);
                for (PreconditionRuleDTO precondition : rule.getPreconditions()) {
                    newId(precondition);
                    // The base and used rules of a precondition are full rules and need ids too,
                    // including their PMFMs.
                    newIds(precondition.getBaseRule());
                    newIds(precondition.getUsedRule());
                }
            }
            // A stored rule list of the same id is replaced by this copy.
            store.put(RuleListDTO.class, copy(ruleList));
        }
        store.write();
    }

    public void deleteRuleLists(Collection<RuleListDTO> ruleLists) {
        for (RuleListDTO ruleList : ruleLists) {
            // Removal is by id, so copies remove the stored lists.
            store.remove(RuleListDTO.class, ruleList);
        }
        store.write();
    }

    private void newIds(ControlRuleDTO rule) {
        newId(rule);
        rule.getRulePmfms().forEach(this::newId);
    }

    private void newId(ReefDbBean bean) {
        if (bean.getId() == null) {
            bean.setId(store.newId());
        }
    }

    /**
     * A copy of the rule list, to edit it apart from the stored one: its lists are its own, its
     * rules are copies.
     */
    public static RuleListDTO copy(RuleListDTO ruleList) {
        RuleListDTO copy = (RuleListDTO) ruleList.clone();
        // New lists, so adding or removing in the copy leaves the stored lists alone. The programs
        // and departments themselves are shared.
        copy.setPrograms(newList(ruleList.getPrograms()));
        copy.setDepartments(newList(ruleList.getDepartments()));
        copy.setControlRules(ruleList.getControlRules() == null ? new ArrayList<>()
                : ruleList.getControlRules().stream().map(RuleService::copy).collect(Collectors.toCollection(ArrayList::new)));
        return copy;
    }

    /** A copy of the rule, with copies of its PMFMs and of its preconditions (and of their rules). */
    public static ControlRuleDTO copy(ControlRuleDTO rule) {
        ControlRuleDTO copy = (ControlRuleDTO) rule.clone();
        copy.setRulePmfms(rule.getRulePmfms() == null ? new ArrayList<>()
                : rule.getRulePmfms().stream().map(rulePmfm -> (RulePmfmDTO) rulePmfm.clone()).collect(Collectors.toCollection(ArrayList::new)));
        List<PreconditionRuleDTO> preconditions = new ArrayList<>();
        if (rule.getPreconditions() != null) {
            for (PreconditionRuleDTO precondition : rule.getPreconditions()) {
                PreconditionRuleDTO preconditionCopy = (PreconditionRuleDTO) precondition.clone();
                preconditionCopy.setBaseRule(copy(precondition.getBaseRule()));
                preconditionCopy.setUsedRule(copy(precondition.getUsedRule()));
                preconditions.add(preconditionCopy);
            }
        }
        copy.setPreconditions(preconditions);
        copy.setGroups(newList(rule.getGroups()));
        return copy;
    }

    /** A list of its own with the elements of the given one (none when null). */
    private static <T> List<T> newList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * A new precondition of the precondition rule for a qualitative value of its first PMFM: its
     * base rule allows that value of the first PMFM, its used rule (to be given its allowed values,
     * or its minimum and maximum) checks the second PMFM.
     */
    public PreconditionRuleDTO newPrecondition(ControlRuleDTO rule, QualitativeValueDTO baseValue) {
        PreconditionRuleDTO precondition = ReefDbBeanFactory.newPreconditionRuleDTO();
        // The rule must have at least two PMFMs, else get(0) or get(1) throws.
        precondition.setBaseRule(newPreconditionRule(FUNCTION_IS_AMONG, rule.getRulePmfms().get(0)));
        // A single id, for example "12".
        precondition.getBaseRule().setAllowedValues(toAllowedValues(Collections.singletonList(baseValue)));
        // A numerical precondition bounds the second PMFM by minimum and maximum. A qualitative
        // one lists the allowed values.
        precondition.setUsedRule(newPreconditionRule(rule.getFunction().getId() == FUNCTION_PRECONDITION_NUMERICAL ? FUNCTION_MIN_MAX : FUNCTION_IS_AMONG,
                rule.getRulePmfms().get(1)));
        return precondition;
    }

    private ControlRuleDTO newPreconditionRule(int functionId, RulePmfmDTO rulePmfm) {
        ControlRuleDTO rule = ReefDbBeanFactory.newControlRuleDTO();
        rule.setFunction(getFunction(functionId));
        RulePmfmDTO pmfm = ReefDbBeanFactory.newRulePmfmDTO();
        pmfm.setPmfm(rulePmfm.getPmfm());
        rule.setRulePmfms(new ArrayList<>(Collections.singletonList(pmfm)));
        rule.setPreconditions(new ArrayList<>());
        rule.setGroups(new ArrayList<>());
        return rule;
    }

    /** The precondition of the precondition rule for the qualitative value of its first PMFM, or null. */
    public static PreconditionRuleDTO getPrecondition(ControlRuleDTO rule, QualitativeValueDTO baseValue) {
        // The first precondition whose base rule allows the value.
        return rule.getPreconditions().stream().filter(precondition -> isAmong(baseValue, precondition.getBaseRule().getAllowedValues()))
                .findFirst().orElse(null);
    }

    /** The allowed values of a precondition's rule: the ids of the qualitative values. */
    public static String toAllowedValues(Collection<QualitativeValueDTO> values) {
        // For example, ids 3 and 7 give "3,7"; no values give "".
        return values.stream().map(value -> String.valueOf(value.getId())).collect(Collectors.joining(","));
    }

    /**
     * Controls the survey by the rules of the stored rule lists that apply to it.
     *
     * @return the failed rules: each error gives the rule's message, the checked value's property
     * path from the survey ("comment", "measurements[2]", "samplingOperations[0].depth"...), and
     * whether the rule is blocking ({@code error}) or not ({@code warning}); none when every
     * rule passes
     */
    public List<ErrorDTO> controlSurvey(SurveyDTO survey) {
        List<ErrorDTO> errors = new ArrayList<>();
        for (RuleListDTO ruleList : store.getAll(RuleListDTO.class)) {
            if (appliesTo(ruleList, survey)) {
                for (ControlRuleDTO rule : ruleList.getControlRules()) {
                    control(rule, survey, errors);
                }
            }
        }
        return errors;
    }

    /** Whether the rule list applies to the survey: active, within its months, of its program and of its departments when it has some. */
    private static boolean appliesTo(RuleListDTO ruleList, SurveyDTO survey) {
        // A survey without a date passes the months. One without a program never matches. Empty
        // departments mean every department.
        return ruleList.isActive()
                && (survey.getDate() == null || isWithin(survey.getDate().getMonthValue(), ruleList.getStartMonth(), ruleList.getEndMonth()))
                && survey.getProgram() != null && contains(ruleList.getPrograms(), survey.getProgram())
                && (ruleList.getDepartments().isEmpty()
                || survey.getDepartment() != null && contains(ruleList.getDepartments(), survey.getDepartment()));
    }

    /** Whether the month is within the months from start to end (across the new year when the end comes first). */
    private static boolean isWithin(int month, Integer startMonth, Integer endMonth) {
        if (startMonth != null && endMonth != null && startMonth > endMonth) {
            // For example, start 11 and end 2 accept 11, 12, 1 and 2.
            return month >= startMonth || month <= endMonth;
        }
        // A missing bound leaves that side open.
        return (startMonth == null || month >= startMonth) && (endMonth == null || month <= endMonth);
    }

    private static boolean contains(List<? extends ReefDbBean> beans, ReefDbBean bean) {
        // Beans match by id, not by instance.
        return beans.stream().anyMatch(each -> each.getId().equals(bean.getId()));
    }

    /** Checks the rule on the survey, or on each of its operations, and adds the failures to the errors. */
    private void control(ControlRuleDTO rule, SurveyDTO survey, List<ErrorDTO> errors) {
        if (ELEMENT_SURVEY.equals(rule.getControlElement().getCode())) {
            // Empty prefix, so survey paths read "comment" or "measurements[2]".
            control(rule, survey, survey.getMeasurements(), "", errors);
        } else if (ELEMENT_SAMPLING_OPERATION.equals(rule.getControlElement().getCode()) && survey.getSamplingOperations() != null) {
            for (int i = 0; i < survey.getSamplingOperations().size(); i++) {
                SamplingOperationDTO operation = survey.getSamplingOperations().get(i);
                // For example, "samplingOperations[0]." followed by "depth". Rules of any other
                // element code check nothing.
                control(rule, operation, operation.getMeasurements(), SurveyDTO.PROPERTY_SAMPLING_OPERATIONS + "[" + i + "].", errors);
            }
        }
    }

    /**
     * Checks the rule on the element: a failed property gives an error at its path; failed
     * measurements each give one at theirs ("measurements[2]"), a missing one at "measurements".
     */
    private void control(ControlRuleDTO rule, ReefDbBean element, List<MeasurementDTO> measurements, String path, List<ErrorDTO> errors) {
        String feature = rule.getControlFeature().getCode();
        if (FEATURE_MEASUREMENTS.equals(feature)) {
            // Null measurements count as none, so a not-empty rule still fails.
            List<MeasurementDTO> checked = measurements == null ? new ArrayList<>() : measurements;
            for (MeasurementDTO failed : failedMeasurements(rule, checked)) {
                // A null failure stands for a missing measurement and gets the bare path. indexOf
                // gives the first measurement equal to the failed one.
                addError(rule, path + feature + (failed == null ? "" : "[" + checked.indexOf(failed) + "]"), errors);
            }
        } else if (!check(rule, ReferentialService.readProperty(element, feature))) {
            addError(rule, path + feature, errors);
        }
    }

    private static void addError(ControlRuleDTO rule, String propertyName, List<ErrorDTO> errors) {
        ErrorDTO error = ReefDbBeanFactory.newErrorDTO();
        error.setMessage(rule.getMessage());
        error.setPropertyName(propertyName);
        // Error and warning are always opposite.
        error.setError(rule.isBlocking());
        error.setWarning(!rule.isBlocking());
        errors.add(error);
    }

    /**
     * The measurements of the rule's PMFMs that fail it, each checked (null among them when a PMFM
     * has none and the rule asks for a value). A precondition rule checks each value of its second
     * PMFM by the value of its first PMFM of the same individual (the element's own values together).
     */
    private static List<MeasurementDTO> failedMeasurements(ControlRuleDTO rule, List<MeasurementDTO> measurements) {
        List<PmfmDTO> pmfms = rule.getRulePmfms().stream().map(RulePmfmDTO::getPmfm).collect(Collectors.toList());
        List<MeasurementDTO> failed = new ArrayList<>();
        int functionId = rule.getFunction().getId();
        if (functionId == FUNCTION_PRECONDITION_QUALITATIVE || functionId == FUNCTION_PRECONDITION_NUMERICAL) {
            // A precondition rule with fewer than two PMFMs fails nothing.
            if (pmfms.size() < 2) {
                return failed;
            }
            List<MeasurementDTO> bases = measurementsOf(measurements, pmfms.get(0));
            for (MeasurementDTO used : measurementsOf(measurements, pmfms.get(1))) {
                Object baseValue = bases.stream()
                        .filter(base -> Objects.equals(base.getIndividualId(), used.getIndividualId())).findFirst().map(RuleService::valueOf).orElse(null);
                if (!passes(rule, baseValue, valueOf(used))) {
                    failed.add(used);
                }
            }
            return failed;
        }
        for (PmfmDTO pmfm : pmfms) {
            List<MeasurementDTO> values = measurementsOf(measurements, pmfm);
            // At most one null in the list, however many PMFMs have no measurement.
            if (values.isEmpty() && !check(rule, null) && !failed.contains(null)) {
                failed.add(null);
            }
            values.stream().filter(measurement -> !check(rule, valueOf(measurement))).forEach(failed::add);
        }
        return failed;
    }

    /** Whether the value of the second PMFM passes the precondition of the first PMFM's value. */
    private static boolean passes(ControlRuleDTO rule, Object baseValue, Object usedValue) {
        // A missing base or used value passes, and so does a base that is not a qualitative value.
        if (!(baseValue instanceof ReefDbBean) || usedValue == null) {
            return true;
        }
        for (PreconditionRuleDTO precondition : rule.getPreconditions()) {
            // Only the first precondition allowing the base value counts. A base value with no
            // precondition passes.
            if (isAmong((ReefDbBean) baseValue, precondition.getBaseRule().getAllowedValues())) {
                ControlRuleDTO usedRule = precondition.getUsedRule();
                return rule.getFunction().getId() == FUNCTION_PRECONDITION_QUALITATIVE
                        ? usedValue instanceof ReefDbBean && isAmong((ReefDbBean) usedValue, usedRule.getAllowedValues())
                        : usedValue instanceof Number && isBetween(((Number) usedValue).doubleValue(), usedRule.getMin(), usedRule.getMax());
            }
        }
        return true;
    }

    /** The measurements of the PMFM. */
    private static List<MeasurementDTO> measurementsOf(List<MeasurementDTO> measurements, PmfmDTO pmfm) {
        return measurements.stream().filter(measurement -> measurement.getPmfm().getId().equals(pmfm.getId())).collect(Collectors.toList());
    }

    /** The value of a measurement: its qualitative value, else its number. */
    private static Object valueOf(MeasurementDTO measurement) {
        // A qualitative value takes precedence over the number.
        return measurement.getQualitativeValue() != null ? measurement.getQualitativeValue() : measurement.getNumericalValue();
    }

    /** Whether the value passes the rule's function; a rule checks no missing value but for {@link #FUNCTION_NOT_EMPTY}. */
    private static boolean check(ControlRuleDTO rule, Object value) {
        // Blank text counts as missing.
        boolean empty = value == null || value instanceof String && ((String) value).trim().isEmpty();
        switch (rule.getFunction().getId()) {
            case FUNCTION_NOT_EMPTY:
                return !empty;
            case FUNCTION_MIN_MAX:
                // A value that is not a number fails min and max.
                return empty || value instanceof Number && isBetween(((Number) value).doubleValue(), rule.getMin(), rule.getMax());
            case FUNCTION_IS_AMONG:
                // Case is ignored. For example, allowed values "A1, b2" accept a referential whose
                // code is "a1".
                return empty || allowedValues(rule.getAllowedValues()).stream().anyMatch(allowed -> texts(value).contains(allowed.toLowerCase()));
            default:
                // Precondition functions are checked in failedMeasurements, not here. Any unknown
                // id passes.
                return true;
        }
    }

    private static boolean isBetween(double value, Object min, Object max) {
        return (min == null || value >= ((Number) min).doubleValue()) && (max == null || value <= ((Number) max).doubleValue());
    }

    /** Whether the id of the bean is among the allowed values (of a precondition's rule). */
    public static boolean isAmong(ReefDbBean value, String allowedValues) {
        // An exact text match on the id, so "012" does not match id 12.
        return allowedValues(allowedValues).contains(String.valueOf(value.getId()));
    }

    private static List<String> allowedValues(String allowedValues) {
        return allowedValues == null ? new ArrayList<>()
                : Arrays.stream(allowedValues.split(",")).map(String::trim).filter(allowed -> !allowed.isEmpty()).collect(Collectors.toList());
    }

    /** The texts a value may be given by, in lower case: a number or a text itself, a referential its name, its code and its label. */
    private static List<String> texts(Object value) {
        List<String> texts = new ArrayList<>();
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // Whole numbers lose their decimals, so 12.0 gives "12" and matches an allowed "12";
            // 12.5 stays "12.5".
            texts.add(number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number));
        } else if (value instanceof ReefDbBean) {
            // A name, code or label the bean lacks, or that is null, is skipped.
            for (String property : new String[]{"name", "code", "label"}) {
                Object text = ReferentialService.readProperty(value, property);
                if (text != null) {
                    texts.add(text.toString().trim().toLowerCase());
                }
            }
        } else {
            texts.add(value.toString().trim().toLowerCase());
        }
        return texts;
    }
}
