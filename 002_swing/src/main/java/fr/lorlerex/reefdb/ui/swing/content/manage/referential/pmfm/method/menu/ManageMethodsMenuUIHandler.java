/*
 * Fills the methods menu and filters by it. After the inherited setup, afterInit loads the status
 * combo with all statuses and the label combo with the methods. accept and clearCriteria both work
 * on the single method criterion held in ManageMethodsMenuUIModel.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the methods search menu: by status and method.
 */
public class ManageMethodsMenuUIHandler extends AbstractReferentialMenuUIHandler<MethodDTO, ManageMethodsMenuUIModel, ManageMethodsMenuUI> {

    public ManageMethodsMenuUIHandler() {
        super(MethodDTO.class);
    }

    @Override
    public void beforeInit(ManageMethodsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMethodsMenuUIModel());
    }

    @Override
    public void afterInit(ManageMethodsMenuUI ui) {
        super.afterInit(ui);
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        // StatusFilter.ALL requests the methods without narrowing them by status, so the combo is
        // not limited to one status.
        ui.getLabelCombo().setData(getContext().getReferentialService().getReferentials(MethodDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(MethodDTO method) {
        return matches(method, getModel().getMethod());
    }

    @Override
    protected void clearCriteria() {
        getModel().setMethod(null);
    }
}
