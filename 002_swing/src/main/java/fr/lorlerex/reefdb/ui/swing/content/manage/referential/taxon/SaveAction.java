/*
 * Adds nothing to the generic referential save action but its types: the taxons screen's handler,
 * with TaxonDTO.class passed along to it.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local taxons.
 */
public class SaveAction extends AbstractReferentialSaveAction<TaxonDTO, ManageTaxonsUIModel, ManageTaxonsUI, ManageTaxonsUIHandler> {

    public SaveAction(ManageTaxonsUIHandler handler) {
        super(handler, TaxonDTO.class);
    }
}
