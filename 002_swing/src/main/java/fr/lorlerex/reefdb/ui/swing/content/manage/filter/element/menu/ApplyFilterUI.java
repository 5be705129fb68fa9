/*
 * Panel with a label above a filterable combo box of saved filters. Its model is looked up from
 * the context when the panel is built. The binding registered as filterCombo.selectedItem listens
 * to the model's filter property and puts each value into the combo, and the combo is given that
 * model as bean with filter as property. The handler's beforeInit runs before the model lookup,
 * and afterInit runs after all components and bindings are in place.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The saved filter chooser of a search menu: its model is the menu's, whose {@code filter} the
 * chosen filter becomes.
 */
public class ApplyFilterUI extends JPanel implements ReefDbUI<AbstractReferentialMenuUIModel<?>, ApplyFilterUIHandler>, JAXXObject {

  /**
   * Id under which the model-to-combo binding is registered, and by which it is applied, processed
   * or removed.
   */
  public static final String BINDING_FILTER_COMBO_SELECTED_ITEM = "filterCombo.selectedItem";

  private static final Log log = LogFactory.getLog(ApplyFilterUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Binding ids being processed; the guard in processDataBinding stops a binding from re-entering
   * itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * Created as a field so it exists before the constructor body calls $initialize, which uses it
   * first.
   */
  protected final ApplyFilterUIHandler handler = createHandler();

  protected ExtendedComboBox<FilterDTO> filterCombo;

  protected JLabel filterLabel;

  /**
   * Null when the context holds no menu model; every step of the binding checks for this, so the
   * panel still builds.
   */
  protected AbstractReferentialMenuUIModel<?> model;

  public ApplyFilterUI(ApplicationUI parentUI) {
    // The parent UI is attached before $initialize, whose createModel reads the context.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * For the filter binding, this adds the listener on the model and copies its current filter into
   * the combo once.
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

  public void processDataBinding(String $binding, boolean $force) {
    // If selecting an item changes the model's filter, the resulting event finds this id active
    // and returns, which ends the loop.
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
   * Detaches the listener from the model; the binding stays registered.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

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

  public ExtendedComboBox<FilterDTO> getFilterCombo() {
    return filterCombo;
  }

  public JLabel getFilterLabel() {
    return filterLabel;
  }

  public ApplyFilterUIHandler getHandler() {
    return handler;
  }

  public AbstractReferentialMenuUIModel<?> getModel() {
    return model;
  }

  protected ApplyFilterUIHandler createHandler() {
    return new ApplyFilterUIHandler();
  }

  protected void createFilterCombo() {
    filterCombo = new ExtendedComboBox<FilterDTO>(this);
    $objectMap.put("filterCombo", filterCombo);
    filterCombo.setName("filterCombo");
    filterCombo.setFilterable(true);
    // The decorator is hidden, while filtering and the reset button are kept.
    filterCombo.setShowDecorator(false);
    // Names the model property the combo is tied to; it must match the filter property the binding
    // listens to.
    filterCombo.setProperty("filter");
    filterCombo.setShowReset(true);
  }

  protected void createFilterLabel() {
    filterLabel = new JLabel();
    $objectMap.put("filterLabel", filterLabel);
    filterLabel.setName("filterLabel");
    filterLabel.setText(I18n.t("reefdb.filter.apply.label"));
  }

  protected void createModel() {
    // The menu's model, which the menu's handler put in the menu's context.
    model = getContextValue(AbstractReferentialMenuUIModel.class);
    $objectMap.put("model", model);
  }

  private void $completeSetup() {
    // Set before the bindings are applied, since they are skipped while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(filterLabel, BorderLayout.PAGE_START);
    add(filterCombo, BorderLayout.CENTER);
    // The filter binding now listens to the model and selects its current filter in the combo.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    filterCombo.setBeanType(FilterDTO.class);
    filterLabel.setLabelFor(filterCombo);
    // The model is set as bean last, after the bean type and the property are in place.
    filterCombo.setBean(model);
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component or the model exists.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", this);
    createModel();
    createFilterLabel();
    createFilterCombo();
    // The same name as the $objectMap key the panel is stored under.
    setName("$JPanel0");
    // Set before $completeSetup adds the label and combo with BorderLayout constraints.
    setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    // The handler runs after the bindings are applied, so the combo already shows the model's
    // filter.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_FILTER_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        // Listens only to the model's filter property.
        if (model != null) {
          model.addPropertyChangeListener("filter", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Copies the model's current filter into the combo's selection.
          filterCombo.setSelectedItem(model.getFilter());
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same listener that applyDataBinding added.
        if (model != null) {
          model.removePropertyChangeListener("filter", this);
        }
      }
    });
  }
}
