package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies.StrategiesTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;

/**
 * Model of the programs table: a program is valid with its required values and valid
 * strategies.
 */
public class ProgramsTableUIModel extends AbstractReefDbTableUIModel<ProgramDTO, ProgramsTableRowModel> {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    /**
     * Whether the programs may be changed (New, Delete, Save); nothing in this program withholds
     * it, it has no user rights.
     */
    private boolean saveEnabled = true;

    /** The status of a new program (local, enabled). */
    private StatusDTO localStatus;

    @Override
    protected ProgramsTableRowModel newRow(ProgramDTO program) {
        return new ProgramsTableRowModel(program);
    }

    public void setLocalStatus(StatusDTO localStatus) {
        this.localStatus = localStatus;
    }

    /** Adds a row for a new local program. */
    public ProgramsTableRowModel addNewRow() {
        ProgramDTO program = ReefDbBeanFactory.newProgramDTO();
        // localStatus must be set first (afterInit does it), or the new program has no status.
        program.setStatus(localStatus);
        // Empty lists, not null: isRowValid streams the strategies, and the dialogs read the other
        // lists.
        program.setStrategies(new ArrayList<>());
        program.setLocations(new ArrayList<>());
        program.setManagerPersons(new ArrayList<>());
        program.setRecorderPersons(new ArrayList<>());
        program.setRecorderDepartments(new ArrayList<>());
        return addNewRow(program);
    }

    @Override
    protected boolean isRowValid(ProgramsTableRowModel row) {
        // A program is invalid as soon as one of its strategies is.
        return super.isRowValid(row) && row.getBean().getStrategies().stream().allMatch(StrategiesTableUIModel::isValid);
    }

    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        boolean oldValue = this.saveEnabled;
        this.saveEnabled = saveEnabled;
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}
