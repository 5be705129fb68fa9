/*
 * Supplies the programs search menu to the shared filter element logic and sets the program type
 * on the panel's double list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.program.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.menu.ProgramsMenuUI;

/**
 * Controller of a FilterElementProgramUI: the programs found by its ProgramsMenuUI.
 */
public class FilterElementProgramUIHandler extends AbstractFilterElementUIHandler<ProgramDTO, FilterElementProgramUI, ProgramsMenuUI> {

    @Override
    protected ProgramsMenuUI createNewReferentialMenuUI() {
        // The cast throws ClassCastException if the UI is not an ApplicationUI.
        return new ProgramsMenuUI((ApplicationUI) getUI());
    }

    @Override
    public void afterInit(FilterElementProgramUI ui) {
        // Set before super.afterInit, so the type is already on the double list when the shared
        // setup runs.
        getUI().getFilterDoubleList().setBeanType(ProgramDTO.class);
        super.afterInit(ui);
    }
}
