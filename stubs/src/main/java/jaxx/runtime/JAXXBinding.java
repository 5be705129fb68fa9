/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

/**
 * A data binding of a screen: it listens to its sources and pushes their value into a component.
 */
public interface JAXXBinding {

    /** The binding id, e.g. "saveButton.enabled". */
    String getId();

    /** Starts listening to the sources. */
    void applyDataBinding();

    /** Pushes the current value of the sources into the target. */
    void processDataBinding();

    /** Stops listening to the sources. */
    void removeDataBinding();
}
