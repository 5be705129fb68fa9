/*
 * A modal, resizable dialog that shows a table of numerical rule preconditions above a row with
 * cancel and validate buttons. Every constructor ends in initialize, which calls the handler's
 * beforeInit, reads the model from the context, creates and registers each widget and the
 * validator in $objectMap by id, registers two data bindings, and lets completeSetup assemble the
 * layout before handler.afterInit runs. The two bindings keep the table's editable flag and the
 * validate button's enabled state in step with the model's "editable" and "valid" properties
 * through property-change listeners. Button clicks are forwarded to the handler's cancel and valid
 * methods, and the validator watches the same model.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.numerical;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class RulePrecondNumUI extends JDialog implements ReefDbUI<RulePrecondNumUIModel, RulePrecondNumUIHandler>, JAXXObject, JAXXValidator {

	/**
	 * Binding id under which the table-editable binding is stored in $bindings; it is also the key
	 * passed to applyDataBinding, processDataBinding and removeDataBinding.
	 */
	public static final String BINDING_NUMERICAL_PRECONDITION_TABLE_EDITABLE = "numericalPreconditionTable.editable";
	/** Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code> */
	public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
	/**
	 * Compressed descriptor string, decoded only by $getJAXXObjectDescriptor.
	 */
	private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVT28bRRR/dmMndgptkzQUGmiaVmmqVuNWFRJSKigtRKRKSoTTqqovHe9OnKlmZ6ezs+2GqlU/Ah8B7lyQuHFCHDhz4IL4Cghx4Ip4M7vZtZN17Qphyev1+/N7/+b35ts/oBZpOPuIJgnRsTQ8YOT2x/fvf959xDzzCYs8zZUJNaSfShWqHZj2c3lk4Fxnw7q3MvfWrTBQoWSyz3t1A5qR2RMs2mXMGHh30MOLolY7V68mKtb7qHlSZahf//Vn9Sv/5TdVgERhdg0sZXGUV1HJxAZUuW9gBiM9oS1BZQ/T0Fz2MN83rOyWoFF0hwbsMbyAyQ2oK6oRzMDS+CU7DOefKAPHdSzYlmZeKP07cXB33UB3RxO+o1nANNGM7fhdEnMSPcU8CJoZhCUBlbTHiHV2Mh0K965SJG54KImMEYJ7VJAvDgRRymVQN1ALQp8JA73/P+imjVREbjyhgvsUW2Pg0sCQckUWv22f9/aFBcI7eaytvgy2qLQFzdh5JRnCbSe0bo3c+3yp9zbtCtb2sDRhfQy8NYBTaCzKzIhUHJgB0tfbxzH1Ne+xa0V7jbVKi3QOFvJkjjx1Pk3+iv0/N1jCUY9Kj4mbsTE4DpgdSDWVWsvTucO0a22hOZOpNZwemAASkBQELBhS6UDNjhxZfqpzmLN24ilbTx1gqwV02n/mZ3/94ffv1/Yp2sTYJ0tN+zYMUkfpUDFtuA19LOVnbLhobVK12kGiM4Hrya2fhZLE2pkak8N4J6w7se7kMxrtIkRt8rcff5p/+MsRqK5BU4TUX6PWfh0aZldjF0LhJ+qjGy6jo0+n8Hkcv0fwFKOWf5nOecLoGH9qhhv793LGI8eRPpof5ElmbplIRYaSYA8XSnqYF9Jt/Pz3bPu7G/t9rGBdbw81L3pZewB1LgWXzC27bI+VLrdpFbHYD4t9VbbBoGSFqYyiF9zz0qG2VQzUu6H2cZ6w/Oyme0v7vUc8zahh27YlfqpZWVq6+DyJLdQ1V6h9ex9eSf8xMphiaJ/Obe6ZW4KER59mspXXiehIOyriBLKVX/1AbkoWhJJ7eOdlx8MLA5SQlMokyPVN7Aiir9tNC/VUbU8HS/C+mStzRn6bMBTbXG0PNyqra2CPjKqkdqiSM4NxsvXNhtZCPY8pk9cyX+5+sJqhZpNM2gngxX0hH6S7LVYuLi4vL4452/7VOM4BFnQvRGN48zpmQRe7HE+D7H14CLpin82RiFbs2MjKEWb/M8LCGFVNcC+9GIZgvDdWFvoVCGcR4V8qHTKFZQoAAA==";

	private static final Log log = LogFactory.getLog(RulePrecondNumUI.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Ids of bindings whose processing is under way; processDataBinding checks this list so a
	 * binding cannot re-enter itself through the property changes it causes.
	 */
	protected List<Object> $activeBindings = new ArrayList<Object>();
	protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
	/**
	 * A TreeMap, so completeSetup applies bindings in sorted id order:
	 * "numericalPreconditionTable.editable" comes before "validButton.enabled".
	 */
	protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

	/**
	 * Maps component ids to instances; getObjectById and getValidator read from it, and each
	 * create method fills it.
	 */
	protected Map<String, Object> $objectMap = new HashMap<String, Object>();

	protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

	/**
	 * Stays false until completeSetup starts; until then the addChildren methods and the binding
	 * apply, process and remove calls do nothing, and once true initialize returns at once.
	 */
	private boolean allComponentsCreated;

	/**
	 * Context that stores values by class and optional name; createModel reads the model from
	 * here, so the model must be present in it before initialize runs.
	 */
	protected final JAXXContext delegateContext = new DefaultJAXXContext();

	/**
	 * Empty until completeSetup replaces it with the validators it detects, so getValidator
	 * returns null for every id before then.
	 */
	protected List<String> validatorIds = new ArrayList<String>();

	/** {@inheritDoc} */
	public void applyDataBinding(String s) {
		// The listener is attached only after setup and only for a known id, but
		// processDataBinding runs either way to push the current model value.
		if (allComponentsCreated && $bindings.containsKey(s)) {
			getDataBinding(s).applyDataBinding();
		}
		processDataBinding(s);
	}

	@Override
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** {@inheritDoc} */
	public Map<String, Object> get$objectMap() {
		return $objectMap;
	}

	/** {@inheritDoc} */
	public JAXXBinding getDataBinding(String id) {
		return $bindings.get(id);
	}

	/** {@inheritDoc} */
	public JAXXBinding[] getDataBindings() {
		return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
	}

	/** {@inheritDoc} */
	public Object getObjectById(String id) {
		return $objectMap.get(id);
	}

	/** {@inheritDoc} */
	public void processDataBinding(String s, boolean reverse) {
		// Without reverse, an id already being processed is skipped, which breaks loops where
		// updating a component fires a change that leads back to the same binding.
		if (!reverse && $activeBindings.contains(s)) {
			return;
		}
		$activeBindings.add(s);
		try {
			if (allComponentsCreated && $bindings.containsKey(s)) {
				getDataBinding(s).processDataBinding();
			}

		} finally {
			// Removing in finally clears the id even if processing throws, so later changes are
			// not silently skipped.
			$activeBindings.remove(s);
		}
	}

	/** {@inheritDoc} */
	public void processDataBinding(String s) {
		processDataBinding(s, false);
	}

	/** {@inheritDoc} */
	public void registerDataBinding(JAXXBinding binding) {
		$bindings.put(binding.getId(), binding);
	}

	/** {@inheritDoc} */
	public void removeDataBinding(String id) {
		// Only the binding's listeners are detached; the entry stays in $bindings, so
		// applyDataBinding with the same id can attach it again.
		if (allComponentsCreated && $bindings.containsKey(id)) {
			getDataBinding(id).removeDataBinding();
		}
	}

	/** {@inheritDoc} */
	public <T> T getContextValue(Class<T> clazz) {
		// Same lookup as the two-argument form with a null name.
		return (T) delegateContext.getContextValue(clazz, null);
	}

	/** {@inheritDoc} */
	@Override
	public <T> T getContextValue(Class<T> clazz, String name) {
		return (T) delegateContext.getContextValue(clazz, name);
	}

	/**
	 * Getter for delegateContext.
	 *
	 * @return a {@link jaxx.runtime.JAXXContext} object.
	 */
	public JAXXContext getDelegateContext() {
		return delegateContext;
	}

	/** {@inheritDoc} */
	@Override
	public <O extends Container> O getParentContainer(Class<O> klass) {
		return (O) SwingUtil.getParentContainer(this, klass);
	}

	/** {@inheritDoc} */
	@Override
	public <O extends Container> O getParentContainer(Object someComponentWithinTheContainerToFind, Class<O> klass) {
		return (O) SwingUtil.getParentContainer(someComponentWithinTheContainerToFind, klass);
	}

	/** {@inheritDoc} */
	public <T> void removeContextValue(Class<T> clazz) {
		delegateContext.removeContextValue(clazz, null);
	}

	/** {@inheritDoc} */
	@Override
	public <T> void removeContextValue(Class<T> clazz, String name) {
		delegateContext.removeContextValue(clazz, name);
	}

	/** {@inheritDoc} */
	@Override
	public <T> void setContextValue(T o) {
		delegateContext.setContextValue(o, null);
	}

	/** {@inheritDoc} */
	@Override
	public <T> void setContextValue(T o, String name) {
		delegateContext.setContextValue(o, name);
	}

	/** {@inheritDoc} */
	public SwingValidator<?> getValidator(String id) {
		// Returns null for an id that completeSetup did not detect as a validator, even if
		// $objectMap holds an object under it; casting null does not throw.
		return SwingValidator.class.cast(validatorIds.contains(id) ? getObjectById(id) : null);
	}

	/** {@inheritDoc} */
	public List<String> getValidatorIds() {
		return validatorIds;
	}

	/** {@inheritDoc} */
	public void registerValidatorFields() {
		SwingValidatorUtil.detectValidatorFields(this);
	}

	/**
	 * Found by name through the listener that createCancelButton builds reflectively, so renaming
	 * this method breaks the cancel button; logs the event at debug level, then delegates to
	 * handler.cancel.
	 */
	public void doActionPerformed__on__cancelButton(final ActionEvent event) {
		if (log.isDebugEnabled()) {
			log.debug(event);
		}
		handler.cancel();
	}

	/**
	 * Bound by name from createValidButton in the same way; delegates to handler.valid.
	 */
	public void doActionPerformed__on__validButton(final ActionEvent event) {
		if (log.isDebugEnabled()) {
			log.debug(event);
		}
		handler.valid();
	}

	/**
	 * Getter for cancelButton.
	 *
	 * @return a {@link javax.swing.JButton} object.
	 */
	public JButton getCancelButton() {
		return cancelButton;
	}

	/** {@inheritDoc} */
	@Override
	public RulePrecondNumUIHandler getHandler() {
		return handler;
	}

	/** {@inheritDoc} */
	@Override
	public RulePrecondNumUIModel getModel() {
		return model;
	}

	/**
	 * Getter for numericalPreconditionPanel.
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	public JPanel getNumericalPreconditionPanel() {
		return numericalPreconditionPanel;
	}

	/**
	 * Getter for numericalPreconditionTable.
	 *
	 * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
	 */
	public SwingTable getNumericalPreconditionTable() {
		return numericalPreconditionTable;
	}

	/**
	 * Getter for numericalPreconditionTableScrollPane.
	 *
	 * @return a {@link javax.swing.JScrollPane} object.
	 */
	public JScrollPane getNumericalPreconditionTableScrollPane() {
		return numericalPreconditionTableScrollPane;
	}

	/**
	 * Getter for validButton.
	 *
	 * @return a {@link javax.swing.JButton} object.
	 */
	public JButton getValidButton() {
		return validButton;
	}

	/**
	 * Getter for validator.
	 *
	 * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
	 */
	public SwingValidator<RulePrecondNumUIModel> getValidator() {
		return validator;
	}

	/**
	 * Getter for the button panel.
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	protected JPanel get$JPanel0() {
		// The button panel is registered in $objectMap under the id "$JPanel0", which matches this
		// getter's name.
		return buttonPanel;
	}

	/**
	 * The scroll pane is wrapped with SwingUtil.boxComponentWithJxLayer instead of being added
	 * directly to the panel.
	 */
	protected void addChildrenToNumericalPreconditionPanel() {
		if (!allComponentsCreated) {
			return;
		}
		numericalPreconditionPanel.add(SwingUtil.boxComponentWithJxLayer(numericalPreconditionTableScrollPane));
	}

	protected void addChildrenToNumericalPreconditionTableScrollPane() {
		if (!allComponentsCreated) {
			return;
		}
		// The table goes into the scroll pane's viewport so it scrolls inside it.
		numericalPreconditionTableScrollPane.getViewport().add(numericalPreconditionTable);
	}

	protected void addChildrenToRulePrecondNumUI() {
		if (!allComponentsCreated) {
			return;
		}
		// Table area fills the center and the buttons sit along the bottom edge.
		add(numericalPreconditionPanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	protected void addChildrenToValidator() {
		if (!allComponentsCreated) {
			return;
		}
		// The validator gets an image-based validation UI and is pointed at the model, which is
		// null if the context held none.
		validator.setUiClass(ImageValidationUI.class);
		validator.setBean(model);
	}

	protected JButton cancelButton;

	protected void createCancelButton() {
		// JButton cancelButton
		cancelButton = new JButton();
		$objectMap.put("cancelButton", cancelButton);
		cancelButton.setName("cancelButton");
		cancelButton.setText(I18n.t("reefdb.common.cancel"));
		cancelButton.setToolTipText(I18n.t("reefdb.common.cancel"));

		// The listener is built by reflection and calls doActionPerformed__on__cancelButton on
		// this dialog for each actionPerformed event.
		cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
	}

	/**
	 * Field initializers run after the JDialog constructor and before the constructor body, so the
	 * handler already exists when initialize calls beforeInit.
	 */
	protected final RulePrecondNumUIHandler handler = createHandler();

	protected RulePrecondNumUIHandler createHandler() {
		return new RulePrecondNumUIHandler();
	}

	protected RulePrecondNumUIModel model;

	protected void createModel() {
		// The model is not created here; it is whatever the delegate context holds for
		// RulePrecondNumUIModel, and if that is null both bindings' null checks turn them into
		// no-ops.
		final RulePrecondNumUIModel bean = getContextValue(RulePrecondNumUIModel.class);
		model = bean;
		$objectMap.put("model", bean);
	}

	protected JPanel numericalPreconditionPanel;

	protected void createNumericalPreconditionPanel() {
		// JPanel numericalPreconditionPanel
		numericalPreconditionPanel = new JPanel();
		$objectMap.put("numericalPreconditionPanel", numericalPreconditionPanel);
		numericalPreconditionPanel.setName("numericalPreconditionPanel");
		numericalPreconditionPanel.setLayout(new BorderLayout());
	}

	protected SwingTable numericalPreconditionTable;

	protected void createNumericalPreconditionTable() {
		// SwingTable numericalPreconditionTable
		numericalPreconditionTable = new SwingTable();
		$objectMap.put("numericalPreconditionTable", numericalPreconditionTable);
		numericalPreconditionTable.setName("numericalPreconditionTable");
	}

	/**
	 * Links this scroll pane to the validator with id "validator" for the model property
	 * "rulePreconditionValid", so that property's validation state is shown on the scroll pane.
	 */
	@ValidatorField(validatorId = "validator", propertyName = "rulePreconditionValid", editorName = "numericalPreconditionTableScrollPane")
	protected JScrollPane numericalPreconditionTableScrollPane;

	protected void createNumericalPreconditionTableScrollPane() {
		// JScrollPane numericalPreconditionTableScrollPane
		numericalPreconditionTableScrollPane = new JScrollPane();
		$objectMap.put("numericalPreconditionTableScrollPane", numericalPreconditionTableScrollPane);
		numericalPreconditionTableScrollPane.setName("numericalPreconditionTableScrollPane");
	}

	/** a reference of {@link RulePrecondNumUI} inside his own body (used by {@link JAXXContext} system). */
	protected RulePrecondNumUI rulePrecondNumUI = this;

	protected JButton validButton;

	protected void createValidButton() {
		// JButton validButton
		validButton = new JButton();
		$objectMap.put("validButton", validButton);
		validButton.setName("validButton");
		validButton.setText(I18n.t("reefdb.common.validate"));
		validButton.setToolTipText(I18n.t("reefdb.common.validate"));

		// Reflective listener that calls doActionPerformed__on__validButton for each click.
		validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
	}

	/**
	 * The id "validator" matches the $objectMap key set in createValidator, which lets
	 * getValidator("validator") return this instance once detection has run.
	 */
	@Validator(validatorId = "validator")
	protected SwingValidator<RulePrecondNumUIModel> validator;

	protected void createValidator() {
		// The validator is created for the model class; the model bean is attached later in
		// addChildrenToValidator.
		final SwingValidator<RulePrecondNumUIModel> bean = SwingValidator.newValidator(RulePrecondNumUIModel.class, null);
		validator = bean;
		$objectMap.put("validator", bean);
	}

	/**
	 * Setting the flag first is required, since each addChildren method returns early while it is
	 * false.
	 */
	private void completeSetup() {

		allComponentsCreated = true;

		if (log.isDebugEnabled()) {
			log.debug(this);
		}
		addChildrenToRulePrecondNumUI();
		addChildrenToValidator();
		addChildrenToNumericalPreconditionPanel();
		addChildrenToNumericalPreconditionTableScrollPane();
		// The panel's GridLayout(1, 0) puts the buttons in one row of equal-width cells, cancel
		// before validate in add order.
		buttonPanel.add(cancelButton);
		buttonPanel.add(validButton);

		// Runs after every component exists and is placed, so each binding attaches its listeners
		// and pushes the model's current values into the table and the button.
		JAXXUtil.applyDataBinding(this, $bindings.keySet());

		numericalPreconditionPanel.setBorder(BorderFactory.createTitledBorder(""));
		// The mnemonic is the first character of the translated mnemonic text, with 'Z' passed as
		// the fallback character.
		cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
		cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
		validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
		validButton.setIcon(SwingUtil.createActionIcon("accept"));
		// Packing after children, icons and text are set sizes the dialog to its final content.
		rulePrecondNumUI.pack();

		// Validators are detected only after all fields are filled; before this, getValidator
		// finds nothing.
		validatorIds = SwingValidatorUtil.detectValidators(this);

		SwingValidatorUtil.installUI(this);

	}

	private JPanel buttonPanel;

	/**
	 * Owned by the context's main UI; the application context is attached before initialize so it
	 * is already in place when beforeInit runs.
	 */
	public RulePrecondNumUI(final ReefDbUIContext context) {
		super(context.getMainUI());
		ApplicationUIUtil.setApplicationContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Dialog owner) {
		super(owner);
		initialize();
	}

	/**
	 * The JAXX constructors copy the given context into this dialog before initialize, which is
	 * what lets createModel find the model.
	 */
	public RulePrecondNumUI(JAXXContext context, Dialog owner) {
		super(owner);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Dialog owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Dialog owner, boolean modal) {
		super(owner, modal);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	/**
	 * With no context supplied, createModel reads from an empty delegate context unless something
	 * has set values on it before this point.
	 */
	public RulePrecondNumUI() {
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context) {
		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Frame owner) {
		super(owner);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Frame owner) {
		super(owner);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Frame owner, boolean modal) {
		super(owner, modal);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Frame owner, String title) {
		super(owner, title);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Frame owner, String title, boolean modal) {
		super(owner, title, modal);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Window owner) {
		super(owner);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Window owner) {
		super(owner);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Window owner, Dialog.ModalityType modalityType) {
		super(owner, modalityType);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Window owner, Dialog.ModalityType modalityType) {
		super(owner, modalityType);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Window owner, String title) {
		super(owner, title);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Window owner, String title) {
		super(owner, title);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Window owner, String title, Dialog.ModalityType modalityType) {
		super(owner, title, modalityType);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Window owner, String title, Dialog.ModalityType modalityType) {
		super(owner, title, modalityType);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Dialog owner, String title) {
		super(owner, title);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Dialog owner, String title) {
		super(owner, title);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
		super(owner, title, modalityType, gc);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
		super(owner, title, modalityType, gc);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Dialog owner, String title, boolean modal) {
		super(owner, title, modal);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	public RulePrecondNumUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		initialize();
	}

	public RulePrecondNumUI(JAXXContext context, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);

		JAXXUtil.initContext(this, context);
		initialize();
	}

	/**
	 * Decodes the compressed JAXX object descriptor of this UI.
	 *
	 * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
	 */
	public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
		// The string is decoded again on each call; nothing is cached.
		return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);

	}

	private void initialize() {
		// Guard against running setup twice; once completeSetup has set the flag, a second call
		// does nothing.
		if (allComponentsCreated) {
			return;
		}


		if (log.isDebugEnabled()) {
			log.debug(this);
		}

		// Runs before any component exists, so at this point the handler sees a dialog whose
		// component fields are still null.
		handler.beforeInit(this);

		// The dialog itself is registered first, before the model and the components.
		$objectMap.put("rulePrecondNumUI", rulePrecondNumUI);
		// create components
		createModel();
		createValidator();
		createNumericalPreconditionPanel();
		createNumericalPreconditionTableScrollPane();
		createNumericalPreconditionTable();

		// The button panel is built inline rather than by a create method; GridLayout(1, 0) means
		// one row with as many columns as children.
		JPanel finalSouth = buttonPanel = new JPanel();

		$objectMap.put("$JPanel0", finalSouth);
		finalSouth.setName("$JPanel0");
		finalSouth.setLayout(new GridLayout(1, 0));
		createCancelButton();
		createValidButton();

		setName("rulePrecondNumUI");
		// JDialog.add forwards to the content pane, so this BorderLayout is the one the center and
		// page-end constraints in addChildrenToRulePrecondNumUI apply to.
		rulePrecondNumUI.getContentPane().setLayout(new BorderLayout());
		this.setResizable(true);
		this.setTitle(I18n.t("reefdb.rule.rulePrecondition.numerical.title"));
		// Modal, so making the dialog visible blocks the caller until it is hidden.
		this.setModal(true);
		// Bindings must be registered before completeSetup, which applies every id present in
		// $bindings at that moment.
		registerDefaultBindings();
		completeSetup();

		// Runs last, when the layout, bindings and validators are all in place.
		handler.afterInit(this);

	}

	private void registerDefaultBindings() {
		// Table editability follows the model's "editable" property.
		registerDataBinding(new DefaultJAXXBinding(this, BINDING_NUMERICAL_PRECONDITION_TABLE_EDITABLE, true) {
			@Override
			public void applyDataBinding() {
				if (model != null) {
					model.addPropertyChangeListener("editable", this);
				}
			}

			@Override
			public void processDataBinding() {
				if (model != null) {
					// The table's editable flag takes the model's value on first apply and on each
					// "editable" change.
					numericalPreconditionTable.setEditable(model.isEditable());
				}
			}

			@Override
			public void removeDataBinding() {
				if (model != null) {
					model.removePropertyChangeListener("editable", this);
				}
			}
		});
		// The button depends on two properties, so this binding listens to both "valid" and
		// "editable".
		registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true, true) {
			@Override
			public void applyDataBinding() {
				if (model != null) {
					model.addPropertyChangeListener("valid", this);
				}
				if (model != null) {
					model.addPropertyChangeListener("editable", this);
				}
			}

			@Override
			public void processDataBinding() {
				if (model != null) {
					// The button is enabled only when both hold: valid true with editable false
					// disables it, and valid false with editable true disables it too.
					validButton.setEnabled(model.isValid() && model.isEditable());
				}
			}

			@Override
			public void removeDataBinding() {
				// Detaches both listeners that applyDataBinding attached, matching them property
				// by property.
				if (model != null) {
					model.removePropertyChangeListener("valid", this);
				}
				if (model != null) {
					model.removePropertyChangeListener("editable", this);
				}
			}
		});
	}

}
