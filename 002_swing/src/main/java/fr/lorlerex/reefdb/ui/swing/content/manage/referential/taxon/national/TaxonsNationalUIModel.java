package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.national;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national taxons table.
 */
public class TaxonsNationalUIModel extends AbstractReferentialTableUIModel<TaxonDTO> {
}
