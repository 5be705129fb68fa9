package fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the PMFMs table of the control rules screen: the PMFMs whose measurements the selected
 * control rule checks, in their order (the first one conditions the second one in a
 * precondition); {@code editable} while a rule is selected.
 */
public class ControlPmfmTableUIModel extends AbstractReefDbTableUIModel<RulePmfmDTO, ControlPmfmTableRowModel> {

    private ControlRuleDTO rule;

    @Override
    protected ControlPmfmTableRowModel newRow(RulePmfmDTO rulePmfm) {
        return new ControlPmfmTableRowModel(rulePmfm);
    }

    /** Shows the PMFMs of the rule (none without rule). */
    public void load(ControlRuleDTO rule) {
        this.rule = rule;
        setBeans(rule == null ? new ArrayList<>() : rule.getRulePmfms());
        // Editable only with a rule, since addPmfms and removeSelectedPmfms change that rule.
        setEditable(rule != null);
    }

    /** Adds to the rule the PMFMs it has not yet. */
    public void addPmfms(List<PmfmDTO> pmfms) {
        for (PmfmDTO pmfm : pmfms) {
            // Each PMFM appears at most once, matched by its id. New ones go after the existing
            // ones, and that order decides which PMFM conditions the other in a precondition.
            if (rule.getRulePmfms().stream().noneMatch(rulePmfm -> rulePmfm.getPmfm().getId().equals(pmfm.getId()))) {
                RulePmfmDTO rulePmfm = ReefDbBeanFactory.newRulePmfmDTO();
                rulePmfm.setPmfm(pmfm);
                rule.getRulePmfms().add(rulePmfm);
                addNewRow(rulePmfm);
            }
        }
    }

    /** Removes the PMFMs of the selected rows from the rule. */
    public void removeSelectedPmfms() {
        // Copied first, so the loop and deleteRows work on a fixed list while the selection
        // changes.
        List<ControlPmfmTableRowModel> removed = new ArrayList<>(getSelectedRows());
        for (ControlPmfmTableRowModel row : removed) {
            rule.getRulePmfms().remove(row.getBean());
        }
        deleteRows(removed);
    }
}
