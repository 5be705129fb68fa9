/*
 * Holds the two criteria of the rule lists search menu, a rule list and a program; the menu
 * handler's search passes both to the rule service and clear sets both to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu;

import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the rule lists search menu: a rule list, else the program the rule lists apply to.
 */
public class RulesMenuUIModel extends AbstractReferentialMenuUIModel<RuleListDTO> {

    public static final String PROPERTY_RULE_LIST = "ruleList";

    public static final String PROPERTY_PROGRAM = "program";

    private RuleListDTO ruleList;

    private ProgramDTO program;

    public RuleListDTO getRuleList() {
        return ruleList;
    }

    public void setRuleList(RuleListDTO ruleList) {
        RuleListDTO oldValue = this.ruleList;
        this.ruleList = ruleList;
        // Fires under PROPERTY_RULE_LIST with the old and new values, so listeners bound to that
        // name follow the criterion.
        firePropertyChange(PROPERTY_RULE_LIST, oldValue, ruleList);
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        // Same pattern as setRuleList, under PROPERTY_PROGRAM.
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }
}
