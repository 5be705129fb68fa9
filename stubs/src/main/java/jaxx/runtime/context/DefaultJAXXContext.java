/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jaxx.runtime.JAXXContext;

/**
 * A context holding values by (type, name). A lookup that finds nothing here asks the parent
 * context, if any.
 */
public class DefaultJAXXContext implements JAXXContext {

    /** One stored value with the key it was stored under. */
    private static final class Entry {
        private final Class<?> type;
        private final String name;
        private final Object value;

        private Entry(Class<?> type, String name, Object value) {
            this.type = type;
            this.name = name;
            this.value = value;
        }
    }

    /** Values in the order they were set; the latest one wins a lookup by supertype. */
    private final List<Entry> entries = new ArrayList<>();

    private JAXXContext parentContext;

    public JAXXContext getParentContext() {
        return parentContext;
    }

    public void setParentContext(JAXXContext parentContext) {
        this.parentContext = parentContext == this ? null : parentContext;
    }

    @Override
    public <T> void setContextValue(T o) {
        setContextValue(o, null);
    }

    /** Replaces any value stored under the same class and name. A null value is ignored. */
    @Override
    public <T> void setContextValue(T o, String name) {
        if (o == null) {
            return;
        }
        entries.removeIf(e -> e.type == o.getClass() && Objects.equals(e.name, name));
        entries.add(new Entry(o.getClass(), name, o));
    }

    @Override
    public <T> T getContextValue(Class<T> clazz) {
        return getContextValue(clazz, null);
    }

    /**
     * Returns the value stored under exactly this type and name, else the latest value of a
     * subtype with this name, else the parent's answer.
     */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        Entry found = null;
        for (Entry e : entries) {
            if (!Objects.equals(e.name, name) || !clazz.isAssignableFrom(e.type)) {
                continue;
            }
            if (e.type == clazz) {
                found = e;
                break;
            }
            found = e;
        }
        if (found != null) {
            return clazz.cast(found.value);
        }
        return parentContext == null ? null : parentContext.getContextValue(clazz, name);
    }

    @Override
    public <T> void removeContextValue(Class<T> clazz) {
        removeContextValue(clazz, null);
    }

    /** Removes the values of this context (not the parent's) of the type or a subtype and name. */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        entries.removeIf(e -> Objects.equals(e.name, name) && clazz.isAssignableFrom(e.type));
    }
}
