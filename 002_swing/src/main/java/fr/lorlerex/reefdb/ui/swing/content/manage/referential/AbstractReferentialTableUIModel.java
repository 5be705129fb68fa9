package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of a table of referentials (the national or the local ones of a referential screen).
 *
 * @param <B> the referential type
 */
public abstract class AbstractReferentialTableUIModel<B extends ReefDbBean> extends AbstractReefDbTableUIModel<B, ReferentialRowModel<B>> {

    @Override
    protected ReferentialRowModel<B> newRow(B referential) {
        // Each row sets its own editability from its referential's status.
        return new ReferentialRowModel<>(referential);
    }
}
