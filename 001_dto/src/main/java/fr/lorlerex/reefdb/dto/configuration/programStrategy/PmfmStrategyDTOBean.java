/*
 * Binds one PmfmDTO to four independent boolean flags (survey, sampling, grouping and unique) and
 * an optional analysis DepartmentDTO. Every setter follows the same order: read the old value
 * through the getter, store the new one, then call the inherited firePropertyChange with the
 * matching PROPERTY_ key, so bound listeners receive old and new values.
 */
package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

/**
 * <p>PmfmStrategyDTOBean class.</p>
 */
public class PmfmStrategyDTOBean extends AbstractReefDbBean implements PmfmStrategyDTO {

    private static final long serialVersionUID = 1L;

    protected PmfmDTO pmfm;

    /**
     * The primitive flags start false on a new bean and can never be null. The pmfm and
     * analysisDepartment references start null.
     */
    protected boolean survey;

    protected boolean sampling;

    protected boolean grouping;

    protected boolean unique;

    protected DepartmentDTO analysisDepartment;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }

    @Override
    public boolean isSurvey() {
        return survey;
    }

    @Override
    public void setSurvey(boolean survey) {
        // The old flag is captured first. Calling setSurvey(false) on a fresh bean still reaches
        // firePropertyChange with false as both old and new value, so any skipping of unchanged
        // values is left to the inherited method.
        boolean oldValue = isSurvey();
        this.survey = survey;
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    @Override
    public boolean isSampling() {
        return sampling;
    }

    @Override
    public void setSampling(boolean sampling) {
        boolean oldValue = isSampling();
        this.sampling = sampling;
        firePropertyChange(PROPERTY_SAMPLING, oldValue, sampling);
    }

    @Override
    public boolean isGrouping() {
        return grouping;
    }

    @Override
    public void setGrouping(boolean grouping) {
        boolean oldValue = isGrouping();
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    @Override
    public boolean isUnique() {
        return unique;
    }

    @Override
    public void setUnique(boolean unique) {
        boolean oldValue = isUnique();
        this.unique = unique;
        firePropertyChange(PROPERTY_UNIQUE, oldValue, unique);
    }

    @Override
    public DepartmentDTO getAnalysisDepartment() {
        return analysisDepartment;
    }

    @Override
    public void setAnalysisDepartment(DepartmentDTO analysisDepartment) {
        DepartmentDTO oldValue = getAnalysisDepartment();
        this.analysisDepartment = analysisDepartment;
        firePropertyChange(PROPERTY_ANALYSIS_DEPARTMENT, oldValue, analysisDepartment);
    }
}
