package fr.lorlerex.quadrige3.ui.swing.component.number;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import jaxx.runtime.JAXXContext;
import org.nuiton.i18n.I18n;

/**
 * A text field editing a number, written into a property of a bean as it is typed.
 * <p>
 * Only text matching the number pattern (and giving an {@link #isAccepted accepted} number) can
 * be typed. A reset button clears the number; a pad of keys pops up from a button or when the
 * field gains the focus. With the client property {@code selectOnFocus}, the text is selected when
 * the field gains the focus.
 */
public class NumberEditor extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JTextField textField = new JTextField();

    private final JButton resetButton = new JButton("\u00D7");

    private final JButton popupButton = new JButton("\u2026");

    private final JPopupMenu popup = new JPopupMenu();

    private Object bean;

    private String property;

    private Class<? extends Number> numberType = Double.class;

    private String numberPattern;

    private Pattern compiledPattern;

    private Number numberValue;

    private boolean autoPopup;

    /** Set while the text is changed by this class, not by the user. */
    private boolean adjusting;

    /**
     * @param ui the screen holding this editor
     */
    public NumberEditor(JAXXContext ui) {
        super(new BorderLayout());
        ((AbstractDocument) textField.getDocument()).setDocumentFilter(new NumberFilter());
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
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (Boolean.TRUE.equals(getClientProperty("selectOnFocus"))) {
                    // Selecting later runs after the events already queued, so placing the caret
                    // from the click that gave the focus does not clear the selection.
                    SwingUtilities.invokeLater(textField::selectAll);
                }
                // A temporary focus change, such as coming back from another window, does not pop
                // the pad up again.
                if (autoPopup && !e.isTemporary() && isEnabled()) {
                    SwingUtilities.invokeLater(() -> showPopup());
                }
            }
        });
        buildPopup();

        // Neither button takes the focus, so a click leaves the focus and the caret in the text
        // field.
        resetButton.setFocusable(false);
        resetButton.setToolTipText(I18n.t("quadrige3.ui.numberEditor.reset.tip"));
        // The empty text passes the filter, and the listener then writes null into the bean. A
        // primitive property is left as it was.
        resetButton.addActionListener(e -> textField.setText(""));
        resetButton.setVisible(false);
        popupButton.setFocusable(false);
        popupButton.setToolTipText(I18n.t("quadrige3.ui.numberEditor.popup.tip"));
        popupButton.addActionListener(e -> showPopup());
        popupButton.setVisible(false);
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(popupButton, BorderLayout.WEST);
        buttons.add(resetButton, BorderLayout.EAST);
        add(textField, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    public Object getBean() {
        return bean;
    }

    /** The bean whose {@link #getProperty() property} receives the number. */
    public void setBean(Object bean) {
        this.bean = bean;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Class<? extends Number> getNumberType() {
        return numberType;
    }

    /** Integer, Long, Float, Double (the default) or BigDecimal. */
    public void setNumberType(Class<? extends Number> numberType) {
        this.numberType = numberType;
    }

    public String getNumberPattern() {
        return numberPattern;
    }

    /**
     * The regular expression the text must match; without one, an optional minus sign and digits
     * (with a decimal point unless the type is Integer or Long).
     */
    public void setNumberPattern(String numberPattern) {
        this.numberPattern = numberPattern;
        // The pattern is compiled once, here, so a malformed expression fails at once and not
        // while typing. Null goes back to the default pattern.
        this.compiledPattern = numberPattern == null ? null : Pattern.compile(numberPattern);
    }

    public Number getNumberValue() {
        return numberValue;
    }

    /** Shows the number (without writing it into the bean); fires a {@code numberValue} change. */
    public void setNumberValue(Number numberValue) {
        Number old = this.numberValue;
        // Numbers are compared by value, so 1 and 1.0 are the same. Then nothing is fired and the
        // text is kept as typed, for example "1.".
        if (sameNumber(old, numberValue)) {
            return;
        }
        this.numberValue = numberValue;
        // While adjusting, the user is typing and the text stays as it is. Changing a document
        // from inside its own listener is refused by Swing, and doing so would also move the
        // caret.
        if (!adjusting) {
            adjusting = true;
            try {
                textField.setText(format(numberValue));
            } finally {
                adjusting = false;
            }
        }
        firePropertyChange("numberValue", old, numberValue);
    }

    public boolean isAutoPopup() {
        return autoPopup;
    }

    /** Whether the pad of keys pops up when the field gains the focus. */
    public void setAutoPopup(boolean autoPopup) {
        this.autoPopup = autoPopup;
    }

    public boolean isShowPopupButton() {
        return popupButton.isVisible();
    }

    /** Shows the button that pops up the pad of keys. */
    public void setShowPopupButton(boolean showPopupButton) {
        popupButton.setVisible(showPopupButton);
    }

    public boolean isShowReset() {
        return resetButton.isVisible();
    }

    /** Shows the button that clears the number. */
    public void setShowReset(boolean showReset) {
        resetButton.setVisible(showReset);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        resetButton.setEnabled(enabled);
        popupButton.setEnabled(enabled);
    }

    /** Whether a typed number may be kept; every number by default. */
    protected boolean isAccepted(Number value) {
        return true;
    }

    /** Whether the text may stand in the field: it matches the pattern and gives an accepted number. */
    private boolean isValidText(String text) {
        if (text.isEmpty()) {
            return true;
        }
        // Without a pattern of its own, the default one is compiled again at each check.
        Pattern pattern = compiledPattern != null ? compiledPattern : Pattern.compile(defaultPattern());
        if (!pattern.matcher(text).matches()) {
            return false;
        }
        Number value = parse(text);
        // A text that matches but is not a number yet ("-", ".") is allowed so that typing can go
        // on.
        return value == null || isAccepted(value);
    }

    private String defaultPattern() {
        // Integer and Long allow no decimal point. For example "-12" is valid, "1.5" is not.
        boolean integer = numberType == Integer.class || numberType == Long.class;
        return integer ? "-?\\d*" : "-?\\d*(\\.\\d*)?";
    }

    private void textChanged() {
        if (adjusting) {
            return;
        }
        String text = textField.getText().trim();
        Number value = parse(text);
        // While a number is unfinished, numberValue and the bean keep the last whole number.
        if (value == null && !text.isEmpty()) {
            // a number being typed ("-", ".")
            return;
        }
        // Adjusting stops setNumberValue from rewriting the text that is being typed.
        adjusting = true;
        try {
            setNumberValue(value);
            // Without a bean or a property, only numberValue changes.
            if (bean != null && property != null) {
                writeProperty(value);
            }
        } finally {
            adjusting = false;
        }
    }

    /** The number of the text, null when the text is empty or not a number yet. */
    private Number parse(String text) {
        try {
            // BigDecimal reads "1." and ".5" but not "-" or ".". For Integer and Long, a fraction
            // or an out-of-range value throws ArithmeticException, so "2147483648" gives null for
            // Integer.
            BigDecimal decimal = new BigDecimal(text);
            if (numberType == Integer.class) {
                return decimal.intValueExact();
            }
            if (numberType == Long.class) {
                return decimal.longValueExact();
            }
            if (numberType == Float.class) {
                // Float rounds the decimal. Any other type gives a Double.
                return decimal.floatValue();
            }
            if (numberType == BigDecimal.class) {
                return decimal;
            }
            return decimal.doubleValue();
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    private static String format(Number value) {
        if (value == null) {
            return "";
        }
        try {
            // The number goes through toString and BigDecimal, so Double 1.0E-5 shows "0.00001",
            // 2.50 shows "2.5" and 100 shows "100". NaN and Infinity do not parse and keep their
            // toString.
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    private static boolean sameNumber(Number a, Number b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            // The comparison is by value, so Double 2.5 and BigDecimal 2.50 are the same number.
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    /** Writes the number through the bean's setter, converted to the setter's number type. */
    private void writeProperty(Number value) {
        Method setter = null;
        try {
            // Introspection runs at each write. When several descriptors share the name, the last
            // one wins.
            for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (d.getName().equals(property)) {
                    setter = d.getWriteMethod();
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalStateException("Cannot read the properties of " + bean.getClass().getName(), e);
        }
        if (setter == null) {
            throw new IllegalStateException(bean.getClass().getName() + " has no writable property " + property);
        }
        // A primitive property keeps its previous value when the text is emptied.
        if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
            // a primitive property cannot hold an empty number
            return;
        }
        try {
            setter.invoke(bean, convert(value, setter.getParameterTypes()[0]));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write " + property + " of " + bean.getClass().getName(), e);
        }
    }

    private static Object convert(Number value, Class<?> type) {
        // A value already of the setter's type is passed as it is.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == Integer.class || type == int.class) {
            return value.intValue();
        }
        if (type == Long.class || type == long.class) {
            return value.longValue();
        }
        if (type == Float.class || type == float.class) {
            return value.floatValue();
        }
        if (type == Double.class || type == double.class) {
            return value.doubleValue();
        }
        if (type == BigDecimal.class) {
            // Going through toString, Double 0.1 gives BigDecimal 0.1, not its full binary
            // expansion.
            return new BigDecimal(value.toString());
        }
        return value;
    }

    /** The pad: digits, point, minus, back space and clear, typed into the field. */
    private void buildPopup() {
        // Four columns with as many rows as needed: the 14 keys make four rows, the last one
        // holding "0" and ".".
        JPanel keys = new JPanel(new GridLayout(0, 4, 2, 2));
        for (String key : new String[]{"7", "8", "9", "\u2190", "4", "5", "6", "C", "1", "2", "3", "-", "0", "."}) {
            JButton button = new JButton(key);
            // Like the field's buttons, the keys take no focus, so the typing lands in the text
            // field.
            button.setFocusable(false);
            button.addActionListener(e -> typeKey(key));
            keys.add(button);
        }
        popup.setFocusable(false);
        popup.add(keys);
    }

    private void typeKey(String key) {
        if (!isEnabled()) {
            return;
        }
        if ("C".equals(key)) {
            textField.setText("");
        } else if ("\u2190".equals(key)) {
            int length = textField.getDocument().getLength();
            if (length > 0) {
                try {
                    // Back space removes the last character whatever the caret. The filter may
                    // refuse the result and beep.
                    textField.getDocument().remove(length - 1, 1);
                } catch (BadLocationException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            // The key goes in at the caret, replacing the selection, and through the filter.
            textField.replaceSelection(key);
        }
    }

    private void showPopup() {
        // Swing cannot show a popup over a component that is not on screen, and a pad already
        // shown is not shown again.
        if (textField.isShowing() && !popup.isVisible()) {
            popup.show(textField, 0, textField.getHeight());
        }
    }

    /** Refuses the changes that would leave a text that is not valid. */
    private class NumberFilter extends DocumentFilter {

        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {
            // Inserts and removals are turned into replacements, so one check covers every change.
            replace(fb, offset, 0, string, attr);
        }

        @Override
        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
            replace(fb, offset, length, "", null);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            String current = fb.getDocument().getText(0, fb.getDocument().getLength());
            // This builds the text the change would leave. For example, inserting "5" at offset 1
            // of "-." gives "-5.".
            String next = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
            // Text set by this class while adjusting goes in without the check.
            if (adjusting || isValidText(next.trim())) {
                fb.replace(offset, length, text, attrs);
            } else {
                textField.getToolkit().beep();
            }
        }
    }
}
