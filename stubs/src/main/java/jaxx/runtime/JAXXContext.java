/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

/**
 * Values shared by the screens, stored by type and optional name.
 */
public interface JAXXContext {

    /** Stores a value under its own class and no name. */
    <T> void setContextValue(T o);

    /** Stores a value under its own class and the given name (null for none). */
    <T> void setContextValue(T o, String name);

    /** Returns the value of the given type (or a subtype) with no name, or null. */
    <T> T getContextValue(Class<T> clazz);

    /** Returns the value of the given type (or a subtype) and name, or null. */
    <T> T getContextValue(Class<T> clazz, String name);

    /** Removes the value of the given type with no name. */
    <T> void removeContextValue(Class<T> clazz);

    /** Removes the value of the given type and name. */
    <T> void removeContextValue(Class<T> clazz, String name);
}
