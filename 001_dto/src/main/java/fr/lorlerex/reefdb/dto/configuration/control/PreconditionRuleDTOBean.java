/*
 * Observable bean linking two control rules, a base rule and a used rule, with a flag marking the
 * link as bidirectional; each setter fires its interface key.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>PreconditionRuleDTOBean class.</p>
 */
public class PreconditionRuleDTOBean extends AbstractReefDbBean implements PreconditionRuleDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Both rules are stored as references, not copies, and may be null or even the same rule; no
     * check is made here.
     */
    protected ControlRuleDTO baseRule;

    protected ControlRuleDTO usedRule;

    /**
     * False on a new bean. The flag is only stored, so any reverse use of the link is up to the
     * code that reads it.
     */
    protected boolean bidirectional;

    @Override
    public ControlRuleDTO getBaseRule() {
        return baseRule;
    }

    @Override
    public void setBaseRule(ControlRuleDTO baseRule) {
        ControlRuleDTO oldValue = getBaseRule();
        this.baseRule = baseRule;
        firePropertyChange(PROPERTY_BASE_RULE, oldValue, baseRule);
    }

    @Override
    public ControlRuleDTO getUsedRule() {
        return usedRule;
    }

    @Override
    public void setUsedRule(ControlRuleDTO usedRule) {
        ControlRuleDTO oldValue = getUsedRule();
        this.usedRule = usedRule;
        firePropertyChange(PROPERTY_USED_RULE, oldValue, usedRule);
    }

    @Override
    public boolean isBidirectional() {
        return bidirectional;
    }

    @Override
    public void setBidirectional(boolean bidirectional) {
        boolean oldValue = isBidirectional();
        this.bidirectional = bidirectional;
        firePropertyChange(PROPERTY_BIDIRECTIONAL, oldValue, bidirectional);
    }
}
