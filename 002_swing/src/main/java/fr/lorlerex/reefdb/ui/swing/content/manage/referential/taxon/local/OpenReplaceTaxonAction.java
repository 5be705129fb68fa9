package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local taxon by another one in all the data, parent taxons included.
 */
public class OpenReplaceTaxonAction extends AbstractOpenReplaceReferentialAction<TaxonDTO, TaxonsLocalUIModel, TaxonsLocalUI, TaxonsLocalUIHandler> {

    public OpenReplaceTaxonAction(TaxonsLocalUIHandler handler) {
        // TaxonDTO.class tells the generic replace action which referential type the replacement
        // concerns.
        super(handler, TaxonDTO.class);
    }
}
