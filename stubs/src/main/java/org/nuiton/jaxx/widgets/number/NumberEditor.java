/* Stand-in for the JAXX widgets, written from its callers in 002_swing (an older screen copy). */
package org.nuiton.jaxx.widgets.number;

import java.awt.BorderLayout;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jaxx.runtime.JAXXContext;

/**
 * A number field that writes the typed number into a property of a bean. Text that does not
 * match the number pattern is not written. A reset button (shown on demand) clears the value.
 */
public class NumberEditor extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JTextField textField = new JTextField();

    private final JButton resetButton = new JButton("x");

    private Object bean;

    private String property;

    private Class<? extends Number> numberType = Double.class;

    private Pattern numberPattern;

    private Number numberValue;

    private boolean autoPopup;

    private boolean showPopupButton;

    /** Set while the value is pushed from outside, so it is not written back to the bean. */
    private boolean updating;

    /** @param context the screen's context (not used) */
    public NumberEditor(JAXXContext context) {
        super(new BorderLayout());
        textField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                textChanged();
            }
        });
        resetButton.addActionListener(e -> textField.setText(""));
        resetButton.setVisible(false);
        add(textField, BorderLayout.CENTER);
        add(resetButton, BorderLayout.EAST);
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    /** The bean property the number is written to. */
    public void setProperty(String property) {
        this.property = property;
    }

    /** Integer, Long, Float, Double or BigDecimal. */
    public void setNumberType(Class<? extends Number> numberType) {
        this.numberType = numberType;
    }

    /** The regular expression the typed text must match. */
    public void setNumberPattern(String numberPattern) {
        this.numberPattern = numberPattern == null ? null : Pattern.compile(numberPattern);
    }

    public Number getNumberValue() {
        return numberValue;
    }

    /** Shows the given number without writing it to the bean. */
    public void setNumberValue(Number numberValue) {
        this.numberValue = numberValue;
        updating = true;
        try {
            textField.setText(numberValue == null ? "" : numberValue.toString());
        } finally {
            updating = false;
        }
    }

    public boolean isAutoPopup() {
        return autoPopup;
    }

    /** Whether a number pad pops up on focus (kept as a flag: the stand-in has no pad). */
    public void setAutoPopup(boolean autoPopup) {
        this.autoPopup = autoPopup;
    }

    public boolean isShowPopupButton() {
        return showPopupButton;
    }

    /** Whether a button opens a number pad (kept as a flag: the stand-in has no pad). */
    public void setShowPopupButton(boolean showPopupButton) {
        this.showPopupButton = showPopupButton;
    }

    public void setShowReset(boolean showReset) {
        resetButton.setVisible(showReset);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        resetButton.setEnabled(enabled);
    }

    private void textChanged() {
        if (updating) {
            return;
        }
        String text = textField.getText().trim();
        if (numberPattern != null && !text.isEmpty() && !numberPattern.matcher(text).matches()) {
            return;
        }
        try {
            numberValue = text.isEmpty() ? null : parse(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (bean != null && property != null) {
            writeProperty(bean, property, numberValue);
        }
    }

    private Number parse(String text) {
        if (numberType == Integer.class) {
            return Integer.valueOf(text);
        }
        if (numberType == Long.class) {
            return Long.valueOf(text);
        }
        if (numberType == Float.class) {
            return Float.valueOf(text);
        }
        if (numberType == BigDecimal.class) {
            return new BigDecimal(text);
        }
        return Double.valueOf(text);
    }

    private static void writeProperty(Object bean, String property, Object value) {
        try {
            for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (d.getName().equals(property) && d.getWriteMethod() != null) {
                    if (value == null && d.getPropertyType().isPrimitive()) {
                        // a primitive property cannot hold an empty number
                        return;
                    }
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
