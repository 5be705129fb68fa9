/*
 * Holds a name, one ControlRuleDTO and two flags, active and or, as an observable bean. Each
 * setter reads the current value through its getter, stores the new one, then calls the inherited
 * firePropertyChange with the matching PROPERTY_ key, so listeners receive both values. Nothing is
 * validated, and a null name or rule is stored as given.
 */
package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;

/**
 * <p>RuleGroupDTOBean class.</p>
 */
public class RuleGroupDTOBean extends AbstractReefDbBean implements RuleGroupDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected ControlRuleDTO rule;

    protected boolean active;

    protected boolean or;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        // The old value is read before the assignment. If these two lines were swapped, getName
        // would already return the new name and the event would report it as both old and new.
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public ControlRuleDTO getRule() {
        return rule;
    }

    @Override
    public void setRule(ControlRuleDTO rule) {
        ControlRuleDTO oldValue = getRule();
        this.rule = rule;
        firePropertyChange(PROPERTY_RULE, oldValue, rule);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }

    @Override
    public boolean isOr() {
        return or;
    }

    @Override
    public void setOr(boolean or) {
        boolean oldValue = isOr();
        this.or = or;
        firePropertyChange(PROPERTY_OR, oldValue, or);
    }
}
