package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of a referential table: a local referential can be edited, a national one can't.
 *
 * @param <B> the referential type
 */
public class ReferentialRowModel<B extends ReefDbBean> extends AbstractReefDbRowUIModel<B> {

    public ReferentialRowModel(B referential) {
        super(referential);
        // Only a referential with a local status gives an editable row; a national one stays
        // read-only even in an editable table.
        setEditable(StatusFilter.isLocal(ReferentialService.getStatus(referential)));
    }
}
