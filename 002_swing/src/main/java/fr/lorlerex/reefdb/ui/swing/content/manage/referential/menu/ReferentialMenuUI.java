package fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

/**
 * The search menu of a referential screen: its criteria are its model's, its Search button
 * gives the referentials that meet them.
 *
 * @param <M> the model type
 * @param <H> the handler type
 */
public interface ReferentialMenuUI<M extends AbstractReferentialMenuUIModel<?>, H extends AbstractReefDbUIHandler<M, ?>> extends ReefDbUI<M, H> {
}
