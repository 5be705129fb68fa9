/*
 * Builds a Swing panel that stacks a national and a local sampling-equipment editor inside a
 * scrolling table, above a row of close and save buttons. Every constructor creates the handler,
 * optionally attaches a parent UI or JAXX context, then calls initialize. initialize creates each
 * component, records it by id in objectMap, registers the save-button binding and runs
 * completeSetup between the handler's beforeInit and afterInit calls. The model is read from the
 * delegate context, and the save button is enabled only while that model reports itself both
 * modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local.SamplingEquipmentsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.national.SamplingEquipmentsNationalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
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
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/** Panel managing the national and local sampling equipments referential. */
public class ManageSamplingEquipmentsUI extends JPanel
   implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageSamplingEquipmentsUIModel, ManageSamplingEquipmentsUIHandler >, JAXXObject, JAXXValidator
{

  /** Constant <code>BINDING_SAVE_BOUTON_ENABLED="saveBouton.enabled"</code> */
  public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";

  /**
   * Compressed descriptor text that is read only by $getJAXXObjectDescriptor, which decodes it
   * again on every call instead of caching the result.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWS28jRRBuG9tZ2zwTZcmKIGXDJnIEGgMXHkGwiTfRJjgB1tkowofQnmk7s/RMz3b3JGNZQfsT+Alw54LEjRPiwJkDF8RfQIgDV0R1z3jGgye20S6R0rKr6/FVVddX/uZ3VBQc3XyAg8Dgvitthxj7WycnH3UeEFPeIcLkticZR+FfLo/ybVS1YrmQ6JV2U5nXI/N6gzkec4k7Yr3ZRBUh+5SIM0KkRC+nLUwh6q34ejPwfD70GoPK8vrVn3/kv7QefZ1HKPAAXRVSWZlmlWRSaKK8bUk0D5HOcZ1itwcwuO32AO8zStagWIhD7JCH6As010QlD3NwJtHq7ClrH9o+8CS6dmv/Y+wS+rpEnS437C4nDuEGJ6RrdQzfNsQFxDdM5kpwZzjYxT0C112iAtuYGgI7HgUd8tC3PUcpHWilViTfGcrF/T3P05FLEhUdZhEqUe//D3qgIiWRSx3OPidcolcnhL4H3+907oLdttZOzMvnmNoWhoqCh1Rv44vIR0udx0Nh4qECLWGUqrJL9KJqaxBZ7LfiG6Vbjk3mbh3hDiXQpKVUyNBM3ynNxdhgWYwV4hBLm7mY3t+TyHlSVXcjp8Z44ZN4CtNSDO3GOLQmM0NcT+w1UOUxA1QUKY1oOANvwOil2qGl6U5UTcoE2falBDhoIaUeSpXizZFm43OyzfzoYj265eilVCOBcYyEcRJKyLVRkfsghs63x0nqHlyF9LT0L3pSDvXt39cXfvn+t+92RzlpMVN1hFKBKzzOPJgSW4V+LiQkX9q0foC9zTYqC0KBjzXfLmcAa0XXAA7ivaDMDWVu3MXiDFwU53794cfrn/38FMrvogpl2NrFSn8PleUZhyowagXeB7c1oqcvrsH5PPzn1fgybqnxLQ1cn9JLGKFT5tL+sQILzQ1HSE2ERAXJfRJAdZYzqhND7JR/+muh9e3tYYVygPjGlepJlYqfopLtwvsimrcjSs7k6aoniG+xhHqzyBilqMGLCMPQ55tjpSjAYz3FHrxvUw/alqlOeJKDhnqh4VfDVP6hRhWsv++pIUIlE7umIt/FcQcfkr5E7wwmzKFuY8iPoAz7CfhRGI2tw8ZO81LVnASwkBYiM5M5jsYBmAJfpfK2LrH69C5Kz9O0lEtXpDw/aMGQTcq4oKbw6nzf+u/5traOd5Js59PZhtGqkjF6ZHtHWmUtUglhaRVjnAmB6omrHi/8DFgb6B1p2AI2mN3t1zZW1tdXhjK9WGobl1lFHSGdaTXNjUzUJ4Nt/Skcxb5hcoIlObIlwAlvarK2GuWRQcPxMoDxI3R1IxvcxNU0De4oARw+JtxwR8RYgeZO4xXeVFKJXhvM7iEz2auX3SyNobgPTZTo2fcAFF7p2K4Frt4fC5RTZ2WqRyV21OFme1idAVMFKtRzVSInEzytzYTlYoKH2gxYCrYZbtXHQvFoCop/AIpcyHmTDAAA";

  private static final Log log = LogFactory.getLog(ManageSamplingEquipmentsUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings now being processed; processDataBinding adds an id before running and
   * removes it afterwards, so a nested call for the same id can be ignored.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /**
   * Bindings keyed by id in a sorted map, so completeSetup applies them in id order and
   * getDataBindings returns them in that order; registering an id that is already present replaces
   * the earlier binding.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Id-to-object registry filled by the create methods and by initialize, for example "saveBouton"
   * or "$Table0"; getObjectById and getValidator look objects up here.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  /**
   * Stays false until completeSetup begins. It makes initialize run only once and makes the
   * binding and add-children methods do nothing before the components exist.
   */
  private boolean allComponentsCreated;

  /**
   * Holds the values behind the context getters and setters; createModel reads the model from it,
   * so the model must be reachable here before initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton closeButton;

  /**
   * Final and assigned in every constructor before initialize, because initialize calls beforeInit
   * and afterInit on it.
   */
  protected final ManageSamplingEquipmentsUIHandler handler;

  protected ManageSamplingEquipmentsUIModel model;

  /**
   * Marks this editor as the field for the localUIModel property of the validator with id
   * "validator", so the SwingValidatorUtil helpers can attach that property's messages to this
   * component.
   */
  @ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "samplingEquipmentsLocalUI")
  protected SamplingEquipmentsLocalUI samplingEquipmentsLocalUI;

  protected SamplingEquipmentsNationalUI samplingEquipmentsNationalUI;

  protected JButton saveBouton;

  protected JScrollPane scrollPane;

  /**
   * The validator id here matches the "validator" key that createValidator uses in objectMap,
   * which is how getValidator("validator") resolves it once the ids have been detected.
   */
  @Validator(validatorId = "validator")
  protected SwingValidator<ManageSamplingEquipmentsUIModel> validator;

  /**
   * Empty until completeSetup replaces it with the ids found by
   * SwingValidatorUtil.detectValidators, so getValidator returns null for any id before that
   * point.
   */
  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * Alias of this panel, registered in objectMap as "$JPanel0", the same name initialize gives the
   * panel through setName.
   */
  private ManageSamplingEquipmentsUI rootPanel = this;

  private JPanel buttonPanel;

  private Table table;

  /**
   * Constructor attaching the ui to its parent ui.
   *
   * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI} object.
   */
  public ManageSamplingEquipmentsUI(ReefDbMainUI parentUI)
  {
    super();
    this.handler = createHandler();
    // The parent link is set before initialize, so it is already in place when the handler's
    // beforeInit and createModel run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageSamplingEquipmentsUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    this.handler = createHandler();
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageSamplingEquipmentsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    this.handler = createHandler();
    // The parent context is attached before initialize, so the model lookup in createModel happens
    // after this context setup.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   */
  public ManageSamplingEquipmentsUI()
  {
    super();
    this.handler = createHandler();
    initialize();
  }

  /**
   * Constructor initializing the ui from the given parent context.
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public ManageSamplingEquipmentsUI(JAXXContext parentContext)
  {
    super();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public ManageSamplingEquipmentsUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    this.handler = createHandler();
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageSamplingEquipmentsUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ManageSamplingEquipmentsUI(LayoutManager layout)
  {
    super(layout);
    this.handler = createHandler();
    initialize();
  }

  /**
   * <p>Constructor for ManageSamplingEquipmentsUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ManageSamplingEquipmentsUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Decodes the static descriptor string anew on each call and returns a fresh descriptor
    // object.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  @Override
  public void applyDataBinding(String binding)
  {
    // Listeners are added only after setup and only for a registered id. processDataBinding still
    // runs afterwards, so applying "saveBouton.enabled" both subscribes to the model and sets the
    // button's current state.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /*
   * Overriden to expose method in jaxx
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue,
      Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  @Override
  public Map<String, Object> get$objectMap()
  {
    return objectMap;
  }
  /**
   * <p>Getter for the field 'dataBinding'.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  @Override
  public JAXXBinding getDataBinding(String bindingId)
  {
    return bindings.get(bindingId);
  }

  /**
   * <p>Getter for the field 'dataBindings'.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  @Override
  public JAXXBinding[] getDataBindings()
  {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  /** {@inheritDoc} */
  @Override
  public Object getObjectById(String id)
  {
    return objectMap.get(id);
  }

  /** {@inheritDoc} */
  @Override
  public void processDataBinding(String binding, boolean bind)
  {
    // Re-entrance guard: with bind false, an id that is already being processed is skipped, for
    // example when updating the target fires a change that calls back here. With bind true the
    // binding runs anyway.
    if (!bind && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // The finally block removes the id even when processing throws, so a failed update does not
      // block later updates for that id.
      activeBindings.remove(binding);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void processDataBinding(String binding)
  {
    processDataBinding(binding, false);
  }

  /**
   * Registers a data binding under its id.
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    // Stores the binding by its own id; a later binding with the same id replaces this one in the
    // map.
    bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  @Override
  public void removeDataBinding(String binding)
  {
    // Only detaches the binding's listeners; the binding stays in the map and can be applied again
    // later.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * A convinient method to obtain a value of type <T> from the context.
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name selects the unnamed value stored for the class.
    return getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  /*
   * Overriden to expose method in script.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  /**
   * a convinient method to remove a context value.
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> a T object.
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * <p>Setter for the field 'contextValue'.</p>
   *
   * @param o a T object.
   * @param <T> a T object.
   */
  public <T> void setContextValue(T o)
  {
    setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name)
  {
    delegateContext.setContextValue(o, name);
  }

  /** {@inheritDoc} */
  @Override
  public SwingValidator<?> getValidator(String uiId)
  {
    // Returns null unless uiId is among the ids detected in completeSetup; the object found for a
    // detected id is cast to SwingValidator.
    SwingValidator<?> result = null;
    if (validatorIds.contains(uiId)) {
      result = (SwingValidator<?>) getObjectById(uiId);
    }
    return result;
  }
  /**
   * <p>Getter for the field 'validatorIds'.</p>
   *
   * @return a {@link java.util.List} object.
   */
  public List<String> getValidatorIds()
  {
    return validatorIds;
  }

  /** {@inheritDoc} */
  @Override
  public void registerValidatorFields()
  {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * <p>Getter for the field 'broker'.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   */
  @Override
  public ReefDbHelpBroker getBroker()
  {
    return broker;
  }

  /**
   * <p>Getter for the field 'closeButton'.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getCloseButton()
  {
    return closeButton;
  }

  @Override
  public ManageSamplingEquipmentsUIHandler getHandler()
  {
    return handler;
  }

  /**
   * <p>Getter for the field 'model'.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.ManageSamplingEquipmentsUIModel} object.
   */
  @Override
  public ManageSamplingEquipmentsUIModel getModel()
  {
    return model;
  }

  /**
   * <p>Getter for the field 'samplingEquipmentsLocalUI'.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.local.SamplingEquipmentsLocalUI} object.
   */
  public SamplingEquipmentsLocalUI getSamplingEquipmentsLocalUI()
  {
    return samplingEquipmentsLocalUI;
  }

  /**
   * <p>Getter for the field 'samplingEquipmentsNationalUI'.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.national.SamplingEquipmentsNationalUI} object.
   */
  public SamplingEquipmentsNationalUI getSamplingEquipmentsNationalUI()
  {
    return samplingEquipmentsNationalUI;
  }

  /**
   * <p>Getter for the field 'saveBouton'.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSaveBouton()
  {
    return saveBouton;
  }

  /**
   * <p>Getter for the field 'scrollPane'.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  public JScrollPane getScrollPane()
  {
    return scrollPane;
  }

  /**
   * <p>Getter for the field 'validator'.</p>
   *
   * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
   */
  public SwingValidator<ManageSamplingEquipmentsUIModel> getValidator()
  {
    return validator;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId)
  {
    // Installs the help id through the broker passed in, not through the broker field.
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(final String helpId) {
    // Uses the broker field, which createBroker sets during initialize.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field 'buttonPanel'.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getButtonPanel() {
    return buttonPanel;
  }

  /**
   * <p>Getter for the field 'table'.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  protected Table getTable() {
    return table;
  }

  protected void addChildrenToScrollPane()
  {
    if (!allComponentsCreated) {
      return;
    }
    // Puts the table into the viewport, making it the scrolled content; this is skipped if called
    // before setup.
    scrollPane.getViewport().add(table);
  }

  protected void addChildrenToValidator()
  {
    if (!allComponentsCreated) {
      return;
    }
    // Validation problems are drawn with ImageValidationUI, and the validated bean is the model
    // taken from the context, which may be null.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker()
  {
    // The broker is built with this help key and registered under "broker" so the panel's help
    // calls reach it.
    broker = new ReefDbHelpBroker("reefdb.home.help");
    objectMap.put("broker", broker);
  }

  protected void createCloseButton()
  {
    closeButton = new JButton();
    objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("reefdb.common.close"));
    // The shortcut and the action class are only stored as client properties here; nothing in this
    // class reads them, so whatever handles applicationActionKey and applicationAction must do so.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
   * Method to instanciate the UI handler.
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.ManageSamplingEquipmentsUIHandler} object.
   */
  protected ManageSamplingEquipmentsUIHandler createHandler() {
    // Called from each constructor before initialize, so an override must not rely on subclass
    // fields, which have not been initialized yet.
    return new ManageSamplingEquipmentsUIHandler();
  }

  protected void createModel()
  {
    // The model is fetched from the context under the unnamed key for its class, so whatever value
    // the context holds for that class is used here.
    model = getContextValue(ManageSamplingEquipmentsUIModel.class);
    objectMap.put("model", model);
  }

  protected void createSamplingEquipmentsLocalUI()
  {
    samplingEquipmentsLocalUI = new SamplingEquipmentsLocalUI(this);
    objectMap.put("samplingEquipmentsLocalUI", samplingEquipmentsLocalUI);
    samplingEquipmentsLocalUI.setName("samplingEquipmentsLocalUI");
    // Stores the same translated text that completeSetup uses for the local editor's titled
    // border.
    samplingEquipmentsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
  }

  protected void createSamplingEquipmentsNationalUI()
  {
    samplingEquipmentsNationalUI = new SamplingEquipmentsNationalUI(this);
    objectMap.put("samplingEquipmentsNationalUI", samplingEquipmentsNationalUI);
    samplingEquipmentsNationalUI.setName("samplingEquipmentsNationalUI");
  }

  protected void createSaveBouton()
  {
    saveBouton = new JButton();
    objectMap.put("saveBouton", saveBouton);
    saveBouton.setName("saveBouton");
    saveBouton.setText(I18n.t("reefdb.common.save"));
    saveBouton.setToolTipText(I18n.t("reefdb.action.save.samplingEquipments"));
    saveBouton.putClientProperty("applicationActionKey", "ctrl S");
    // Ctrl S and SaveAction are stored as client properties in the same way as for the close
    // button.
    saveBouton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createScrollPane()
  {
    scrollPane = new JScrollPane();
    objectMap.put("scrollPane", scrollPane);
    scrollPane.setName("scrollPane");
    // Marks the pane through a client property; nothing in this class reads it.
    scrollPane.putClientProperty("onlyVerticalScrollable", true);
  }

  protected void createValidator()
  {
    // Builds the validator for the model class with a null context name and an empty scope array;
    // the bean is attached later in addChildrenToValidator.
    validator = SwingValidator.newValidator(ManageSamplingEquipmentsUIModel.class, null, new NuitonValidatorScope[0]);
    objectMap.put("validator", validator);
  }

  private void completeSetup()
  {
    // The flag is set first, because addChildrenToValidator, addChildrenToScrollPane and the
    // binding calls below all return early while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // With BorderLayout, "Last" places the button row below the scroll pane, which takes the
    // remaining space.
    add(scrollPane, "Center");
    add(buttonPanel, "Last");
    addChildrenToValidator();
    addChildrenToScrollPane();
    // Row 0 of the table: one cell, weights 1.0 in both directions, anchor 10
    // (GridBagConstraints.CENTER), fill 1 (BOTH) and 3-pixel insets, so the national editor fills
    // its half.
    table.add(samplingEquipmentsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // Row 1 uses the same weights, so the two editors share the height equally. The local editor
    // is wrapped in a JXLayer, which gives the validation UI a layer to draw on.
    table.add(SwingUtil.boxComponentWithJxLayer(samplingEquipmentsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    buttonPanel.add(closeButton);
    buttonPanel.add(saveBouton);
    // Applies every registered binding now that the components and model exist; this sets the save
    // button's initial enabled state and subscribes it to the model.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    closeButton.setAlignmentX(0.5F);
    saveBouton.setAlignmentX(0.5F);
    scrollPane.setBorder(null);
    samplingEquipmentsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
    samplingEquipmentsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveBouton.setIcon(SwingUtil.createActionIcon("save"));
    // Detects validator ids only after createValidator has registered "validator" in objectMap,
    // then installs the validation UI on this panel.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void initialize() {
    // Makes a second call a no-op once completeSetup has set the flag.
    if (allComponentsCreated)
      return;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component or the model exists, so the handler can only rely on
    // the handler field and, when a constructor set them, the parent UI link or the parent
    // context.
    handler.beforeInit(this);
    objectMap.put("$JPanel0", rootPanel);
    // The model is created before the validator and the bindings, because completeSetup gives it
    // to the validator and the save binding reads it when it is applied.
    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    table = new Table();
    objectMap.put("$Table0", table);
    table.setName("$Table0");
    createSamplingEquipmentsNationalUI();
    createSamplingEquipmentsLocalUI();
    buttonPanel = new JPanel();
    objectMap.put("$JPanel1", buttonPanel);
    buttonPanel.setName("$JPanel1");
    // GridLayout with one row and zero columns puts all buttons in one row, each the same width.
    buttonPanel.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveBouton();
    setName("$JPanel0");
    setLayout(new BorderLayout());
    // Bindings must be registered before completeSetup, whose applyDataBinding call only acts on
    // ids already in the map.
    registerDefaultBindings();
    completeSetup();
    // afterInit runs once the layout, bindings and validation UI are in place.
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // The binding targets the save button's enabled state and depends on the model's "modify" and
    // "valid" properties.
    registerDataBinding(new DefaultJAXXBinding(this, "saveBouton.enabled", true, true)
    {
      @Override public void applyDataBinding() {
        if (ManageSamplingEquipmentsUI.this.model != null) {
          // Listens to both properties, so a change in either one makes the button's state be
          // computed again; nothing is added when the model is null.
          model.addPropertyChangeListener("modify", this);
        }
        if (ManageSamplingEquipmentsUI.this.model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override public void processDataBinding() {
        // Both flags must be true: modify true and valid false gives a disabled button, and with a
        // null model the button keeps its current state.
        if (ManageSamplingEquipmentsUI.this.model != null)
          saveBouton.setEnabled(model.isModify() && model.isValid());
      }

      @Override public void removeDataBinding() {
        // Removes the same two listeners that applyDataBinding added, guarding against a null
        // model in the same way.
        if (ManageSamplingEquipmentsUI.this.model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (ManageSamplingEquipmentsUI.this.model != null)
          model.removePropertyChangeListener("valid", this);
      }
    });
  }
}
