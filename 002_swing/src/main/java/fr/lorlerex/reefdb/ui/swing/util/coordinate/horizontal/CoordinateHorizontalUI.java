/*
 * Builds a two-row Swing grid for entering a horizontal coordinate range: minimum and maximum
 * latitude on the first row, minimum and maximum longitude on the second, each a CoordinateEditor
 * with its labels. Every constructor ends in $initialize, which calls the handler's beforeInit
 * hook, then creates the model, help broker and components, registers four bindings, runs
 * $completeSetup to lay out and wire everything, and finally calls the handler's afterInit hook.
 * Each binding listens for one model property and pushes its value into the matching editor's
 * numberValue. The bindings do nothing until allComponentsCreated becomes true, and nothing while
 * the model is null. Components and beans are shared by id through $objectMap, and bindings by id
 * through $bindings.
 */
package fr.lorlerex.reefdb.ui.swing.util.coordinate.horizontal;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;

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

public class CoordinateHorizontalUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<CoordinateHorizontalUIModel, CoordinateHorizontalUIHandler>, JAXXObject {


  /** Constant <code>BINDING_INPUT_LATITUDE_MAX_NUMBER_VALUE="inputLatitudeMax.numberValue"</code> */
  public static final String BINDING_INPUT_LATITUDE_MAX_NUMBER_VALUE = "inputLatitudeMax.numberValue";
  /** Constant <code>BINDING_INPUT_LATITUDE_MIN_NUMBER_VALUE="inputLatitudeMin.numberValue"</code> */
  public static final String BINDING_INPUT_LATITUDE_MIN_NUMBER_VALUE = "inputLatitudeMin.numberValue";
  /** Constant <code>BINDING_INPUT_LONGITUDE_MAX_NUMBER_VALUE="inputLongitudeMax.numberValue"</code> */
  public static final String BINDING_INPUT_LONGITUDE_MAX_NUMBER_VALUE = "inputLongitudeMax.numberValue";
  /** Constant <code>BINDING_INPUT_LONGITUDE_MIN_NUMBER_VALUE="inputLongitudeMin.numberValue"</code> */
  public static final String BINDING_INPUT_LONGITUDE_MIN_NUMBER_VALUE = "inputLongitudeMin.numberValue";
  /**
   * Descriptor kept in compressed string form; $getJAXXObjectDescriptor decodes it on demand.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz28bRRR+cWunrpuSH6WKRYugcGiFui7iGFVt6tQklZ1AkqIIH8qsd2JPu96Zzs6SDVYQfwJ/Aty5IHHjhDhw5sAF8S8gxIEr4s2ud9feXTtxSqTYycx73/vee997892fUHQlvP2c+L4hPUexPjWerB8c7JjPaUdtULcjmVBcQvgzV4BCGypWfO4qeKfd1O61oXutzvuCO9QZ8V5rwmVXHdvU7VGqFNwc9+i4bm0vvl7zhScj1JhUHuo3f/9V+Nr66tsCgC+Q3QKm8tZpXkkmF5tQYJaCZYz0OanZxOkiDcmcLvJd0Gd1m7juNunTl/AlzDehJIhEMAW3zp5ygBH4+0LB/Lv7xLTpPQXNQ2mwQ0n7VBqS0kPLNDxmuEcY3vAUs40O59JiDlHU6HHJvuCOIjZmFJ1uxodPt4QIQpQUFPvcoraCj/9P+JbGTGKUTMlfUKngvSlBdvH/DXMT/R4F1on7gk0UU55Fm8TUVJd1qf2h25PgUFuWY4fFyKHFnPj6WsqGOcJTzcRQQX2E3UuPWJJ16QcJwU7UtNFSJPk/thi2cRIR4p+RCPH1eXXc5qrNnW5SghyUpdhiSs5LYagRy5xYI0iTSaeRxllLeGNsqnBejWRek4Gaa0NRenisYLWdHfFdvAqHezU13BowuP33+spvP/7xQyOa6ArGfj3XdGQh4aQJyQUKkunQr4XjrEVeaxGx1oayS23cZsG2upFDbG94jeQw3pJ2D2dkk7g9hCjO//7Tz9c/+/UCFBpw2ebEahBtvwVl1ZNYBW5bvnjwMGB05egSfi7ib1FBmXiKf8SFh6NfG/SIY9koxi5Vde4csu7tOwZz1yOTba9vUhnq7vadE8wEkY+Cq0eeUjiLcG8Cxh4ajrqH9gHI1Wdh9jtOg3c8rEBpoKRH8aas4XepqzfyRX2GXyYlGGZ+EGyREx97dSOnV3HBzPIv/6zsff8w6tcc1q860TzpWfFTKDHHZg4NdvBwvebu3IpwqWfxZI3mLVbA+i6mZ3e4ce4Gn+9n2jOns6Y+Jr863F1DFR0b0Zj7nna9HySm/3oA6e0lTglSUHDJ1oYNjvtyeZDeUicxiZU0iT5z8uJnluFpFC4ghQhUQaWv3UIEFEey+vaPBR7cHNTHTozm+v7W/tONx89aW9tItuIEKvuE2Fouq6FOtBhbCSzKLpd4OvdXqx3xp9UOJTi1dsNVOGvttNt5ard+MLV2CezZakf804gn4q5mxB1t+bxAqZdpthatDDIP0uz6zr58szXpihZ4BJHTpTczXdrZ/nCyxKvjEo+AJ/Qp+yK/YgXPo/Lsiz9rBdHtnBXMEXp1XOgzVjCQ+n8UedvBpwwAAA==";
  private static final Log log = LogFactory.getLog(CoordinateHorizontalUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings currently being processed; processDataBinding checks this list to stop a
   * binding from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * A TreeMap keeps binding ids sorted, so both the array from getDataBindings and the keySet
   * passed to JAXXUtil.applyDataBinding in $completeSetup follow alphabetical id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  /**
   * Maps each id to its component or bean; every create method adds its object here, $initialize
   * adds this panel under "$Table0", and getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Stays false until $completeSetup starts, so binding calls made earlier are ignored. Once true,
   * it also makes any later call to $initialize return at once.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  /**
   * Created by a field initializer, so the handler exists before any constructor body runs and
   * before $initialize calls beforeInit. By Java's initialisation order, a subclass override of
   * createHandler runs before that subclass's own fields are initialised.
   */
  protected final CoordinateHorizontalUIHandler handler = createHandler();
  protected CoordinateEditor inputLatitudeMax;
  protected CoordinateEditor inputLatitudeMin;
  protected CoordinateEditor inputLongitudeMax;
  protected CoordinateEditor inputLongitudeMin;
  protected JLabel latitudeLabel;
  protected JLabel latitudeMaxLabel;
  protected JLabel latitudeMinLabel;
  protected JLabel longitudeLabel;
  protected JLabel longitudeMaxLabel;
  protected JLabel longitudeMinLabel;
  protected CoordinateHorizontalUIModel model;
  /**
   * Alias of this panel; $initialize stores it in $objectMap under the same id that setName later
   * gives the panel.
   */
  private CoordinateHorizontalUI $Table0 = this;

  /**
   * <p>Constructor for CoordinateHorizontalUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public CoordinateHorizontalUI(ApplicationUI parentUI) {
    // The parent link is set before $initialize, so it is already in place when the handler's
    // beforeInit and afterInit hooks run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * <p>Constructor for CoordinateHorizontalUI.</p>
   */
  public CoordinateHorizontalUI() {
    // Nothing is attached to the delegate context first, so createModel can only find what this
    // newly built context holds.
    $initialize();
  }

  /**
   * <p>Constructor for CoordinateHorizontalUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public CoordinateHorizontalUI(JAXXContext parentContext) {
    // The context is attached before $initialize because createModel reads the model from the
    // context during initialisation.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String $bindingFlag) {
    // Installs the model listener only when the panel is fully built and the id is known.
    // processDataBinding then pushes the current model value at once, so the editor shows the
    // model's value without waiting for a change event. An unknown id makes both steps no-ops.
    if (allComponentsCreated && this.$bindings.containsKey($bindingFlag))
      getDataBinding($bindingFlag).applyDataBinding();
    processDataBinding($bindingFlag);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return this.$objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId) {
    return this.$bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    // Returns a new array snapshot in id order, so later registrations do not change an array
    // already returned.
    return this.$bindings.values().toArray(new JAXXBinding[this.$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id) {
    return this.$objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $bindingFlag, boolean $dataBindingForce) {
    // Re-entrancy guard. If setting an editor value fires an event that loops back to the same
    // binding id, the nested call finds the id in $activeBindings and returns. Passing true for
    // the force flag skips this check.
    if (!$dataBindingForce && this.$activeBindings.contains($bindingFlag))
      return;
    // The id is added before the work and removed in the finally block, so an exception in the
    // binding cannot leave the id blocked. With force set, an id can be listed twice, and each
    // call removes only one occurrence.
    this.$activeBindings.add($bindingFlag);
    try {
      if (allComponentsCreated && this.$bindings.containsKey($bindingFlag))
        getDataBinding($bindingFlag).processDataBinding();
    }
    finally {
      this.$activeBindings.remove($bindingFlag);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $bindingFlag) {
    processDataBinding($bindingFlag, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    // Keyed by the binding's id, so registering a second binding with the same id replaces the
    // first in the map without detaching the first from the model.
    this.$bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $bindingFlag) {
    // Detaches the binding's model listener but leaves the binding in $bindings, so
    // applyDataBinding can attach it again later.
    if (allComponentsCreated && this.$bindings.containsKey($bindingFlag))
      getDataBinding($bindingFlag).removeDataBinding();
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name selects the unnamed entry of that type in the delegate context.
    return this.delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return this.delegateContext.getContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return this.delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Searches the ancestors of this panel for the first container of the requested type.
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz) {
    this.delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    this.delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o) {
    this.delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name) {
    this.delegateContext.setContextValue(o, name);
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   */
  @Override
  public ReefDbHelpBroker getBroker() {
    return  this.broker;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.util.coordinate.horizontal.CoordinateHorizontalUIHandler} object.
   */
  @Override
  public CoordinateHorizontalUIHandler getHandler() {
    return  this.handler;
  }

  /**
   * <p>Getter for the field <code>inputLatitudeMax</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor} object.
   */
  public CoordinateEditor getInputLatitudeMax() {
    return  this.inputLatitudeMax;
  }

  /**
   * <p>Getter for the field <code>inputLatitudeMin</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor} object.
   */
  public CoordinateEditor getInputLatitudeMin() {
    return  this.inputLatitudeMin;
  }

  /**
   * <p>Getter for the field <code>inputLongitudeMax</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor} object.
   */
  public CoordinateEditor getInputLongitudeMax() {
    return  this.inputLongitudeMax;
  }

  /**
   * <p>Getter for the field <code>inputLongitudeMin</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor} object.
   */
  public CoordinateEditor getInputLongitudeMin() {
    return  this.inputLongitudeMin;
  }

  /**
   * <p>Getter for the field <code>latitudeLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLatitudeLabel() {
    return  this.latitudeLabel;
  }

  /**
   * <p>Getter for the field <code>latitudeMaxLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLatitudeMaxLabel() {
    return  this.latitudeMaxLabel;
  }

  /**
   * <p>Getter for the field <code>latitudeMinLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLatitudeMinLabel() {
    return  this.latitudeMinLabel;
  }

  /**
   * <p>Getter for the field <code>longitudeLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLongitudeLabel() {
    return  this.longitudeLabel;
  }

  /**
   * <p>Getter for the field <code>longitudeMaxLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLongitudeMaxLabel() {
    return  this.longitudeMaxLabel;
  }

  /**
   * <p>Getter for the field <code>longitudeMinLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLongitudeMinLabel() {
    return  this.longitudeMinLabel;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.util.coordinate.horizontal.CoordinateHorizontalUIModel} object.
   */
  @Override
  public CoordinateHorizontalUIModel getModel() {
    return  this.model;
  }

  /**
   * <p>registerHelpId.</p>
   *
   * @param broker a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   * @param comp a {@link java.awt.Component} object.
   * @param helpId a {@link java.lang.String} object.
   */
  @Override
  public  void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId) { broker.installUI(comp, helpId); }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) { getBroker().showHelp(this, helpId); }

  /**
   * The help broker is built with a fixed help id and stored under "broker" so it can be looked up
   * by id like the components.
   */
  protected void createBroker() {
    Map<String, Object> $beans = this.$objectMap;
    this.broker = new ReefDbHelpBroker("reefdb.home.help");
    $beans.put("broker", this.broker);
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.util.coordinate.horizontal.CoordinateHorizontalUIHandler} object.
   */
  protected CoordinateHorizontalUIHandler createHandler() {
    return new CoordinateHorizontalUIHandler();
  }

  /**
   * setProperty names the model property this editor edits, here maxLatitude. The value shown in
   * the editor is filled in separately by the inputLatitudeMax.numberValue binding. The
   * selectOnFocus client property is set on each of the four editors.
   */
  protected void createInputLatitudeMax() {
    Map<String, Object> $beans = this.$objectMap;
    this.inputLatitudeMax = new CoordinateEditor(this);
    $beans.put("inputLatitudeMax", this.inputLatitudeMax);
    this.inputLatitudeMax.setName("inputLatitudeMax");
    this.inputLatitudeMax.setProperty("maxLatitude");
    this.inputLatitudeMax.setShowReset(true);
    this.inputLatitudeMax.putClientProperty("selectOnFocus", true);
  }

  /**
   * Same setup as the maximum latitude editor, tied to the minLatitude property.
   */
  protected void createInputLatitudeMin() {
    Map<String, Object> $beans = this.$objectMap;
    this.inputLatitudeMin = new CoordinateEditor(this);
    $beans.put("inputLatitudeMin", this.inputLatitudeMin);
    this.inputLatitudeMin.setName("inputLatitudeMin");
    this.inputLatitudeMin.setProperty("minLatitude");
    this.inputLatitudeMin.setShowReset(true);
    this.inputLatitudeMin.putClientProperty("selectOnFocus", true);
  }

  /**
   * Same setup, tied to the maxLongitude property.
   */
  protected void createInputLongitudeMax() {
    Map<String, Object> $beans = this.$objectMap;
    this.inputLongitudeMax = new CoordinateEditor(this);
    $beans.put("inputLongitudeMax", this.inputLongitudeMax);
    this.inputLongitudeMax.setName("inputLongitudeMax");
    this.inputLongitudeMax.setProperty("maxLongitude");
    this.inputLongitudeMax.setShowReset(true);
    this.inputLongitudeMax.putClientProperty("selectOnFocus", true);
  }

  /**
   * Same setup, tied to the minLongitude property.
   */
  protected void createInputLongitudeMin() {
    Map<String, Object> $beans = this.$objectMap;
    this.inputLongitudeMin = new CoordinateEditor(this);
    $beans.put("inputLongitudeMin", this.inputLongitudeMin);
    this.inputLongitudeMin.setName("inputLongitudeMin");
    this.inputLongitudeMin.setProperty("minLongitude");
    this.inputLongitudeMin.setShowReset(true);
    this.inputLongitudeMin.putClientProperty("selectOnFocus", true);
  }

  /**
   * The label text is looked up through I18n once, at creation; nothing here updates it later.
   */
  protected void createLatitudeLabel() {
    Map<String, Object> $beans = this.$objectMap;
    this.latitudeLabel = new JLabel();
    $beans.put("latitudeLabel", this.latitudeLabel);
    this.latitudeLabel.setName("latitudeLabel");
    this.latitudeLabel.setText(I18n.t("reefdb.property.latitude"));
  }

  /**
   * The maximum and minimum labels reuse the keys reefdb.property.max and reefdb.property.min on
   * both rows; only their grid row tells latitude and longitude apart.
   */
  protected void createLatitudeMaxLabel() {
    Map<String, Object> $beans = this.$objectMap;
    this.latitudeMaxLabel = new JLabel();
    $beans.put("latitudeMaxLabel", this.latitudeMaxLabel);
    this.latitudeMaxLabel.setName("latitudeMaxLabel");
    this.latitudeMaxLabel.setText(I18n.t("reefdb.property.max"));
  }

  protected void createLatitudeMinLabel() {
    Map<String, Object> $beans = this.$objectMap;
    this.latitudeMinLabel = new JLabel();
    $beans.put("latitudeMinLabel", this.latitudeMinLabel);
    this.latitudeMinLabel.setName("latitudeMinLabel");
    this.latitudeMinLabel.setText(I18n.t("reefdb.property.min"));
  }

  protected void createLongitudeLabel() {
    Map<String, Object> $beans = this.$objectMap;
    this.longitudeLabel = new JLabel();
    $beans.put("longitudeLabel", this.longitudeLabel);
    this.longitudeLabel.setName("longitudeLabel");
    this.longitudeLabel.setText(I18n.t("reefdb.property.longitude"));
  }

  protected void createLongitudeMaxLabel() {
    Map<String, Object> $beans = this.$objectMap;
    this.longitudeMaxLabel = new JLabel();
    $beans.put("longitudeMaxLabel", this.longitudeMaxLabel);
    this.longitudeMaxLabel.setName("longitudeMaxLabel");
    this.longitudeMaxLabel.setText(I18n.t("reefdb.property.max"));
  }

  protected void createLongitudeMinLabel() {
    Map<String, Object> $beans = this.$objectMap;
    this.longitudeMinLabel = new JLabel();
    $beans.put("longitudeMinLabel", this.longitudeMinLabel);
    this.longitudeMinLabel.setName("longitudeMinLabel");
    this.longitudeMinLabel.setText(I18n.t("reefdb.property.min"));
  }

  /**
   * Reads the model from the delegate context once. A null result is stored as it is, and the null
   * checks in the bindings then keep them inactive.
   */
  protected void createModel() {
    Map<String, Object> $beans = this.$objectMap;
    this.model = getContextValue(CoordinateHorizontalUIModel.class);
    $beans.put("model", this.model);
  }

  /**
   * The flag is set first so that the JAXXUtil.applyDataBinding call below is not ignored by the
   * allComponentsCreated checks.
   */
  private void $completeSetup() {
    this.allComponentsCreated = true;
    if (log.isDebugEnabled())
      log.debug(this);
    // Grid layout: column 0 holds the row heading, columns 1 and 3 the min and max labels, and
    // columns 2 and 4 the editors. Row 0 is latitude and row 1 is longitude. Anchor 10 is
    // GridBagConstraints.CENTER and fill 2 is HORIZONTAL, with 3-pixel insets. Spare width is
    // shared by column weights 0.1, 1.0 and 1.0 (total 2.1), so each editor column gets about 48%
    // of it and the heading column about 5%.
    add(this.latitudeLabel, new GridBagConstraints(0, 0, 1, 1, 0.1D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.latitudeMinLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.inputLatitudeMin, new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.latitudeMaxLabel, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.inputLatitudeMax, new GridBagConstraints(4, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.longitudeLabel, new GridBagConstraints(0, 1, 1, 1, 0.1D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.longitudeMinLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.inputLongitudeMin, new GridBagConstraints(2, 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.longitudeMaxLabel, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    add(this.inputLongitudeMax, new GridBagConstraints(4, 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(3, 3, 3, 3), 0, 0));
    // Applies all four bindings after the components are added. Each one registers its model
    // listener and pushes the model's current value into its editor.
    JAXXUtil.applyDataBinding(this, this.$bindings.keySet());
    // setLabelFor links each min or max label to the editor beside it.
    this.latitudeMinLabel.setLabelFor(this.inputLatitudeMin);
    // Auto-popup and popup-button settings come from the handler's config, and setCoordinateType
    // tells the editor whether it holds a latitude or longitude bound. setBean hands the editor
    // the same model the bindings read from. The same four steps repeat for each editor.
    this.inputLatitudeMin.setAutoPopup(this.handler.getConfig().isAutoPopupNumberEditor());
    this.inputLatitudeMin.setShowPopupButton(this.handler.getConfig().isShowNumberEditorButton());
    this.inputLatitudeMin.setCoordinateType(CoordinateEditor.CoordinateType.LATITUDE_MIN);
    this.inputLatitudeMin.setBean(this.model);
    this.latitudeMaxLabel.setLabelFor(this.inputLatitudeMax);
    this.inputLatitudeMax.setAutoPopup(this.handler.getConfig().isAutoPopupNumberEditor());
    this.inputLatitudeMax.setShowPopupButton(this.handler.getConfig().isShowNumberEditorButton());
    this.inputLatitudeMax.setCoordinateType(CoordinateEditor.CoordinateType.LATITUDE_MAX);
    this.inputLatitudeMax.setBean(this.model);
    this.longitudeMinLabel.setLabelFor(this.inputLongitudeMin);
    this.inputLongitudeMin.setAutoPopup(this.handler.getConfig().isAutoPopupNumberEditor());
    this.inputLongitudeMin.setShowPopupButton(this.handler.getConfig().isShowNumberEditorButton());
    this.inputLongitudeMin.setCoordinateType(CoordinateEditor.CoordinateType.LONGITUDE_MIN);
    this.inputLongitudeMin.setBean(this.model);
    this.longitudeMaxLabel.setLabelFor(this.inputLongitudeMax);
    this.inputLongitudeMax.setAutoPopup(this.handler.getConfig().isAutoPopupNumberEditor());
    this.inputLongitudeMax.setShowPopupButton(this.handler.getConfig().isShowNumberEditorButton());
    this.inputLongitudeMax.setCoordinateType(CoordinateEditor.CoordinateType.LONGITUDE_MAX);
    this.inputLongitudeMax.setBean(this.model);
  }

  /**
   * Runs at most once because of the allComponentsCreated guard. The order matters: the model must
   * exist before the editors are bound to it, the bindings must be registered before
   * $completeSetup applies them, and afterInit runs only when everything is wired.
   */
  private void $initialize() {
    if (this.allComponentsCreated)
      return;
    if (log.isDebugEnabled())
      log.debug(this);
    // beforeInit runs before the model or any component exists.
    this.handler.beforeInit(this);
    this.$objectMap.put("$Table0", this.$Table0);
    createModel();
    createBroker();
    createLatitudeLabel();
    createLatitudeMinLabel();
    createInputLatitudeMin();
    createLatitudeMaxLabel();
    createInputLatitudeMax();
    createLongitudeLabel();
    createLongitudeMinLabel();
    createInputLongitudeMin();
    createLongitudeMaxLabel();
    createInputLongitudeMax();
    // The panel's name matches the $Table0 key used in $objectMap.
    setName("$Table0");
    $registerDefaultBindings();
    $completeSetup();
    this.handler.afterInit(this);
  }

  /**
   * Registers four one-way bindings, one per editor. Each listens for a single model property and
   * copies the matching getter's value into its editor's numberValue. Every method checks that the
   * model is non-null first.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, "inputLatitudeMin.numberValue", true) {
      @Override
      public void applyDataBinding() {
        // The listener is added to the model instance held at the moment of the call, and only for
        // the minLatitude property.
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.addPropertyChangeListener("minLatitude", this);
      }

      @Override
      public void processDataBinding() {
        // Pushes the model's minimum latitude into the editor; this runs on apply and whenever
        // minLatitude changes.
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.inputLatitudeMin.setNumberValue(CoordinateHorizontalUI.this.model.getMinLatitude());
      }

      @Override
      public void removeDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.removePropertyChangeListener("minLatitude", this);
      }
    });
    // Same pattern for maxLatitude and the maximum latitude editor.
    registerDataBinding(new DefaultJAXXBinding(this, "inputLatitudeMax.numberValue", true) {
      @Override
      public void applyDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.addPropertyChangeListener("maxLatitude", this);
      }

      @Override
      public void processDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.inputLatitudeMax.setNumberValue(CoordinateHorizontalUI.this.model.getMaxLatitude());
      }

      @Override
      public void removeDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.removePropertyChangeListener("maxLatitude", this);
      }
    });
    // Same pattern for minLongitude and the minimum longitude editor.
    registerDataBinding(new DefaultJAXXBinding(this, "inputLongitudeMin.numberValue", true) {
      @Override
      public void applyDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.addPropertyChangeListener("minLongitude", this);
      }

      @Override
      public void processDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.inputLongitudeMin.setNumberValue(CoordinateHorizontalUI.this.model.getMinLongitude());
      }

      @Override
      public void removeDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.removePropertyChangeListener("minLongitude", this);
      }
    });
    // Same pattern for maxLongitude and the maximum longitude editor.
    registerDataBinding(new DefaultJAXXBinding(this, "inputLongitudeMax.numberValue", true) {
      @Override
      public void applyDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.addPropertyChangeListener("maxLongitude", this);
      }

      @Override
      public void processDataBinding() {
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.inputLongitudeMax.setNumberValue(CoordinateHorizontalUI.this.model.getMaxLongitude());
      }

      @Override
      public void removeDataBinding() {
        // Removes the listener from the model held at the time of the call.
        if (CoordinateHorizontalUI.this.model != null)
          CoordinateHorizontalUI.this.model.removePropertyChangeListener("maxLongitude", this);
      }
    });
  }
}
