/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXObject;

/**
 * A binding the screens subclass: {@link #applyDataBinding()} adds this listener to its sources,
 * and every change they fire re-runs {@link #processDataBinding()}.
 */
public abstract class DefaultJAXXBinding implements JAXXBinding, PropertyChangeListener {

    private final String id;

    /** Set while processDataBinding runs, so a change it causes does not run it again. */
    private boolean processing;

    /**
     * @param source         the screen that owns the binding (not used)
     * @param id             the binding id
     * @param defaultBinding whether the binding comes from the screen's own definition (not used)
     */
    public DefaultJAXXBinding(JAXXObject source, String id, boolean defaultBinding) {
        this.id = id;
    }

    /**
     * @param source            the screen that owns the binding (not used)
     * @param id                the binding id
     * @param defaultBinding    whether the binding comes from the screen's own definition (not used)
     * @param severalProperties whether the binding listens to several properties (not used)
     */
    public DefaultJAXXBinding(JAXXObject source, String id, boolean defaultBinding, boolean severalProperties) {
        this(source, id, defaultBinding);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (processing) {
            return;
        }
        processing = true;
        try {
            processDataBinding();
        } finally {
            processing = false;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + "]";
    }
}
