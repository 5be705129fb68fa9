/* Stand-in for the Nuiton validator API, written from its callers in 002_swing. */
package org.nuiton.validator;

/**
 * The levels of validation messages. The callers only pass empty arrays, so the stand-in
 * declares no level.
 */
public enum NuitonValidatorScope {
}
