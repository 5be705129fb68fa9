/*
 * Gives the generic local referential model its blank content: newReferential returns a fresh
 * taxon DTO from ReefDbBeanFactory on each call.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local taxons table.
 */
public class TaxonsLocalUIModel extends AbstractReferentialLocalUIModel<TaxonDTO> {

    @Override
    protected TaxonDTO newReferential() {
        return ReefDbBeanFactory.newTaxonDTO();
    }
}
