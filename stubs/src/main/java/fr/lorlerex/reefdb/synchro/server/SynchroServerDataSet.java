/* Stand-in for the remote synchronization server (its first data), written from the program's synchronization client. */
package fr.lorlerex.reefdb.synchro.server;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The small data set a new data file of the server stand-in starts with, all national (status
 * "1"): departments, users, locations, units, parameters, matrices, fractions, methods, PMFMs,
 * taxons and taxon groups, three programs with their strategies, and two shared surveys. The user
 * {@value #DEMO_LOGIN} records in the programs REBENT and REPHY, not in SURVAL.
 */
public final class SynchroServerDataSet {

    /** The login of the user who may use the programs REBENT and REPHY. */
    public static final String DEMO_LOGIN = "demo";

    /** Status code of the shared surveys. */
    public static final String SYNCHRONIZED = "SYNCHRONIZED";

    private SynchroServerDataSet() {
    }

    /** The synchronization status of the shared surveys. */
    public static SynchronizationStatusDTO synchronizedStatus() {
        SynchronizationStatusDTO status = ReefDbBeanFactory.newSynchronizationStatusDTO();
        status.setCode(SYNCHRONIZED);
        status.setName("Shared");
        return status;
    }

    public static void fill(SynchroServerData data) {
        StatusDTO national = new StatusDTOBean();
        national.setCode("1");
        national.setName("Enabled");

        DepartmentDTO brest = department(data, national, "LER-BR", "Coastal laboratory of Brest");
        DepartmentDTO concarneau = department(data, national, "LER-CO", "Coastal laboratory of Concarneau");
        PersonDTO demo = person(data, national, DEMO_LOGIN, "Demo", "Observer", brest);
        PersonDTO manager = person(data, national, "amartin", "Anne", "Martin", concarneau);

        LocationDTO brestBay = location(data, national, "BRE-01", "Bay of Brest");
        LocationDTO glenan = location(data, national, "GLE-02", "Glenan islands");
        LocationDTO concarneauHarbour = location(data, national, "CON-03", "Concarneau harbour");

        UnitDTO celsius = unit(data, national, "Degree Celsius", "°C");
        UnitDTO practicalSalinity = unit(data, national, "Practical salinity unit", "psu");
        UnitDTO none = unit(data, national, "Without unit", "");

        ParameterDTO temperature = parameter(data, national, "TEMP", "Temperature");
        ParameterDTO salinity = parameter(data, national, "SALI", "Salinity");
        ParameterDTO turbidity = parameter(data, national, "TURB", "Turbidity");
        turbidity.setQualitative(true);
        turbidity.setQualitativeValues(new ArrayList<>(Arrays.asList(
                qualitativeValue(data, national, "Clear"), qualitativeValue(data, national, "Turbid"))));

        MatrixDTO seaWater = ReefDbBeanFactory.newMatrixDTO();
        seaWater.setName("Sea water");
        MatrixDTO sediment = ReefDbBeanFactory.newMatrixDTO();
        sediment.setName("Sediment");
        FractionDTO raw = ReefDbBeanFactory.newFractionDTO();
        raw.setName("Raw");
        raw.setStatus(national);
        raw.setMatrixes(new ArrayList<>(Arrays.asList(seaWater, sediment)));
        for (MatrixDTO matrix : Arrays.asList(seaWater, sediment)) {
            matrix.setStatus(national);
            matrix.setFractions(new ArrayList<>(Arrays.asList(raw)));
            data.put(MatrixDTO.class, matrix);
        }
        data.put(FractionDTO.class, raw);

        MethodDTO probe = method(data, national, "Probe measurement");
        MethodDTO visual = method(data, national, "Visual estimation");

        PmfmDTO temperaturePmfm = pmfm(data, national, temperature, seaWater, raw, probe, celsius);
        PmfmDTO salinityPmfm = pmfm(data, national, salinity, seaWater, raw, probe, practicalSalinity);
        PmfmDTO turbidityPmfm = pmfm(data, national, turbidity, seaWater, raw, visual, none);
        turbidityPmfm.setQualitativeValues(new ArrayList<>(turbidity.getQualitativeValues()));

        TaxonomicLevelDTO species = ReefDbBeanFactory.newTaxonomicLevelDTO();
        species.setCode("SPECIES");
        species.setName("Species");
        data.put(TaxonomicLevelDTO.class, species);
        TaxonDTO eelgrass = taxon(data, national, "Zostera marina", species);
        TaxonDTO dwarfEelgrass = taxon(data, national, "Zostera noltei", species);
        TaxonGroupDTO seagrasses = ReefDbBeanFactory.newTaxonGroupDTO();
        seagrasses.setLabel("SEAG");
        seagrasses.setName("Seagrasses");
        seagrasses.setStatus(national);
        seagrasses.setTaxons(new ArrayList<>(Arrays.asList(eelgrass, dwarfEelgrass)));
        data.put(TaxonGroupDTO.class, seagrasses);

        ProgramDTO rebent = program(data, national, "REBENT", "Benthic habitats network", demo, manager,
                strategy("Seagrass beds", Arrays.asList(brestBay, glenan), brest, Arrays.asList(temperaturePmfm, turbidityPmfm)));
        ProgramDTO rephy = program(data, national, "REPHY", "Phytoplankton and hydrology network", demo, manager,
                strategy("Coastal waters", Arrays.asList(concarneauHarbour), concarneau, Arrays.asList(temperaturePmfm, salinityPmfm)));
        program(data, national, "SURVAL", "Shellfish farming areas survey", manager, manager,
                strategy("Farming areas", Arrays.asList(concarneauHarbour), concarneau, Arrays.asList(temperaturePmfm)));

        survey(data, rebent, glenan, LocalDate.of(2024, 5, 14), "Spring seagrass survey", brest);
        survey(data, rephy, concarneauHarbour, LocalDate.of(2024, 9, 3), "Harbour water sampling", concarneau);
    }

    private static DepartmentDTO department(SynchroServerData data, StatusDTO status, String code, String name) {
        DepartmentDTO department = ReefDbBeanFactory.newDepartmentDTO();
        department.setCode(code);
        department.setName(name);
        department.setStatus(status);
        return data.put(DepartmentDTO.class, department);
    }

    private static PersonDTO person(SynchroServerData data, StatusDTO status, String login, String firstName, String name, DepartmentDTO department) {
        PersonDTO person = ReefDbBeanFactory.newPersonDTO();
        person.setIntranetLogin(login);
        person.setFirstName(firstName);
        person.setName(name);
        person.setDepartment(department);
        person.setStatus(status);
        person.setPrivilege(new ArrayList<>());
        return data.put(PersonDTO.class, person);
    }

    private static LocationDTO location(SynchroServerData data, StatusDTO status, String label, String name) {
        LocationDTO location = ReefDbBeanFactory.newLocationDTO();
        location.setLabel(label);
        location.setName(name);
        location.setStatus(status);
        return data.put(LocationDTO.class, location);
    }

    private static UnitDTO unit(SynchroServerData data, StatusDTO status, String name, String symbol) {
        UnitDTO unit = ReefDbBeanFactory.newUnitDTO();
        unit.setName(name);
        unit.setSymbol(symbol);
        unit.setStatus(status);
        return data.put(UnitDTO.class, unit);
    }

    private static ParameterDTO parameter(SynchroServerData data, StatusDTO status, String code, String name) {
        ParameterDTO parameter = ReefDbBeanFactory.newParameterDTO();
        parameter.setCode(code);
        parameter.setName(name);
        parameter.setStatus(status);
        parameter.setQualitativeValues(new ArrayList<>());
        return data.put(ParameterDTO.class, parameter);
    }

    private static QualitativeValueDTO qualitativeValue(SynchroServerData data, StatusDTO status, String name) {
        QualitativeValueDTO value = ReefDbBeanFactory.newQualitativeValueDTO();
        value.setId(data.newId());
        value.setName(name);
        value.setStatus(status);
        return value;
    }

    private static MethodDTO method(SynchroServerData data, StatusDTO status, String name) {
        MethodDTO method = ReefDbBeanFactory.newMethodDTO();
        method.setName(name);
        method.setStatus(status);
        return data.put(MethodDTO.class, method);
    }

    private static PmfmDTO pmfm(SynchroServerData data, StatusDTO status, ParameterDTO parameter, MatrixDTO matrix, FractionDTO fraction,
                                MethodDTO method, UnitDTO unit) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setName(parameter.getName());
        pmfm.setParameter(parameter);
        pmfm.setMatrix(matrix);
        pmfm.setFraction(fraction);
        pmfm.setMethod(method);
        pmfm.setUnit(unit);
        pmfm.setStatus(status);
        pmfm.setQualitativeValues(new ArrayList<>());
        return data.put(PmfmDTO.class, pmfm);
    }

    private static TaxonDTO taxon(SynchroServerData data, StatusDTO status, String name, TaxonomicLevelDTO level) {
        TaxonDTO taxon = ReefDbBeanFactory.newTaxonDTO();
        taxon.setName(name);
        taxon.setLevel(level);
        taxon.setStatus(status);
        return data.put(TaxonDTO.class, taxon);
    }

    private static StrategyDTO strategy(String name, List<LocationDTO> locations, DepartmentDTO department, List<PmfmDTO> pmfms) {
        StrategyDTO strategy = ReefDbBeanFactory.newStrategyDTO();
        strategy.setName(name);
        strategy.setAppliedStrategies(new ArrayList<>());
        for (LocationDTO location : locations) {
            AppliedStrategyDTO applied = ReefDbBeanFactory.newAppliedStrategyDTO();
            applied.setLocation(location);
            applied.setStartDate(LocalDate.of(2020, 1, 1));
            applied.setSamplingDepartment(department);
            applied.setAnalysisDepartment(department);
            strategy.getAppliedStrategies().add(applied);
        }
        strategy.setPmfmStrategies(new ArrayList<>());
        for (PmfmDTO pmfm : pmfms) {
            PmfmStrategyDTO pmfmStrategy = ReefDbBeanFactory.newPmfmStrategyDTO();
            pmfmStrategy.setPmfm(pmfm);
            pmfmStrategy.setSurvey(true);
            pmfmStrategy.setSampling(true);
            strategy.getPmfmStrategies().add(pmfmStrategy);
        }
        return strategy;
    }

    private static ProgramDTO program(SynchroServerData data, StatusDTO status, String code, String name, PersonDTO recorder, PersonDTO manager,
                                      StrategyDTO strategy) {
        ProgramDTO program = ReefDbBeanFactory.newProgramDTO();
        program.setCode(code);
        program.setName(name);
        program.setStatus(status);
        strategy.setId(data.newId());
        strategy.getAppliedStrategies().forEach(applied -> applied.setId(data.newId()));
        strategy.getPmfmStrategies().forEach(pmfmStrategy -> pmfmStrategy.setId(data.newId()));
        program.setStrategies(new ArrayList<>(Arrays.asList(strategy)));
        List<LocationDTO> locations = new ArrayList<>();
        strategy.getAppliedStrategies().forEach(applied -> locations.add(applied.getLocation()));
        program.setLocations(locations);
        program.setRecorderPersons(new ArrayList<>(Arrays.asList(recorder)));
        program.setManagerPersons(new ArrayList<>(Arrays.asList(manager)));
        program.setRecorderDepartments(new ArrayList<>(Arrays.asList(recorder.getDepartment())));
        return data.put(ProgramDTO.class, program);
    }

    private static void survey(SynchroServerData data, ProgramDTO program, LocationDTO location, LocalDate date, String name, DepartmentDTO department) {
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDate(date);
        survey.setName(name);
        survey.setDepartment(department);
        survey.setSynchronizationStatus(synchronizedStatus());
        SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
        operation.setId(data.newId());
        operation.setName("OP-1");
        operation.setSamplingDepartment(department);
        operation.setMeasurements(new ArrayList<>());
        survey.setSamplingOperations(new ArrayList<>(Arrays.asList(operation)));
        survey.setMeasurements(new ArrayList<>());
        survey.setPhotos(new ArrayList<>());
        data.put(SurveyDTO.class, survey);
    }
}
