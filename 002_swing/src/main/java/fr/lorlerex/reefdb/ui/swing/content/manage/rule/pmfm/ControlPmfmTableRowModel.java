package fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the PMFMs table of the control rules screen: a PMFM of the selected control rule.
 */
public class ControlPmfmTableRowModel extends AbstractReefDbRowUIModel<RulePmfmDTO> {

    public ControlPmfmTableRowModel(RulePmfmDTO rulePmfm) {
        // Made by the table model's newRow for each PMFM of the loaded rule.
        super(rulePmfm);
    }
}
