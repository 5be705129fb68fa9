/*
 * Wraps a consumer in a property-change listener that is registered for one named property on
 * either an AWT component or a bean, then runs the consumer on the first event and detaches itself
 * from that same parent. Which parent field is set depends on the factory overload used.
 */
package fr.lorlerex.reefdb.ui.swing.util;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import org.jdesktop.beans.AbstractBean;

/**
 * Property change listener that handles a single event, then unregisters itself from its parent.
 */
public class OneShotListener implements PropertyChangeListener {

    /**
     * Exactly one of parentComponent and parentBean is non-null, fixed by the constructor chosen.
     */
    private final Component parentComponent;
    private final AbstractBean parentBean;
    private final String propertyName;
    private final Consumer<PropertyChangeEvent> consumer;

    /**
     * The constructors are private, so these factories are the only way to create and register a
     * listener.
     */
    public static void create(@Nonnull Component parent, @Nonnull String propertyName, @Nonnull Consumer<PropertyChangeEvent> consumer) {
        OneShotListener listener = new OneShotListener(parent, propertyName, consumer);
        parent.addPropertyChangeListener(propertyName, listener);
    }

    public static void create(@Nonnull AbstractBean parent, @Nonnull String propertyName, @Nonnull Consumer<PropertyChangeEvent> consumer) {
        OneShotListener listener = new OneShotListener(parent, propertyName, consumer);
        parent.addPropertyChangeListener(propertyName, listener);
    }

    private OneShotListener(Component parent, String propertyName, Consumer<PropertyChangeEvent> consumer) {
        this.parentComponent = parent;
        this.parentBean = null;
        this.propertyName = propertyName;
        this.consumer = consumer;
    }

    private OneShotListener(AbstractBean parent, String propertyName, Consumer<PropertyChangeEvent> consumer) {
        this.parentComponent = null;
        this.parentBean = parent;
        this.propertyName = propertyName;
        this.consumer = consumer;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The consumer runs before removal, so if it throws, the listener stays registered and
        // fires again on the next change.
        consumer.accept(evt);
        if (parentComponent != null) {
            // Removal passes the same property name used at registration.
            parentComponent.removePropertyChangeListener(propertyName, this);
        }
        if (parentBean != null) {
            parentBean.removePropertyChangeListener(propertyName, this);
        }
    }
}
