/*
 * Adds no logic: the generic referential delete action is bound to the local taxons table's
 * handler, model and UI types, and given the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local taxons.
 */
public class DeleteTaxonAction extends AbstractDeleteReferentialAction<TaxonDTO, TaxonsLocalUIModel, TaxonsLocalUI, TaxonsLocalUIHandler> {

    public DeleteTaxonAction(TaxonsLocalUIHandler handler) {
        super(handler);
    }
}
