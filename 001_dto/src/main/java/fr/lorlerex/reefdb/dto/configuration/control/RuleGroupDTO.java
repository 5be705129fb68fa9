package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>RuleGroupDTO interface.</p>
 */
public interface RuleGroupDTO extends ReefDbBean {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getRule and setRule.
     */
    String PROPERTY_RULE = "rule";

    /**
     * Bean property key for isActive and setActive.
     */
    String PROPERTY_ACTIVE = "active";

    /**
     * Bean property key for isOr and setOr.
     */
    String PROPERTY_OR = "or";

    /**
     * The key "or" matches the isOr accessor. The isOr and isActive flags are primitive, so they
     * are never null.
     */
    String getName();

    void setName(String name);

    ControlRuleDTO getRule();

    void setRule(ControlRuleDTO rule);

    boolean isActive();

    void setActive(boolean active);

    boolean isOr();

    void setOr(boolean or);
}
