/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

import java.awt.Container;
import java.util.Map;

/**
 * A screen: its named objects, its data bindings and its context.
 */
public interface JAXXObject extends JAXXContext {

    /** The object registered under the given id, or null. */
    Object getObjectById(String id);

    /** All objects of the screen by id. */
    Map<String, Object> get$objectMap();

    /** The context the screen stores its values in. */
    JAXXContext getDelegateContext();

    JAXXBinding getDataBinding(String bindingId);

    JAXXBinding[] getDataBindings();

    void registerDataBinding(JAXXBinding binding);

    /** Starts the binding and pushes its value once. */
    void applyDataBinding(String bindingId);

    void processDataBinding(String bindingId);

    /** Pushes the binding's value; unless forced, a binding already running is skipped. */
    void processDataBinding(String bindingId, boolean force);

    void removeDataBinding(String bindingId);

    /** The first Swing ancestor of this screen that is an instance of the given class. */
    <O extends Container> O getParentContainer(Class<O> clazz);

    /** The first Swing ancestor of the given object that is an instance of the given class. */
    <O extends Container> O getParentContainer(Object source, Class<O> clazz);

    void firePropertyChange(String propertyName, Object oldValue, Object newValue);
}
