package fr.lorlerex.reefdb.ui.swing.content.manage.rule.department;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.department.element.FilterElementDepartmentUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the departments table of the control rules screen: the rule list's departments
 * are chosen in the departments element panel, and shown read-only.
 */
public class ControlDepartmentTableUIHandler extends AbstractReefDbTableUIHandler<DepartmentDTO, ControlDepartmentTableRowModel, ControlDepartmentTableUIModel, ControlDepartmentTableUI> {

    @Override
    public void beforeInit(ControlDepartmentTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ControlDepartmentTableUIModel());
    }

    @Override
    public void afterInit(ControlDepartmentTableUI ui) {
        initUI(ui);
        initTable(ui.getControlDepartmentTable(), null);
        // Read-only: departments change only through the add and remove actions.
        getTable().setEditable(false);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(DepartmentDTO.PROPERTY_CODE, "reefdb.property.code", String.class, false),
                new ReefDbColumn(DepartmentDTO.PROPERTY_NAME, "reefdb.property.name", String.class, false));
    }

    /** Adds the departments chosen in the departments element panel to the rule list. */
    public void openAddDialog() {
        FilterElementDepartmentUI departments = new FilterElementDepartmentUI(getUI());
        // Nothing is preselected. A null result is taken as nothing to add.
        List<DepartmentDTO> chosen = departments.getHandler().showInDialog(getTable(), t("reefdb.rule.department.add.tip"), new ArrayList<>());
        if (chosen != null) {
            // The model skips departments the rule list already has, matched by id. It needs a
            // rule list to be loaded.
            getModel().addDepartments(chosen);
        }
    }

    /** Removes the selected departments from the rule list. */
    public void removeDepartments() {
        getModel().removeSelectedDepartments();
    }
}
