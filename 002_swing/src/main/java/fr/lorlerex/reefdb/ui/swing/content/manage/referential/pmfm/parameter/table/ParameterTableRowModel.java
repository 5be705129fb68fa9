package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.table;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.ReferentialRowModel;

/**
 * A row of the local parameters table.
 */
public class ParameterTableRowModel extends ReferentialRowModel<ParameterDTO> {

    public ParameterTableRowModel(ParameterDTO parameter) {
        super(parameter);
    }

    /** Whether the parameter's code may still be set: the parameter is not stored yet. */
    public boolean isNewCode() {
        // A null id means the parameter was never stored. Once it has an id, its code can no
        // longer be edited.
        return getBean().getId() == null;
    }
}
