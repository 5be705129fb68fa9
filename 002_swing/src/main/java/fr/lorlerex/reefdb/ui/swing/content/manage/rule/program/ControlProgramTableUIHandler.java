package fr.lorlerex.reefdb.ui.swing.content.manage.rule.program;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.program.element.FilterElementProgramUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the programs table of the control rules screen: the rule list's programs are
 * chosen in the programs element panel, and shown read-only.
 */
public class ControlProgramTableUIHandler extends AbstractReefDbTableUIHandler<ProgramDTO, ControlProgramTableRowModel, ControlProgramTableUIModel, ControlProgramTableUI> {

    @Override
    public void beforeInit(ControlProgramTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ControlProgramTableUIModel());
    }

    @Override
    public void afterInit(ControlProgramTableUI ui) {
        initUI(ui);
        initTable(ui.getControlProgramTable(), null);
        // Read-only: programs change only through the add and remove actions.
        getTable().setEditable(false);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(ProgramDTO.PROPERTY_CODE, "reefdb.property.program.code", String.class, false),
                new ReefDbColumn(ProgramDTO.PROPERTY_NAME, "reefdb.property.program.name", String.class, false));
    }

    /** Adds the programs chosen in the programs element panel to the rule list. */
    public void openAddDialog() {
        FilterElementProgramUI programs = new FilterElementProgramUI(getUI());
        // Nothing is preselected. A null result is taken as nothing to add.
        List<ProgramDTO> chosen = programs.getHandler().showInDialog(getTable(), t("reefdb.rule.program.add.tip"), new ArrayList<>());
        if (chosen != null) {
            // The model skips programs the rule list already has, matched by id.
            getModel().addPrograms(chosen);
        }
    }

    /** Removes the selected programs from the rule list. */
    public void removePrograms() {
        getModel().removeSelectedPrograms();
    }
}
