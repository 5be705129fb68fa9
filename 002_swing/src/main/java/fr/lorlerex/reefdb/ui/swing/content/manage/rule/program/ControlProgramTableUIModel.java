package fr.lorlerex.reefdb.ui.swing.content.manage.rule.program;

import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.AbstractRuleTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the programs table of the control rules screen: the programs the selected rule list
 * applies to.
 */
public class ControlProgramTableUIModel extends AbstractRuleTableUIModel<ProgramDTO, ControlProgramTableRowModel> {

    /**
     * Null when no rule list is loaded. addPrograms then fails on the first program.
     */
    private RuleListDTO ruleList;

    @Override
    protected ControlProgramTableRowModel newRow(ProgramDTO program) {
        return new ControlProgramTableRowModel(program);
    }

    /** Shows the programs of the rule list (none without rule list). */
    public void load(RuleListDTO ruleList) {
        this.ruleList = ruleList;
        setBeans(ruleList == null ? new ArrayList<>() : ruleList.getPrograms());
    }

    /** Adds to the rule list the programs it has not yet. */
    public void addPrograms(List<ProgramDTO> programs) {
        for (ProgramDTO program : programs) {
            // Matched by id, not by equals. Repeats within the given list are skipped as well.
            // Listed programs need a non-null id.
            if (ruleList.getPrograms().stream().noneMatch(each -> each.getId().equals(program.getId()))) {
                ruleList.getPrograms().add(program);
                addNewRow(program);
            }
        }
    }

    /** Removes the programs of the selected rows from the rule list. */
    public void removeSelectedPrograms() {
        // Copied first, so the loop and deleteRows work on a fixed list while the selection
        // changes.
        List<ControlProgramTableRowModel> removed = new ArrayList<>(getSelectedRows());
        for (ControlProgramTableRowModel row : removed) {
            ruleList.getPrograms().remove(row.getBean());
        }
        deleteRows(removed);
    }
}
