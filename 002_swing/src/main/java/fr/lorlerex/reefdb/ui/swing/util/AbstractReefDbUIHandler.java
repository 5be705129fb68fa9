package fr.lorlerex.reefdb.ui.swing.util;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.quadrige3.ui.swing.component.time.LocalTimeEditor;
import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import jaxx.runtime.JAXXValidator;
import jaxx.runtime.validator.swing.SwingValidator;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Base of the screens' handlers. A screen calls {@link #beforeInit} before it builds its
 * components (the handler puts the model in the screen's context there) and {@link #afterInit}
 * once they are built.
 *
 * @param <M>  the model type
 * @param <UI> the screen type
 */
public abstract class AbstractReefDbUIHandler<M, UI extends ReefDbUI<M, ?>> {

    /** Client property of a button naming the action class it runs on the event thread. */
    public static final String APPLICATION_ACTION = "applicationAction";

    /** Client property of a button naming the action class it runs in the background. */
    public static final String APPLICATION_WORKER_ACTION = "applicationWorkerAction";

    /** Client property of a button giving the key stroke that clicks it. */
    public static final String APPLICATION_ACTION_KEY = "applicationActionKey";

    private UI ui;

    public void beforeInit(UI ui) {
        // The screen is stored here. getModel, getContext and getConfig cannot be used before
        // beforeInit has run.
        this.ui = ui;
    }

    public abstract void afterInit(UI ui);

    public UI getUI() {
        return ui;
    }

    public M getModel() {
        // The model is read from the screen on each call, never cached here.
        return ui.getModel();
    }

    public ReefDbUIContext getContext() {
        return ui.getContextValue(ReefDbUIContext.class);
    }

    public ReefDbConfiguration getConfig() {
        return getContext().getConfig();
    }

    /** Installs the actions of the screen's buttons (client properties {@link #APPLICATION_ACTION}...). */
    protected void initUI(UI ui) {
        // Every component of the object map is scanned; only buttons get an action.
        for (Object component : ui.get$objectMap().values()) {
            if (component instanceof AbstractButton) {
                initAction((AbstractButton) component);
            }
        }
    }

    private void initAction(AbstractButton button) {
        Object action = button.getClientProperty(APPLICATION_ACTION);
        // When both properties are set, APPLICATION_ACTION wins and runs on the event thread. The
        // background flag holds only when it is absent.
        boolean worker = action == null;
        if (worker) {
            action = button.getClientProperty(APPLICATION_WORKER_ACTION);
        }
        // Anything but a Class installs nothing, and the key stroke property is then ignored too.
        if (!(action instanceof Class)) {
            return;
        }
        Class<?> actionClass = (Class<?>) action;
        button.addActionListener(event -> {
            // A new action instance per click, so fields set in one run (such as a remembered
            // screen) never carry into the next.
            AbstractReefDbAction<?, ?, ?> instance = AbstractReefDbAction.newAction(actionClass, this);
            if (worker) {
                instance.executeInBackground();
            } else {
                instance.execute();
            }
        });
        Object key = button.getClientProperty(APPLICATION_ACTION_KEY);
        if (key != null && ui instanceof JComponent) {
            JComponent root = (JComponent) ui;
            // The key is bound on the screen's root for the whole focused window, under the action
            // class name. Two buttons with the same action class share one entry, and the last one
            // registered wins.
            root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke((String) key), actionClass.getName());
            root.getActionMap().put(actionClass.getName(), new javax.swing.AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // A key press on a disabled button does nothing, as a mouse click would.
                    if (button.isEnabled()) {
                        button.doClick();
                    }
                }
            });
        }
    }

    /** A change of the child model makes this screen's model modified. */
    protected void listenModelModify(AbstractReefDbUIModel childModel) {
        childModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> {
            // Only true is passed up. Clearing the child's flag never clears the parent's.
            if (Boolean.TRUE.equals(event.getNewValue())) {
                ((AbstractReefDbUIModel) getModel()).setModify(true);
            }
        });
    }

    /**
     * Registers the screen's validated editors ({@code @ValidatorField}) on their validators, then
     * validates the given validators against their beans as they are now.
     */
    protected void registerValidators(SwingValidator<?>... validators) {
        // Register the editors before validating, so the first validation already marks them.
        if (ui instanceof JAXXValidator) {
            ((JAXXValidator) ui).registerValidatorFields();
        }
        for (SwingValidator<?> validator : validators) {
            validator.doValidate();
        }
    }

    /** The model's {@code valid} follows the validator's. */
    protected void listenValidatorValid(SwingValidator<?> validator, AbstractReefDbUIModel model) {
        // Copy the current state now, since the listener only reports later changes.
        model.setValid(validator.isValid());
        validator.addPropertyChangeListener("valid", event -> model.setValid(validator.isValid()));
    }

    /** Writes the text of the event's text field into the model's property. */
    public void setText(KeyEvent event, String property) {
        // The event source must be a text component, or the cast throws.
        setProperty(getModel(), property, ((JTextComponent) event.getSource()).getText());
    }

    /** Writes the state of the event's check box into the model's property. */
    public void setBoolean(ItemEvent event, String property) {
        // SELECTED writes true and DESELECTED writes false.
        setProperty(getModel(), property, event.getStateChange() == ItemEvent.SELECTED);
    }

    /** Writes the date of the event's date picker into the model's property. */
    public void setDate(ActionEvent event, String property) {
        setProperty(getModel(), property, ((JXDatePicker) event.getSource()).getDate());
    }

    /** Writes the local date of the event's date picker into the model's property. */
    public void setLocalDate(ActionEvent event, String property) {
        setProperty(getModel(), property, ((JLocalDatePicker) event.getSource()).getLocalDate());
    }

    /** Writes the time (seconds of the day) of the event's time editor into the model's property. */
    public void setTimeInSecond(ActionEvent event, String property) {
        setProperty(getModel(), property, ((LocalTimeEditor) event.getSource()).getTimeInSecond());
    }

    /** On a right click, selects the row under the mouse and opens the table's menu there. */
    public void autoSelectRowInTable(MouseEvent event, JPopupMenu popup) {
        JTable table = (JTable) event.getSource();
        // Both tests are needed because the popup trigger comes on press on some platforms and on
        // release on others. A right button counts either way.
        if (!event.isPopupTrigger() && event.getButton() != MouseEvent.BUTTON3) {
            return;
        }
        int row = table.rowAtPoint(event.getPoint());
        // Clicking inside a multi-row selection keeps it. Outside any row, rowAtPoint gives -1 and
        // the selection is left unchanged.
        if (row >= 0 && !table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        popup.show(table, event.getX(), event.getY());
    }

    /** The context-menu key opens the table's menu at its selected row. */
    public void openRowMenu(KeyEvent event, JPopupMenu popup) {
        if (event.getKeyCode() != KeyEvent.VK_CONTEXT_MENU) {
            return;
        }
        JTable table = (JTable) event.getSource();
        // With no selection (-1), the menu opens at the first row. It opens at the row's top, at
        // the table's left edge.
        int row = Math.max(table.getSelectedRow(), 0);
        popup.show(table, 0, table.getCellRect(row, 0, true).y);
    }

    /**
     * A combo box model listing buttons by their text: choosing one clicks it, then the combo
     * shows the first button (a placeholder) again; choosing a disabled one does nothing.
     */
    public DefaultComboBoxModel<Object> newActionComboBoxModel(AbstractButton placeholder, Object... buttons) {
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>() {
            @Override
            public void setSelectedItem(Object item) {
                // The placeholder is selected first, so the combo shows it again whatever is
                // chosen; the button is clicked afterwards.
                super.setSelectedItem(placeholder.getText());
                if (item instanceof ButtonItem && ((ButtonItem) item).button.isEnabled()) {
                    ((ButtonItem) item).button.doClick();
                }
            }
        };
        model.addElement(placeholder.getText());
        for (Object button : buttons) {
            // Arrays are flattened one level, so buttons can be passed singly or grouped. Every
            // element must be an AbstractButton, or the cast throws.
            if (button instanceof Object[]) {
                for (Object each : (Object[]) button) {
                    model.addElement(new ButtonItem((AbstractButton) each));
                }
            } else {
                model.addElement(new ButtonItem((AbstractButton) button));
            }
        }
        return model;
    }

    /** An entry of an action combo box, shown as its button's text. */
    private static final class ButtonItem {
        private final AbstractButton button;

        private ButtonItem(AbstractButton button) {
            this.button = button;
        }

        @Override
        public String toString() {
            // The combo's default renderer shows this text.
            return button.getText();
        }
    }

    /** Sets a bean property through its setter (as the bean-bound components do). */
    public static void setProperty(Object bean, String property, Object value) {
        ExtendedComboBox.writeProperty(bean, property, value);
    }

}
