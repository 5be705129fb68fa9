/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.validator.swing;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

import org.nuiton.validator.NuitonValidatorScope;

/**
 * Validates a bean from its state. Only the properties registered with
 * {@link #addFieldRepresentation(String, JComponent)} (the {@code @ValidatorField} editors) are
 * checked. A registered property is invalid when:
 * <ul>
 * <li>its value has an {@code isValid()} method (a child model, not a Swing component) that
 * answers false;</li>
 * <li>its name ends with "Valid" and its value is a Boolean other than TRUE;</li>
 * <li>its value is required and is null, a blank text or an empty collection. A bean that has an
 * {@code isRequired(String propertyName)} method says which of its properties are required;
 * otherwise a property is required when its editor carries the client property
 * {@value #REQUIRED_CLIENT_PROPERTY} (the label the validation messages name it by).</li>
 * </ul>
 * The validator listens to its bean and validates again on each change. {@code valid} and
 * {@code changed} are bound properties.
 */
public class SwingValidator<B> {

    /** Client property of an editor whose value is required. */
    public static final String REQUIRED_CLIENT_PROPERTY = "validatorLabel";

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    private final Map<String, JComponent> fieldRepresentations = new LinkedHashMap<>();

    private final Set<String> invalidProperties = new HashSet<>();

    private final PropertyChangeListener beanListener = this::beanChanged;

    private B bean;

    private Class<? extends LayerUI<?>> uiClass;

    private boolean valid = true;

    private boolean changed;

    protected SwingValidator() {
    }

    /**
     * @param type    the bean type (not used: the stand-in reads the bean's own properties)
     * @param context the validation context name (not used)
     * @param scopes  the message levels (not used)
     */
    public static <B> SwingValidator<B> newValidator(Class<B> type, String context, NuitonValidatorScope... scopes) {
        return new SwingValidator<>();
    }

    public B getBean() {
        return bean;
    }

    /** Validates the given bean from now on; {@code changed} goes back to false. */
    public void setBean(B bean) {
        B old = this.bean;
        if (old != null) {
            callListenerMethod(old, "removePropertyChangeListener");
        }
        this.bean = bean;
        if (bean != null) {
            callListenerMethod(bean, "addPropertyChangeListener");
        }
        support.firePropertyChange("bean", old, bean);
        setChanged(false);
        doValidate();
    }

    public Class<? extends LayerUI<?>> getUiClass() {
        return uiClass;
    }

    /** The layer UI class that decorates the editors (see {@link SwingValidatorUtil#installUI}). */
    public void setUiClass(Class<? extends LayerUI<?>> uiClass) {
        this.uiClass = uiClass;
    }

    public boolean isValid() {
        return valid;
    }

    /** Whether the given registered property passed the last validation. */
    public boolean isValid(String propertyName) {
        return !invalidProperties.contains(propertyName);
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        boolean old = this.changed;
        this.changed = changed;
        support.firePropertyChange("changed", old, changed);
    }

    /** Registers the editor of a bean property; the property is checked from now on. */
    public void addFieldRepresentation(String propertyName, JComponent editor) {
        fieldRepresentations.put(propertyName, editor);
        doValidate();
    }

    /** Checks the registered properties of the bean and updates {@code valid}. */
    public void doValidate() {
        invalidProperties.clear();
        if (bean != null) {
            for (Map.Entry<String, JComponent> field : fieldRepresentations.entrySet()) {
                if (!isPropertyValid(field.getKey(), field.getValue())) {
                    invalidProperties.add(field.getKey());
                }
            }
        }
        boolean old = valid;
        valid = invalidProperties.isEmpty();
        support.firePropertyChange("valid", old, valid);
        for (JComponent editor : fieldRepresentations.values()) {
            if (editor.getParent() instanceof JLayer) {
                editor.getParent().repaint();
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support.removePropertyChangeListener(propertyName, listener);
    }

    /** A change of the bean marks it changed (unless it is the "valid" state fed back) and validates. */
    private void beanChanged(PropertyChangeEvent evt) {
        if (!"valid".equals(evt.getPropertyName())) {
            setChanged(true);
        }
        doValidate();
    }

    private boolean isPropertyValid(String propertyName, JComponent editor) {
        Method getter = findGetter(propertyName);
        if (getter == null) {
            return true;
        }
        Object value = invoke(getter, bean);
        if (value == null) {
            return !isRequired(propertyName, editor);
        }
        Method isValid = value instanceof Component ? null : findIsValid(value.getClass());
        if (isValid != null) {
            return Boolean.TRUE.equals(invoke(isValid, value));
        }
        if (propertyName.endsWith("Valid") && value instanceof Boolean) {
            return (Boolean) value;
        }
        if (!isRequired(propertyName, editor)) {
            return true;
        }
        if (value instanceof CharSequence) {
            return !value.toString().isBlank();
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        return true;
    }

    private boolean isRequired(String propertyName, JComponent editor) {
        try {
            return Boolean.TRUE.equals(invoke(bean.getClass().getMethod("isRequired", String.class), bean, propertyName));
        } catch (NoSuchMethodException e) {
            return editor.getClientProperty(REQUIRED_CLIENT_PROPERTY) != null;
        }
    }

    private Method findGetter(String propertyName) {
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass());
            for (PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
                if (descriptor.getName().equals(propertyName)) {
                    return descriptor.getReadMethod();
                }
            }
            return null;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method findIsValid(Class<?> type) {
        try {
            Method method = type.getMethod("isValid");
            Class<?> returnType = method.getReturnType();
            return returnType == boolean.class || returnType == Boolean.class ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void callListenerMethod(Object target, String methodName) {
        try {
            invoke(target.getClass().getMethod(methodName, PropertyChangeListener.class), target, beanListener);
        } catch (NoSuchMethodException e) {
            // a bean that fires nothing is only validated on doValidate()
        }
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }
}
