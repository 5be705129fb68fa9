/*
 * Builds a Swing panel that lists local analysis instruments in a table, with a menu panel on the
 * leading side and New, Delete and Replace buttons under the table. Every constructor ends in
 * initialize(), which calls the handler's beforeInit, reads the model from the JAXX context,
 * creates each child and records it in objectMap under its id, registers two bindings, lays out
 * the tree in completeSetup and finally calls the handler's afterInit. Both bindings follow the
 * model's "selectedRows" property: Delete is enabled for one or more selected rows, Replace for
 * exactly one.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Acts both as the visible panel and as its own JAXX context. Context reads and writes are
 * forwarded to delegateContext, and the widgets are reachable by id through objectMap.
 */
public class AnalysisInstrumentsLocalUI extends JPanel implements JAXXObject,
	ReefDbUI<AnalysisInstrumentsLocalUIModel, AnalysisInstrumentsLocalUIHandler> {

    /**
     * Logger
     */
    private static final Log log = LogFactory.getLog(AnalysisInstrumentsLocalUI.class);
    /** Constant <code>BINDING_ANALYSIS_INSTRUMENTS_LOCAL_DELETE_BOUTON_ENABLED="analysisInstrumentsLocalDeleteBouton.enabled"</code> */
    public static final String BINDING_ANALYSIS_INSTRUMENTS_LOCAL_DELETE_BOUTON_ENABLED = "analysisInstrumentsLocalDeleteBouton.enabled";
    /** Constant <code>BINDING_ANALYSIS_INSTRUMENTS_LOCAL_REPLACE_BOUTON_ENABLED="analysisInstrumentsLocalReplaceBouton.enabled"</code> */
    public static final String BINDING_ANALYSIS_INSTRUMENTS_LOCAL_REPLACE_BOUTON_ENABLED = "analysisInstrumentsLocalReplaceBouton.enabled";
    /**
     * Compressed JAXX descriptor. It is read only by $getJAXXObjectDescriptor, which hands it to
     * JAXXUtil for decoding.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAL1VQW8bRRQeO7HTOClQQtIgWkiKWyUqGrfiggiFJg1RHTktilMpwmrpeHfiTDq7M52ZxRuiIn4CPwHuXJC4cUIcOHPggvgLCHHoFfFm197NNuvENBWWvFrPe9/33vtm5vN3f6KSVmh+j4QhVoFvmEfx+vL29t32HnXMKtWOYtIIheJPoYiKLTThJuvaoLdbDQuv9eC1W8KTwqf+IfRSA1W02edU71JqDLqYRTha15pJeCmUgeqzJk3lsX7z91/Fr92vvi0iFErobgJGmTsJlU4y2kBF5hr0KlT6nNQ48TvQhmJ+B/o9a9ducaL1HeLRx+hLNNZAZUkUkBl0afiRI44IH0qDzlTXPyE+5dcM2ttRmO0o6lGFFaU7bhsHDOsu1MeO8A3QYY/4pEMhvENtYUY4hhW+r5lmvjYq8GBVYy4ciCz3IvU00rCBe3Upow7KBpU84VJukPj/im/YimkH5bYSj6gy6OoxLWzC79X2bcCtRNmH4EAd3KsbtPviJrCUeQNsRKVs4fGkfn8Dr8O5sUck7JWMV7O5Z6vrTUcJzm0Mdvx8BpCGbPp0grpIBki5RdqcGoQPDf44IK5iHfpuOruxWbhp3yOAZZ1NyCfbgTHC10m357PF5wcVv0O7KyIAqEFTmTFWIkILfzNhqQ5iWaUwAY2JbO6lLO7yINwmlZw4OUCF3shceLASnFpJetcLLVRSASwbNNs66j6bEIp9Z/YZ37GEUfSfmanffvzjh7W+2UxC7enc1ENeCSYglZBw3Jkt/XLsNIFhvLZB5FILjWtQxImN9EJOY81eGJqDeucsHFs4vk30LlCUxn7/6eeZh7+OoOIaqnBB3DVi8+to3OwqUEFwN5Qf3Yw6muyegecr8B0xqAJ5TPh1e1fQCHHBCEcNDcHczvWukyM8T/jYp12DJowQfIvJrQEZIUh3IUe6pP/2+C9Pp5rf3+zLV4BxXh+YnkpY+hSVmc+ZTyO37hlxrjtPSE0DV6SGm2fBaJgzLnt+8070vHZEvhJc/s+IlJw5xIq4HEkJlnZwV1K/d1iPGkqchh3bzpNndmBMxahkF6azGifh7E4Myhqjvr38sKmXDyLLxx1qYnWpuym6emERa/YFXVicu3Fj7vqTMLCTvhdtjH17Hw17G59XqysHsRn8N5nKbgRKVHotO38/mhVpQFKqUfVgfpBITH/sSbO/sJgr0VBGd5JCBRiLk33INeilD1xiyFyb+S6464dHahbss3Iio12+bx8P8hlmTs3w1hBTVQhnHd+Ksn0M0/xQvTw6hqF6aoYrQ0wzypz4v+dUc4SnnuM4BjvHv9gBzR7UCwAA";

    /**
     * Always this panel; initialize stores it in objectMap under "$JPanel0".
     */
    private AnalysisInstrumentsLocalUI rootPanel;
    /**
     * <p>centerPanel.</p>
     */
    private JPanel centerPanel;
    /**
     * <p>analysisInstrumentsLocalDeleteBouton.</p>
     */
    protected JButton analysisInstrumentsLocalDeleteBouton;
    /**
     * <p>analysisInstrumentsLocalNewBouton.</p>
     */
    protected JButton analysisInstrumentsLocalNewBouton;
    /**
     * <p>analysisInstrumentsLocalReplaceBouton.</p>
     */
    protected JButton analysisInstrumentsLocalReplaceBouton;
    /**
     * <p>tableScrollPane.</p>
     */
    private JScrollPane tableScrollPane;
    /**
     * <p>analysisInstrumentsLocalTable.</p>
     */
    protected SwingTable analysisInstrumentsLocalTable;
    /**
     * <p>broker.</p>
     */
    protected ReefDbHelpBroker broker;
    /**
     * <p>buttonsPanel.</p>
     */
    protected JPanel buttonsPanel;
    /**
     * <p>handler.</p>
     */
    protected final AnalysisInstrumentsLocalUIHandler handler = createHandler();
    /**
     * <p>menuUI.</p>
     */
    protected AnalysisInstrumentsMenuUI menuUI;
    /**
     * <p>model.</p>
     */
    protected AnalysisInstrumentsLocalUIModel model;
    /**
     * Ids of bindings being processed at the moment. processDataBinding uses it to stop a binding
     * from re-entering itself.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * A TreeMap keyed by binding id, so applying bindings and getDataBindings both follow the ids
     * in sorted order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Maps the JAXX ids of the created components, such as "$JScrollPane0" or "buttonsPanel", to
     * the objects themselves.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();
    /**
     * Becomes true at the start of completeSetup. Until then the binding methods and
     * addChildrenToButtonsPanel do nothing, and a second call to initialize returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Backs every get/set/removeContextValue call on this panel, including the model lookup in
     * createModel.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param parentUI          a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public AnalysisInstrumentsLocalUI(ApplicationUI parentUI) {
	// Links this panel to its parent UI before initialize runs, so the handler's beforeInit can
	// already see it.
	ApplicationUIUtil.setParentUI(this, parentUI);


	rootPanel = this;

	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a {@link java.lang.Boolean} object.
     */
    public AnalysisInstrumentsLocalUI(LayoutManager layout, boolean isDoubleBuffered) {
	// The layout given here does not last, because initialize sets a BorderLayout on this panel
	// before completeSetup adds children.
	super(layout, isDoubleBuffered);

	rootPanel = this;

	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param context          a {@link jaxx.runtime.JAXXContext} object.
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a {@link java.lang.Boolean} object.
     */
    public AnalysisInstrumentsLocalUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
	// Sets up the context before initialize, so the context values are in place when createModel
	// looks up the model.
	JAXXUtil.initContext(this, context);

	rootPanel = this;

	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     */
    public AnalysisInstrumentsLocalUI() {
	rootPanel = this;
	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param context          a {@link jaxx.runtime.JAXXContext} object.
     */
    public AnalysisInstrumentsLocalUI(JAXXContext context) {
	rootPanel = this;
	JAXXUtil.initContext(this, context);
	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param isDoubleBuffered a {@link java.lang.Boolean} object.
     */
    public AnalysisInstrumentsLocalUI(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	rootPanel = this;
	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param context          a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a {@link java.lang.Boolean} object.
     */
    public AnalysisInstrumentsLocalUI(JAXXContext context, boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	rootPanel = this;
	JAXXUtil.initContext(this, context);
	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public AnalysisInstrumentsLocalUI(LayoutManager layout) {
	super(layout);
	rootPanel = this;
	initialize();
    }

    /**
     * <p>Constructor for AnalysisInstrumentsLocalUI.</p>
     *
     * @param context    a {@link jaxx.runtime.JAXXContext} object.
     * @param layout     a {@link java.awt.LayoutManager} object.
     */
    public AnalysisInstrumentsLocalUI(JAXXContext context, LayoutManager layout) {
	super(layout);
	rootPanel = this;
	JAXXUtil.initContext(this, context);
	initialize();
    }


    /**
     * <p>getJAXXObjectDescriptor.</p>
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
	// Decodes the descriptor again on each call; the result is not cached here.
	return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    public void applyDataBinding(String id) {
	// Once the components exist and the id is registered, this first attaches the binding's
	// listeners. The processDataBinding call that follows then pushes the current model value into
	// the widget.
	if (allComponentsCreated && bindings.containsKey(id)) {
	    getDataBinding(id).applyDataBinding();
	}
	processDataBinding(id);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Only forwards to super. Its point is to make the Object-valued firePropertyChange public so
	// that binding code can call it.
	super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>get$objectMap.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
	return objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String id) {
	return bindings.get(id);
    }

    /**
     * <p>getDataBindings.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
	// The array follows the TreeMap's order, which is sorted by binding id.
	return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    public Object getObjectById(String id) {
	return objectMap.get(id);
    }

    /** {@inheritDoc} */
    public void processDataBinding(String id, boolean force) {
	// Without force, a binding already running is skipped. This breaks loops in which updating a
	// widget fires a change that would process the same binding again.
	if (!force && activeBindings.contains(id)) {
	    return;
	}
	// activeBindings is a list, so with force an id can be added twice; each call's finally block
	// then removes one copy.
	activeBindings.add(id);
	try {
	    if (allComponentsCreated && bindings.containsKey(id)) {
		getDataBinding(id).processDataBinding();
	    }
	} finally {
	    // Runs in finally so the id is cleared even when the binding throws; otherwise later
	    // updates for that id would be skipped.
	    activeBindings.remove(id);
	}
    }

    /** {@inheritDoc} */
    public void processDataBinding(String id) {
	processDataBinding(id, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
	// A second binding with the same id replaces the first one in the map.
	bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String id) {
	// Only detaches the binding's listeners; the binding stays registered and can be applied
	// again.
	if (allComponentsCreated && bindings.containsKey(id)) {
	    getDataBinding(id).removeDataBinding();
	}
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
	// A null context name means the unnamed value stored for the class.
	return delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String context) {
	return delegateContext.getContextValue(clazz, context);
    }

    /**
     * <p>Getter for the field <code>delegateContext</code>.</p>
     *
     * @return a {@link jaxx.runtime.JAXXContext} object.
     */
    public JAXXContext getDelegateContext() {
	return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
	// Walks up the Swing hierarchy from this panel to the nearest ancestor of the given class.
	return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object descendantUi, Class<O> klass) {
	return SwingUtil.getParentContainer(descendantUi, klass);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz) {
	delegateContext.removeContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String context) {
	delegateContext.removeContextValue(clazz, context);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o) {
	delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String context) {
	delegateContext.setContextValue(o, context);
    }


    /**
     * <p>doActionPerformed__on__analysisInstrumentsLocalNewBouton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__analysisInstrumentsLocalNewBouton(ActionEvent event) {
	if (log.isDebugEnabled()) {
	    log.debug(event);
	}
	// Creating the row is left to the model. The New button reaches this method through a listener
	// that finds it by its name string, so renaming the method breaks the button.
	model.addNewRow();
    }

    /**
     * <p>Getter for the field <code>analysisInstrumentsLocalDeleteBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getAnalysisInstrumentsLocalDeleteBouton() {
	return analysisInstrumentsLocalDeleteBouton;
    }

    /**
     * <p>Getter for the field <code>analysisInstrumentsLocalNewBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getAnalysisInstrumentsLocalNewBouton() {
	return analysisInstrumentsLocalNewBouton;
    }

    /**
     * <p>Getter for the field <code>analysisInstrumentsLocalReplaceBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getAnalysisInstrumentsLocalReplaceBouton() {
	return analysisInstrumentsLocalReplaceBouton;
    }

    /**
     * <p>Getter for the field <code>analysisInstrumentsLocalTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getAnalysisInstrumentsLocalTable() {
	return analysisInstrumentsLocalTable;
    }

    /**
     * <p>Getter for the field <code>broker</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
     */
    public ReefDbHelpBroker getBroker() {
	return broker;
    }

    /**
     * <p>Getter for the field <code>buttonsPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getButtonsPanel() {
	return buttonsPanel;
    }

    /** {@inheritDoc} */
    @Override
    public AnalysisInstrumentsLocalUIHandler getHandler() {
	return handler;
    }

    /**
     * <p>Getter for the field <code>menuUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUI} object.
     */
    public AnalysisInstrumentsMenuUI getMenuUI() {
	return menuUI;
    }

    /** {@inheritDoc} */
    @Override
    public AnalysisInstrumentsLocalUIModel getModel() {
	return model;
    }

    /**
     * <p>Getter for the field <code>centerPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel getCenterPanel() {
	return centerPanel;
    }

    /**
     * <p>Getter for the field <code>tableScrollPane</code>.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    protected JScrollPane getTableScrollPane() {
	return tableScrollPane;
    }

    /**
     * <p>addChildrenToButtonsPanel.</p>
     */
    protected void addChildrenToButtonsPanel() {
	// Does nothing until completeSetup sets the flag. The order of adds sets the on-screen order
	// along the line axis: New, Delete, then Replace.
	if (!allComponentsCreated) {
	    return;
	}
	buttonsPanel.add(analysisInstrumentsLocalNewBouton);
	buttonsPanel.add(analysisInstrumentsLocalDeleteBouton);
	buttonsPanel.add(analysisInstrumentsLocalReplaceBouton);
    }

    /**
     * <p>createAnalysisInstrumentsLocalDeleteBouton.</p>
     */
    protected void createAnalysisInstrumentsLocalDeleteBouton() {
	objectMap.put("analysisInstrumentsLocalDeleteBouton", analysisInstrumentsLocalDeleteBouton = new JButton());
	analysisInstrumentsLocalDeleteBouton.setName("analysisInstrumentsLocalDeleteBouton");
	analysisInstrumentsLocalDeleteBouton.setText(I18n.t("reefdb.common.delete"));
	analysisInstrumentsLocalDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
        // No listener is attached here, unlike the New button. The button only holds the action
        // class under the "applicationAction" client property, for other code to pick up.
        analysisInstrumentsLocalDeleteBouton.putClientProperty("applicationAction", DeleteAnalysisInstrumentAction.class);
    }

    /**
     * <p>createAnalysisInstrumentsLocalNewBouton.</p>
     */
    protected void createAnalysisInstrumentsLocalNewBouton() {
	objectMap.put("analysisInstrumentsLocalNewBouton", analysisInstrumentsLocalNewBouton = new JButton());
	analysisInstrumentsLocalNewBouton.setName("analysisInstrumentsLocalNewBouton");
	analysisInstrumentsLocalNewBouton.setText(I18n.t("reefdb.common.new"));
	analysisInstrumentsLocalNewBouton.setToolTipText(I18n.t("reefdb.common.new"));
	// JAXXUtil builds an ActionListener that calls the named method on this panel. The string must
	// match doActionPerformed__on__analysisInstrumentsLocalNewBouton exactly.
	analysisInstrumentsLocalNewBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__analysisInstrumentsLocalNewBouton"));
    }

    /**
     * <p>createAnalysisInstrumentsLocalReplaceBouton.</p>
     */
    protected void createAnalysisInstrumentsLocalReplaceBouton() {
	objectMap.put("analysisInstrumentsLocalReplaceBouton", analysisInstrumentsLocalReplaceBouton = new JButton());
	analysisInstrumentsLocalReplaceBouton.setName("analysisInstrumentsLocalReplaceBouton");
	analysisInstrumentsLocalReplaceBouton.setText(I18n.t("reefdb.common.replace"));
	analysisInstrumentsLocalReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
        // Like Delete, Replace carries only its action class as a client property and has no
        // listener of its own.
        analysisInstrumentsLocalReplaceBouton.putClientProperty("applicationAction", OpenReplaceAnalysisInstrumentAction.class);
    }

    /**
     * <p>createAnalysisInstrumentsLocalTable.</p>
     */
    protected void createAnalysisInstrumentsLocalTable() {
	objectMap.put("analysisInstrumentsLocalTable", analysisInstrumentsLocalTable = new SwingTable());
	analysisInstrumentsLocalTable.setName("analysisInstrumentsLocalTable");
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
	// The broker is given the "reefdb.home.help" key and is stored in objectMap like the widgets.
	objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * <p>createButtonsPanel.</p>
     */
    protected void createButtonsPanel() {
	objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
	buttonsPanel.setName("buttonsPanel");
	// LINE_AXIS places the three buttons in a single row that follows the component orientation.
	buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local.AnalysisInstrumentsLocalUIHandler} object.
     */
    protected AnalysisInstrumentsLocalUIHandler createHandler() {
	// Runs while fields are initialised, before any constructor body. The handler therefore exists
	// when initialize calls beforeInit, and a subclass override cannot rely on its own fields
	// here.
	return new AnalysisInstrumentsLocalUIHandler();
    }

    /**
     * <p>createMenuUI.</p>
     */
    protected void createMenuUI() {
	// The menu is given this panel in its constructor, so it is built before the panel's own
	// layout is finished.
	objectMap.put("menuUI", menuUI = new AnalysisInstrumentsMenuUI(this));
	menuUI.setName("menuUI");
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model comes from the context and is not created here. If nothing was stored for this
        // class, model is null and both bindings skip their work.
        objectMap.put("model", model = getContextValue(AnalysisInstrumentsLocalUIModel.class));
    }

    /**
     * <p>completeSetup.</p>
     */
    private void completeSetup() {
	// Set first, so that addChildrenToButtonsPanel and the bindings applied below are not skipped
	// by their guards.
	allComponentsCreated = true;
	if (log.isDebugEnabled()) {
	    log.debug(this);
	}


	// BEFORE_LINE_BEGINS puts the menu on the leading edge, which is the left side in
	// left-to-right orientation.
	add(menuUI, BorderLayout.BEFORE_LINE_BEGINS);

	add(centerPanel, BorderLayout.CENTER);

	// With no constraint, BorderLayout puts the scroll pane in CENTER, and the buttons row goes to
	// PAGE_END under it.
	centerPanel.add(tableScrollPane);
	centerPanel.add(buttonsPanel, BorderLayout.PAGE_END);

	// Adding to the viewport makes the table the scroll pane's view, so its header and scrolling
	// are handled there.
	tableScrollPane.getViewport().add(analysisInstrumentsLocalTable);
	addChildrenToButtonsPanel();

	// Applies every registered binding. This attaches the "selectedRows" listeners and sets the
	// buttons' enabled state from the current selection before the panel is first shown.
	JAXXUtil.applyDataBinding(this, bindings.keySet());
	analysisInstrumentsLocalNewBouton.setAlignmentX(0.5f);
	analysisInstrumentsLocalDeleteBouton.setAlignmentX(0.5f);
	analysisInstrumentsLocalReplaceBouton.setAlignmentX(0.5f);
	// Icons are looked up by action name, and are set after the bindings have been applied.
	analysisInstrumentsLocalNewBouton.setIcon(SwingUtil.createActionIcon( "add" ));
	analysisInstrumentsLocalDeleteBouton.setIcon(SwingUtil.createActionIcon( "delete" ));
	analysisInstrumentsLocalReplaceBouton.setIcon(SwingUtil.createActionIcon( "replace" ));
    }

    /**
     * <p>initialize.</p>
     */
    private void initialize() {
	// Guards against building the component tree twice.
	if (allComponentsCreated) {
	    // already all components created
	    return;
	}
	if (log.isDebugEnabled()) {
	    log.debug(this);
	}

	// beforeInit runs before anything else is created, and afterInit runs only after
	// completeSetup. The handler therefore sees an empty panel first and a fully wired one last.
	handler.beforeInit(this);
	this.objectMap.put("$JPanel0", this.rootPanel);

	createModel();
	createBroker();
	createMenuUI();

	// The center panel uses a BorderLayout, so the table can fill the middle while the buttons row
	// sits at the bottom.
	objectMap.put("$JPanel1", centerPanel = new JPanel());
	centerPanel.setName("$JPanel1");
	centerPanel.setLayout(new BorderLayout());

	objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
	tableScrollPane.setName("$JScrollPane0");
	// The table and the buttons are created before any layout happens; completeSetup assembles
	// them later.
	createAnalysisInstrumentsLocalTable();
	createButtonsPanel();
	createAnalysisInstrumentsLocalNewBouton();
	createAnalysisInstrumentsLocalDeleteBouton();
	createAnalysisInstrumentsLocalReplaceBouton();
	this.setName("$JPanel0");
	// Must be set before completeSetup, which adds the menu and center panel with BorderLayout
	// constraints.
	this.setLayout(new BorderLayout());

	// Registration has to come before completeSetup, because completeSetup applies exactly the
	// bindings present in the map at that time.
	registerDefaultBindings();

	completeSetup();
	handler.afterInit(this);
    }

    /**
     * <p>registerDefaultBindings.</p>
     */
    private void registerDefaultBindings() {
	// Delete state: with selectedRows holding [r1, r2] the button is enabled, with [] it is
	// disabled, and with null it is left unchanged.
	registerDataBinding(new DefaultJAXXBinding(this, BINDING_ANALYSIS_INSTRUMENTS_LOCAL_DELETE_BOUTON_ENABLED, true) {

	    @Override
	    public void applyDataBinding() {
		if (model != null) {
		    // The binding itself is registered as the listener, only for "selectedRows". Changes
		    // to other model properties do not reach it.
		    model.addPropertyChangeListener("selectedRows", this);
		}
	    }

	    @Override
	    public void processDataBinding() {
		if (model != null && model.getSelectedRows() != null) {
		    // Enabled for any non-empty selection, so several rows can be deleted at once.
		    analysisInstrumentsLocalDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());
		}
	    }

	    @Override
	    public void removeDataBinding() {
		if (model != null) {
		    // Removes the same listener that applyDataBinding added, so a binding can be detached
		    // and applied again without leaving a duplicate listener.
		    model.removePropertyChangeListener("selectedRows", this);
		}
	    }
	});

	// Replace state: one selected row enables the button, while zero or two rows disable it.
	registerDataBinding(new DefaultJAXXBinding(this, BINDING_ANALYSIS_INSTRUMENTS_LOCAL_REPLACE_BOUTON_ENABLED, true) {

	    @Override
	    public void applyDataBinding() {
		if (model != null) {
		    model.addPropertyChangeListener("selectedRows", this);
		}
	    }

	    @Override
	    public void processDataBinding() {
		if (model != null && model.getSelectedRows() != null) {
		    // Requires exactly one row. For example, with three rows selected size() is 3, so the
		    // button is disabled.
		    analysisInstrumentsLocalReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);
		}
	    }

	    @Override
	    public void removeDataBinding() {
		if (model != null) {
		    // Mirrors the Delete binding's removal, detaching only this binding's "selectedRows"
		    // listener.
		    model.removePropertyChangeListener("selectedRows", this);
		}
	    }
	});
    }

}
