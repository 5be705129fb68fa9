/*
 * Abstract panel with one filterable double list of elements of type B, placed in the centre of a
 * BorderLayout; the handler later adds the search menu on the leading side. Every constructor runs
 * $initialize, which builds the list and applies any registered bindings. A subclass constructor
 * then runs its handler, whose beforeInit stores a FilterElementUIModel in delegateContext, where
 * getModel looks it up. Components are kept by id in $objectMap, bindings by id in $bindings, and
 * context values in delegateContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the element panels: a double list of the elements of one type (those found by the
 * search menu that the handler puts on the leading side, and those chosen). Each type has its
 * subclass and handler.
 *
 * @param <B> the element type
 */
public abstract class FilterElementUI<B extends ReefDbBean> extends JPanel implements ReefDbUI<FilterElementUIModel<B>, AbstractFilterElementUIHandler<B, ?, ?>>, JAXXObject {

  private static final Log log = LogFactory.getLog(FilterElementUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now; processDataBinding returns early for an id found
   * here, so a binding that triggers itself does not recurse.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  /**
   * Sorted by id, so getDataBindings and $completeSetup visit bindings in id order; this class
   * registers none itself.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  /**
   * Becomes true in $completeSetup; until then $initialize may run, and binding calls only touch
   * bindings once it is set.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ExtendedBeanDoubleList<B> filterDoubleList;

  public FilterElementUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * The layout passed in is replaced by the BorderLayout that $initialize sets.
   */
  public FilterElementUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    // The parent context is linked before $initialize, so it is in place while the panel is built.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterElementUI() {
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterElementUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterElementUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Installs the binding's listeners, then processes it once so its target starts with the current
   * value; for an unknown id, or before setup, neither step does anything.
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
   * $force skips the re-entry guard; the id is removed in finally, so a binding that throws does
   * not stay blocked.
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

  /**
   * Registering an id again replaces the earlier binding.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the binding's listeners; it stays in $bindings and can be applied again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    // A null name looks up the unnamed entry for that class.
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

  public ExtendedBeanDoubleList<B> getFilterDoubleList() {
    return filterDoubleList;
  }

  /** The model the subclass's handler put in the context (before that, none). */
  @SuppressWarnings("unchecked")
  public FilterElementUIModel<B> getModel() {
    return getContextValue(FilterElementUIModel.class);
  }

  /**
   * Filtering and the reset button are turned on.
   */
  protected void createFilterDoubleList() {
    filterDoubleList = new ExtendedBeanDoubleList<B>();
    $objectMap.put("filterDoubleList", filterDoubleList);
    filterDoubleList.setName("filterDoubleList");
    filterDoubleList.setFilterable(true);
    filterDoubleList.setShowReset(true);
  }

  private void $completeSetup() {
    // Set first, because the binding calls below do nothing for bindings until this flag is true.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(filterDoubleList, BorderLayout.CENTER);
    // Applies every binding registered so far, in id order.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
  }

  /** Builds the double list; the subclass's own $initialize then runs its handler. */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The panel itself is stored under $JPanel0.
    $objectMap.put("$JPanel0", this);
    createFilterDoubleList();
    // A JPanel starts with a FlowLayout, which ignores the CENTER constraint used in
    // $completeSetup, so the BorderLayout must be set before that add.
    setLayout(new BorderLayout());
    $completeSetup();
  }
}
