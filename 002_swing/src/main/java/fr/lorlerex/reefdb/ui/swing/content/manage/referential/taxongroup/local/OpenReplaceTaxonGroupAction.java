package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local;

import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local taxon group by another one in all the data.
 */
public class OpenReplaceTaxonGroupAction extends AbstractOpenReplaceReferentialAction<TaxonGroupDTO, TaxonGroupLocalUIModel, TaxonGroupLocalUI, TaxonGroupLocalUIHandler> {

    public OpenReplaceTaxonGroupAction(TaxonGroupLocalUIHandler handler) {
        // TaxonGroupDTO.class sets the referential type offered for replacement; everything else
        // is inherited.
        super(handler, TaxonGroupDTO.class);
    }
}
