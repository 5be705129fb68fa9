/*
 * Saves the programs screen in three steps: prepareAction stops cell edits in all four tables and
 * allows the save only when the screen is modified, valid and save-enabled; doAction deletes
 * removed programs and saves modified ones; postSuccessAction clears every modified flag.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed and new programs (with their strategies) to the store, and removes the
 * deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<ProgramsUIModel, ProgramsUI, ProgramsUIHandler> {

    public SaveAction(ProgramsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Edits still open in a cell are stopped first, so their values are in the rows before the
        // flags below are read.
        getUI().getProgramsTableUI().getHandler().stopEditing();
        getUI().getStrategiesTableUI().getHandler().stopEditing();
        getUI().getLocationsTableUI().getHandler().stopEditing();
        getUI().getPmfmsTableUI().getHandler().stopEditing();
        return getModel().isModify() && getModel().isValid() && getModel().isSaveEnabled();
    }

    @Override
    public void doAction() {
        ProgramsTableUIModel programsModel = getModel().getProgramsTableUIModel();
        List<ProgramDTO> changed = new ArrayList<>();
        // Only rows flagged modified are sent; edits in the strategies, locations and pmfms tables
        // reach this flag through the screen controller, which marks the selected program row
        // modified.
        for (ProgramsTableRowModel row : programsModel.getRows()) {
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        // Removed programs are deleted before the changed ones are saved.
        getContext().getProgramStrategyService().deletePrograms(programsModel.getRemovedBeans());
        getContext().getProgramStrategyService().savePrograms(changed);
    }

    @Override
    public void postSuccessAction() {
        // Every table's flags and the screen's own are cleared, so a further Save is refused by
        // prepareAction until something changes again.
        getModel().getProgramsTableUIModel().clearModify();
        getModel().getStrategiesTableUIModel().clearModify();
        getModel().getLocationsTableUIModel().clearModify();
        getModel().getPmfmsTableUIModel().clearModify();
        getModel().setModify(false);
    }
}
