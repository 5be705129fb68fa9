/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.binding;

import java.awt.Component;

import jaxx.runtime.JAXXObject;

/**
 * A binding that watches named properties of its screen and re-runs
 * {@link #processDataBinding()} when one of them changes.
 */
public abstract class SimpleJAXXObjectBinding extends DefaultJAXXBinding {

    private final JAXXObject source;

    private final String[] propertyNames;

    public SimpleJAXXObjectBinding(JAXXObject source, String id, boolean defaultBinding, String... propertyNames) {
        super(source, id, defaultBinding);
        this.source = source;
        this.propertyNames = propertyNames.clone();
    }

    @Override
    public void applyDataBinding() {
        if (source instanceof Component) {
            for (String name : propertyNames) {
                ((Component) source).addPropertyChangeListener(name, this);
            }
        }
    }

    @Override
    public void removeDataBinding() {
        if (source instanceof Component) {
            for (String name : propertyNames) {
                ((Component) source).removePropertyChangeListener(name, this);
            }
        }
    }
}
