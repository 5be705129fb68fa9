/*
 * Builds the titled panel that shows the survey's own measurements in a table. Every constructor
 * ends in $initialize. There, the handler's beforeInit puts the table model into the context, and
 * the model, help broker, block layer, scroll pane and table are created and stored in $objectMap
 * by name. Then $completeSetup nests the table in the scroll pane and the panel and applies the
 * bindings, and handler.afterInit finishes the table. The one binding keeps the block layer's
 * blocking in step with the model's loading flag.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The table of the survey's own measurements (one value for each PMFM of the survey), in the
 * survey measurements tab.
 */
public class SurveyMeasurementsUngroupedTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SurveyMeasurementsUngroupedTableUIModel, SurveyMeasurementsUngroupedTableUIHandler>, JAXXObject {

  /**
   * Id of the only binding, and the key it is registered under in $bindings.
   */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  private static final Log log = LogFactory.getLog(SurveyMeasurementsUngroupedTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings being processed right now; processDataBinding uses this list to stop a
   * binding from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap, so getDataBindings returns the bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Holds every created component, plus the model and the broker, by name; getObjectById reads
   * from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * False until $completeSetup. While it is false, the binding calls and the addChildren methods
   * do nothing; once it is true, a later $initialize returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Holds this UI's context values, such as the table model that the handler puts in before
   * createModel looks it up by class.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  /**
   * Field initialisers run before any constructor body, so the handler exists before $initialize
   * calls beforeInit.
   */
  protected final SurveyMeasurementsUngroupedTableUIHandler handler = createHandler();

  /**
   * Set by createModel from the context rather than created here, so it is whatever the handler's
   * beforeInit registered.
   */
  protected SurveyMeasurementsUngroupedTableUIModel model;

  protected SwingTable surveyUngroupedMeasurementTable;

  protected WaitBlockingLayerUI tableBlockLayer;

  protected JScrollPane tableScrollPane;

  /**
   * Alias for this, so the root panel is stored in $objectMap under its component name.
   */
  private SurveyMeasurementsUngroupedTableUI tablePanel = this;

  /**
   * The parent UI is set before $initialize, so it is already in place when the handler runs.
   */
  public SurveyMeasurementsUngroupedTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    // The parent context is attached before $initialize, so it is linked before the handler and
    // createModel run.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI() {
    super();
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Applying first attaches the binding's listener, then processDataBinding pushes the current
   * value at once instead of waiting for the next change.
   */
  @Override
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Widens Component's protected method to public; the body only delegates.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  @Override
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  @Override
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  @Override
  public void processDataBinding(String $binding, boolean $force) {
    // Skips a binding that is already being processed, which stops an endless loop when processing
    // fires the very change it listens to. Passing $force bypasses this check.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Removed in the finally block, so a binding that throws can still be processed later.
      $activeBindings.remove($binding);
    }
  }

  @Override
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  @Override
  public void registerDataBinding(JAXXBinding binding) {
    // A binding whose id is already present replaces the earlier one.
    $bindings.put(binding.getId(), binding);
  }

  @Override
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  @Override
  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  @Override
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return SwingUtil.getParentContainer(this, clazz);
  }

  @Override
  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return SwingUtil.getParentContainer(source, clazz);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  @Override
  public SurveyMeasurementsUngroupedTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public SurveyMeasurementsUngroupedTableUIModel getModel() {
    return model;
  }

  public SwingTable getSurveyUngroupedMeasurementTable() {
    return surveyUngroupedMeasurementTable;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  @Override
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // The scroll pane is added through SwingUtil.boxComponentWithJxLayer. With no constraint, the
    // BorderLayout set in $initialize places the result in the centre.
    add(SwingUtil.boxComponentWithJxLayer(tableScrollPane));
  }

  protected void addChildrenToTableScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // The table goes into the viewport so that it scrolls. $completeSetup calls this only after
    // both the scroll pane and the table exist.
    tableScrollPane.getViewport().add(surveyUngroupedMeasurementTable);
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected SurveyMeasurementsUngroupedTableUIHandler createHandler() {
    return new SurveyMeasurementsUngroupedTableUIHandler();
  }

  protected void createModel() {
    // Looks up the model by class in the context, so beforeInit must already have put it there.
    // The result is also stored in $objectMap under "model".
    $objectMap.put("model", model = getContextValue(SurveyMeasurementsUngroupedTableUIModel.class));
  }

  protected void createSurveyUngroupedMeasurementTable() {
    $objectMap.put("surveyUngroupedMeasurementTable", surveyUngroupedMeasurementTable = new SwingTable());
    surveyUngroupedMeasurementTable.setName("surveyUngroupedMeasurementTable");
  }

  protected void createTableBlockLayer() {
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableScrollPane() {
    $objectMap.put("tableScrollPane", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("tableScrollPane");
  }

  private void $completeSetup() {
    // Set before the add calls below, which return without doing anything while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToTablePanel();
    addChildrenToTableScrollPane();
    // Applies every registered binding, here the block binding. The layer's block state is set
    // from the model now and follows its loading flag afterwards.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Removing the scroll pane's border leaves the panel's titled border as the only frame.
    tableScrollPane.setBorder(null);
    setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.survey.measurement.ungrouped.table")));
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
  }

  private void $initialize() {
    // A repeated call after setup returns here, so the components are never created twice.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Must come first, because it registers the table model in the context that createModel reads.
    handler.beforeInit(this);
    $objectMap.put("tablePanel", tablePanel);
    createModel();
    createBroker();
    // The block layer, scroll pane and table are only created here; $completeSetup nests them
    // together later.
    createTableBlockLayer();
    createTableScrollPane();
    createSurveyUngroupedMeasurementTable();
    setName("tablePanel");
    setLayout(new BorderLayout());
    tablePanel.putClientProperty("panelType", "edition");
    // Bindings are registered before $completeSetup applies them all by their keys.
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, so the handler finds the table and block layer already built and placed when it
    // initialises the table.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) {
      @Override
      public void applyDataBinding() {
        // Each step checks the model for null and does nothing without one.
        if (model != null) {
          // Registers this binding as the model's listener for the loading property only;
          // removeDataBinding takes it off the same way.
          model.addPropertyChangeListener("loading", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // For example, when isLoading() is true the layer is blocked, and when it turns false
          // the layer is unblocked.
          tableBlockLayer.setBlock(model.isLoading());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
  }

}
