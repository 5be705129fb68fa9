/*
 * Drives the departments search menu. After init it fills the combos from the referential service,
 * and it filters departments by the model's code, name and parent department.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the departments search menu: by local or national, status, parent department,
 * code and name.
 */
public class DepartmentMenuUIHandler extends AbstractReferentialMenuUIHandler<DepartmentDTO, DepartmentMenuUIModel, DepartmentMenuUI> {

    public DepartmentMenuUIHandler() {
        super(DepartmentDTO.class);
    }

    @Override
    public void beforeInit(DepartmentMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new DepartmentMenuUIModel());
    }

    @Override
    public void afterInit(DepartmentMenuUI ui) {
        // The combos are filled after the superclass's afterInit; the parent combo lists
        // departments of every status.
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        ui.getParentCombo().setData(getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(DepartmentDTO department) {
        DepartmentMenuUIModel model = getModel();
        // A department passes only when all three checks hold; each compares one model criterion
        // against the department's own value.
        return contains(department.getCode(), model.getCode())
                && contains(department.getName(), model.getName())
                && matches(department.getParentDepartment(), model.getParentDepartment());
    }

    @Override
    protected void clearCriteria() {
        // Resets only the three department-specific criteria; each setter fires its own property
        // change.
        getModel().setParentDepartment(null);
        getModel().setCode(null);
        getModel().setName(null);
    }
}
