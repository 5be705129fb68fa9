package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>PreconditionRuleDTO interface.</p>
 */
public interface PreconditionRuleDTO extends ReefDbBean {

    /**
     * Bean property key for getBaseRule and setBaseRule.
     */
    String PROPERTY_BASE_RULE = "baseRule";

    /**
     * Bean property key for getUsedRule and setUsedRule.
     */
    String PROPERTY_USED_RULE = "usedRule";

    /**
     * Bean property key for isBidirectional and setBidirectional.
     */
    String PROPERTY_BIDIRECTIONAL = "bidirectional";

    /**
     * The base and used rules are full rule beans held by reference, so this bean shares them with
     * other holders.
     */
    ControlRuleDTO getBaseRule();

    void setBaseRule(ControlRuleDTO baseRule);

    ControlRuleDTO getUsedRule();

    void setUsedRule(ControlRuleDTO usedRule);

    /**
     * Primitive, so a new bean defaults to false.
     */
    boolean isBidirectional();

    void setBidirectional(boolean bidirectional);
}
