package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local.TaxonsLocalUIModel;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the taxons screen: the national taxons above, the local ones (editable) below.
 */
public class ManageTaxonsUIHandler extends AbstractReferentialUIHandler<TaxonDTO, TaxonsLocalUIModel, ManageTaxonsUIModel, ManageTaxonsUI> {

    @Override
    public void beforeInit(ManageTaxonsUI ui) {
        // The superclass runs first. The model and icon are then stored in this UI's context,
        // where the screen can look them up by class.
        super.beforeInit(ui);

        // create model and register to JAXX context
        ui.setContextValue(new ManageTaxonsUIModel());
        ui.setContextValue(SwingUtil.createActionIcon("config"));
    }

    @Override
    public void afterInit(ManageTaxonsUI ui) {
        // clear observations prelevements ids from context (if any)
        getContext().clearObservationPrelevementsIds();
        // Runs once the child UIs exist. It passes the local table model, the menu model and the
        // national table model, which their getters return only after construction.
        initReferentialUI(ui, ui.getTaxonsLocalUI().getModel(), ui.getTaxonsLocalUI().getTaxonsLocalMenuUI().getModel(), ui.getTaxonsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ManageTaxonsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        // The save action that the base handler runs for this screen.
        return SaveAction.class;
    }
}
