package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local.TaxonGroupLocalUIModel;

/**
 * Model of the taxon groups screen.
 */
public class ManageTaxonGroupsUIModel extends AbstractReferentialUIModel<TaxonGroupDTO, TaxonGroupLocalUIModel> {
}
