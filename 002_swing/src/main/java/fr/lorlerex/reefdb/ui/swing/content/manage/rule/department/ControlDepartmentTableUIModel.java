package fr.lorlerex.reefdb.ui.swing.content.manage.rule.department;

import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.AbstractRuleTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the departments table of the control rules screen: the departments the selected rule
 * list applies to (all of them when it has none).
 */
public class ControlDepartmentTableUIModel extends AbstractRuleTableUIModel<DepartmentDTO, ControlDepartmentTableRowModel> {

    /**
     * Null when no rule list is loaded. addDepartments then fails on the first department.
     */
    private RuleListDTO ruleList;

    @Override
    protected ControlDepartmentTableRowModel newRow(DepartmentDTO department) {
        return new ControlDepartmentTableRowModel(department);
    }

    /** Shows the departments of the rule list (none without rule list). */
    public void load(RuleListDTO ruleList) {
        this.ruleList = ruleList;
        // Without a rule list, the table is emptied.
        setBeans(ruleList == null ? new ArrayList<>() : ruleList.getDepartments());
    }

    /** Adds to the rule list the departments it has not yet. */
    public void addDepartments(List<DepartmentDTO> departments) {
        for (DepartmentDTO department : departments) {
            // Matched by id, not by equals: a department already listed under another object is
            // skipped. A repeat within the given list is also skipped, since added ones are
            // checked too. Listed departments need a non-null id.
            if (ruleList.getDepartments().stream().noneMatch(each -> each.getId().equals(department.getId()))) {
                ruleList.getDepartments().add(department);
                addNewRow(department);
            }
        }
    }

    /** Removes the departments of the selected rows from the rule list. */
    public void removeSelectedDepartments() {
        // Copied first, so the loop and deleteRows work on a fixed list while the selection
        // changes.
        List<ControlDepartmentTableRowModel> removed = new ArrayList<>(getSelectedRows());
        for (ControlDepartmentTableRowModel row : removed) {
            ruleList.getDepartments().remove(row.getBean());
        }
        deleteRows(removed);
    }
}
