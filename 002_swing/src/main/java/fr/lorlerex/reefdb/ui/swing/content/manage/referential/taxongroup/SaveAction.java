/*
 * Runs the shared referential save for the taxon groups screen, giving the superclass
 * TaxonGroupDTO.class as the kind of referential to save.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local taxon groups.
 */
public class SaveAction extends AbstractReferentialSaveAction<TaxonGroupDTO, ManageTaxonGroupsUIModel, ManageTaxonGroupsUI, ManageTaxonGroupsUIHandler> {

    public SaveAction(ManageTaxonGroupsUIHandler handler) {
        super(handler, TaxonGroupDTO.class);
    }
}
