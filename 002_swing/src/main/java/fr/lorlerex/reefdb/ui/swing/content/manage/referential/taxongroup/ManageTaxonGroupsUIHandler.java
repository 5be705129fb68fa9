package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local.TaxonGroupLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the taxon groups screen: its model follows the local taxon groups panel, whose
 * menu's searches fill the table of the local taxon groups.
 */
public class ManageTaxonGroupsUIHandler extends AbstractReferentialUIHandler<TaxonGroupDTO, TaxonGroupLocalUIModel, ManageTaxonGroupsUIModel, ManageTaxonGroupsUI> {

    @Override
    public void beforeInit(ManageTaxonGroupsUI ui) {
        super.beforeInit(ui);
        // The model must be in the context when beforeInit returns, because the UI's createModel
        // reads it right after. It cannot move to afterInit.
        ui.setContextValue(new ManageTaxonGroupsUIModel());
    }

    @Override
    public void afterInit(ManageTaxonGroupsUI ui) {
        // Passes null for the national model because this screen has no national table, unlike the
        // units screen.
        initReferentialUI(ui, ui.getTaxonGroupLocalUI().getModel(), ui.getTaxonGroupLocalUI().getTaxonGroupLocalMenuUI().getModel(), null);
    }

    @Override
    public SwingValidator<ManageTaxonGroupsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
