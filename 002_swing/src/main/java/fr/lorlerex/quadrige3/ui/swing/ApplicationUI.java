package fr.lorlerex.quadrige3.ui.swing;

import jaxx.runtime.JAXXObject;

/**
 * A screen of the application: a JAXX object with its model and its handler.
 *
 * @param <M> the model type
 * @param <H> the handler type
 */
public interface ApplicationUI<M, H> extends JAXXObject {

    /**
     * Gives typed access to the model and the handler, so callers need no cast.
     */
    M getModel();

    H getHandler();
}
