package fr.lorlerex.reefdb.ui.swing.content.manage.referential.department;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.department.local.ManageDepartmentsLocalUIModel;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the departments screen: the national departments above, the local ones (with
 * the search menu) below.
 */
public class ManageDepartmentsUIHandler extends AbstractReferentialUIHandler<DepartmentDTO, ManageDepartmentsLocalUIModel, ManageDepartmentsUIModel, ManageDepartmentsUI> {

    @Override
    public void beforeInit(ManageDepartmentsUI ui) {
        super.beforeInit(ui);

        // create model and register to JAXX context
        ui.setContextValue(new ManageDepartmentsUIModel());
        ui.setContextValue(SwingUtil.createActionIcon("config"));
    }

    @Override
    public void afterInit(ManageDepartmentsUI ui) {
        // clear observations prelevements ids from context (if any)
        getContext().clearObservationPrelevementsIds();
        // Runs in afterInit because the local, menu and national child UIs, and their models,
        // exist only once the screen is built.
        initReferentialUI(ui, ui.getManageDepartmentsLocalUI().getModel(), ui.getManageDepartmentsLocalUI().getDepartmentMenuUI().getModel(), ui.getManageDepartmentsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ManageDepartmentsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
