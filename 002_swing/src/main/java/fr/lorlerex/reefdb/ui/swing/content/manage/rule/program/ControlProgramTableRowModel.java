package fr.lorlerex.reefdb.ui.swing.content.manage.rule.program;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the programs table of the control rules screen: a program of the selected rule list.
 */
public class ControlProgramTableRowModel extends AbstractReefDbRowUIModel<ProgramDTO> {

    /**
     * Made by the table model's newRow for each program shown.
     */
    public ControlProgramTableRowModel(ProgramDTO program) {
        super(program);
    }
}
