/*
 * Holds the single program criterion of the programs search menu. It reports changes as bound
 * property events and gives the filter type that identifies program filters.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.menu;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the programs search menu: the program chosen by its code or its name.
 */
public class ProgramsMenuUIModel extends AbstractReferentialMenuUIModel<ProgramDTO> {

    public static final String PROPERTY_PROGRAM = "program";

    private ProgramDTO program;

    @Override
    public Integer getFilterTypeId() {
        return FilterTypeValues.PROGRAM.getFilterTypeId();
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        // Listeners receive both the old and the new program. The handler's clearCriteria passes
        // null here to drop the criterion.
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }
}
