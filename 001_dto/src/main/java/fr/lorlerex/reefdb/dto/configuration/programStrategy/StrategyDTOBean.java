/*
 * Holds a strategy's name and comment plus two lists, applied strategies and pmfm strategies. Each
 * setter reads the old value through its getter, stores the argument, then gives the key, old
 * value and new value to firePropertyChange.
 */
package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import java.util.List;

/**
 * <p>StrategyDTOBean class.</p>
 */
public class StrategyDTOBean extends AbstractReefDbBean implements StrategyDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected String comment;

    /**
     * Both list fields keep the caller's list object. Edits made to that list after
     * setAppliedStrategies or setPmfmStrategies change the strategy without a change event.
     */
    protected List<AppliedStrategyDTO> appliedStrategies;

    protected List<PmfmStrategyDTO> pmfmStrategies;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        // The event is fired last, so a listener that queries the bean sees the name already
        // stored.
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public List<AppliedStrategyDTO> getAppliedStrategies() {
        return appliedStrategies;
    }

    @Override
    public void setAppliedStrategies(List<AppliedStrategyDTO> appliedStrategies) {
        List<AppliedStrategyDTO> oldValue = getAppliedStrategies();
        this.appliedStrategies = appliedStrategies;
        firePropertyChange(PROPERTY_APPLIED_STRATEGIES, oldValue, appliedStrategies);
    }

    @Override
    public List<PmfmStrategyDTO> getPmfmStrategies() {
        return pmfmStrategies;
    }

    @Override
    public void setPmfmStrategies(List<PmfmStrategyDTO> pmfmStrategies) {
        // Null is accepted and stored as is, so getPmfmStrategies may return null instead of an
        // empty list.
        List<PmfmStrategyDTO> oldValue = getPmfmStrategies();
        this.pmfmStrategies = pmfmStrategies;
        firePropertyChange(PROPERTY_PMFM_STRATEGIES, oldValue, pmfmStrategies);
    }
}
