/*
 * A Swing panel that shows a table of programs in a scroll pane, with add and delete buttons
 * underneath, driven by a handler and by a model read from the JAXX context. Every constructor
 * ends in initialize(), which calls handler.beforeInit, creates each component and records it in
 * $objectMap under its id, registers two bindings, lays the children out in completeSetup and then
 * calls handler.afterInit. Button clicks reach the handler's openAddDialog and removePrograms
 * through the doActionPerformed methods. The bindings listen for "parentModel" and "selectedRows"
 * changes on the model and recompute whether each button is enabled.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.program;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ControlProgramTableUI extends JPanel
		implements
			JAXXHelpUI<ReefDbHelpBroker>,
			ReefDbUI<ControlProgramTableUIModel, ControlProgramTableUIHandler>,
			JAXXObject {
	/** Constant <code>BINDING_ADD_PROGRAM_BUTTON_ENABLED="addProgramButton.enabled"</code> */
	public static final String BINDING_ADD_PROGRAM_BUTTON_ENABLED = "addProgramButton.enabled";
	/** Constant <code>BINDING_REMOVE_PROGRAM_BUTTON_ENABLED="removeProgramButton.enabled"</code> */
	public static final String BINDING_REMOVE_PROGRAM_BUTTON_ENABLED = "removeProgramButton.enabled";
	/**
	 * Kept in compressed form and decoded only when $getJAXXObjectDescriptor is called.
	 */
	private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Uz28TRxR+NrFDnP4AAjSQlDppgURI4yKOqVoIEJHUtGmcSlF9gLFn4gyd3Vlmx8lGEYg/gT8B7r1U6q2nqoeeOfRS9V+oqh56rfpmdr2bJZvEFbXk0e68933ve2/fe9/9AZVQw8wjGkVE930jPE5Wbm1sfNl5xLvmDg+7WgRGaYh/pTKU2zDO0vvQwIftpoU3EnjjtvIC5XN/H3qhCbXQ7EoebnFuDLyfR3TDsNFKzQtR0NcD1lRUEeuLv/4sP2fPXpYBogDVjWEq9eNQWSYjTSgLZuAMRtqmDUn9HsrQwu+h3rft3W1Jw/AL6vHH8BRGm1ANqEYyA7PDp+w4HD4KDJzrKt9oJVe16mnqrdOO5F8vG2huaiI2Nfe4JprzTdYhfUHCHRRDLAS5iUd92uOYm+QkiPGYYAFdELiAVQMVTzEuDXz1f9Lft5xZjGpHq2+5NnDtiCBr+H6ncw9xi847g18srMgq9a3u9+xXiBKOlVYX/aQ1WexYSjFRQGGA7JPzuE+ZFj1+I1NkrBdp2WcHsFxnUsqTH604CR9je+Q0uNt8+IHvdft+0R6Tqe0UZSyRtdg3BnXCRI4vvrXeU1k+KFpt8xzOmj5I3DRM5boc54dk85M1eKkNFfs5cUgn2wdHbg1N8bBNvjZsltBZ/zk/8euPv/+wNJiwGsY+V+i6b0Fg52P/BNgSwoZ+Nx6vvhGycZ8GC22cUy5xu7jtMV0grJWYURzGO23hxMLJPRpuIUVl9Leffj7/8NUJKC9BTSrKlqj1X4Yxs6WxCkqyKPjsplP01s5JPE/hv2x7VWlme3Vxb9E9xcBd0tWcGr4ujOQstsyZudmki3MjYazP7Pz8E8zswTaVglFkaNKO7df63tGoJxFWe7qg2mnKnbFf/p5ofX9zUPESVuDCoe5Z1SvfQFX4UvjcbbVkYRVusfEg5H2mssVUtKrgsF0VJKN71Z3XDlR5xEANiyqUv2zxcAInwOAtj3Bvnk5q01Wep3ziTONGKbkugnXnMVVUPfTDCuL6HOW+VYGoy3tutZEeN6tuKbutNDdPRHiXCTfcc7bcVuR1V0f7dAMKRvK/ZlTFQNzwNKmz+aQG1nxel4ryil1fT+3zYVKrX7lSn0n94n7gbE3thLGjF5jdQwpQtF6Oq0EJ05Z0V6EzvPMJtjytd4TPcIV9eiBEyZ61Yxnt9Zo9WsUMF96YYXqIrGo4wT3fwypvHMF0aSgtD49gmBlCy4joxov+jVSIY1T8C0e7s/L0CQAA";
	private static final Log log = LogFactory
			.getLog(ControlProgramTableUI.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Ids of bindings being processed right now; processDataBinding adds an id on entry and
	 * removes it on exit, so an update that triggers the same binding again is ignored instead of
	 * recursing.
	 */
	protected List<Object> $activeBindings = new ArrayList<Object>();
	protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
	/**
	 * A TreeMap keyed by binding id, so getDataBindings and the bulk apply in completeSetup visit
	 * bindings in id order: "addProgramButton.enabled" comes before "removeProgramButton.enabled".
	 */
	protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
	protected Map<String, Object> $objectMap = new HashMap<String, Object>();
	protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
	/**
	 * Stays false until completeSetup. While false, the binding methods and the addChildren
	 * methods return without acting, and initialize runs its body only once.
	 */
	private boolean allComponentsCreated;
	protected final JAXXContext delegateContext = new DefaultJAXXContext();
	protected JButton addProgramButton;
	protected ReefDbHelpBroker broker;
	protected SwingTable controlProgramTable;
	protected ControlProgramTableUI controlProgramTableUI = this;
	protected JScrollPane controlProgramTableUIPanel;
	/**
	 * Set in a field initializer, which runs before any constructor body, so the handler already
	 * exists when initialize calls beforeInit.
	 */
	protected final ControlProgramTableUIHandler handler = createHandler();
	/**
	 * Filled by createModel from the context. It can be null, so every binding checks it before
	 * use.
	 */
	protected ControlProgramTableUIModel model;
	protected JButton removeProgramButton;
	private JPanel bottomPanel;
	private JPanel buttonsPanel;

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(ApplicationUI parentUI) {
		// The parent UI is attached before initialize, so beforeInit and the component creation
		// both run after it.
		ApplicationUIUtil.setParentUI(this, parentUI);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(LayoutManager layout, boolean doubleBuffered) {
		super(layout, doubleBuffered);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(JAXXContext parentContext,
			LayoutManager layout, boolean doubleBuffered) {
		super(layout, doubleBuffered);
		// The parent context is linked before initialize, so the getContextValue lookup in
		// createModel runs against it.
		JAXXUtil.initContext(this, parentContext);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI() {
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(JAXXContext parentContext) {
		JAXXUtil.initContext(this, parentContext);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(boolean doubleBuffered) {
		super(doubleBuffered);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(JAXXContext parentContext,
			boolean doubleBuffered) {
		super(doubleBuffered);
		JAXXUtil.initContext(this, parentContext);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(LayoutManager layout) {
		super(layout);
		initialize();
	}

	/** <p>Constructor for ControlProgramTableUI.</p> */
	public ControlProgramTableUI(JAXXContext parentContext,
			LayoutManager layout) {
		super(layout);
		JAXXUtil.initContext(this, parentContext);
		initialize();
	}

	public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
		return JAXXUtil
				.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
	}

	/** {@inheritDoc} */
	public void applyDataBinding(String binding) {
		// Listeners are attached only once the components exist and the id is registered. The
		// binding is then processed in every case, which pushes the model's current state to the
		// button.
		if (allComponentsCreated && $bindings.containsKey(binding)) {
			getDataBinding(binding).applyDataBinding();
		}
		processDataBinding(binding);
	}

	/** {@inheritDoc} */
	@Override
	public void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * <p>Getter for the field <code>$objectMap</code>.</p>
	 */
	public Map<String, Object> get$objectMap() {
		return $objectMap;
	}

	/** {@inheritDoc} */
	public JAXXBinding getDataBinding(String bindingId) {
		return $bindings.get(bindingId);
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
	public void processDataBinding(String binding, boolean force) {
		// Unless forced, a binding that is already running is skipped. The finally block removes
		// the id even if the update throws, so the binding can run again later.
		if (!force && $activeBindings.contains(binding))
			return;
		$activeBindings.add(binding);
		try {
			if (allComponentsCreated && $bindings.containsKey(binding)) {
				getDataBinding(binding).processDataBinding();
			}
		} finally {
			$activeBindings.remove(binding);
		}
	}

	/** {@inheritDoc} */
	public void processDataBinding(String binding) {
		processDataBinding(binding, false);
	}

	/** {@inheritDoc} */
	public void registerDataBinding(JAXXBinding binding) {
		// Ids are map keys, so registering a second binding under an existing id replaces the
		// first one.
		$bindings.put(binding.getId(), binding);
	}

	/** {@inheritDoc} */
	public void removeDataBinding(String binding) {
		// Only detaches the binding's listeners; the entry stays in $bindings and can be applied
		// again.
		if (allComponentsCreated && $bindings.containsKey(binding)) {
			getDataBinding(binding).removeDataBinding();
		}
	}

	/** {@inheritDoc} */
	public <T> T getContextValue(Class<T> clazz) {
		// Looks up the unnamed value of this type in the panel's own delegate context.
		return delegateContext.getContextValue(clazz, null);
	}

	/** {@inheritDoc} */
	public <T> T getContextValue(Class<T> clazz, String name) {
		return delegateContext.getContextValue(clazz, name);
	}

	/**
	 * <p>Getter for the field <code>delegateContext</code>.</p>
	 */
	public JAXXContext getDelegateContext() {
		return delegateContext;
	}

	/** {@inheritDoc} */
	public <O extends Container> O getParentContainer(Class<O> klass) {
		return SwingUtil.getParentContainer(this, klass);
	}

	/** {@inheritDoc} */
	public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
		return SwingUtil.getParentContainer(o, klass);
	}

	/** {@inheritDoc} */
	public <T> void removeContextValue(Class<T> clazz) {
		delegateContext.removeContextValue(clazz, null);
	}

	/** {@inheritDoc} */
	public <T> void removeContextValue(Class<T> clazz, String name) {
		delegateContext.removeContextValue(clazz, name);
	}

	/** {@inheritDoc} */
	public <T> void setContextValue(T o) {
		delegateContext.setContextValue(o, null);
	}

	/** {@inheritDoc} */
	public <T> void setContextValue(T o, String name) {
		delegateContext.setContextValue(o, name);
	}

	/**
	 * Reached through the listener built in createAddProgramButton, which refers to this method by
	 * its name string, so renaming the method breaks the click wiring.
	 */
	public void doActionPerformed__on__addProgramButton(ActionEvent event) {
		if (log.isDebugEnabled()) {
			log.debug(event);
		}
		handler.openAddDialog();
	}

	/**
	 * Wired by name in createRemoveProgramButton, in the same way as the add action.
	 */
	public void doActionPerformed__on__removeProgramButton(ActionEvent event) {
		if (log.isDebugEnabled()) {
			log.debug(event);
		}
		handler.removePrograms();
	}

	/**
	 * <p>Getter for the field <code>addProgramButton</code>.</p>
	 */
	public JButton getAddProgramButton() {
		return addProgramButton;
	}

	/** {@inheritDoc} */
	public ReefDbHelpBroker getBroker() {
		return broker;
	}

	/**
	 * <p>Getter for the field <code>controlProgramTable</code>.</p>
	 */
	public SwingTable getControlProgramTable() {
		return controlProgramTable;
	}

	/**
	 * <p>Getter for the field <code>controlProgramTableUIPanel</code>.</p>
	 */
	public JScrollPane getControlProgramTableUIPanel() {
		return controlProgramTableUIPanel;
	}

	/** {@inheritDoc} */
	public ControlProgramTableUIHandler getHandler() {
		return handler;
	}

	/** {@inheritDoc} */
	public ControlProgramTableUIModel getModel() {
		return model;
	}

	/**
	 * <p>Getter for the field <code>removeProgramButton</code>.</p>
	 */
	public JButton getRemoveProgramButton() {
		return removeProgramButton;
	}

	/** {@inheritDoc} */
	public void registerHelpId(ReefDbHelpBroker broker, Component c,
			String helpId) {
		// Installs the help id on the component through the broker passed in, not through the
		// broker field.
		broker.installUI(c, helpId);
	}

	/** {@inheritDoc} */
	public void showHelp(String helpId) {
		// Uses the broker field, which is null until createBroker has run in initialize.
		getBroker().showHelp(this, helpId);
	}

	/**
	 * <p>Getter for the field <code>bottomPanel</code>.</p>
	 */
	protected JPanel get$JPanel0() {
		return bottomPanel;
	}

	/**
	 * <p>Getter for the field <code>buttonsPanel</code>.</p>
	 */
	protected JPanel get$JPanel1() {
		return buttonsPanel;
	}

	/**
	 * Under the BorderLayout set in initialize, add without a constraint puts the scroll pane in
	 * the center, and "Last" puts the bottom panel along the lower edge.
	 */
	protected void addChildrenToControlProgramTableUI() {
		if (!allComponentsCreated) {
			return;
		}
		add(controlProgramTableUIPanel);
		add(bottomPanel, "Last");
	}

	protected void addChildrenToControlProgramTableUIPanel() {
		if (!allComponentsCreated) {
			return;
		}
		// The table goes into the viewport so that it scrolls inside the pane.
		controlProgramTableUIPanel.getViewport().add(controlProgramTable);
	}

	protected void createAddProgramButton() {
		$objectMap.put("addProgramButton", addProgramButton = new JButton());
		addProgramButton.setName("addProgramButton");
		addProgramButton.setText(I18n.t("reefdb.common.add"));
		addProgramButton.setToolTipText(I18n.t("reefdb.rule.program.add.tip"));
		// JAXXUtil builds an ActionListener whose actionPerformed invokes the named method on this
		// panel.
		addProgramButton.addActionListener((ActionListener) JAXXUtil
				.getEventListener(ActionListener.class, "actionPerformed",
						this,
						"doActionPerformed__on__addProgramButton"));
	}

	protected void createBroker() {
		// The broker's help id is fixed here, and showHelp depends on it.
		$objectMap.put("broker", broker = new ReefDbHelpBroker(
				"reefdb.home.help"));
	}

	protected void createControlProgramTable() {
		$objectMap.put("controlProgramTable", controlProgramTable = new SwingTable());
		controlProgramTable.setName("controlProgramTable");
	}

	protected void createControlProgramTableUIPanel() {
		$objectMap.put("controlProgramTableUIPanel",
				controlProgramTableUIPanel = new JScrollPane());
		controlProgramTableUIPanel.setName("controlProgramTableUIPanel");
	}

	/**
	 * <p>createHandler.</p>
	 */
	@SuppressWarnings({"cast"})
	protected ControlProgramTableUIHandler createHandler() {
		return new ControlProgramTableUIHandler();
	}

	protected void createModel() {
		// The model is whatever the context holds for this type. If the context has none, model
		// stays null and both buttons keep their default state.
		$objectMap.put("model", model = (ControlProgramTableUIModel) getContextValue(ControlProgramTableUIModel.class));
	}

	protected void createRemoveProgramButton() {
		$objectMap.put("removeProgramButton", removeProgramButton = new JButton());
		removeProgramButton.setName("removeProgramButton");
		removeProgramButton.setText(I18n.t("reefdb.common.delete"));
		removeProgramButton.setToolTipText(I18n.t("reefdb.rule.program.delete.tip"));
		removeProgramButton.addActionListener((ActionListener) JAXXUtil
				.getEventListener(ActionListener.class, "actionPerformed",
						this,
						"doActionPerformed__on__removeProgramButton"));
	}

	private void completeSetup() {
		// Set first, because the addChildren methods and the data-binding calls that follow do
		// nothing while this flag is false.
		allComponentsCreated = true;
		if (log.isDebugEnabled()) {
			log.debug(this);
		}
		addChildrenToControlProgramTableUI();
		addChildrenToControlProgramTableUIPanel();
		// "Before" is the leading edge of the bottom panel's BorderLayout, so the buttons sit at
		// its left in a left-to-right locale.
		bottomPanel.add(buttonsPanel, "Before");
		buttonsPanel.add(addProgramButton);
		buttonsPanel.add(removeProgramButton);
		// Runs only after every component is built and placed. Each binding attaches its model
		// listeners and sets the button's enabled state for the first time.
		JAXXUtil.applyDataBinding(this, $bindings.keySet());
		addProgramButton.setAlignmentX(0.5f);
		removeProgramButton.setAlignmentX(0.5f);
		// The border title uses the same text key as the validatorLabel client property set in
		// initialize.
		setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.program.title")));
		addProgramButton.setIcon(SwingUtil.createActionIcon("add"));
		removeProgramButton.setIcon(SwingUtil.createActionIcon("delete"));
	}

	private void initialize() {
		if (allComponentsCreated) {
			return;
		}
		if (log.isDebugEnabled()) {
			log.debug(this);
		}
		// beforeInit sees the panel before any child component or model exists; afterInit, at the
		// end, sees the fully built panel.
		handler.beforeInit(this);
		$objectMap.put("controlProgramTableUI", controlProgramTableUI);
		// The model is created before the components so that the bindings registered below can
		// find it.
		createModel();
		createBroker();
		createControlProgramTableUIPanel();
		createControlProgramTable();
		// The panel is stored under "$JPanel0", which is the id get$JPanel0 matches. The same
		// scheme gives the buttons panel the id "$JPanel1".
		$objectMap.put("$JPanel0", bottomPanel = new JPanel());
		bottomPanel.setName("$JPanel0");
		bottomPanel.setLayout(new BorderLayout());
		$objectMap.put("$JPanel1", buttonsPanel = new JPanel());
		buttonsPanel.setName("$JPanel1");
		buttonsPanel.setLayout(new FlowLayout());
		createAddProgramButton();
		createRemoveProgramButton();
		this.setName("controlProgramTableUI");
		this.setLayout(new BorderLayout());
		// Labels this panel with the program title under the "validatorLabel" client property.
		controlProgramTableUI.putClientProperty("validatorLabel",
				I18n.t("reefdb.rule.program.title"));
		// Bindings are registered before completeSetup, because completeSetup applies every id
		// present in $bindings.
		registerDefaultBindings();
		completeSetup();
		handler.afterInit(this);
	}

	private void registerDefaultBindings() {
		registerDataBinding(new DefaultJAXXBinding(this,
				BINDING_ADD_PROGRAM_BUTTON_ENABLED, true) {
			public void applyDataBinding() {
				// Listens only for a "parentModel" event on this model. A change to the parent's
				// editable flag that fires no such event does not update the button.
				if (model != null) {
					model.addPropertyChangeListener(
							"parentModel",
							this);
				}
			}

			public void processDataBinding() {
				// With no model or no parent model, the button keeps whatever enabled state it
				// already had.
				if (model == null || model.getParentModel() == null) {
					return;
				}
				addProgramButton.setEnabled(model.getParentModel().isEditable());
			}

			public void removeDataBinding() {
				if (model != null) {
					model.removePropertyChangeListener(
							"parentModel",
							this);
				}
			}
		});
		// Listens to two properties, so either a change of parent model or a change of selection
		// recomputes the remove button's state.
		registerDataBinding(new DefaultJAXXBinding(this,
				BINDING_REMOVE_PROGRAM_BUTTON_ENABLED, true, true) {
			public void applyDataBinding() {
				if (model != null) {
					model.addPropertyChangeListener(
							"parentModel",
							this);
				}
				if (model != null) {
					model.addPropertyChangeListener(
							"selectedRows",
							this);
				}
			}

			public void processDataBinding() {
				// For example, an editable parent with selectedRows empty disables the button, and
				// an editable parent with one selected row enables it. A parent that is not
				// editable disables it whatever the selection.
				if (model == null || model.getSelectedRows() == null
						|| model.getParentModel() == null) {
					return;
				}
				removeProgramButton.setEnabled(model.getParentModel().isEditable()
						&& !model.getSelectedRows().isEmpty());
			}

			// Detaches both listeners that applyDataBinding attached, mirroring it.
			public void removeDataBinding() {
				if (model != null) {
					model.removePropertyChangeListener(
							"parentModel",
							this);
				}
				if (model != null) {
					model.removePropertyChangeListener(
							"selectedRows",
							this);
				}
			}
		});
	}
}
