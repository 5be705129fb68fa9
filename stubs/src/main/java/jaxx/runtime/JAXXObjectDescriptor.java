/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

/**
 * Descriptor of a screen. The stand-in carries nothing: the program never reads descriptors.
 */
public class JAXXObjectDescriptor {
}
