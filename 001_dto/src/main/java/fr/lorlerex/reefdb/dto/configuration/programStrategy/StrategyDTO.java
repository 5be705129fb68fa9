package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>StrategyDTO interface.</p>
 */
public interface StrategyDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getAppliedStrategies and setAppliedStrategies.
     */
    String PROPERTY_APPLIED_STRATEGIES = "appliedStrategies";

    /**
     * Bean property key for getPmfmStrategies and setPmfmStrategies.
     */
    String PROPERTY_PMFM_STRATEGIES = "pmfmStrategies";

    /**
     * Bean setters fire these keys as event names, so "appliedStrategies" must stay in step with
     * getAppliedStrategies and setAppliedStrategies.
     */
    String getName();

    void setName(String name);

    String getComment();

    void setComment(String comment);

    /**
     * Both lists are exchanged as whole references and may be null.
     */
    List<AppliedStrategyDTO> getAppliedStrategies();

    void setAppliedStrategies(List<AppliedStrategyDTO> appliedStrategies);

    List<PmfmStrategyDTO> getPmfmStrategies();

    void setPmfmStrategies(List<PmfmStrategyDTO> pmfmStrategies);
}
