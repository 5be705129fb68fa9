package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.ReferentialRowModel;

/**
 * A row of the programs table: a local program can be edited, a national one can't.
 */
public class ProgramsTableRowModel extends ReferentialRowModel<ProgramDTO> {

    public ProgramsTableRowModel(ProgramDTO program) {
        super(program);
    }

    /** Whether the program's code may still be set: the program is not stored yet. */
    public boolean isNewCode() {
        // A null id means not stored yet; once stored, the code is fixed.
        return getBean().getId() == null;
    }
}
