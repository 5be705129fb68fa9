/*
 * Swing panel for choosing a subset of items from a candidate list. It keeps two private lists,
 * universe (every candidate) and selected, and rebuilds the two list models from them: the left
 * list shows candidates that are neither selected nor filtered out, and the right list shows the
 * selected ones, sorted on request. The buttons, double clicks and the right-click menu all go
 * through addSelection or removeSelection, then userChanged, which calls setSelected and writes a
 * copy into the bound bean's property.
 */
package fr.lorlerex.quadrige3.ui.swing.component.bean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.nuiton.i18n.I18n;

/**
 * Two lists of beans: the universe (the items that may be chosen, less the chosen ones) and the
 * selected items, with buttons moving items from one to the other. Each change made by the user is
 * written into a property of a bean and fires a {@code selected} property change.
 *
 * @param <B> the type of the items
 */
public class ExtendedBeanDoubleList<B> extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * These are display models only: refreshUniverse and refreshSelected clear and refill them
     * from the universe and selected fields, so editing them directly would be lost on the next
     * refresh.
     */
    private final DefaultListModel<B> universeModel = new DefaultListModel<>();

    private final DefaultListModel<B> selectedModel = new DefaultListModel<>();

    private final JList<B> universeList = new JList<>(universeModel);

    private final JList<B> selectedList = new JList<>(selectedModel);

    private final JTextField filterField = new JTextField();

    private final JButton resetButton = new JButton("\u00D7");

    private final JPanel filterPanel = new JPanel(new BorderLayout());

    private final JButton addButton = new JButton(">");

    private final JButton removeButton = new JButton("<");

    /**
     * Both lists are private copies: the setters copy their argument and the getters return new
     * lists, so outside code cannot change them without going through a refresh.
     */
    private List<B> universe = new ArrayList<>();

    private List<B> selected = new ArrayList<>();

    private Class<B> beanType;

    /**
     * Together with property, this is the target of userChanged; if either is null, user changes
     * only update this panel and fire selected.
     */
    private Object bean;

    private String property;

    private boolean filterable;

    private boolean showDecorator;

    private boolean showSelectPopupEnabled;

    private boolean highlightFilterText;

    private boolean alwaysSortSelected;

    /**
     * This starts true, which matches a JList's own default of multiple-interval selection, so the
     * lists agree with this flag before setUseMultiSelect is ever called.
     */
    private boolean useMultiSelect = true;

    public ExtendedBeanDoubleList() {
        super(new GridBagLayout());
        ItemRenderer renderer = new ItemRenderer();
        universeList.setCellRenderer(renderer);
        selectedList.setCellRenderer(renderer);
        universeList.addMouseListener(new ListMouseHandler(true));
        selectedList.addMouseListener(new ListMouseHandler(false));

        // Every edit of the filter text, whether typed or set through setText, rebuilds the
        // universe list right away.
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                refreshUniverse();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                refreshUniverse();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                refreshUniverse();
            }
        });
        resetButton.setFocusable(false);
        resetButton.setToolTipText(I18n.t("quadrige3.ui.doubleList.reset.tip"));
        // Clearing goes through the document, so the listener above refilters and every unselected
        // candidate shows again.
        resetButton.addActionListener(e -> filterField.setText(""));
        resetButton.setVisible(false);
        filterPanel.add(filterField, BorderLayout.CENTER);
        filterPanel.add(resetButton, BorderLayout.EAST);
        filterPanel.setVisible(false);

        addButton.setToolTipText(I18n.t("quadrige3.ui.doubleList.add.tip"));
        addButton.addActionListener(e -> addSelection());
        removeButton.setToolTipText(I18n.t("quadrige3.ui.doubleList.remove.tip"));
        removeButton.addActionListener(e -> removeSelection());
        JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 3));
        buttons.add(addButton);
        buttons.add(removeButton);

        Insets insets = new Insets(3, 3, 3, 3);
        // Row 0 holds the filter above the universe column only, and row 1 holds the universe, the
        // buttons and the selected list; the two lists have weight 1.0 so they share extra space
        // equally.
        add(filterPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, insets, 0, 0));
        add(new JScrollPane(universeList), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
        add(buttons, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, insets, 0, 0));
        add(new JScrollPane(selectedList), new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
    }

    /** All the items that may be chosen (the selected ones included). */
    public List<B> getUniverse() {
        return new ArrayList<>(universe);
    }

    /** Sets the items that may be chosen; the universe list shows those not selected. */
    public void setUniverse(List<B> universe) {
        // Null becomes an empty list and the argument is copied. The selection is not trimmed to
        // the new universe, so selected items missing from it stay selected.
        this.universe = universe == null ? new ArrayList<>() : new ArrayList<>(universe);
        refreshUniverse();
    }

    /** The selected items, in their order. */
    public List<B> getSelected() {
        return new ArrayList<>(selected);
    }

    /** Sets the selected items (without writing them into the bean). */
    public void setSelected(Collection<B> selected) {
        List<B> old = getSelected();
        // Null clears the selection. Order and duplicates are kept as given, unless
        // alwaysSortSelected reorders them in refreshSelected.
        this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        refreshSelected();
        refreshUniverse();
        // Component.firePropertyChange sends nothing when old and new are equal, and List.equals
        // compares elements in order, so setting the same items in the same order fires no event.
        firePropertyChange("selected", old, getSelected());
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

    /** The bean whose {@link #getProperty() property} receives the selected items. */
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

    /** Shows a text field above the universe; the universe shows the items containing its text. */
    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
        filterPanel.setVisible(filterable);
        // Clearing the text when hiding fires the document listener, which rebuilds the universe
        // unfiltered, and no old text comes back if filtering is turned on again.
        if (!filterable) {
            filterField.setText("");
        }
    }

    public boolean isShowReset() {
        return resetButton.isVisible();
    }

    /** Shows the button that clears the filter text. */
    public void setShowReset(boolean showReset) {
        resetButton.setVisible(showReset);
    }

    public boolean isShowDecorator() {
        return showDecorator;
    }

    /** Whether a choice of display formats is offered; items are always shown as text here. */
    public void setShowDecorator(boolean showDecorator) {
        this.showDecorator = showDecorator;
    }

    public boolean isShowSelectPopupEnabled() {
        return showSelectPopupEnabled;
    }

    /** Whether a right click on a list offers to move its selected items to the other list. */
    public void setShowSelectPopupEnabled(boolean showSelectPopupEnabled) {
        this.showSelectPopupEnabled = showSelectPopupEnabled;
    }

    public boolean isHighlightFilterText() {
        return highlightFilterText;
    }

    /** Whether the filter text is shown in bold in the universe's items. */
    public void setHighlightFilterText(boolean highlightFilterText) {
        this.highlightFilterText = highlightFilterText;
        universeList.repaint();
    }

    public boolean isAlwaysSortSelected() {
        return alwaysSortSelected;
    }

    /** Whether the selected items are kept sorted by their text. */
    public void setAlwaysSortSelected(boolean alwaysSortSelected) {
        this.alwaysSortSelected = alwaysSortSelected;
        // Turning the flag on sorts at once; turning it off keeps the sorted order, since the sort
        // rearranged the selected list itself.
        refreshSelected();
    }

    public boolean isUseMultiSelect() {
        return useMultiSelect;
    }

    /** Whether several items of a list may be picked at once. */
    public void setUseMultiSelect(boolean useMultiSelect) {
        this.useMultiSelect = useMultiSelect;
        int mode = useMultiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
        universeList.setSelectionMode(mode);
        selectedList.setSelectionMode(mode);
    }

    /** Also the tool tip of the filter field. */
    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        filterField.setToolTipText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // In Swing, children do not follow their container's enabled state, so each one is set
        // here; addSelection and removeSelection also check isEnabled for paths that bypass the
        // buttons.
        super.setEnabled(enabled);
        universeList.setEnabled(enabled);
        selectedList.setEnabled(enabled);
        filterField.setEnabled(enabled);
        resetButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
        removeButton.setEnabled(enabled);
    }

    private void addSelection() {
        List<B> items = universeList.getSelectedValuesList();
        // Double clicks and the popup reach here without a button, hence the isEnabled test; an
        // empty pick changes nothing and fires nothing.
        if (isEnabled() && !items.isEmpty()) {
            List<B> newSelected = getSelected();
            newSelected.addAll(items);
            userChanged(newSelected);
        }
    }

    private void removeSelection() {
        List<B> items = selectedList.getSelectedValuesList();
        if (isEnabled() && !items.isEmpty()) {
            List<B> newSelected = getSelected();
            newSelected.removeAll(items);
            userChanged(newSelected);
        }
    }

    private void userChanged(List<B> newSelected) {
        // setSelected refreshes both lists and fires selected before the bean is written, so
        // selected listeners run while the bean still holds its previous value; the bean receives
        // a fresh copy, not the internal list.
        setSelected(newSelected);
        if (bean != null && property != null) {
            ExtendedComboBox.writeProperty(bean, property, getSelected());
        }
    }

    private void refreshSelected() {
        if (alwaysSortSelected) {
            // This is a case-insensitive sort on the item text, so beta, Alpha, gamma becomes
            // Alpha, beta, gamma; List.sort is stable, so items with the same text keep their
            // order.
            selected.sort(Comparator.comparing(ExtendedComboBox::toText, String.CASE_INSENSITIVE_ORDER));
        }
        selectedModel.clear();
        selectedModel.addAll(selected);
    }

    private void refreshUniverse() {
        String needle = getFilterText();
        universeModel.clear();
        for (B item : universe) {
            // contains uses equals, so a candidate equal to a selected item is hidden even when it
            // is another instance.
            if (!selected.contains(item)
                    && (needle.isEmpty() || ExtendedComboBox.toText(item).toLowerCase(Locale.ROOT).contains(needle))) {
                universeModel.addElement(item);
            }
        }
    }

    private String getFilterText() {
        return filterable ? filterField.getText().trim().toLowerCase(Locale.ROOT) : "";
    }

    /** Shows items as text, the filter text in bold when asked. */
    private class ItemRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            String text = ExtendedComboBox.toText(value);
            String needle = getFilterText();
            int start = text.toLowerCase(Locale.ROOT).indexOf(needle);
            // An empty needle would match at index 0, so it is excluded, and only the universe
            // list is highlighted.
            if (highlightFilterText && list == universeList && !needle.isEmpty() && start >= 0) {
                // For example, text Oxygen rate with needle rate gives start 7 and end 11, so the
                // result is Oxygen, then rate in bold, then an empty tail.
                int end = start + needle.length();
                // The html prefix makes the label render markup, and each piece is escaped so that
                // &, < and > in item text show literally.
                text = "<html>" + escape(text.substring(0, start)) + "<b>" + escape(text.substring(start, end))
                        + "</b>" + escape(text.substring(end)) + "</html>";
            }
            return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        }

        private String escape(String text) {
            // & is replaced first; replaced later, it would turn the &lt; and &gt; just produced
            // into &amp;lt; and &amp;gt;.
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }

    /** Double click moves an item; right click opens the move menu when enabled. */
    private class ListMouseHandler extends MouseAdapter {

        private final boolean universeSide;

        ListMouseHandler(boolean universeSide) {
            this.universeSide = universeSide;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Only a double click with the left button moves; the press of that click has already
            // selected the row under the cursor, so the move acts on it.
            if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                move();
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Platforms raise the popup trigger on press or on release, so both are checked.
            showPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }

        private void showPopup(MouseEvent e) {
            if (!e.isPopupTrigger() || !showSelectPopupEnabled || !isEnabled()) {
                return;
            }
            JList<?> list = (JList<?>) e.getComponent();
            int index = list.locationToIndex(e.getPoint());
            // Right-clicking an unselected row selects that row alone; on an already selected row,
            // the whole selection is kept for the menu.
            if (index >= 0 && !list.isSelectedIndex(index)) {
                list.setSelectedIndex(index);
            }
            if (list.isSelectionEmpty()) {
                return;
            }
            JPopupMenu popup = new JPopupMenu();
            JMenuItem item = new JMenuItem(universeSide ? addButton.getToolTipText() : removeButton.getToolTipText());
            item.addActionListener(event -> move());
            popup.add(item);
            popup.show(list, e.getX(), e.getY());
        }

        private void move() {
            if (universeSide) {
                addSelection();
            } else {
                removeSelection();
            }
        }
    }
}
