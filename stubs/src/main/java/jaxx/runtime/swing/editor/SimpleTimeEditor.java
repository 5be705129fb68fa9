/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing.editor;

import java.awt.BorderLayout;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import jaxx.runtime.JAXXContext;

/**
 * A time (hours and minutes) editor that writes the edited date into a property of a bean.
 */
public class SimpleTimeEditor extends JPanel {

    private static final long serialVersionUID = 1L;

    private final SpinnerDateModel spinnerModel = new SpinnerDateModel();

    private final JSpinner spinner = new JSpinner(spinnerModel);

    private Object bean;

    private String property;

    /** Set while the date is pushed from outside, so it is not written back to the bean. */
    private boolean updating;

    /** @param context the screen's context (not used) */
    public SimpleTimeEditor(JAXXContext context) {
        super(new BorderLayout());
        spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
        spinner.addChangeListener(e -> {
            if (!updating && bean != null && property != null) {
                writeProperty(bean, property, spinnerModel.getDate());
            }
        });
        add(spinner, BorderLayout.CENTER);
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    /** The bean property the edited date is written to. */
    public void setProperty(String property) {
        this.property = property;
    }

    public Date getDate() {
        return spinnerModel.getDate();
    }

    /** Shows the given date (now when null) without writing it to the bean. */
    public void setDate(Date date) {
        updating = true;
        try {
            spinnerModel.setValue(date == null ? new Date() : date);
        } finally {
            updating = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    private static void writeProperty(Object bean, String property, Object value) {
        try {
            for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (d.getName().equals(property) && d.getWriteMethod() != null) {
                    d.getWriteMethod().invoke(bean, value);
                    return;
                }
            }
            throw new IllegalArgumentException(bean.getClass().getName() + " has no writable property " + property);
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write " + property, e);
        }
    }
}
