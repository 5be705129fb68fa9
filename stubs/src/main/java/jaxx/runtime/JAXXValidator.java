/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

import java.util.List;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * A screen that holds validators (fields annotated with {@code @Validator}).
 */
public interface JAXXValidator {

    /** The validator with the given id, or null if there is none. */
    SwingValidator<?> getValidator(String validatorId);

    /** The ids of the validators of the screen. */
    List<String> getValidatorIds();

    /** Registers the editors annotated with {@code @ValidatorField} on their validators. */
    void registerValidatorFields();
}
