package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The extractions of the local store: saved definitions (a name and filters) of the data to
 * write to a file, and the outputs that write the surveys, sampling operations and measurements
 * their filters select, one line a measurement, in a CSV file.
 */
public class ExtractionService {

    /** The filter types of an extraction, one filter of each. */
    public static final List<FilterTypeValues> FILTER_TYPES = Arrays.asList(FilterTypeValues.PERIOD, FilterTypeValues.PROGRAM,
            FilterTypeValues.LOCATION, FilterTypeValues.DEPARTMENT, FilterTypeValues.PMFM);

    /** The outputs, each with its columns: paths of the survey's, operation's and measurement's properties. */
    public enum Output {

        SIMPLE("survey.program.code", "survey.location.label", "survey.location.name", "survey.date",
                "samplingOperation.name", "measurement.pmfm.parameter.code", "measurement.pmfm.unit.symbol",
                "measurement.numericalValue", "measurement.qualitativeValue.name"),

        COMPLETE("survey.id", "survey.program.code", "survey.campaign.name", "survey.location.label", "survey.location.name",
                "survey.date", "survey.time", "survey.name", "survey.department.code", "survey.bottomDepth",
                "survey.coordinate.minLatitude", "survey.coordinate.minLongitude", "survey.coordinate.maxLatitude",
                "survey.coordinate.maxLongitude", "survey.comment",
                "samplingOperation.name", "samplingOperation.time", "samplingOperation.samplingEquipment.name",
                "samplingOperation.depth", "samplingOperation.samplingDepartment.code", "samplingOperation.comment",
                "measurement.pmfm.parameter.code", "measurement.pmfm.parameter.name", "measurement.pmfm.matrix.name",
                "measurement.pmfm.fraction.name", "measurement.pmfm.method.name", "measurement.pmfm.unit.symbol",
                "measurement.numericalValue", "measurement.qualitativeValue.name", "measurement.taxonGroup.name",
                "measurement.taxon.name", "measurement.analyst.code", "measurement.individualId", "measurement.comment"),

        SINP("survey.id", "survey.date", "survey.location.label", "survey.location.name", "survey.coordinate.minLatitude",
                "survey.coordinate.minLongitude", "survey.department.code", "samplingOperation.name",
                "measurement.taxonGroup.name", "measurement.taxon.name", "measurement.pmfm.parameter.code",
                "measurement.numericalValue", "measurement.qualitativeValue.name", "measurement.pmfm.unit.symbol",
                "measurement.analyst.code"),

        PAMPA("survey.program.code", "survey.campaign.name", "survey.location.label", "survey.date", "survey.time",
                "samplingOperation.name", "samplingOperation.samplingEquipment.name", "samplingOperation.depth",
                "measurement.pmfm.parameter.code", "measurement.taxon.name", "measurement.numericalValue",
                "measurement.qualitativeValue.name", "measurement.individualId");

        private final List<String> columns;

        Output(String... columns) {
            this.columns = Arrays.asList(columns);
        }

        public List<String> getColumns() {
            return columns;
        }
    }

    private final ReefDbDataStore store;

    public ExtractionService(ReefDbDataStore store) {
        this.store = store;
    }

    public List<ExtractionDTO> getExtractions() {
        return store.getAll(ExtractionDTO.class);
    }

    /**
     * Copies of the stored extractions that are the given one (by id) and whose program filter
     * holds the given program (a criterion without value is met).
     */
    public List<ExtractionDTO> getExtractions(ExtractionDTO extraction, ProgramDTO program) {
        List<ExtractionDTO> result = new ArrayList<>();
        for (ExtractionDTO stored : store.getAll(ExtractionDTO.class)) {
            // A null extraction matches every stored one and a null program skips the program
            // test. When a program is given, an extraction whose program filter is empty is left
            // out, because its id list is empty. getFilter adds a missing program filter to the
            // stored extraction itself.
            if ((extraction == null || stored.getId().equals(extraction.getId()))
                    && (program == null || ids(getFilter(stored, FilterTypeValues.PROGRAM)).contains(program.getId()))) {
                // Copies are returned so that a screen's edits reach the store only through
                // saveExtractions.
                result.add(copy(stored));
            }
        }
        return result;
    }

    /** A new extraction, with an empty filter of each type. */
    public static ExtractionDTO newExtraction() {
        ExtractionDTO extraction = ReefDbBeanFactory.newExtractionDTO();
        extraction.setFilters(new ArrayList<>());
        for (FilterTypeValues filterType : FILTER_TYPES) {
            // The returned filter is unused; the call adds the missing filter. The filters end up
            // in the order of FILTER_TYPES.
            getFilter(extraction, filterType);
        }
        return extraction;
    }

    /**
     * The extraction's filter of the given type; one without elements is added to the extraction
     * when it has none.
     */
    public static FilterDTO getFilter(ExtractionDTO extraction, FilterTypeValues filterType) {
        for (FilterDTO filter : extraction.getFilters()) {
            // The type's id is the receiver, so a filter without a type id simply does not match.
            if (filterType.getFilterTypeId().equals(filter.getFilterTypeId())) {
                return filter;
            }
        }
        FilterDTO filter = ReefDbBeanFactory.newFilterDTO();
        filter.setFilterTypeId(filterType.getFilterTypeId());
        filter.setElements(new ArrayList<>());
        // This adds to the extraction's own list, so that list must be non-null and modifiable.
        // Called on a stored extraction, this changes the store.
        extraction.getFilters().add(filter);
        return filter;
    }

    /**
     * A copy of the extraction to edit apart from the stored one: its filters and periods are
     * copies, the referentials they hold are the same.
     */
    public ExtractionDTO copy(ExtractionDTO extraction) {
        ExtractionDTO copy = (ExtractionDTO) extraction.clone();
        List<FilterDTO> filters = new ArrayList<>();
        if (extraction.getFilters() != null) {
            for (FilterDTO filter : extraction.getFilters()) {
                FilterDTO filterCopy = (FilterDTO) filter.clone();
                List<ReefDbBean> elements = new ArrayList<>();
                // Every filter must have a non-null element list.
                for (ReefDbBean element : filter.getElements()) {
                    // Periods are copied because screens edit them in place. Other elements are
                    // referentials and stay shared with the stored extraction.
                    elements.add(element instanceof ExtractionPeriodDTO ? element.clone() : element);
                }
                filterCopy.setElements(elements);
                filters.add(filterCopy);
            }
        }
        copy.setFilters(filters);
        return copy;
    }

    /**
     * Stores the extractions edited in a screen (copies of the stored ones, or new ones): a stored
     * one takes their name and filters, a new one gets an id and is stored as a copy. The removed
     * ones go, then the store is written.
     */
    public void saveExtractions(Collection<ExtractionDTO> extractions, Collection<ExtractionDTO> removed) {
        for (ExtractionDTO extraction : extractions) {
            // An extraction with an id that is not in the store is stored as a new one and keeps
            // that id.
            ExtractionDTO stored = extraction.getId() == null ? null : store.get(ExtractionDTO.class, extraction.getId());
            if (stored == null) {
                if (extraction.getId() == null) {
                    // The id is set on the given extraction too, so the screen's object and the
                    // stored copy have the same id.
                    extraction.setId(store.newId());
                }
                // A copy is stored, so later edits on the screen's object do not reach the store.
                store.put(ExtractionDTO.class, copy(extraction));
            } else {
                stored.setName(extraction.getName());
                // The filters are copied again, so the stored extraction shares no filter or
                // period with the screen's one.
                stored.setFilters(copy(extraction).getFilters());
            }
        }
        for (ExtractionDTO extraction : removed) {
            // Removal comes after the updates, so an extraction that is in both collections ends
            // up removed.
            store.remove(ExtractionDTO.class, extraction);
        }
        store.write();
    }

    /**
     * Writes to the file, in a CSV file with the output's columns, a line for each measurement of
     * the stored surveys (in date order) that the extraction's filters select: the survey's
     * measurements, then those of each of its operations.
     */
    public void extract(ExtractionDTO extraction, Output output, File file) {
        // The file is created or truncated. If writing fails, it may be left partly written.
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            // The header row holds the column paths themselves, quoted like the values.
            writer.write(output.getColumns().stream().map(ExtractionService::csv).collect(Collectors.joining(",")) + "\n");
            // Surveys without a date go last. Stream sorting is stable, so surveys with the same
            // date keep the store's order.
            List<SurveyDTO> surveys = store.getAll(SurveyDTO.class).stream().filter(survey -> isSelected(extraction, survey))
                    .sorted(Comparator.comparing(SurveyDTO::getDate, Comparator.nullsLast(Comparator.naturalOrder())))
                    .collect(Collectors.toList());
            for (SurveyDTO survey : surveys) {
                // A survey's own measurements come with a null operation, so their
                // samplingOperation columns are empty.
                writeLines(writer, extraction, output, survey, null, survey.getMeasurements());
                if (survey.getSamplingOperations() != null) {
                    for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                        writeLines(writer, extraction, output, survey, operation, operation.getMeasurements());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write the file " + file, e);
        }
    }

    private static void writeLines(Writer writer, ExtractionDTO extraction, Output output, SurveyDTO survey,
                                   SamplingOperationDTO operation, List<MeasurementDTO> measurements) throws IOException {
        if (measurements == null) {
            return;
        }
        List<Integer> pmfmIds = ids(getFilter(extraction, FilterTypeValues.PMFM));
        for (MeasurementDTO measurement : measurements) {
            // && binds tighter than ||. An empty PMFM filter selects every measurement, including
            // those without a PMFM. Otherwise a measurement without a PMFM is skipped.
            if (pmfmIds.isEmpty() || measurement.getPmfm() != null && pmfmIds.contains(measurement.getPmfm().getId())) {
                List<String> values = new ArrayList<>();
                for (String column : output.getColumns()) {
                    values.add(csv(text(column, read(column, survey, operation, measurement))));
                }
                // Lines always end with "\n", whatever the platform.
                writer.write(String.join(",", values) + "\n");
            }
        }
    }

    /** Whether the survey is in one of the periods, and of the programs, locations and departments the filters hold (when they hold some). */
    private static boolean isSelected(ExtractionDTO extraction, SurveyDTO survey) {
        List<ReefDbBean> periods = getFilter(extraction, FilterTypeValues.PERIOD).getElements();
        // The period filter must hold only ExtractionPeriodDTO, or the cast throws. Each period
        // needs both dates, since isBefore and isAfter throw on null. Both ends are included. A
        // survey without a date is excluded whenever periods are set.
        if (!periods.isEmpty() && (survey.getDate() == null || periods.stream().map(period -> (ExtractionPeriodDTO) period)
                .noneMatch(period -> !survey.getDate().isBefore(period.getStartDate()) && !survey.getDate().isAfter(period.getEndDate())))) {
            return false;
        }
        return isIn(survey.getProgram(), getFilter(extraction, FilterTypeValues.PROGRAM))
                && isIn(survey.getLocation(), getFilter(extraction, FilterTypeValues.LOCATION))
                && isIn(survey.getDepartment(), getFilter(extraction, FilterTypeValues.DEPARTMENT));
    }

    private static boolean isIn(ReefDbBean bean, FilterDTO filter) {
        List<Integer> ids = ids(filter);
        // An empty filter accepts anything, even a null bean. A non-empty one rejects a null bean.
        return ids.isEmpty() || bean != null && ids.contains(bean.getId());
    }

    private static List<Integer> ids(FilterDTO filter) {
        return filter.getElements().stream().map(ReefDbBean::getId).collect(Collectors.toList());
    }

    /** The value at the column's path, from the survey, the operation or the measurement it starts with. */
    private static Object read(String column, SurveyDTO survey, SamplingOperationDTO operation, MeasurementDTO measurement) {
        String[] path = column.split("\\.");
        // Any first segment other than survey or samplingOperation reads from the measurement.
        Object value = "survey".equals(path[0]) ? survey : "samplingOperation".equals(path[0]) ? operation : measurement;
        // The walk stops at the first null, so a missing object on the path gives an empty cell.
        // For example, survey.location.label is empty when the survey has no location.
        for (int i = 1; i < path.length && value != null; i++) {
            value = ReferentialService.readProperty(value, path[i]);
        }
        return value;
    }

    /** The text of a value: none for null, a time (seconds of the day) as hh:mm (hh:mm:ss when it has seconds), else its own. */
    private static String text(String column, Object value) {
        if (value == null) {
            return "";
        }
        // Times are seconds of the day: 30600 gives "08:30" and 30645 gives "08:30:45". Values
        // outside 0 to 86399 make ofSecondOfDay throw.
        if (column.endsWith(".time") && value instanceof Integer) {
            return LocalTime.ofSecondOfDay((Integer) value).toString();
        }
        return value.toString();
    }

    /** The text as a CSV value: quoted when it holds a comma, a quote or a line break. */
    private static String csv(String text) {
        if (text.contains(",") || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
            // Inner quotes are doubled: a"b becomes "a""b".
            return "\"" + text.replace("\"", "\"\"") + "\"";
        }
        return text;
    }
}
