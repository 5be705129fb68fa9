/*
 * Builds a Swing panel that shows program strategies in a table, with New, Duplicate and Remove
 * buttons and a label below it. The constructor calls $initialize. That method calls
 * handler.beforeInit, creates the model (taken from the context), the help broker, the blocking
 * layer, the scroll pane, the table, the panels and the buttons, and records each in $objectMap
 * under an id. registerDefaultBindings and completeSetup then build the layout and apply the
 * bindings, and handler.afterInit runs last. The bindings keep the blocking layer, the table's
 * editability and each button's enabled state in step with the model's loading, editable, loaded
 * and selectedRows properties. Context values are read from and written to delegateContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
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
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Panel laid out by a GridBagLayout-style Table: the boxed scroll pane sits in row 0 and the
 * bottom panel in row 1. It acts as its own JAXX context and binding container, and it reaches the
 * model and handler through the ReefDbUI contract.
 */
public class StrategiesTableUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<StrategiesTableUIModel, StrategiesTableUIHandler>, JAXXObject {

    /**
     * Binding ids, each in the form "component.property", used as keys in $bindings. Each one is
     * registered exactly once in registerDefaultBindings.
     */
    public static final String BINDING_DUPLICATE_STRATEGY_BUTTON_ENABLED = "duplicateStrategyButton.enabled";
    public static final String BINDING_NEW_STRATEGY_BUTTON_ENABLED = "newStrategyButton.enabled";
    public static final String BINDING_REMOVE_STRATEGY_BUTTON_ENABLED = "removeStrategyButton.enabled";
    public static final String BINDING_STRATEGIES_TABLE_EDITABLE = "strategiesTable.editable";
    public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";
    /** Compressed JAXX object descriptor of this UI. */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRSeuLHzixBC0h+oCU1CFBwhJgQEEgqFNglRE7kpioOI8AFmd8fOtLM709lxYzcqQuIf4MAfAHcuSNw4IQ6cOXBB/AsV4sAV8WZ2vfY669hV8GG1nvfe9977Zt43+/1TlA8VWrxPGg2s6oFmPsV7t4+O7jn3qau3aegqJrVQKPoN5VCugia8ZD3U6JVKyYSvxeFrW8KXIqBBR/RGCY2HuslpeEyp1mg+HeGG4Vo5MW80ZF21UJOislC//fuv3Nfel9/lEGpIqG4SWlnoF9XuZLiEcszT6EXI9IiscRLUoAzFghrUO2nWtjgJw33i04foCzRSQgVJFIBptDR4yxbDxjekRuOaOJx+RALKNdqvKsyqivpUYUVp1XNwneHwBCrArgg0AGKfBKRGsVSipoiPQ62IpjVGQ1xOXg8N5se7Uto8BY3yvvBMgvL/m+CuQW1nKThKPKBKo9fOSXMA/7edOxC3ab3b4VOWik0u3Acl0jQ473TgPKwTT7EafasNJTmp4k8I0zYGVmxYZ98RZNlVgnPDsUZXzTY2YoC9tsUEjLXjwnSrGuHzS7F5cNm82wCDczmBG13eszv8BpytVH67mk7d8l03/+fN43pimw7oSbwJzc261rBjaCYFGK0a95eTqKteXXLmQlQ61piX0q6z0KB41N+vVeSbGUWCrUScjGbtqnF6VcJcXk/NJUw8bk98eySHKiiv6rCs0bXKWZE4AFMkD9e65MEAWuu/V2Z+/+nPH3damjAFuS9nunZIGswqnH8JZ5CZ1FORINQ142t3idyooLGQctBDq3dzGYWVYzMUB/mmTTg24fgOCY8BIj/yx8+/XPn8t0sot4PGuSDeDjH+u2hMHytgQXCvIT+4ZSt67mQUni+Y2syQCeWZ4dg53bRvUWATu4rCph0yzakXWYq6uBSPX9c0N7E2fkurq08aQN5cBnlJB87Yr//MlH+41SJwCBp6qad7m8T8p6jAAs4CamU1VsxMGZ2QIa17oq2MWVqJUmIp4yFft8+3s5gapR7T0fTOnloBxCz8MF4rms5N6Lu2JfO2gc4Ofr80w1AU8M9EsGv0E10iHlwgw5o24FKYjsl3he+LAMPwajShheCHTB5ajxu9tgd8YYvgfhihgakDQItJDyU4LtQrri6srCwM2NdZ5XjWzgqQh2qaNDebbq5lTffX8/hF7t0t7g/YolldjJZrVEdHj3oH4iQsrhpHX+pmDyIyFa4fF3mQss+IjFQUGLlteYHtO93ultbIhF1zcJ90UTjsCtlMCJyPuYk8cCLSmBud7GZyuZd3x0SnuLz3DFz2ojJkj43HzZsL65lk9rpZ+vGZgy8Sx9zZcH2lyoR7AvZNo0knvtG3BBegda+fHpPA43D3QpFbIqgy8IvewZ66/nsNdtfHxQD6UeCkKaAf9Px7HtFkwWGBKfD9M/BD5jnXF9EsN83jcTbCjQFqGiec1QIfvtOOzkFaHKiWr85BWL4wwsqF+SgOwMcwc6MPlAsx8c2FmTgPwTDxHxte6GVYDQAA";
    /** Constant <code>log</code> */
    private static final Log log = LogFactory.getLog(StrategiesTableUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings that processDataBinding is running at the moment; a binding whose refresh
     * fires a change that reaches it again is skipped while it is in this list.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * A TreeMap, so keySet iterates binding ids in sorted order; completeSetup applies the
     * bindings in that order.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Maps ids such as "newStrategyButton" or "$JPanel0" to their components; every create step
     * fills it, and getObjectById reads it.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Stays false until completeSetup starts. Until then applyDataBinding, processDataBinding,
     * removeDataBinding and the addChildren methods do nothing, and once it is true $initialize
     * returns at once.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected ReefDbHelpBroker broker;
    protected JButton duplicateStrategyButton;
    /**
     * Field initializers run before any constructor body, so the handler already exists when
     * $initialize calls beforeInit. Because createHandler is called at this point, an override
     * runs before the subclass's own fields are set.
     */
    protected final StrategiesTableUIHandler handler = createHandler();
    /**
     * Null when the context holds no StrategiesTableUIModel; every binding checks for null before
     * touching it.
     */
    protected StrategiesTableUIModel model;
    protected JButton newStrategyButton;
    protected JButton removeStrategyButton;
    protected SwingTable strategiesTable;
    protected WaitBlockingLayerUI tableBlockLayer;
    /**
     * Self-reference stored under the id "tablePanel" so that lookups by id can also find the
     * panel itself.
     */
    protected StrategiesTableUI tablePanel = this;
    protected JScrollPane tableScrollPane;
    /**
     * The label and the three inner panels have no public getters; subclasses reach them through
     * get$JLabel0, get$JPanel0, get$JPanel1 and get$JPanel2.
     */
    private JLabel label;
    private JPanel bottomPanel;
    private JPanel buttonPanel;
    private JPanel labelPanel;

    /**
     * <p>Constructor for StrategiesTableUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public StrategiesTableUI(ApplicationUI parentUI) {
        // The parent UI is attached before $initialize, so it is already in place when
        // handler.beforeInit runs.
        ApplicationUIUtil.setParentUI(this, parentUI);
        this.$initialize();
    }

    /**
     * <p>Constructor for StrategiesTableUI.</p>
     */
    public StrategiesTableUI() {
        this.$initialize();
    }

    /**
     * <p>Constructor for StrategiesTableUI.</p>
     *
     * @param parentContext a {@link JAXXContext} object.
     */
    public StrategiesTableUI(JAXXContext parentContext) {
        // The parent context is linked before $initialize because createModel reads the model from
        // this UI's context.
        JAXXUtil.initContext(this, parentContext);
        this.$initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return the original jaxxObjectDescriptor decompressed
     * @see #$jaxxObjectDescriptor
     * @see JAXXUtil#decodeCompressedJAXXObjectDescriptor(String)
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed descriptor again on every call; nothing is cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    @Override
    public void applyDataBinding(String binding) {
        // Installs the binding's listeners and then refreshes its target once, so the component
        // shows the model's current state rather than waiting for the next change. Unknown ids, or
        // calls made before setup is complete, do nothing.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>get$objectMap.</p>
     *
     * @return the objectMap
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link String} object.
     * @return a {@link JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /** {@inheritDoc} */
    @Override
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link String} object.
     * @return a {@link Object} object.
     */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /** {@inheritDoc} */
    @Override
    public void processDataBinding(String binding, boolean force) {
        // Reentry guard: if a binding's refresh fires a property change that leads back to the
        // same binding, the nested call returns unless force is true.
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        // With force, the same id can appear more than once; each call removes one occurrence in
        // its own finally block.
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            // Done in finally so that an exception thrown while refreshing cannot leave the id
            // marked active and block later updates.
            $activeBindings.remove(binding);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /** {@inheritDoc} */
    @Override
    public void registerDataBinding(JAXXBinding binding) {
        // A second binding with the same id replaces the first in the map.
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    @Override
    public void removeDataBinding(String binding) {
        // Only detaches the listeners; the binding stays in $bindings and can be applied again
        // later.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param <T>   a T object.
     * @param clazz a {@link Class} object.
     * @return a T object.
     */
    public <T> T getContextValue(Class<T> clazz) {
        // A null name selects the unnamed entry for the class, so this reads the same value that
        // setContextValue(o) stores.
        return delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    /**
     * <p>Getter for the field <code>delegateContext</code>.</p>
     *
     * @return a {@link JAXXContext} object.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        // Walks up from this panel through its ancestors to the first container of the given
        // class.
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param <T>   a T object.
     * @param clazz a {@link Class} object.
     */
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

    /**
     * <p>doActionPerformed__on__newStrategyButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__newStrategyButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Adds the row straight to the model without going through the handler, so a model must be
        // present when the button is clicked.
        model.addNewRow();
    }

    /**
     * <p>doActionPerformed__on__removeStrategyButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__removeStrategyButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Removal goes through the handler, while creating a row goes straight to the model.
        handler.removeStrategies();

    }

    /** {@inheritDoc} */
    @Override
    public ReefDbHelpBroker getBroker() {
        return this.broker;
    }

    /**
     * <p>Getter for the field <code>duplicateStrategyButton</code>.</p>
     *
     * @return a {@link JButton} object.
     */
    public JButton getDuplicateStrategyButton() {
        return this.duplicateStrategyButton;
    }

    /** {@inheritDoc} */
    @Override
    public StrategiesTableUIHandler getHandler() {
        return this.handler;
    }

    /** {@inheritDoc} */
    @Override
    public StrategiesTableUIModel getModel() {
        return this.model;
    }

    /**
     * <p>Getter for the field <code>newStrategyButton</code>.</p>
     *
     * @return a {@link JButton} object.
     */
    public JButton getNewStrategyButton() {
        return this.newStrategyButton;
    }

    /**
     * <p>Getter for the field <code>removeStrategyButton</code>.</p>
     *
     * @return a {@link JButton} object.
     */
    public JButton getRemoveStrategyButton() {
        return this.removeStrategyButton;
    }

    /**
     * <p>Getter for the field <code>strategiesTable</code>.</p>
     *
     * @return a {@link SwingTable} object.
     */
    public SwingTable getStrategiesTable() {
        return this.strategiesTable;
    }

    /**
     * <p>Getter for the field <code>tableBlockLayer</code>.</p>
     *
     * @return a {@link WaitBlockingLayerUI} object.
     */
    public WaitBlockingLayerUI getTableBlockLayer() {
        return this.tableBlockLayer;
    }

    /**
     * <p>Getter for the field <code>tableScrollPane</code>.</p>
     *
     * @return a {@link JScrollPane} object.
     */
    public JScrollPane getTableScrollPane() {
        return this.tableScrollPane;
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component tar, String helpId) {
        // Uses the broker passed in, which may differ from the field set by createBroker.
        broker.installUI(tar, helpId);
    }

    /** {@inheritDoc} */
    @Override
    public void showHelp(String helpId) {
        // Relies on the broker created in createBroker during initialization.
        getBroker().showHelp(this, helpId);
    }

    protected JLabel get$JLabel0() {
        return label;
    }

    protected JPanel get$JPanel0() {
        return bottomPanel;
    }

    protected JPanel get$JPanel1() {
        return buttonPanel;
    }

    protected JPanel get$JPanel2() {
        return labelPanel;
    }

    protected void addChildrenToTablePanel() {
        if (allComponentsCreated) {
            // The scroll pane is wrapped in a layer box and placed in row 0 with weighty 1.0, so
            // it takes all extra height. The bottom panel in row 1 has weighty 0, so it keeps its
            // preferred height. Both use 3-pixel insets.
            this.add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(3, 3, 3, 3), 0, 0)
            );
            this.add(bottomPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(3, 3, 3, 3), 0, 0)
            );
        }
    }

    protected void addChildrenToTableScrollPane() {
        if (allComponentsCreated) {
            // The table becomes the scroll pane's view, so its header and scrolling come from the
            // viewport.
            tableScrollPane.getViewport().add(strategiesTable);
        }
    }

    protected void createBroker() {
        // Help broker for this panel, keyed by the help id passed to it and recorded in the object
        // map.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createDuplicateStrategyButton() {
        $objectMap.put("duplicateStrategyButton", duplicateStrategyButton = new JButton());
        duplicateStrategyButton.setName("duplicateStrategyButton");
        duplicateStrategyButton.setText(I18n.t("reefdb.action.duplicate.label"));
        duplicateStrategyButton.setToolTipText(I18n.t("reefdb.action.duplicate.strategy.tip"));
        // Unlike the other two buttons, this one gets no action listener here; it carries
        // DuplicateStrategyAction as the "applicationAction" client property instead.
        duplicateStrategyButton.putClientProperty("applicationAction", DuplicateStrategyAction.class);
    }

    protected StrategiesTableUIHandler createHandler() {
        // Overridable factory, called from a field initializer during construction; see the
        // handler field.
        return new StrategiesTableUIHandler();
    }

    protected void createModel() {
        // Reads the model from delegateContext; it stays null if the context has no
        // StrategiesTableUIModel.
        $objectMap.put("model", model = getContextValue(StrategiesTableUIModel.class));
    }

    protected void createNewStrategyButton() {
        $objectMap.put("newStrategyButton", newStrategyButton = new JButton());
        newStrategyButton.setName("newStrategyButton");
        newStrategyButton.setText(I18n.t("reefdb.common.new"));
        newStrategyButton.setToolTipText(I18n.t("reefdb.program.strategy.new.tip"));
        // The target method is named by a string, so renaming
        // doActionPerformed__on__newStrategyButton also requires changing this argument.
        newStrategyButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newStrategyButton"));
    }

    protected void createRemoveStrategyButton() {
        $objectMap.put("removeStrategyButton", removeStrategyButton = new JButton());
        removeStrategyButton.setName("removeStrategyButton");
        removeStrategyButton.setText(I18n.t("reefdb.common.delete"));
        removeStrategyButton.setToolTipText(I18n.t("reefdb.program.strategy.delete.tip"));
        // Bound by name to doActionPerformed__on__removeStrategyButton, which hands the work to
        // the handler.
        removeStrategyButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removeStrategyButton"));
    }

    protected void createStrategiesTable() {
        $objectMap.put("strategiesTable", strategiesTable = new SwingTable());
        strategiesTable.setName("strategiesTable");
    }

    protected void createTableBlockLayer() {
        // Its blocking state is driven by the tableBlockLayer.block binding, which follows the
        // model's loading flag.
        $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
    }

    protected void createTableScrollPane() {
        $objectMap.put("tableScrollPane", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("tableScrollPane");
    }

    private void completeSetup() {
        // Set first so that the addChildren calls and JAXXUtil.applyDataBinding below actually
        // take effect instead of returning early.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToTablePanel();
        addChildrenToTableScrollPane();
        // Buttons sit on the leading side of the bottom panel, and the label panel fills the
        // remaining centre.
        bottomPanel.add(buttonPanel, BorderLayout.BEFORE_LINE_BEGINS);
        bottomPanel.add(labelPanel, BorderLayout.CENTER);
        buttonPanel.add(newStrategyButton);
        buttonPanel.add(duplicateStrategyButton);
        buttonPanel.add(removeStrategyButton);
        labelPanel.add(label);
        // Applies every registered binding: it installs the model listeners and sets the initial
        // blocking, editable and enabled states. This must come after the buttons exist and the
        // flag is set.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        newStrategyButton.setAlignmentX(0.5f);
        duplicateStrategyButton.setAlignmentX(0.5f);
        removeStrategyButton.setAlignmentX(0.5f);
        setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.program.strategy.title")));
        // Needs the handler's configuration to be available at this point, before
        // handler.afterInit has run.
        tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
        newStrategyButton.setIcon(SwingUtil.createActionIcon("add"));
        duplicateStrategyButton.setIcon(SwingUtil.createActionIcon("copy"));
        removeStrategyButton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    private void $initialize() {
        // Makes repeated calls harmless: once setup has completed, nothing is created twice.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before any component is created; afterInit runs only after the bindings have been
        // applied, so the handler sees a fully built panel.
        handler.beforeInit(this);
        $objectMap.put("tablePanel", tablePanel);
        // The model is created first because the bindings registered later read it when they are
        // applied.
        this.createModel();
        this.createBroker();
        this.createTableBlockLayer();
        this.createTableScrollPane();
        this.createStrategiesTable();

        // Bottom strip that holds the button panel and the label panel; they are placed into it in
        // completeSetup.
        $objectMap.put("$JPanel0", bottomPanel = new JPanel());
        bottomPanel.setName("$JPanel0");
        bottomPanel.setLayout(new BorderLayout());

        $objectMap.put("$JPanel1", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel1");
        buttonPanel.setLayout(new FlowLayout());
        this.createNewStrategyButton();
        this.createDuplicateStrategyButton();
        this.createRemoveStrategyButton();

        $objectMap.put("$JPanel2", labelPanel = new JPanel());
        labelPanel.setName("$JPanel2");
        labelPanel.setLayout(new FlowLayout());

        $objectMap.put("$JLabel0", label = new JLabel());
        label.setName("$JLabel0");

        this.setName("tablePanel");
        // Registering only stores the bindings; completeSetup applies them.
        registerDefaultBindings();
        completeSetup();
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        // Blocks the table area while the model reports loading: loading true blocks it, loading
        // false releases it.
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_TABLE_BLOCK_LAYER_BLOCK,
                true) {
            @Override
            public void applyDataBinding() {
                // Without a model no listener is added, so the binding stays inert.
                if (model != null) {
                    model.addPropertyChangeListener("loading", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    tableBlockLayer.setBlock(model.isLoading());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("loading", this);
                }
            }
        }
        );

        // Follows the model's "editable" property, so the table accepts edits only while the model
        // is editable.
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_STRATEGIES_TABLE_EDITABLE,
                true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    strategiesTable.setEditable(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        }
        );

        // New is enabled only when the model is both loaded and editable; for example, loaded true
        // and editable false disables it. It listens to both properties so that a change to either
        // one re-evaluates the condition.
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_NEW_STRATEGY_BUTTON_ENABLED,
                true,
                true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("loaded", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    newStrategyButton.setEnabled(model.isLoaded() && model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("loaded", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        }
        );

        // Duplicate needs loaded, editable and exactly one selected row. For example, two selected
        // rows give size 2, which is not 1, so the button is disabled.
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_DUPLICATE_STRATEGY_BUTTON_ENABLED,
                true,
                true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("loaded", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                // When selectedRows is null the enabled state is left as it was rather than
                // changed.
                if (model != null && model.getSelectedRows() != null) {
                    duplicateStrategyButton.setEnabled(model.isLoaded() && model.isEditable() && model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("loaded", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        }
        );

        // Remove needs loaded, editable and at least one selected row. For example, three selected
        // rows make isEmpty false, so the button is enabled; no selected rows disable it.
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_REMOVE_STRATEGY_BUTTON_ENABLED,
                true,
                true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("loaded", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                // As with Duplicate, a null selectedRows list leaves the button's current enabled
                // state untouched.
                if (model != null && model.getSelectedRows() != null) {
                    removeStrategyButton.setEnabled(model.isLoaded() && model.isEditable() && !model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("loaded", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        }
        );
    }

}
