/*
 * Ties the shared delete-referential behaviour to the local taxon groups table's model, UI and
 * handler. It overrides nothing, so all its behaviour comes from the superclass.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local;

import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local taxon groups.
 */
public class DeleteTaxonGroupAction extends AbstractDeleteReferentialAction<TaxonGroupDTO, TaxonGroupLocalUIModel, TaxonGroupLocalUI, TaxonGroupLocalUIHandler> {

    public DeleteTaxonGroupAction(TaxonGroupLocalUIHandler handler) {
        super(handler);
    }
}
