package fr.lorlerex.quadrige3.ui.swing.component.bean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import jaxx.runtime.JAXXContext;
import org.nuiton.i18n.I18n;

/**
 * A combo box of beans whose selected item is written into a property of a bean.
 * <p>
 * A reset button (see {@link #setShowReset}) clears the selection; an action button (see
 * {@link #setShowActionButton}) notifies the listeners added with {@link #addActionListener}.
 * When filterable, the combo box is editable and typing filters its items.
 *
 * @param <B> the type of the items
 */
public class ExtendedComboBox<B> extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ItemsModel itemsModel = new ItemsModel();

    private final JComboBox<B> combo = new JComboBox<>(itemsModel);

    private final JButton resetButton = new JButton("\u00D7");

    private final JButton actionButton = new JButton();

    private final JPanel buttons = new JPanel(new BorderLayout());

    private List<B> data = new ArrayList<>();

    private B selectedItem;

    private Class<B> beanType;

    private Object bean;

    private String property;

    private boolean filterable;

    private boolean showDecorator;

    private boolean actionEnabled = true;

    private String actionToolTipI18n;

    /** Set while the items or the editor text are changed by this class, not by the user. */
    private boolean adjusting;

    /**
     * @param ui the screen holding this combo box
     */
    public ExtendedComboBox(JAXXContext ui) {
        super(new BorderLayout());
        combo.setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                // Items are drawn through toText, so beans show their label or name rather than
                // toString(), and null shows as an empty cell.
                return super.getListCellRendererComponent(list, toText(value), index, isSelected, cellHasFocus);
            }
        });
        combo.setEditor(new ItemEditor());
        // After each selection or commit, the editor shows the selected item's text again,
        // replacing whatever was typed.
        combo.addActionListener(e -> showSelectionInEditor());

        JTextField editorField = getEditorField();
        editorField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Only keys that change the text refilter. Arrows, Enter, Escape and Tab are used
                // on the open popup, and refiltering on them would rebuild the list under the
                // user.
                if (filterable && isTextKey(e)) {
                    filter(editorField.getText());
                }
            }
        });
        editorField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // A temporary loss, such as to another window, keeps the filter and the typed
                // text.
                if (!e.isTemporary()) {
                    // after the combo box has taken the typed item
                    SwingUtilities.invokeLater(() -> {
                        // Restore all items first, then show the selection's text; with an empty
                        // needle, filter does not put the typed text back.
                        filter("");
                        showSelectionInEditor();
                    });
                }
            }
        });

        // The buttons cannot take the focus, so clicking one does not fire the editor's focus
        // loss, which would reset the filter.
        resetButton.setFocusable(false);
        resetButton.setToolTipText(I18n.t("quadrige3.ui.comboBox.reset.tip"));
        // This goes through the model, so the bean's property is written with null and a
        // selectedItem change is fired.
        resetButton.addActionListener(e -> setSelectedItem(null));
        actionButton.setFocusable(false);
        actionButton.addActionListener(e -> fireActionPerformed());
        actionButton.setVisible(false);
        buttons.add(resetButton, BorderLayout.WEST);
        buttons.add(actionButton, BorderLayout.EAST);
        add(combo, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    /** The items offered to the user. */
    public List<B> getData() {
        return data;
    }

    /** Replaces the items offered to the user; the selected item is kept. */
    public void setData(List<B> data) {
        // The list is copied: later changes to the caller's list are not seen until setData is
        // called again. Null gives no items.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // An empty filter shows every item; any filter text typed so far is dropped.
        filter("");
        showSelectionInEditor();
    }

    public B getSelectedItem() {
        return selectedItem;
    }

    /**
     * Selects the item (it may be missing from the data), writes it into the bean's property and
     * fires a {@code selectedItem} property change.
     */
    public void setSelectedItem(B item) {
        // This takes the same path as a choice by the user. An item equal to the current selection
        // changes nothing and fires nothing.
        itemsModel.setSelectedItem(item);
    }

    public Class<B> getBeanType() {
        return beanType;
    }

    public void setBeanType(Class<B> beanType) {
        this.beanType = beanType;
    }

    public Object getBean() {
        return bean;
    }

    /** The bean whose {@link #getProperty() property} receives the selected item. */
    public void setBean(Object bean) {
        this.bean = bean;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public boolean isFilterable() {
        return filterable;
    }

    /** When filterable, the combo box is editable and the typed text filters the items. */
    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
        // The editor text is only shown in editable mode; otherwise the renderer shows the
        // selection.
        combo.setEditable(filterable);
        showSelectionInEditor();
    }

    public boolean isShowDecorator() {
        return showDecorator;
    }

    /** Whether a choice of display formats is offered; items are always shown as text here. */
    public void setShowDecorator(boolean showDecorator) {
        this.showDecorator = showDecorator;
    }

    public boolean isShowReset() {
        return resetButton.isVisible();
    }

    /** Shows the button that clears the selection. */
    public void setShowReset(boolean showReset) {
        resetButton.setVisible(showReset);
    }

    public boolean isShowActionButton() {
        return actionButton.isVisible();
    }

    /** Shows the action button, which notifies the {@link #addActionListener action listeners}. */
    public void setShowActionButton(boolean showActionButton) {
        actionButton.setVisible(showActionButton);
    }

    public boolean isActionEnabled() {
        return actionEnabled;
    }

    public void setActionEnabled(boolean actionEnabled) {
        boolean old = this.actionEnabled;
        this.actionEnabled = actionEnabled;
        // The action button is enabled only when both this panel and the action are enabled;
        // setEnabled keeps the same rule.
        actionButton.setEnabled(actionEnabled && isEnabled());
        firePropertyChange("actionEnabled", old, actionEnabled);
    }

    public String getActionToolTipI18n() {
        return actionToolTipI18n;
    }

    /** The i18n key of the action button's tool tip. */
    public void setActionToolTipI18n(String actionToolTipI18n) {
        this.actionToolTipI18n = actionToolTipI18n;
        actionButton.setToolTipText(actionToolTipI18n == null ? null : I18n.t(actionToolTipI18n));
    }

    public Icon getIcon() {
        return actionButton.getIcon();
    }

    /** The action button's icon. */
    public void setIcon(Icon icon) {
        actionButton.setIcon(icon);
    }

    /** Listens to the action button. */
    public void addActionListener(ActionListener listener) {
        // These listeners hear only the action button, never changes of selection; use the
        // selectedItem property change for those.
        listenerList.add(ActionListener.class, listener);
    }

    public void removeActionListener(ActionListener listener) {
        listenerList.remove(ActionListener.class, listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        combo.setEnabled(enabled);
        resetButton.setEnabled(enabled);
        actionButton.setEnabled(enabled && actionEnabled);
    }

    /** The tooltip shows over the combo box too. */
    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        combo.setToolTipText(text);
    }

    private void fireActionPerformed() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "action");
        for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
            listener.actionPerformed(event);
        }
    }

    /** Called by the model for every change of selection, by the user or by code. */
    private void selectionChanged(B item) {
        B old = selectedItem;
        // The field is updated before the bean is written and before the event, so code reached
        // from either reads the new selection.
        selectedItem = item;
        if (bean != null && property != null) {
            writeProperty(bean, property, item);
        }
        showSelectionInEditor();
        firePropertyChange("selectedItem", old, item);
    }

    /** Shows the items whose text contains the given text (all of them for an empty text). */
    private void filter(String text) {
        // A null text counts as empty. Matching ignores case and surrounding spaces, and
        // Locale.ROOT keeps the case folding independent of the default locale.
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<B> items = new ArrayList<>();
        for (B item : data) {
            if (needle.isEmpty() || toText(item).toLowerCase(Locale.ROOT).contains(needle)) {
                items.add(item);
            }
        }
        JTextField editorField = getEditorField();
        String typed = editorField.getText();
        // While set, the model ignores the String the editor pushes as the rows change, and
        // showSelectionInEditor leaves the text alone.
        adjusting = true;
        try {
            itemsModel.setItems(items);
            if (!needle.isEmpty()) {
                // the combo box shows its selection again when its items change: keep the typed text
                editorField.setText(typed);
            }
        } finally {
            adjusting = false;
        }
        // The popup is reopened so it resizes to the new rows. This happens only while typing and
        // while shown, and it stays closed when nothing matches.
        if (!needle.isEmpty() && combo.isShowing()) {
            combo.hidePopup();
            if (!items.isEmpty()) {
                combo.showPopup();
            }
        }
    }

    private void showSelectionInEditor() {
        // Skipped while this class is already changing the editor or the items, so a filter keeps
        // the typed text.
        if (!adjusting && combo.isEditable()) {
            adjusting = true;
            try {
                combo.getEditor().setItem(selectedItem);
            } finally {
                adjusting = false;
            }
        }
    }

    private JTextField getEditorField() {
        // The editor set in the constructor is a BasicComboBoxEditor, whose component is a text
        // field.
        return (JTextField) combo.getEditor().getEditorComponent();
    }

    /**
     * True for a key that edits the text: a typed character, Backspace or Delete. Navigation,
     * commit and action keys such as F1 or Home do not count.
     */
    private static boolean isTextKey(KeyEvent e) {
        int code = e.getKeyCode();
        return code != KeyEvent.VK_UP && code != KeyEvent.VK_DOWN && code != KeyEvent.VK_ENTER
                && code != KeyEvent.VK_ESCAPE && code != KeyEvent.VK_TAB && !e.isActionKey()
                && (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED || code == KeyEvent.VK_BACK_SPACE
                || code == KeyEvent.VK_DELETE);
    }

    /**
     * The text showing a bean: its {@code label} (or {@code code}) and its {@code name} when it has
     * them ("code - name"), else its {@code parameter}'s text, else its {@code toString()}; empty for null.
     */
    public static String toText(Object value) {
        if (value == null) {
            return "";
        }
        // Plain values are shown as they are, without looking for bean properties.
        if (value instanceof CharSequence || value instanceof Number || value instanceof Enum) {
            return value.toString();
        }
        // label wins over code, and empty values count as missing. For example, code "A1" with
        // name "Sea" gives "A1 - Sea".
        String key = readText(value, "label");
        if (key == null) {
            key = readText(value, "code");
        }
        String name = readText(value, "name");
        if (key != null && name != null) {
            return key + " - " + name;
        }
        if (name != null) {
            return name;
        }
        if (key != null) {
            return key;
        }
        // without them, a bean of a parameter (a PMFM) shows its parameter
        PropertyDescriptor parameter = findProperty(value, "parameter");
        if (parameter != null && parameter.getReadMethod() != null) {
            try {
                // Recursive, so the parameter itself may show as "code - name".
                return toText(parameter.getReadMethod().invoke(value));
            } catch (ReflectiveOperationException e) {
                return String.valueOf(value);
            }
        }
        return String.valueOf(value);
    }

    private static String readText(Object bean, String property) {
        PropertyDescriptor descriptor = findProperty(bean, property);
        if (descriptor == null || descriptor.getReadMethod() == null) {
            return null;
        }
        try {
            Object value = descriptor.getReadMethod().invoke(bean);
            return value == null || value.toString().isEmpty() ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Writes the value through the bean's setter of that property; a collection is copied into the
     * setter's collection type (list or set).
     */
    public static void writeProperty(Object bean, String property, Object value) {
        // The bean must not be null.
        PropertyDescriptor descriptor = findProperty(bean, property);
        Method setter = descriptor == null ? null : descriptor.getWriteMethod();
        if (setter == null) {
            throw new IllegalStateException(bean.getClass().getName() + " has no writable property " + property);
        }
        Object argument = value;
        // A Set setter receives a new LinkedHashSet, which keeps order and drops duplicates; any
        // other setter receives a new ArrayList. Either way the bean never holds the caller's
        // collection. Null is passed as is.
        if (value instanceof Collection) {
            Class<?> type = setter.getParameterTypes()[0];
            argument = Set.class.isAssignableFrom(type)
                    ? new LinkedHashSet<>((Collection<?>) value)
                    : new ArrayList<>((Collection<?>) value);
        }
        try {
            setter.invoke(bean, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write " + property + " of " + bean.getClass().getName(), e);
        }
    }

    private static PropertyDescriptor findProperty(Object bean, String property) {
        try {
            // Returns the first descriptor of that name, or null when there is none or
            // introspection fails.
            for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (d.getName().equals(property)) {
                    return d;
                }
            }
            return null;
        } catch (IntrospectionException e) {
            return null;
        }
    }

    /** The shown items and the selection; the selection need not be one of the items. */
    private class ItemsModel extends AbstractListModel<B> implements ComboBoxModel<B> {

        private static final long serialVersionUID = 1L;

        private List<B> items = new ArrayList<>();

        void setItems(List<B> items) {
            // All old rows are reported removed, then all new rows added. The list is kept, not
            // copied, so callers pass a fresh one.
            int oldSize = this.items.size();
            this.items = items;
            if (oldSize > 0) {
                fireIntervalRemoved(this, 0, oldSize - 1);
            }
            if (!items.isEmpty()) {
                fireIntervalAdded(this, 0, items.size() - 1);
            }
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public B getElementAt(int index) {
            return items.get(index);
        }

        @Override
        public Object getSelectedItem() {
            return selectedItem;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void setSelectedItem(Object item) {
            // A String typed in the editor is taken as a selection only when the items are
            // Strings, which requires beanType to be set.
            if (adjusting || item instanceof String && (beanType == null || !beanType.isInstance(item))) {
                // the editor's own text while the items change, or text matching no item
                return;
            }
            if (item == null ? selectedItem != null : !item.equals(selectedItem)) {
                selectionChanged((B) item);
                // The index -1 reports a change of selection rather than of rows, so the combo box
                // fires its action event.
                fireContentsChanged(this, -1, -1);
            }
        }
    }

    /** The editor of the filterable combo box: shows items as text, gives back items only. */
    private class ItemEditor extends BasicComboBoxEditor {

        private Object item;

        @Override
        public void setItem(Object anObject) {
            // The item is remembered, so an unchanged text gives back this item even when other
            // items share that text.
            item = anObject;
            editor.setText(toText(anObject));
        }

        /**
         * The item whose text is typed, else the first item left by the filter, else the item
         * shown before; null for an empty text.
         */
        @Override
        public Object getItem() {
            String text = editor.getText().trim();
            if (text.isEmpty()) {
                return null;
            }
            if (text.equals(toText(item))) {
                return item;
            }
            // An exact match is looked for in all the data, ignoring case. Otherwise partial text
            // picks the first row left by the last filter; for example, "sea" over "A1 - Sea" and
            // "B2 - Seal" gives "A1 - Sea".
            for (B candidate : data) {
                if (toText(candidate).equalsIgnoreCase(text)) {
                    return candidate;
                }
            }
            return itemsModel.getSize() > 0 ? itemsModel.getElementAt(0) : item;
        }
    }
}
