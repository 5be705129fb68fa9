/*
 * Builds the national fractions panel: a table in a scroll pane that fills a BorderLayout panel.
 * Each constructor call runs $initialize once. First the controller's beforeInit puts the model in
 * this panel's context. Then createModel reads it back, each component is created and recorded by
 * id in $objectMap, and $completeSetup lays them out and applies any registered bindings. Last,
 * afterInit hands the finished panel to the controller. Bindings are kept by id and guarded
 * against re-entry.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.national;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The national fractions (received from the synchronization server): a read-only table.
 */
public class ManageFractionsNationalUI extends JPanel implements ReefDbUI<ManageFractionsNationalUIModel, ManageFractionsNationalUIHandler>, JAXXObject {

  private static final Log log = LogFactory.getLog(ManageFractionsNationalUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings currently running. processDataBinding skips an id already listed here unless
   * forced, so a binding that triggers itself does not recurse.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  /**
   * Registered bindings keyed by id. A TreeMap, so they are applied in sorted id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  /**
   * Set at the start of $completeSetup. Until then, every binding method does nothing for any id.
   */
  private boolean allComponentsCreated;

  /**
   * Per-panel context: the controller stores the model here in beforeInit, and createModel reads
   * it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * Created by the field initializer, so the controller exists before the constructor body runs
   * $initialize.
   */
  protected final ManageFractionsNationalUIHandler handler = createHandler();

  protected SwingTable manageFractionsNationalTable;

  /**
   * Stays null if no ManageFractionsNationalUIModel was put in the context before createModel.
   */
  protected ManageFractionsNationalUIModel model;

  protected JScrollPane scrollPane;

  /**
   * Registers the parent UI first, then builds every component.
   */
  public ManageFractionsNationalUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Starts the binding listening, but only once all components exist and the id is registered. It
   * then runs the binding once so its target matches the current value; an unknown id does
   * nothing.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * A non-forced call for an id already in progress returns at once. The finally block removes the
   * id even if the binding throws, so later calls are not blocked.
   */
  public void processDataBinding(String $binding, boolean $force) {
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Stops the binding listening; it stays registered in $bindings and can be applied again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * The one-argument context methods use a null name.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return SwingUtil.getParentContainer(this, clazz);
  }

  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return SwingUtil.getParentContainer(source, clazz);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  public ManageFractionsNationalUIHandler getHandler() {
    return handler;
  }

  public SwingTable getManageFractionsNationalTable() {
    return manageFractionsNationalTable;
  }

  public ManageFractionsNationalUIModel getModel() {
    return model;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
   * Factory for the controller, called from the field initializer during construction.
   */
  protected ManageFractionsNationalUIHandler createHandler() {
    return new ManageFractionsNationalUIHandler();
  }

  /**
   * Each create method builds one component, names it and records it in $objectMap under that
   * name.
   */
  protected void createManageFractionsNationalTable() {
    manageFractionsNationalTable = new SwingTable();
    $objectMap.put("manageFractionsNationalTable", manageFractionsNationalTable);
    manageFractionsNationalTable.setName("manageFractionsNationalTable");
  }

  /**
   * Must run after handler.beforeInit, which is what puts the model in the context.
   */
  protected void createModel() {
    model = getContextValue(ManageFractionsNationalUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createScrollPane() {
    scrollPane = new JScrollPane();
    $objectMap.put("scrollPane", scrollPane);
    scrollPane.setName("scrollPane");
  }

  /**
   * The flag is set before the bindings are applied, because applyDataBinding and
   * processDataBinding ignore every id until it is true. The scroll pane goes in the BorderLayout
   * centre, with the table as its viewport view.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport().add(manageFractionsNationalTable);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
  }

  /**
   * The order is required. beforeInit comes first so createModel finds the model. The BorderLayout
   * is set before $completeSetup adds with CENTER. afterInit comes last so the controller sees
   * finished components.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", this);
    createModel();
    createScrollPane();
    createManageFractionsNationalTable();
    setName("$JPanel0");
    setLayout(new BorderLayout());
    $completeSetup();
    handler.afterInit(this);
  }
}
