package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

/**
 * <p>PmfmStrategyDTO interface.</p>
 */
public interface PmfmStrategyDTO extends ReefDbBean {

    /**
     * Bean property key for getPmfm and setPmfm.
     */
    String PROPERTY_PMFM = "pmfm";

    /**
     * Bean property key for isSurvey and setSurvey.
     */
    String PROPERTY_SURVEY = "survey";

    /**
     * Bean property key for isSampling and setSampling.
     */
    String PROPERTY_SAMPLING = "sampling";

    /**
     * Bean property key for isGrouping and setGrouping.
     */
    String PROPERTY_GROUPING = "grouping";

    /**
     * Bean property key for isUnique and setUnique.
     */
    String PROPERTY_UNIQUE = "unique";

    /**
     * Bean property key for getAnalysisDepartment and setAnalysisDepartment.
     */
    String PROPERTY_ANALYSIS_DEPARTMENT = "analysisDepartment";

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

    /**
     * Survey, sampling, grouping and unique are independent flags, and no setter changes another.
     * Nothing here forbids all four being true or all being false.
     */
    boolean isSurvey();

    void setSurvey(boolean survey);

    boolean isSampling();

    void setSampling(boolean sampling);

    boolean isGrouping();

    void setGrouping(boolean grouping);

    boolean isUnique();

    void setUnique(boolean unique);

    /**
     * This has the same type and key name as the analysis department in AppliedStrategyDTO, but it
     * is a separate property on a separate bean.
     */
    DepartmentDTO getAnalysisDepartment();

    void setAnalysisDepartment(DepartmentDTO analysisDepartment);
}
