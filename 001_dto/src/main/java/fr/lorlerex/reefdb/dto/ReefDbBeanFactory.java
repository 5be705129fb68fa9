/*
 * Maps each DTO interface of the data-transfer layer to a single concrete bean class and hands out
 * either that class or a new instance of it. Every supported type gets a pair of static methods.
 * The typeOf method returns the bean's Class object, cast to a subtype of the interface that the
 * caller chooses. The new method calls the bean's no-argument constructor and returns the object
 * typed as the interface. The class has no fields, so calls share no state and may come in any
 * order; the rule to keep is that both methods of a pair name the same bean class.
 */
package fr.lorlerex.reefdb.dto;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlElementDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlFeatureDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.NumericPreconditionDTO;
import fr.lorlerex.reefdb.dto.configuration.control.NumericPreconditionDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.RuleGroupDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleGroupDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTOBean;
import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.department.DepartmentCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.department.DepartmentCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.location.LocationCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.location.LocationCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.person.PersonCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.person.PersonCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.pmfm.PmfmCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.pmfm.PmfmCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.taxon.TaxonCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.taxon.TaxonCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.filter.taxongroup.TaxonGroupCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.taxongroup.TaxonGroupCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTOBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTOBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgStratDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgStratDTOBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTOBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTOBean;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTOBean;
import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.dto.data.photo.PhotoDTOBean;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTOBean;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTOBean;
import fr.lorlerex.reefdb.dto.data.survey.OccasionDTO;
import fr.lorlerex.reefdb.dto.data.survey.OccasionDTOBean;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTOBean;
import fr.lorlerex.reefdb.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyFilterDTOBean;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTOBean;
import fr.lorlerex.reefdb.dto.referential.CitationDTO;
import fr.lorlerex.reefdb.dto.referential.CitationDTOBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTOBean;
import fr.lorlerex.reefdb.dto.referential.DepthDTO;
import fr.lorlerex.reefdb.dto.referential.DepthDTOBean;
import fr.lorlerex.reefdb.dto.referential.GroupingDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingDTOBean;
import fr.lorlerex.reefdb.dto.referential.GroupingTypeDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingTypeDTOBean;
import fr.lorlerex.reefdb.dto.referential.HarbourDTO;
import fr.lorlerex.reefdb.dto.referential.HarbourDTOBean;
import fr.lorlerex.reefdb.dto.referential.LevelDTO;
import fr.lorlerex.reefdb.dto.referential.LevelDTOBean;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTOBean;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTOBean;
import fr.lorlerex.reefdb.dto.referential.PhotoTypeDTO;
import fr.lorlerex.reefdb.dto.referential.PhotoTypeDTOBean;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTOBean;
import fr.lorlerex.reefdb.dto.referential.PrivilegeDTO;
import fr.lorlerex.reefdb.dto.referential.PrivilegeDTOBean;
import fr.lorlerex.reefdb.dto.referential.QualityLevelDTO;
import fr.lorlerex.reefdb.dto.referential.QualityLevelDTOBean;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTOBean;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTOBean;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTOBean;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTOBean;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTOBean;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTOBean;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionContextDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionContextDTOBean;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTOBean;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTOBean;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPmfmInfoDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPmfmInfoDTOBean;
import fr.lorlerex.reefdb.dto.system.extraction.FilterTypeDTO;
import fr.lorlerex.reefdb.dto.system.extraction.FilterTypeDTOBean;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroChangesDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroChangesDTOBean;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTOBean;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroTableDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroTableDTOBean;

/**
 * This factory can be used to obtain an empty entity instance.
 */
public class ReefDbBeanFactory {

    /**
     * The method takes no arguments and only narrows a class literal, so its result depends on
     * nothing but the type the caller asks for. Type inference binds BeanType at the call site:
     * for Class<AnalysisInstrumentDTO> c = typeOfAnalysisInstrumentDTO(), BeanType becomes
     * AnalysisInstrumentDTO and c refers to AnalysisInstrumentDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends AnalysisInstrumentDTO> Class<BeanType> typeOfAnalysisInstrumentDTO() {
        // Generics are erased, so this cast from Class<AnalysisInstrumentDTOBean> to
        // Class<BeanType> does nothing at runtime and cannot fail here; that is why the unchecked
        // warning is suppressed on the method.
        return (Class<BeanType>)AnalysisInstrumentDTOBean.class;
    }

    /**
     * Every call runs the bean constructor, so two calls return two distinct objects and a change
     * to one never shows in the other. The declared result is the interface, so members that only
     * the bean class has need a cast to AnalysisInstrumentDTOBean.
     */
    public static AnalysisInstrumentDTO newAnalysisInstrumentDTO() {
        return new AnalysisInstrumentDTOBean();
    }

    /**
     * Same narrowing as the other typeOf methods. The returned Class object is the one class
     * literal of ExtractionContextDTOBean within its class loader, so repeated calls return the
     * identical object and == comparison between results holds.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ExtractionContextDTO> Class<BeanType> typeOfExtractionContextDTO() {
        return (Class<BeanType>)ExtractionContextDTOBean.class;
    }

    /**
     * Returns a new ExtractionContextDTOBean on each call. Any initial content comes from that
     * bean's own constructor, because nothing here sets properties after construction.
     */
    public static ExtractionContextDTO newExtractionContextDTO() {
        return new ExtractionContextDTOBean();
    }

    /**
     * FunctionDTO and FunctionDTOBean carry no import, so Java resolves them in this class's own
     * package, fr.lorlerex.reefdb.dto.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends FunctionDTO> Class<BeanType> typeOfFunctionDTO() {
        return (Class<BeanType>)FunctionDTOBean.class;
    }

    /**
     * Pairs with typeOfFunctionDTO above: both name FunctionDTOBean, and if one of them is moved
     * to another bean class the other has to follow, or the Class handed out and the instances
     * created will disagree.
     */
    public static FunctionDTO newFunctionDTO() {
        return new FunctionDTOBean();
    }

    /**
     * The bound BeanType extends PhotoTypeDTO lets the compiler reject a request for an unrelated
     * type, such as Class<PersonDTO> from this method. It cannot check whether PhotoTypeDTOBean
     * really is the subtype the caller picks.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PhotoTypeDTO> Class<BeanType> typeOfPhotoTypeDTO() {
        return (Class<BeanType>)PhotoTypeDTOBean.class;
    }

    /**
     * Creation goes through this static method, so callers depend only on the PhotoTypeDTO
     * interface and stay unchanged if the implementing bean class is replaced here.
     */
    public static PhotoTypeDTO newPhotoTypeDTO() {
        return new PhotoTypeDTOBean();
    }

    /**
     * Returns RulePmfmDTOBean.class narrowed to the caller's chosen subtype of RulePmfmDTO, with
     * no instance created.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends RulePmfmDTO> Class<BeanType> typeOfRulePmfmDTO() {
        return (Class<BeanType>)RulePmfmDTOBean.class;
    }

    /**
     * A new RulePmfmDTOBean per call. This class caches nothing, so the result is never shared
     * with an earlier caller.
     */
    public static RulePmfmDTO newRulePmfmDTO() {
        return new RulePmfmDTOBean();
    }

    /**
     * CoordinateDTO is not imported and so is resolved in this package; the result is
     * CoordinateDTOBean.class whatever type the caller binds to BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends CoordinateDTO> Class<BeanType> typeOfCoordinateDTO() {
        return (Class<BeanType>)CoordinateDTOBean.class;
    }

    /**
     * Constructs a CoordinateDTOBean and returns it through its CoordinateDTO interface; the
     * constructor runs on each call.
     */
    public static CoordinateDTO newCoordinateDTO() {
        return new CoordinateDTOBean();
    }

    /**
     * Same unchecked narrowing pattern, applied to the taxon filter criteria bean,
     * TaxonCriteriaDTOBean.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TaxonCriteriaDTO> Class<BeanType> typeOfTaxonCriteriaDTO() {
        return (Class<BeanType>)TaxonCriteriaDTOBean.class;
    }

    /**
     * Each call yields an independent TaxonCriteriaDTOBean, so a caller can fill one set of
     * criteria without touching another caller's object.
     */
    public static TaxonCriteriaDTO newTaxonCriteriaDTO() {
        return new TaxonCriteriaDTOBean();
    }

    /**
     * Hands back ControlFeatureDTOBean.class. Every call in this class returns a class literal
     * without loading data or touching state, so the call is cheap and repeatable.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ControlFeatureDTO> Class<BeanType> typeOfControlFeatureDTO() {
        return (Class<BeanType>)ControlFeatureDTOBean.class;
    }

    /**
     * Returns a new ControlFeatureDTOBean, typed as ControlFeatureDTO.
     */
    public static ControlFeatureDTO newControlFeatureDTO() {
        return new ControlFeatureDTOBean();
    }

    /**
     * AppliedStrategyDTO is one of the program-strategy types; the method returns its bean class,
     * cast to the inferred BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends AppliedStrategyDTO> Class<BeanType> typeOfAppliedStrategyDTO() {
        return (Class<BeanType>)AppliedStrategyDTOBean.class;
    }

    /**
     * The constructor of AppliedStrategyDTOBean runs once per call, and the object is handed over
     * without further setup.
     */
    public static AppliedStrategyDTO newAppliedStrategyDTO() {
        return new AppliedStrategyDTOBean();
    }

    /**
     * For Class<CitationDTO> c = typeOfCitationDTO(), BeanType is CitationDTO and c is
     * CitationDTOBean.class, with no cast needed at the call site.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends CitationDTO> Class<BeanType> typeOfCitationDTO() {
        return (Class<BeanType>)CitationDTOBean.class;
    }

    /**
     * Returns a fresh CitationDTOBean. Equality between two results depends on that bean's equals
     * method, which is not defined in this class.
     */
    public static CitationDTO newCitationDTO() {
        return new CitationDTOBean();
    }

    /**
     * Narrows PmfmStrategyDTOBean.class to Class<BeanType>; the suppressed warning covers only
     * this cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PmfmStrategyDTO> Class<BeanType> typeOfPmfmStrategyDTO() {
        return (Class<BeanType>)PmfmStrategyDTOBean.class;
    }

    /**
     * Creates one PmfmStrategyDTOBean per call, so each one has its own state.
     */
    public static PmfmStrategyDTO newPmfmStrategyDTO() {
        return new PmfmStrategyDTOBean();
    }

    /**
     * Returns OccasionDTOBean.class for the survey occasion interface, under the same unchecked
     * narrowing as the other typeOf methods.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends OccasionDTO> Class<BeanType> typeOfOccasionDTO() {
        return (Class<BeanType>)OccasionDTOBean.class;
    }

    /**
     * Every call returns a distinct OccasionDTOBean typed as OccasionDTO.
     */
    public static OccasionDTO newOccasionDTO() {
        return new OccasionDTOBean();
    }

    /**
     * SearchDateDTO and its bean have no import, so both names refer to classes in
     * fr.lorlerex.reefdb.dto itself.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SearchDateDTO> Class<BeanType> typeOfSearchDateDTO() {
        return (Class<BeanType>)SearchDateDTOBean.class;
    }

    /**
     * Builds a SearchDateDTOBean with its no-argument constructor; the caller owns the new object
     * outright.
     */
    public static SearchDateDTO newSearchDateDTO() {
        return new SearchDateDTOBean();
    }

    /**
     * Returns PersonDTOBean.class; because of erasure, the runtime Class object is the same
     * whichever subtype BeanType was inferred as.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PersonDTO> Class<BeanType> typeOfPersonDTO() {
        return (Class<BeanType>)PersonDTOBean.class;
    }

    /**
     * New PersonDTOBean on each call, declared as the PersonDTO interface.
     */
    public static PersonDTO newPersonDTO() {
        return new PersonDTOBean();
    }

    /**
     * Pattern as above, applied to the parameter bean, ParameterDTOBean.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ParameterDTO> Class<BeanType> typeOfParameterDTO() {
        return (Class<BeanType>)ParameterDTOBean.class;
    }

    /**
     * Constructs ParameterDTOBean; no parameter values are set here.
     */
    public static ParameterDTO newParameterDTO() {
        return new ParameterDTOBean();
    }

    /**
     * Returns PreconditionRuleDTOBean.class, narrowed without a runtime check.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PreconditionRuleDTO> Class<BeanType> typeOfPreconditionRuleDTO() {
        return (Class<BeanType>)PreconditionRuleDTOBean.class;
    }

    /**
     * One new PreconditionRuleDTOBean per call; results of different calls are never the same
     * object.
     */
    public static PreconditionRuleDTO newPreconditionRuleDTO() {
        return new PreconditionRuleDTOBean();
    }

    /**
     * Gives the bean class behind ControlRuleDTO. The result is a Class object, not an instance.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ControlRuleDTO> Class<BeanType> typeOfControlRuleDTO() {
        return (Class<BeanType>)ControlRuleDTOBean.class;
    }

    /**
     * Creates a new ControlRuleDTOBean through its public no-argument constructor.
     */
    public static ControlRuleDTO newControlRuleDTO() {
        return new ControlRuleDTOBean();
    }

    /**
     * LevelDTO is imported from the referential package; the method returns LevelDTOBean.class
     * from that same package.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends LevelDTO> Class<BeanType> typeOfLevelDTO() {
        return (Class<BeanType>)LevelDTOBean.class;
    }

    /**
     * A fresh LevelDTOBean for every call.
     */
    public static LevelDTO newLevelDTO() {
        return new LevelDTOBean();
    }

    /**
     * Narrows PmfmCriteriaDTOBean.class to the caller's BeanType, which the bound limits to
     * subtypes of PmfmCriteriaDTO.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PmfmCriteriaDTO> Class<BeanType> typeOfPmfmCriteriaDTO() {
        return (Class<BeanType>)PmfmCriteriaDTOBean.class;
    }

    /**
     * Returns a new PmfmCriteriaDTOBean; callers hold it through the PmfmCriteriaDTO interface.
     */
    public static PmfmCriteriaDTO newPmfmCriteriaDTO() {
        return new PmfmCriteriaDTOBean();
    }

    /**
     * Returns PositioningSystemDTOBean.class under the same erased cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PositioningSystemDTO> Class<BeanType> typeOfPositioningSystemDTO() {
        return (Class<BeanType>)PositioningSystemDTOBean.class;
    }

    /**
     * Each invocation allocates a separate PositioningSystemDTOBean.
     */
    public static PositioningSystemDTO newPositioningSystemDTO() {
        return new PositioningSystemDTOBean();
    }

    /**
     * Bean class for the rule group interface, handed back with no instantiation.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends RuleGroupDTO> Class<BeanType> typeOfRuleGroupDTO() {
        return (Class<BeanType>)RuleGroupDTOBean.class;
    }

    /**
     * New RuleGroupDTOBean per call, with no shared or cached copy.
     */
    public static RuleGroupDTO newRuleGroupDTO() {
        return new RuleGroupDTOBean();
    }

    /**
     * Same pattern for the location filter criteria bean; the result is
     * LocationCriteriaDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends LocationCriteriaDTO> Class<BeanType> typeOfLocationCriteriaDTO() {
        return (Class<BeanType>)LocationCriteriaDTOBean.class;
    }

    /**
     * Creates a LocationCriteriaDTOBean and exposes it only as LocationCriteriaDTO.
     */
    public static LocationCriteriaDTO newLocationCriteriaDTO() {
        return new LocationCriteriaDTOBean();
    }

    /**
     * Returns SurveyDTOBean.class. As with every typeOf method, asking for a narrower BeanType
     * changes only the compile-time type, not the returned object.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SurveyDTO> Class<BeanType> typeOfSurveyDTO() {
        return (Class<BeanType>)SurveyDTOBean.class;
    }

    /**
     * A new SurveyDTOBean per call; any default values come from its own constructor.
     */
    public static SurveyDTO newSurveyDTO() {
        return new SurveyDTOBean();
    }

    /**
     * FilterDTOBean.class, narrowed to BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends FilterDTO> Class<BeanType> typeOfFilterDTO() {
        return (Class<BeanType>)FilterDTOBean.class;
    }

    /**
     * Fresh FilterDTOBean on each call.
     */
    public static FilterDTO newFilterDTO() {
        return new FilterDTOBean();
    }

    /**
     * Returns GroupingDTOBean.class for the referential grouping interface.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends GroupingDTO> Class<BeanType> typeOfGroupingDTO() {
        return (Class<BeanType>)GroupingDTOBean.class;
    }

    /**
     * One GroupingDTOBean per call, typed as GroupingDTO.
     */
    public static GroupingDTO newGroupingDTO() {
        return new GroupingDTOBean();
    }

    /**
     * Bean class for the synchronization changes interface, SynchroChangesDTOBean, returned
     * through the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SynchroChangesDTO> Class<BeanType> typeOfSynchroChangesDTO() {
        return (Class<BeanType>)SynchroChangesDTOBean.class;
    }

    /**
     * Allocates a new SynchroChangesDTOBean, so each caller gets its own object.
     */
    public static SynchroChangesDTO newSynchroChangesDTO() {
        return new SynchroChangesDTOBean();
    }

    /**
     * Returns ExtractionPmfmInfoDTOBean.class; nothing beyond the cast happens here.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ExtractionPmfmInfoDTO> Class<BeanType> typeOfExtractionPmfmInfoDTO() {
        return (Class<BeanType>)ExtractionPmfmInfoDTOBean.class;
    }

    /**
     * New ExtractionPmfmInfoDTOBean per invocation.
     */
    public static ExtractionPmfmInfoDTO newExtractionPmfmInfoDTO() {
        return new ExtractionPmfmInfoDTOBean();
    }

    /**
     * StateDTO is not imported and therefore comes from this class's own package; the method
     * returns StateDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends StateDTO> Class<BeanType> typeOfStateDTO() {
        return (Class<BeanType>)StateDTOBean.class;
    }

    /**
     * Builds a StateDTOBean with its no-argument constructor.
     */
    public static StateDTO newStateDTO() {
        return new StateDTOBean();
    }

    /**
     * Pattern as above for the department criteria bean, DepartmentCriteriaDTOBean.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends DepartmentCriteriaDTO> Class<BeanType> typeOfDepartmentCriteriaDTO() {
        return (Class<BeanType>)DepartmentCriteriaDTOBean.class;
    }

    /**
     * Creates a distinct DepartmentCriteriaDTOBean on every call.
     */
    public static DepartmentCriteriaDTO newDepartmentCriteriaDTO() {
        return new DepartmentCriteriaDTOBean();
    }

    /**
     * Returns SamplingOperationDTOBean.class, narrowed to the inferred BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SamplingOperationDTO> Class<BeanType> typeOfSamplingOperationDTO() {
        return (Class<BeanType>)SamplingOperationDTOBean.class;
    }

    /**
     * A fresh SamplingOperationDTOBean per call, declared as SamplingOperationDTO.
     */
    public static SamplingOperationDTO newSamplingOperationDTO() {
        return new SamplingOperationDTOBean();
    }

    /**
     * TaxonGroupCriteriaDTOBean.class, cast without a runtime check.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TaxonGroupCriteriaDTO> Class<BeanType> typeOfTaxonGroupCriteriaDTO() {
        return (Class<BeanType>)TaxonGroupCriteriaDTOBean.class;
    }

    /**
     * New TaxonGroupCriteriaDTOBean each time.
     */
    public static TaxonGroupCriteriaDTO newTaxonGroupCriteriaDTO() {
        return new TaxonGroupCriteriaDTOBean();
    }

    /**
     * Returns TaxonDTOBean.class for the referential taxon interface.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TaxonDTO> Class<BeanType> typeOfTaxonDTO() {
        return (Class<BeanType>)TaxonDTOBean.class;
    }

    /**
     * One TaxonDTOBean per call.
     */
    public static TaxonDTO newTaxonDTO() {
        return new TaxonDTOBean();
    }

    /**
     * Bean class for MatrixDTO in the pmfm package, returned through the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends MatrixDTO> Class<BeanType> typeOfMatrixDTO() {
        return (Class<BeanType>)MatrixDTOBean.class;
    }

    /**
     * New MatrixDTOBean per call.
     */
    public static MatrixDTO newMatrixDTO() {
        return new MatrixDTOBean();
    }

    /**
     * Returns QualitativeValueDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends QualitativeValueDTO> Class<BeanType> typeOfQualitativeValueDTO() {
        return (Class<BeanType>)QualitativeValueDTOBean.class;
    }

    /**
     * Each call constructs a separate QualitativeValueDTOBean.
     */
    public static QualitativeValueDTO newQualitativeValueDTO() {
        return new QualitativeValueDTOBean();
    }

    /**
     * DepthDTOBean.class, narrowed to the inferred BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends DepthDTO> Class<BeanType> typeOfDepthDTO() {
        return (Class<BeanType>)DepthDTOBean.class;
    }

    /**
     * Fresh DepthDTOBean per call.
     */
    public static DepthDTO newDepthDTO() {
        return new DepthDTOBean();
    }

    /**
     * Returns ContextDTOBean.class for the configuration context interface.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ContextDTO> Class<BeanType> typeOfContextDTO() {
        return (Class<BeanType>)ContextDTOBean.class;
    }

    /**
     * Creates a ContextDTOBean; the caller owns the new object.
     */
    public static ContextDTO newContextDTO() {
        return new ContextDTOBean();
    }

    /**
     * Bean class behind ExtractionDTO, narrowed without a runtime check.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ExtractionDTO> Class<BeanType> typeOfExtractionDTO() {
        return (Class<BeanType>)ExtractionDTOBean.class;
    }

    /**
     * A new ExtractionDTOBean per invocation.
     */
    public static ExtractionDTO newExtractionDTO() {
        return new ExtractionDTOBean();
    }

    /**
     * Returns SynchroRowDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SynchroRowDTO> Class<BeanType> typeOfSynchroRowDTO() {
        return (Class<BeanType>)SynchroRowDTOBean.class;
    }

    /**
     * Each call yields an independent SynchroRowDTOBean.
     */
    public static SynchroRowDTO newSynchroRowDTO() {
        return new SynchroRowDTOBean();
    }

    /**
     * Same pattern for the strategy bean, StrategyDTOBean.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends StrategyDTO> Class<BeanType> typeOfStrategyDTO() {
        return (Class<BeanType>)StrategyDTOBean.class;
    }

    /**
     * New StrategyDTOBean, returned as StrategyDTO.
     */
    public static StrategyDTO newStrategyDTO() {
        return new StrategyDTOBean();
    }

    /**
     * Returns SurveyFilterDTOBean.class through the erased cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SurveyFilterDTO> Class<BeanType> typeOfSurveyFilterDTO() {
        return (Class<BeanType>)SurveyFilterDTOBean.class;
    }

    /**
     * Fresh SurveyFilterDTOBean on every call.
     */
    public static SurveyFilterDTO newSurveyFilterDTO() {
        return new SurveyFilterDTOBean();
    }

    /**
     * TaxonomicLevelDTOBean.class narrowed to the caller's BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TaxonomicLevelDTO> Class<BeanType> typeOfTaxonomicLevelDTO() {
        return (Class<BeanType>)TaxonomicLevelDTOBean.class;
    }

    /**
     * New TaxonomicLevelDTOBean per call.
     */
    public static TaxonomicLevelDTO newTaxonomicLevelDTO() {
        return new TaxonomicLevelDTOBean();
    }

    /**
     * Bean class behind ProgStratDTO, under the same unchecked narrowing.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ProgStratDTO> Class<BeanType> typeOfProgStratDTO() {
        return (Class<BeanType>)ProgStratDTOBean.class;
    }

    /**
     * Creates a new ProgStratDTOBean each time.
     */
    public static ProgStratDTO newProgStratDTO() {
        return new ProgStratDTOBean();
    }

    /**
     * Returns HarbourDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends HarbourDTO> Class<BeanType> typeOfHarbourDTO() {
        return (Class<BeanType>)HarbourDTOBean.class;
    }

    /**
     * One HarbourDTOBean per call.
     */
    public static HarbourDTO newHarbourDTO() {
        return new HarbourDTOBean();
    }

    /**
     * PrivilegeDTOBean.class, narrowed without a check.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PrivilegeDTO> Class<BeanType> typeOfPrivilegeDTO() {
        return (Class<BeanType>)PrivilegeDTOBean.class;
    }

    /**
     * Fresh PrivilegeDTOBean on each call.
     */
    public static PrivilegeDTO newPrivilegeDTO() {
        return new PrivilegeDTOBean();
    }

    /**
     * Returns LocationDTOBean.class for the referential location interface.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends LocationDTO> Class<BeanType> typeOfLocationDTO() {
        return (Class<BeanType>)LocationDTOBean.class;
    }

    /**
     * New LocationDTOBean per invocation.
     */
    public static LocationDTO newLocationDTO() {
        return new LocationDTOBean();
    }

    /**
     * Bean class behind RuleListDTO.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends RuleListDTO> Class<BeanType> typeOfRuleListDTO() {
        return (Class<BeanType>)RuleListDTOBean.class;
    }

    /**
     * Allocates a separate RuleListDTOBean per call.
     */
    public static RuleListDTO newRuleListDTO() {
        return new RuleListDTOBean();
    }

    /**
     * Returns PhotoDTOBean.class for the data-side photo interface, which is separate from the
     * PhotoTypeDTO pair above.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PhotoDTO> Class<BeanType> typeOfPhotoDTO() {
        return (Class<BeanType>)PhotoDTOBean.class;
    }

    /**
     * New PhotoDTOBean each call.
     */
    public static PhotoDTO newPhotoDTO() {
        return new PhotoDTOBean();
    }

    /**
     * BooleanDTO is not imported, so the name resolves in this package rather than to
     * java.lang.Boolean; the result is BooleanDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends BooleanDTO> Class<BeanType> typeOfBooleanDTO() {
        return (Class<BeanType>)BooleanDTOBean.class;
    }

    /**
     * Constructs a BooleanDTOBean and returns it through the BooleanDTO interface.
     */
    public static BooleanDTO newBooleanDTO() {
        return new BooleanDTOBean();
    }

    /**
     * Returns SynchroTableDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SynchroTableDTO> Class<BeanType> typeOfSynchroTableDTO() {
        return (Class<BeanType>)SynchroTableDTOBean.class;
    }

    /**
     * Fresh SynchroTableDTOBean per call.
     */
    public static SynchroTableDTO newSynchroTableDTO() {
        return new SynchroTableDTOBean();
    }

    /**
     * ParameterGroupDTOBean.class, narrowed to the inferred BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ParameterGroupDTO> Class<BeanType> typeOfParameterGroupDTO() {
        return (Class<BeanType>)ParameterGroupDTOBean.class;
    }

    /**
     * New ParameterGroupDTOBean on each call.
     */
    public static ParameterGroupDTO newParameterGroupDTO() {
        return new ParameterGroupDTOBean();
    }

    /**
     * Returns NumericPreconditionDTOBean.class for the control package interface.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends NumericPreconditionDTO> Class<BeanType> typeOfNumericPreconditionDTO() {
        return (Class<BeanType>)NumericPreconditionDTOBean.class;
    }

    /**
     * Each call yields its own NumericPreconditionDTOBean.
     */
    public static NumericPreconditionDTO newNumericPreconditionDTO() {
        return new NumericPreconditionDTOBean();
    }

    /**
     * Bean class behind DepartmentDTO, cast without a runtime check.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends DepartmentDTO> Class<BeanType> typeOfDepartmentDTO() {
        return (Class<BeanType>)DepartmentDTOBean.class;
    }

    /**
     * New DepartmentDTOBean per call.
     */
    public static DepartmentDTO newDepartmentDTO() {
        return new DepartmentDTOBean();
    }

    /**
     * Returns TaxonGroupDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends TaxonGroupDTO> Class<BeanType> typeOfTaxonGroupDTO() {
        return (Class<BeanType>)TaxonGroupDTOBean.class;
    }

    /**
     * Fresh TaxonGroupDTOBean each time.
     */
    public static TaxonGroupDTO newTaxonGroupDTO() {
        return new TaxonGroupDTOBean();
    }

    /**
     * MethodDTOBean.class from the pmfm package, narrowed to the inferred BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends MethodDTO> Class<BeanType> typeOfMethodDTO() {
        return (Class<BeanType>)MethodDTOBean.class;
    }

    /**
     * New MethodDTOBean per invocation.
     */
    public static MethodDTO newMethodDTO() {
        return new MethodDTOBean();
    }

    /**
     * Same pattern for the person criteria bean, PersonCriteriaDTOBean.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PersonCriteriaDTO> Class<BeanType> typeOfPersonCriteriaDTO() {
        return (Class<BeanType>)PersonCriteriaDTOBean.class;
    }

    /**
     * Creates a separate PersonCriteriaDTOBean per call.
     */
    public static PersonCriteriaDTO newPersonCriteriaDTO() {
        return new PersonCriteriaDTOBean();
    }

    /**
     * Returns FilterTypeDTOBean.class from the extraction package.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends FilterTypeDTO> Class<BeanType> typeOfFilterTypeDTO() {
        return (Class<BeanType>)FilterTypeDTOBean.class;
    }

    /**
     * New FilterTypeDTOBean each call.
     */
    public static FilterTypeDTO newFilterTypeDTO() {
        return new FilterTypeDTOBean();
    }

    /**
     * Bean class behind MeasurementDTO.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends MeasurementDTO> Class<BeanType> typeOfMeasurementDTO() {
        return (Class<BeanType>)MeasurementDTOBean.class;
    }

    /**
     * Fresh MeasurementDTOBean per call.
     */
    public static MeasurementDTO newMeasurementDTO() {
        return new MeasurementDTOBean();
    }

    /**
     * Returns FractionDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends FractionDTO> Class<BeanType> typeOfFractionDTO() {
        return (Class<BeanType>)FractionDTOBean.class;
    }

    /**
     * New FractionDTOBean on each invocation.
     */
    public static FractionDTO newFractionDTO() {
        return new FractionDTOBean();
    }

    /**
     * ProgramDTOBean.class, narrowed to the caller's BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ProgramDTO> Class<BeanType> typeOfProgramDTO() {
        return (Class<BeanType>)ProgramDTOBean.class;
    }

    /**
     * Creates one ProgramDTOBean per call.
     */
    public static ProgramDTO newProgramDTO() {
        return new ProgramDTOBean();
    }

    /**
     * ErrorDTO is not imported, so it resolves in this package; the result is ErrorDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ErrorDTO> Class<BeanType> typeOfErrorDTO() {
        return (Class<BeanType>)ErrorDTOBean.class;
    }

    /**
     * New ErrorDTOBean per call, typed as ErrorDTO.
     */
    public static ErrorDTO newErrorDTO() {
        return new ErrorDTOBean();
    }

    /**
     * Returns ControlElementDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ControlElementDTO> Class<BeanType> typeOfControlElementDTO() {
        return (Class<BeanType>)ControlElementDTOBean.class;
    }

    /**
     * Fresh ControlElementDTOBean each time.
     */
    public static ControlElementDTO newControlElementDTO() {
        return new ControlElementDTOBean();
    }

    /**
     * Bean class behind PmfmDTO, through the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends PmfmDTO> Class<BeanType> typeOfPmfmDTO() {
        return (Class<BeanType>)PmfmDTOBean.class;
    }

    /**
     * New PmfmDTOBean per call.
     */
    public static PmfmDTO newPmfmDTO() {
        return new PmfmDTOBean();
    }

    /**
     * Returns ExtractionPeriodDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ExtractionPeriodDTO> Class<BeanType> typeOfExtractionPeriodDTO() {
        return (Class<BeanType>)ExtractionPeriodDTOBean.class;
    }

    /**
     * Each call yields a separate ExtractionPeriodDTOBean.
     */
    public static ExtractionPeriodDTO newExtractionPeriodDTO() {
        return new ExtractionPeriodDTOBean();
    }

    /**
     * GroupingTypeDTOBean.class, narrowed to the inferred BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends GroupingTypeDTO> Class<BeanType> typeOfGroupingTypeDTO() {
        return (Class<BeanType>)GroupingTypeDTOBean.class;
    }

    /**
     * New GroupingTypeDTOBean per invocation.
     */
    public static GroupingTypeDTO newGroupingTypeDTO() {
        return new GroupingTypeDTOBean();
    }

    /**
     * Returns CampaignDTOBean.class from the survey package.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends CampaignDTO> Class<BeanType> typeOfCampaignDTO() {
        return (Class<BeanType>)CampaignDTOBean.class;
    }

    /**
     * Fresh CampaignDTOBean on each call.
     */
    public static CampaignDTO newCampaignDTO() {
        return new CampaignDTOBean();
    }

    /**
     * SynchronizationStatusDTO has no import and so comes from this package; the method returns
     * its bean class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SynchronizationStatusDTO> Class<BeanType> typeOfSynchronizationStatusDTO() {
        return (Class<BeanType>)SynchronizationStatusDTOBean.class;
    }

    /**
     * Constructs a new SynchronizationStatusDTOBean per call.
     */
    public static SynchronizationStatusDTO newSynchronizationStatusDTO() {
        return new SynchronizationStatusDTOBean();
    }

    /**
     * ParameterTypeDTO also resolves in this package for lack of an import; the result is
     * ParameterTypeDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends ParameterTypeDTO> Class<BeanType> typeOfParameterTypeDTO() {
        return (Class<BeanType>)ParameterTypeDTOBean.class;
    }

    /**
     * New ParameterTypeDTOBean per call.
     */
    public static ParameterTypeDTO newParameterTypeDTO() {
        return new ParameterTypeDTOBean();
    }

    /**
     * Returns UnitDTOBean.class.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends UnitDTO> Class<BeanType> typeOfUnitDTO() {
        return (Class<BeanType>)UnitDTOBean.class;
    }

    /**
     * Fresh UnitDTOBean each time.
     */
    public static UnitDTO newUnitDTO() {
        return new UnitDTOBean();
    }

    /**
     * Bean class behind SamplingEquipmentDTO.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends SamplingEquipmentDTO> Class<BeanType> typeOfSamplingEquipmentDTO() {
        return (Class<BeanType>)SamplingEquipmentDTOBean.class;
    }

    /**
     * New SamplingEquipmentDTOBean per invocation.
     */
    public static SamplingEquipmentDTO newSamplingEquipmentDTO() {
        return new SamplingEquipmentDTOBean();
    }

    /**
     * Returns QualityLevelDTOBean.class through the erased cast.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends QualityLevelDTO> Class<BeanType> typeOfQualityLevelDTO() {
        return (Class<BeanType>)QualityLevelDTOBean.class;
    }

    /**
     * One QualityLevelDTOBean per call.
     */
    public static QualityLevelDTO newQualityLevelDTO() {
        return new QualityLevelDTOBean();
    }

    /**
     * FilterCriteriaDTOBean.class, narrowed to the caller's BeanType.
     */
    @SuppressWarnings("unchecked")
    public static <BeanType extends FilterCriteriaDTO> Class<BeanType> typeOfFilterCriteriaDTO() {
        return (Class<BeanType>)FilterCriteriaDTOBean.class;
    }

    /**
     * Last pair in the class: each call returns a new FilterCriteriaDTOBean typed as
     * FilterCriteriaDTO.
     */
    public static FilterCriteriaDTO newFilterCriteriaDTO() {
        return new FilterCriteriaDTOBean();
    }

}
