/*
 * Builds a bordered Swing panel that shows a SwingTable inside a scroll pane. Below the table is a
 * button bar with add, duplicate, grid-initialization, multi-edit and delete buttons on the left
 * and a full-screen toggle on the right. Every constructor ends in initialize(), which runs
 * component creation between handler.beforeInit and handler.afterInit, takes the model from the
 * context, registers six data bindings, and then lets completeSetup assemble the layout and apply
 * them. Button clicks reach the doActionPerformed methods, which call the model or handler, while
 * the bindings watch model properties to decide which buttons are enabled and whether the table
 * layer blocks.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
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

public class OperationMeasurementsGroupedTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<OperationMeasurementsGroupedTableUIModel, OperationMeasurementsGroupedTableUIHandler>, JAXXObject
{


  /**
   * Binding ids have the form "component.property". registerDefaultBindings stores each binding
   * under its id, and applyDataBinding, processDataBinding and removeDataBinding look it up by
   * that id.
   */
  public static final String BINDING_ADD_BUTTON_ENABLED = "addButton.enabled";

  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";

  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";

  public static final String BINDING_INIT_DATA_GRID_BUTTON_ENABLED = "initDataGridButton.enabled";

  public static final String BINDING_MULTI_EDIT_BUTTON_ENABLED = "multiEditButton.enabled";

  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  /** Constant <code>jaxxObjectDescriptor</code> */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAMVXzW8bRRSfuEnapC2hX2kRLbhpCQ60k7YUegj9yGfryk2ixBWFHMrYO3amHe9MZ2cTu1YRfwHiTwDBkQsSnHpCHJC4ceCC+BcQ4sAV8WbH3vU6/kpcQaSs1vPe+817v3nzm9lv/kBDnkJnH5FyGSvf1axE8d3ZBw9Wco9oXi9QL6+Y1EIh+zeQQIkNdNAJxz2Nzm1kTPh0LXx6XpSkcKnbED2TQaOernDqbVKqNToTj8h73vR6aJ4pS1/VUcOkWqF+8defic+dT79MIFSWkN3LUEqyW1RUyWAGJZij0VGYaYtMc+IWIQ3F3CLke9iMzXPiecukRJ+gT9D+DBqWRAGYRhO9lxxgBPFlqdGYJjlOiT9HvFXiUq6RLCjMCoqWqMKK0oKTwz7D3jakgfPC1YCKRc6jaotoJlwsJFX2rUSJ55tA8Cgq4Uvq4JW69V5k9G5bY9ZMfT8tZZDOsEZDJeGYFPz/OoV7Zt4oj+GcEo+p0ujtDomswe+F3B2Imwu8o3DL6RwX+ccZUjE47zXgPPGJo1iRvhNBSU4K+APCdBADI0FYIzMHzt8NlucSdIdphHIt0o4ap5HQ93i0pOt5JTg3PhqdjMVFFhN1IgxOhlzWGGogLSBLI9y5mGB2vG7egwADfCrEH2/qtzlfa+EG1pPxMuolXw5tr4W2EeI4NlKjY7G67KhxS0br4fiSszzRNLKej7scZS7TC0ST24o5bb3GSj7XbNGBhWrncggaiXaYqF7VlRZVjRd8zmFhKHWzoljktF7i1c6M5+u7HTeGGdCLEhTo1ZgCgbbhSNsi8RnYQEPKh2GNTm3slMM1MFkhPNUkhAYwsP4zfuzX579/t1RXv5Mw94mWrg3iDaoklek5zczUY1b6fM349D0iZzbQiAeE5q2yn26R2HrNDMnBfEdMODbh+A7xNgFiaP9vP/w4/vEv+1BiCY1yQZwlYvzTaERvKmBBcKcsb94KMjq0fcDINvwnjAoI5ZjdO1mdC95sYAXDCkEvZZnm1LGW1MTE1DONRh9Ks7bZigRmz1StQtxP48WFdDa9svxwdXZ5MfMw++Hq4rMyMHm6BZNhObmRn/4+tv7trTqbA1DdK23dI0aHPkLDzOXMpcFpUjsoWp4eB6VHfUdEB0KrIwLtPCNkTZeuBc+ZHdxBKx/UQSc6aSPX6EI1kIP7ZlksebN5IzHGmprw3aWw7wMa68FZWoaj7Y2qTk3UxNdqyxaj23hH1CgJMeFHtJVgc9fxhOBZJi3sVHdYrJkMoAd1EHJ6p3vjNJB2A36yk7NBLvuGvdlgac3bPGqrAN0IH2yqfh/IY5j1kVoioBIlOCFdut2c6tWah0dKoJNucaXjcQoAJn2N9lPX1AYz3awGBzcuUr3uqy1aSU1h5hmdNA6pqeTkZPJs6LJaKpQ861GSGnyftaIikvjdVj9sJTgk4HicgLo1zsG1XXFgMZppoLuiwW5d6qyJ7RgbeyErdurslq/BvJCVkK0zNSKsBw6PTsxJztzN4rS92c67kbUmmj57YTSl2nl57KkBun49eXlPfDbfGHZNKYVqQkqPxhvQXDWaeXx3V+1nEJpZ9Xpg1Xowb5XprCKux+w9jzlpAGSEs6fBnIsWc2+t2OIm9ULZs7Y4e6maSyuuwivb/9eGN64nr+ytDZvum92IhEvLUM58QsCtuFpf7AxceaCjUuYgO5yrfWDMCy7gZnOxuklch8O1EnKaF26BgZ99B3vsa6Rdik3fOt1SHAB95qQioB700vsO9Ekyx1yT4I0d8APmOdoV0Qx/ZR5ft0YY7xvh9b4RzvbAyyhswKJrmvdBB6RzPeXyfQeEyb4RUn0jvNU3woUeGB1kefsd1BeXP/fNZSeE3rjshNAbl50QunPZDeESIPwLyw94FrwTAAA=";

  /** Logger. */
  private static final Log log = LogFactory.getLog(OperationMeasurementsGroupedTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * <p>
   * Decodes the compressed object descriptor of this UI.
   * </p>
   * 
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // The descriptor string is decompressed again on every call; nothing here caches the result.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * Holds the ids of bindings whose processDataBinding is running right now, so a nested request
   * for the same binding during its update is skipped instead of re-entering it.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap keeps ids sorted, so getDataBindings and the key set handed to
   * JAXXUtil.applyDataBinding list them alphabetically, e.g. "addButton.enabled" before
   * "tableBlockLayer.block".
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Maps each component id to its instance; each create method and initialize() put entries here,
   * and getObjectById reads it, returning null for an id never put.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  /**
   * Alias of this panel under its component id; it is stored in objectMap as "tableauBasPanel" and
   * handed to the handler when toggling full screen.
   */
  protected OperationMeasurementsGroupedTableUI tableauBasPanel = this;

  /**
   * Stays false while initialize() creates components, which makes the addChildren methods and the
   * binding lookups do nothing; completeSetup sets it true, after which a repeated initialize()
   * returns at once.
   */
  private boolean allComponentsCreated;

  /** Variable binded: context delegate. */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JButton addButton;

  /**
   * Created in initialize() with the key "reefdb.home.help"; showHelp reads it through
   * getBroker(), so it must not run before initialize().
   */
  protected ReefDbHelpBroker broker;

  protected JButton deleteButton;

  protected JButton duplicateButton;

  protected ToggleButton fullScreenToggleButton;

  /**
   * Created by the overridable createHandler() during field initialization, which runs before any
   * constructor body, so the handler already exists when initialize() calls beforeInit.
   */
  protected final OperationMeasurementsGroupedTableUIHandler handler = createHandler();

  protected JButton initDataGridButton;

  /** Variable binded: component model. */
  protected OperationMeasurementsGroupedTableUIModel model;

  protected JButton multiEditButton;

  /**
   * Put into the viewport of tableauBasScrollPane by addChildrenToTableauBasScrollPane.
   */
  protected SwingTable operationGroupedMeasurementTable;

  /**
   * Its block flag follows the model's loading property through the "tableBlockLayer.block"
   * binding, and its blocking colour comes from the handler's configuration in completeSetup.
   */
  protected WaitBlockingLayerUI tableBlockLayer;

  /**
   * BorderLayout panel at the bottom of this panel; $JPanel1 sits at its line start and $JPanel2
   * at its line end.
   */
  protected JPanel tableauBasPanelButtons;

  protected JScrollPane tableauBasScrollPane;

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param parentUI
   *          a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public OperationMeasurementsGroupedTableUI(ApplicationUI parentUI)
  {
    // The parent UI is attached first; like every constructor, this one then calls initialize() to
    // build the whole component tree.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param param0
   *          a {@link java.awt.LayoutManager} object.
   * @param param1
   *          a boolean.
   */
  public OperationMeasurementsGroupedTableUI(LayoutManager param0, boolean param1)
  {
    // Passes the layout manager and double-buffering flag to JPanel; initialize() then sets a new
    // BorderLayout on this panel, so the given layout does not last past construction.
    super(param0, param1);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param parentContext
   *          a {@link jaxx.runtime.JAXXContext} object.
   * @param param1
   *          a {@link java.awt.LayoutManager} object.
   * @param param2
   *          a boolean.
   */
  public OperationMeasurementsGroupedTableUI(JAXXContext parentContext, LayoutManager param1, boolean param2)
  {
    super(param1, param2);
    // The parent context must be attached before initialize(), because createModel reads the model
    // from this component's context.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   */
  public OperationMeasurementsGroupedTableUI()
  {
    super();
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param parentContext
   *          a {@link jaxx.runtime.JAXXContext} object.
   */
  public OperationMeasurementsGroupedTableUI(JAXXContext parentContext)
  {
    super();
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param param0
   *          a boolean.
   */
  public OperationMeasurementsGroupedTableUI(boolean param0)
  {
    super(param0);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param parentContext
   *          a {@link jaxx.runtime.JAXXContext} object.
   * @param param1
   *          a boolean.
   */
  public OperationMeasurementsGroupedTableUI(JAXXContext parentContext, boolean param1)
  {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param param0
   *          a {@link java.awt.LayoutManager} object.
   */
  public OperationMeasurementsGroupedTableUI(LayoutManager param0)
  {
    // As with the other layout-taking constructors, initialize() replaces this layout with a
    // BorderLayout.
    super(param0);
    initialize();
  }

  /**
   * <p>
   * Constructor for OperationMeasurementsGroupedTableUI.
   * </p>
   * 
   * @param parentContext
   *          a {@link jaxx.runtime.JAXXContext} object.
   * @param param1
   *          a {@link java.awt.LayoutManager} object.
   */
  public OperationMeasurementsGroupedTableUI(JAXXContext parentContext, LayoutManager param1)
  {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /** {@inheritDoc} */
  @SuppressWarnings({ "cast", "unchecked" })
  public void applyDataBinding(String binding)
  {
    // For a registered binding after completeSetup, applyDataBinding first attaches its model
    // listeners, and processDataBinding then computes the current value once, so the target is
    // right before any property changes. An unknown id, or a call before completeSetup, does
    // nothing.
    if (this.allComponentsCreated && this.bindings.containsKey(binding))
    {
      this.getDataBinding(binding).applyDataBinding();
    }
    this.processDataBinding(binding);

  }

  /**
   * <p>
   * firePropertyChange.
   * </p>
   * 
   * @param propertyName
   *          a {@link java.lang.String} object.
   * @param oldValue
   *          a {@link java.lang.Object} object.
   * @param newValue
   *          a {@link java.lang.Object} object.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    // Overrides only to make JPanel's protected firePropertyChange public; the behaviour is
    // unchanged.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>
   * Getter for the field <code>objectMap</code>.
   * </p>
   * 
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap()
  {
    return this.objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId)
  {
    return this.bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings()
  {
    // Returns a new array in the TreeMap's id order; changing the array does not touch the
    // registered bindings.
    return this.bindings.values().toArray(new JAXXBinding[this.bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id)
  {
    return this.objectMap.get(id);
  }

  /** {@inheritDoc} */
  @SuppressWarnings({ "cast", "unchecked" })
  public void processDataBinding(String binding, boolean force)
  {
    // Without force, a binding already listed in activeBindings returns at once, e.g. a nested
    // processDataBinding("addButton.enabled") made while that binding is running is skipped. With
    // force true it runs even when already active.
    if (!force && this.activeBindings.contains(binding))
    {
      return;
    }
    this.activeBindings.add(binding);
    try
    {
      if (allComponentsCreated && bindings.containsKey(binding))
      {
        getDataBinding(binding).processDataBinding();
      }

    }

    finally
    {
      // Runs in finally so the id is removed even when the binding throws; otherwise that binding
      // would be skipped on every later non-forced call.
      this.activeBindings.remove(binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String binding)
  {

    // Delegates with force false, so the re-entrancy guard applies.
    this.processDataBinding(binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding)
  {
    // Keyed by the binding's own id; a later binding with the same id replaces the earlier one.
    this.bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String binding)
  {
    // Detaches the binding's model listeners but leaves the entry in bindings, so applyDataBinding
    // can attach it again later.
    if (allComponentsCreated && bindings.containsKey(binding))
    {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>
   * getContextValue.
   * </p>
   * 
   * @param <T>
   *          a T object.
   * @param clazz
   *          a {@link java.lang.Class} object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz)
  {
    // Reads the unnamed entry for the class, the same entry setContextValue(T) writes and
    // createModel reads.
    return this.delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return this.delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>
   * Getter for the field <code>delegateContext</code>.
   * </p>
   * 
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext()
  {
    return this.delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass)
  {
    // The cast is unchecked; it relies on SwingUtil returning a container of the requested class.
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass)
  {
    return (O) SwingUtil.getParentContainer(o, klass);
  }

  /**
   * <p>
   * removeContextValue.
   * </p>
   * 
   * @param <T>
   *          a T object.
   * @param clazz
   *          a {@link java.lang.Class} object.
   */
  public <T> void removeContextValue(Class<T> clazz)
  {
    this.delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    this.delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o)
  {
    this.delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String s)
  {
    this.delegateContext.setContextValue(o, s);
  }

  /**
   * <p>
   * doActionPerformed__on__addButton.
   * </p>
   * 
   * @param event
   *          a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__addButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Unlike the other buttons, this one goes to the model directly instead of the handler.
    model.insertNewRowAfterSelected();
  }

  /**
   * <p>
   * doActionPerformed__on__deleteButton.
   * </p>
   * 
   * @param event
   *          a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__deleteButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The delete binding enables this button only for an editable survey with pmfms and at least
    // one selected row.
    handler.removeIndividualMeasurements();
  }

  /**
   * <p>
   * doActionPerformed__on__duplicateButton.
   * </p>
   * 
   * @param event
   *          a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__duplicateButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The duplicate binding enables this button only when exactly one row is selected in an
    // editable survey with pmfms.
    handler.duplicateSelectedRow();
  }

  /**
   * <p>
   * doActionPerformed__on__fullScreenToggleButton.
   * </p>
   * 
   * @param event
   *          a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__fullScreenToggleButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Gives the handler both this panel and the toggle button; the button's toggled icon, text and
    // tooltip are set in completeSetup.
    handler.toggleFullScreen(tableauBasPanel, fullScreenToggleButton);
  }

  /**
   * <p>
   * doActionPerformed__on__initDataGridButton.
   * </p>
   * 
   * @param event
   *          a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__initDataGridButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The grid binding enables this button only when the model's
    // pitTransitionGridInitializationEnabled flag is true for an editable survey with pmfms.
    handler.initializeDataGrid();
  }

  /**
   * <p>
   * doActionPerformed__on__multiEditButton.
   * </p>
   * 
   * @param event
   *          a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__multiEditButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The multi-edit binding enables this button only when two or more rows are selected.
    handler.editSelectedMeasurements();
  }

  /**
   * <p>
   * Getter for the field <code>addButton</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getAddButton()
  {
    return addButton;
  }

  /**
   * <p>
   * Getter for the field <code>broker</code>.
   * </p>
   * 
   * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   */
  @Override
  public ReefDbHelpBroker getBroker()
  {
    return broker;
  }

  /**
   * <p>
   * Getter for the field <code>deleteButton</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getDeleteButton()
  {
    return deleteButton;
  }

  /**
   * <p>
   * Getter for the field <code>duplicateButton</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getDuplicateButton()
  {
    return duplicateButton;
  }

  /**
   * <p>
   * Getter for the field <code>fullScreenToggleButton</code>.
   * </p>
   * 
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.ToggleButton} object.
   */
  public ToggleButton getFullScreenToggleButton()
  {
    return fullScreenToggleButton;
  }

  /** {@inheritDoc} */
  @Override
  public OperationMeasurementsGroupedTableUIHandler getHandler()
  {
    return handler;
  }

  /**
   * <p>
   * Getter for the field <code>initDataGridButton</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getInitDataGridButton()
  {
    return initDataGridButton;
  }

  /** {@inheritDoc} */
  @Override
  public OperationMeasurementsGroupedTableUIModel getModel()
  {
    return model;
  }

  /**
   * <p>
   * Getter for the field <code>multiEditButton</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getMultiEditButton()
  {
    return multiEditButton;
  }

  /**
   * <p>
   * Getter for the field <code>operationGroupedMeasurementTable</code>.
   * </p>
   * 
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getOperationGroupedMeasurementTable()
  {
    return operationGroupedMeasurementTable;
  }

  /**
   * <p>
   * Getter for the field <code>tableBlockLayer</code>.
   * </p>
   * 
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI} object.
   */
  public WaitBlockingLayerUI getTableBlockLayer()
  {
    return tableBlockLayer;
  }

  /**
   * <p>
   * Getter for the field <code>tableauBasPanelButtons</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getTableauBasPanelButtons()
  {
    return tableauBasPanelButtons;
  }

  /**
   * <p>
   * Getter for the field <code>tableauBasScrollPane</code>.
   * </p>
   * 
   * @return a {@link javax.swing.JScrollPane} object.
   */
  public JScrollPane getTableauBasScrollPane()
  {
    return tableauBasScrollPane;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId)
  {
    // Uses the broker passed in, not the field, so any broker instance can register help here.
    broker.installUI(comp, helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId)
  {
    // Requires the broker field that initialize() creates.
    getBroker().showHelp(this, helpId);
  }

  /**
   * $JPanel0 holds the boxed scroll pane in this panel's centre, $JPanel1 the five action buttons,
   * and $JPanel2 the full-screen toggle.
   */
  private JPanel $JPanel0;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  protected JPanel get$JPanel0()
  {
    return $JPanel0;
  }

  protected JPanel get$JPanel1()
  {
    return $JPanel1;
  }

  protected JPanel get$JPanel2()
  {
    return $JPanel2;
  }

  /**
   * $JPanel0 is added without a constraint, which BorderLayout places in the centre; the layout is
   * a BorderLayout because initialize() sets it before completeSetup calls this.
   */
  protected void addChildrenToTableauBasPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    add($JPanel0);
    add(tableauBasPanelButtons, BorderLayout.PAGE_END);
  }

  /**
   * Pinning the two halves to line start and line end puts them at opposite edges of the bar.
   */
  protected void addChildrenToTableauBasPanelButtons()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    tableauBasPanelButtons.add($JPanel1, BorderLayout.LINE_START);
    tableauBasPanelButtons.add($JPanel2, BorderLayout.LINE_END);
  }

  /**
   * completeSetup calls this after the scroll pane has already been boxed into $JPanel0, so the
   * table joins a scroll pane that is already in place.
   */
  protected void addChildrenToTableauBasScrollPane()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    tableauBasScrollPane.getViewport().add(operationGroupedMeasurementTable);
  }

  /**
   * Each create method builds one component, names it with its id, sets translated text and
   * tooltip through I18n, registers it in objectMap and, for buttons, wires the action to the
   * matching doActionPerformed method.
   */
  protected void createAddButton()
  {
    String propertyName = "addButton";
    addButton = new JButton();
    addButton.setName("addButton");
    addButton.setText(I18n.t("reefdb.common.new"));
    addButton.setToolTipText(I18n.t("reefdb.samplingOperation.measurement.grouped.new.tip"));
    objectMap.put(propertyName, addButton);

    // The target method is given by its name string, so renaming doActionPerformed__on__addButton
    // also requires changing this string.
    addButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed",
        this, "doActionPerformed__on__addButton"));

  }

  protected void createBroker()
  {
    String propertyName = "broker";
    broker = new ReefDbHelpBroker("reefdb.home.help");
    objectMap.put(propertyName, broker);

  }

  protected void createDeleteButton()
  {
    String propertyName = "deleteButton";
    deleteButton = new JButton();
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("reefdb.common.delete"));
    deleteButton.setToolTipText(I18n.t("reefdb.samplingOperation.measurement.grouped.delete.tip"));
    objectMap.put(propertyName, deleteButton);

    deleteButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed",
        this, "doActionPerformed__on__deleteButton"));

  }

  protected void createDuplicateButton()
  {
    String propertyName = "duplicateButton";
    duplicateButton = new JButton();
    duplicateButton.setName("duplicateButton");
    duplicateButton.setText(I18n.t("reefdb.action.duplicate.label"));
    duplicateButton.setToolTipText(I18n.t("reefdb.action.duplicate.measurement.tip"));
    objectMap.put(propertyName, duplicateButton);

    duplicateButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed",
        this, "doActionPerformed__on__duplicateButton"));

  }

  protected void createFullScreenToggleButton()
  {
    String propertyName = "fullScreenToggleButton";
    fullScreenToggleButton = new ToggleButton();
    fullScreenToggleButton.setName("fullScreenToggleButton");
    fullScreenToggleButton.setText(I18n.t("reefdb.table.view.fullScreen"));
    fullScreenToggleButton.setToolTipText(I18n.t("reefdb.table.view.fullScreen.tip"));
    objectMap.put(propertyName, fullScreenToggleButton);

    fullScreenToggleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__fullScreenToggleButton"));

  }

  /**
   * Overridable factory; it is called from a field initializer, so it runs before any constructor
   * body.
   */
  protected OperationMeasurementsGroupedTableUIHandler createHandler()
  {
    return new OperationMeasurementsGroupedTableUIHandler();
  }

  protected void createInitDataGridButton()
  {
    String propertyName = "initDataGridButton";
    initDataGridButton = new JButton();
    initDataGridButton.setName("initDataGridButton");
    initDataGridButton.setText(I18n.t("reefdb.common.init"));
    initDataGridButton.setToolTipText(I18n.t("reefdb.samplingOperation.measurement.grouped.init.tip"));
    objectMap.put(propertyName, initDataGridButton);

    initDataGridButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__initDataGridButton"));

  }

  protected void createModel()
  {
    String propertyName = "model";
    // The model is fetched from the context, not created; when the lookup yields null, every
    // binding skips its work through its model != null checks.
    model = getContextValue(OperationMeasurementsGroupedTableUIModel.class);
    objectMap.put(propertyName, model);

  }

  protected void createMultiEditButton()
  {
    String propertyName = "multiEditButton";
    multiEditButton = new JButton();
    multiEditButton.setName("multiEditButton");
    multiEditButton.setText(I18n.t("reefdb.common.edit"));
    multiEditButton.setToolTipText(I18n.t("reefdb.measurement.grouped.multiEdit.tip"));
    objectMap.put(propertyName, multiEditButton);

    multiEditButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__multiEditButton"));

  }

  protected void createOperationGroupedMeasurementTable()
  {
    String propertyName = "operationGroupedMeasurementTable";
    operationGroupedMeasurementTable = new SwingTable();
    operationGroupedMeasurementTable.setName("operationGroupedMeasurementTable");
    objectMap.put(propertyName, operationGroupedMeasurementTable);

  }

  protected void createTableBlockLayer()
  {
    String propertyName = "tableBlockLayer";
    tableBlockLayer = new WaitBlockingLayerUI();
    objectMap.put(propertyName, tableBlockLayer);

  }

  protected void createTableauBasPanelButtons()
  {
    String propertyName = "tableauBasPanelButtons";
    tableauBasPanelButtons = new JPanel();
    tableauBasPanelButtons.setName("tableauBasPanelButtons");
    // BorderLayout lets the two button groups be pinned to the line start and line end.
    tableauBasPanelButtons.setLayout(new BorderLayout());
    objectMap.put(propertyName, tableauBasPanelButtons);

  }

  protected void createTableauBasScrollPane()
  {
    String propertyName = "tableauBasScrollPane";
    tableauBasScrollPane = new JScrollPane();
    tableauBasScrollPane.setName("tableauBasScrollPane");
    objectMap.put(propertyName, tableauBasScrollPane);

  }

  /**
   * <p>
   * Complete the setup of OperationMeasurementsGroupedTableUI.
   * </p>
   */
  private void completeSetup()
  {
    // Set first, because the addChildren calls below return without adding anything while it is
    // false.
    allComponentsCreated = true;

    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    addChildrenToTableauBasPanel();
    // The scroll pane is wrapped by SwingUtil.boxComponentWithJxLayer before being added, so
    // $JPanel0 holds the wrapper, not the scroll pane itself.
    $JPanel0.add(SwingUtil.boxComponentWithJxLayer(tableauBasScrollPane));
    addChildrenToTableauBasScrollPane();
    addChildrenToTableauBasPanelButtons();
    // The add order here is the left-to-right order of the buttons in $JPanel1's FlowLayout.
    $JPanel1.add(addButton);
    $JPanel1.add(duplicateButton);
    $JPanel1.add(initDataGridButton);
    $JPanel1.add(multiEditButton);
    $JPanel1.add(deleteButton);
    $JPanel2.add(fullScreenToggleButton);
    // Applies every registered binding once all components exist, so each attaches its model
    // listeners and sets its target's initial state.
    JAXXUtil.applyDataBinding(OperationMeasurementsGroupedTableUI.this, bindings.keySet());
    addButton.setAlignmentX(0.5f);
    duplicateButton.setAlignmentX(0.5f);
    initDataGridButton.setAlignmentX(0.5f);
    multiEditButton.setAlignmentX(0.5f);
    deleteButton.setAlignmentX(0.5f);
    setBorder(BorderFactory.createTitledBorder(""));
    // Reads the colour from the handler's configuration, which must therefore be reachable after
    // beforeInit has run.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    addButton.setIcon(SwingUtil.createActionIcon("add"));
    duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
    initDataGridButton.setIcon(SwingUtil.createActionIcon("edit"));
    multiEditButton.setIcon(SwingUtil.createActionIcon("edit"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    // These are shown while the toggle is on; the plain text and tooltip were set in
    // createFullScreenToggleButton.
    fullScreenToggleButton.setToggledIcon(SwingUtil.createActionIcon("unFullScreen"));
    fullScreenToggleButton.setToggledText(I18n.t("reefdb.table.view.unFullScreen"));
    fullScreenToggleButton.setIcon(SwingUtil.createActionIcon("fullScreen"));
    fullScreenToggleButton.setToggledToolTipText(I18n.t("reefdb.table.view.unFullScreen.tip"));
  }

  /**
   * <p>
   * initialize.
   * </p>
   */
  private void initialize()
  {
    // Makes a second call after completeSetup do nothing.
    if (allComponentsCreated)
    {
      return;
    }

    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // beforeInit runs before the model, broker or any child component exists, so the handler sees
    // only the bare panel.
    handler.beforeInit(this);
    objectMap.put("tableauBasPanel", tableauBasPanel);

    // The model is fetched before anything else is created, since the bindings registered later
    // read it.
    createModel();
    createBroker();
    createTableBlockLayer();
    $JPanel0 = new JPanel();
    objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());

    createTableauBasScrollPane();
    createOperationGroupedMeasurementTable();

    createTableauBasPanelButtons();
    $JPanel1 = new JPanel();
    objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    // FlowLayout keeps the five action buttons side by side in the order they are added.
    $JPanel1.setLayout(new FlowLayout());

    createAddButton();

    createDuplicateButton();

    createInitDataGridButton();

    createMultiEditButton();

    createDeleteButton();

    // $JPanel2 keeps JPanel's default layout.
    $JPanel2 = new JPanel();
    objectMap.put("$JPanel2", $JPanel2);
    $JPanel2.setName("$JPanel2");

    createFullScreenToggleButton();
    this.setName("tableauBasPanel");
    this.setLayout(new BorderLayout());
    tableauBasPanel.putClientProperty("panelType", "edition");
    // Bindings must be registered before completeSetup, which applies every id present in the
    // bindings map at that moment.
    registerDefaultBindings();
    completeSetup();
    // afterInit runs last, once the layout is assembled and the bindings applied.
    handler.afterInit(this);

  }

  /**
   * Each of the six bindings is an anonymous DefaultJAXXBinding: apply registers the binding
   * itself as listener on named model properties, process writes one component property, and
   * remove detaches the same listeners. Every step checks model for null, so without a model the
   * components keep their default states, which for a JButton is enabled.
   */
  private void registerDefaultBindings()
  {
    // Blocks the table layer while the model is loading; this binding listens to the "loading"
    // property only.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true)
    {

      @Override
      @SuppressWarnings({ "cast", "unchecked" })
      public void applyDataBinding()
      {

        if (model != null)
        {
          model.addPropertyChangeListener("loading", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // The block flag copies model.isLoading(): loading true blocks the layer, loading false
          // releases it.
          tableBlockLayer.setBlock(model.isLoading());
        }

      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });

    // Enables the add button for an editable survey with at least one pmfm; the selection plays no
    // part.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_BUTTON_ENABLED, true, true)
    {

      @Override
      @SuppressWarnings({ "cast", "unchecked" })
      public void applyDataBinding()
      {

        if (model != null)
        {
          model.addPropertyChangeListener("survey", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("pmfms", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        // If pmfms or survey is null nothing is set and the button keeps its previous state; e.g.
        // an editable survey with an empty pmfm list disables it.
        if (model != null && model.getPmfms() != null && model.getSurvey() != null)
        {
          addButton.setEnabled(model.getSurvey().isEditable() && !model.getPmfms().isEmpty());
        }

      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("survey", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("pmfms", this);
        }
      }
    });

    // Duplicate needs exactly one selected row, so it also listens to selectedRows.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true, true)
    {

      @Override
      @SuppressWarnings({ "cast", "unchecked" })
      public void applyDataBinding()
      {

        if (model != null)
        {
          model.addPropertyChangeListener("survey", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("selectedRows", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("pmfms", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getPmfms() != null && model.getSurvey() != null && model.getSelectedRows() != null)
        {
          // The isEmpty check is already covered by size == 1: one selected row, an editable
          // survey and two pmfms enable the button, while zero or two selected rows disable it.
          duplicateButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty()
              && model.getSelectedRows().size() == 1 && !model.getPmfms().isEmpty());
        }

      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("survey", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("selectedRows", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("pmfms", this);
        }
      }
    });

    // Unlike the selection-based buttons, this binding ignores selectedRows and follows the
    // model's pitTransitionGridInitializationEnabled flag instead.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_INIT_DATA_GRID_BUTTON_ENABLED, true, true)
    {

      @Override
      @SuppressWarnings({ "cast", "unchecked" })
      public void applyDataBinding()
      {

        if (model != null)
        {
          model.addPropertyChangeListener("survey", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("pitTransitionGridInitializationEnabled", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("pmfms", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getPmfms() != null && model.getSurvey() != null)
        {
          // E.g. an editable survey, the flag true and one pmfm enable the button; with the flag
          // false it is disabled whatever the rest.
          initDataGridButton.setEnabled(model.getSurvey().isEditable()
              && model.isPitTransitionGridInitializationEnabled() && !model.getPmfms().isEmpty());
        }

      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("survey", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("pitTransitionGridInitializationEnabled", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("pmfms", this);
        }
      }
    });

    // Multi-edit needs at least two selected rows; with exactly one it stays disabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_MULTI_EDIT_BUTTON_ENABLED, true, true)
    {

      @Override
      @SuppressWarnings({ "cast", "unchecked" })
      public void applyDataBinding()
      {

        if (model != null)
        {
          model.addPropertyChangeListener("survey", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("selectedRows", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("pmfms", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getPmfms() != null && model.getSurvey() != null && model.getSelectedRows() != null)
        {
          // The isEmpty check is implied by size >= 2; e.g. three selected rows in an editable
          // survey with pmfms enable the button, one row disables it.
          multiEditButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty()
              && model.getSelectedRows().size() >= 2 && !model.getPmfms().isEmpty());
        }

      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("survey", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("selectedRows", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("pmfms", this);
        }
      }
    });

    // Delete accepts any non-empty selection, one row or many.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true, true)
    {

      @Override
      @SuppressWarnings({ "cast", "unchecked" })
      public void applyDataBinding()
      {

        if (model != null)
        {
          model.addPropertyChangeListener("survey", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("selectedRows", this);
        }

        if (model != null)
        {
          model.addPropertyChangeListener("pmfms", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getPmfms() != null && model.getSurvey() != null && model.getSelectedRows() != null)
        {
          // E.g. one selected row in an editable survey with pmfms enables the button; no
          // selection or a survey that is not editable disables it.
          deleteButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty()
              && !model.getPmfms().isEmpty());
        }

      }

      @Override
      public void removeDataBinding()
      {
        // Detaches the same three properties that applyDataBinding attached.
        if (model != null)
        {
          model.removePropertyChangeListener("survey", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("selectedRows", this);
        }
        if (model != null)
        {
          model.removePropertyChangeListener("pmfms", this);
        }
      }
    });
  }

}
