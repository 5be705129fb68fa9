package fr.lorlerex.reefdb.ui.swing.util;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * A screen of this program, built with a {@link AbstractReefDbUIHandler} and a model.
 *
 * @param <M> the model type
 * @param <H> the handler type
 */
public interface ReefDbUI<M, H extends AbstractReefDbUIHandler<M, ?>> extends ApplicationUI<M, H> {
}
