/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.validator.swing;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

import jaxx.runtime.JAXXObject;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;

/**
 * Finds the validators and validated editors of a screen from its annotated fields.
 */
public final class SwingValidatorUtil {

    private SwingValidatorUtil() {
    }

    /** The ids of the screen's fields annotated with {@link Validator}. */
    public static List<String> detectValidators(JAXXObject ui) {
        List<String> ids = new ArrayList<>();
        for (Field field : annotatedFields(ui, Validator.class)) {
            ids.add(field.getAnnotation(Validator.class).validatorId());
        }
        return ids;
    }

    /** Registers each editor annotated with {@link ValidatorField} on its validator. */
    public static void detectValidatorFields(JAXXObject ui) {
        for (Field field : annotatedFields(ui, ValidatorField.class)) {
            ValidatorField meta = field.getAnnotation(ValidatorField.class);
            SwingValidator<?> validator = validator(ui, meta);
            JComponent editor = editor(ui, field, meta);
            if (validator != null && editor != null) {
                validator.addFieldRepresentation(meta.propertyName(), editor);
            }
        }
    }

    /**
     * Puts a validation layer UI (the validator's UI class) on each annotated editor that is
     * wrapped in a {@link JLayer}. The UI class needs a (SwingValidator, String propertyName)
     * constructor.
     */
    @SuppressWarnings("unchecked")
    public static void installUI(JAXXObject ui) {
        for (Field field : annotatedFields(ui, ValidatorField.class)) {
            ValidatorField meta = field.getAnnotation(ValidatorField.class);
            SwingValidator<?> validator = validator(ui, meta);
            JComponent editor = editor(ui, field, meta);
            if (validator == null || validator.getUiClass() == null || editor == null
                    || !(editor.getParent() instanceof JLayer)) {
                continue;
            }
            try {
                LayerUI<?> layerUI = validator.getUiClass()
                        .getConstructor(SwingValidator.class, String.class)
                        .newInstance(validator, meta.propertyName());
                ((JLayer<JComponent>) editor.getParent()).setUI((LayerUI<JComponent>) layerUI);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + validator.getUiClass(), e);
            }
        }
    }

    private static SwingValidator<?> validator(JAXXObject ui, ValidatorField meta) {
        Object validator = ui.getObjectById(meta.validatorId());
        return validator instanceof SwingValidator ? (SwingValidator<?>) validator : null;
    }

    /** The annotated field's value, else the object registered under the editor name. */
    private static JComponent editor(JAXXObject ui, Field field, ValidatorField meta) {
        Object editor = read(field, ui);
        if (!(editor instanceof JComponent)) {
            editor = ui.getObjectById(meta.editorName());
        }
        return editor instanceof JComponent ? (JComponent) editor : null;
    }

    private static List<Field> annotatedFields(JAXXObject ui, Class<? extends java.lang.annotation.Annotation> annotation) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = ui.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + field, e);
        }
    }
}
