package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local.TaxonsLocalUIModel;

/**
 * Model of the taxons screen.
 */
public class ManageTaxonsUIModel extends AbstractReferentialUIModel<TaxonDTO, TaxonsLocalUIModel> {
}
