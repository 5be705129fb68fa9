/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime.swing.editor.bean;

import java.awt.BorderLayout;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jaxx.runtime.JAXXContext;

/**
 * A combo box of beans; the selected item is written into a property of a bean. A reset button
 * (shown on demand) clears the selection.
 *
 * @param <O> the type of the items
 */
public class BeanFilterableComboBox<O> extends JPanel {

    private static final long serialVersionUID = 1L;

    private final DefaultComboBoxModel<O> comboModel = new DefaultComboBoxModel<>();

    private final JComboBox<O> combo = new JComboBox<>(comboModel);

    private final JButton resetButton = new JButton("x");

    private Class<O> beanType;

    private Object bean;

    private String property;

    private boolean filterable;

    private boolean showDecorator;

    /** @param context the screen's context (not used) */
    public BeanFilterableComboBox(JAXXContext context) {
        super(new BorderLayout());
        combo.addActionListener(e -> {
            if (bean != null && property != null) {
                writeProperty(bean, property, combo.getSelectedItem());
            }
        });
        resetButton.addActionListener(e -> combo.setSelectedItem(null));
        resetButton.setVisible(false);
        add(combo, BorderLayout.CENTER);
        add(resetButton, BorderLayout.EAST);
    }

    /** Replaces the items of the combo box. */
    public void setData(List<O> data) {
        comboModel.removeAllElements();
        comboModel.addAll(data);
    }

    public Class<O> getBeanType() {
        return beanType;
    }

    public void setBeanType(Class<O> beanType) {
        this.beanType = beanType;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    /** The bean property the selected item is written to. */
    public void setProperty(String property) {
        this.property = property;
    }

    public boolean isFilterable() {
        return filterable;
    }

    /** Whether the items may be filtered (kept as a flag: the stand-in does not filter). */
    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public boolean isShowDecorator() {
        return showDecorator;
    }

    public void setShowDecorator(boolean showDecorator) {
        this.showDecorator = showDecorator;
    }

    public void setShowReset(boolean showReset) {
        resetButton.setVisible(showReset);
    }

    public Object getSelectedItem() {
        return combo.getSelectedItem();
    }

    public void setSelectedItem(Object item) {
        combo.setSelectedItem(item);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        combo.setEnabled(enabled);
        resetButton.setEnabled(enabled);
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
