package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local.PmfmsLocalUIModel;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the PMFMs screen: the national PMFMs above, the local ones (editable) below.
 */
public class ManagePmfmsUIHandler extends AbstractReferentialUIHandler<PmfmDTO, PmfmsLocalUIModel, ManagePmfmsUIModel, ManagePmfmsUI> {

    @Override
    public void beforeInit(ManagePmfmsUI ui) {
        super.beforeInit(ui);

        // create model and register to JAXX context
        ui.setContextValue(new ManagePmfmsUIModel());
        // The action icon is stored in the context next to the model.
        ui.setContextValue(SwingUtil.createActionIcon("config"));
    }

    @Override
    public void afterInit(ManagePmfmsUI ui) {
        // clear observations prelevements ids from context (if any)
        getContext().clearObservationPrelevementsIds();
        // The sub-panels and their models exist by now, so the local table, its menu and the
        // national table can be wired into the screen.
        initReferentialUI(ui, ui.getPmfmsLocalUI().getModel(), ui.getPmfmsLocalUI().getPmfmsLocalMenuUI().getModel(), ui.getPmfmsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ManagePmfmsUIModel> getValidator() {
        // The validator belongs to the UI; the handler only exposes it.
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
