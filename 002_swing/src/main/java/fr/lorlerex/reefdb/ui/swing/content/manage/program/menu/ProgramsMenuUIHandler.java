/*
 * Wires the programs search menu. beforeInit installs a new model as the UI context value.
 * afterInit fills the local-or-national combo and both program combos. The base class's filtering
 * then calls getReferentials and accept to pick the matching programs.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.menu;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Controller of the programs search menu: by local or national, and by program (chosen by its
 * code or its name).
 */
public class ProgramsMenuUIHandler extends AbstractReferentialMenuUIHandler<ProgramDTO, ProgramsMenuUIModel, ProgramsMenuUI> {

    public ProgramsMenuUIHandler() {
        super(ProgramDTO.class);
    }

    @Override
    public void beforeInit(ProgramsMenuUI ui) {
        super.beforeInit(ui);
        // Each UI instance gets its own model, created before initialisation finishes.
        ui.setContextValue(new ProgramsMenuUIModel());
    }

    @Override
    public void afterInit(ProgramsMenuUI ui) {
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        // One list of programs of every status feeds both the code combo and the name combo, so
        // the two offer the same choices.
        List<ProgramDTO> programs = getContext().getProgramStrategyService().getPrograms(StatusFilter.ALL);
        ui.getProgramCodeCombo().setData(programs);
        ui.getProgramMnemonicCombo().setData(programs);
    }

    @Override
    protected List<ProgramDTO> getReferentials() {
        return getContext().getProgramStrategyService().getPrograms(StatusFilter.ALL);
    }

    @Override
    protected boolean accept(ProgramDTO program) {
        // With no program chosen, the result is up to the inherited matches method.
        return matches(program, getModel().getProgram());
    }

    @Override
    protected void clearCriteria() {
        // Nulling the program fires a change event through the model setter, so listeners see the
        // criterion dropped.
        getModel().setProgram(null);
    }
}
