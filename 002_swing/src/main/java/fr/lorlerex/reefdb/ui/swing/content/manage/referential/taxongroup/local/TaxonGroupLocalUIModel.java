/*
 * Model for the local taxon groups table. Its only addition, newReferential, supplies a new
 * TaxonGroupDTO from ReefDbBeanFactory whenever the shared local model asks for one.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local taxon groups table.
 */
public class TaxonGroupLocalUIModel extends AbstractReferentialLocalUIModel<TaxonGroupDTO> {

    @Override
    protected TaxonGroupDTO newReferential() {
        return ReefDbBeanFactory.newTaxonGroupDTO();
    }
}
