/*
 * Builds a Swing panel that shows a table of PMFMs with a row of five action buttons (new, up,
 * down, edit, delete) under it. It keeps the buttons' enabled state, the table's editability and a
 * wait-blocking layer in step with a PmfmsTableUIModel read from the context. Each constructor
 * ends in initialize, which runs in this order: the handler's beforeInit, creation of every
 * component (each stored by id in $objectMap), registration of the property bindings,
 * completeSetup, then afterInit. completeSetup lays the components out and applies the bindings.
 * Each binding listens to named model properties and recomputes one widget property in its
 * processDataBinding. Button clicks reach the doActionPerformed methods by method name, and those
 * delegate to the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms;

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
 * The panel is its own JAXX object: it keeps its components in $objectMap and its bindings in
 * dataBindings, passes context calls to delegateContext, and uses the ReefDbHelpBroker for help
 * ids.
 */
public class PmfmsTableUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<PmfmsTableUIModel, PmfmsTableUIHandler>, JAXXObject {


  /** Constant <code>BINDING_ADD_PMFMS_BUTTON_ENABLED="addPmfmsButton.enabled"</code> */
  public static final String BINDING_ADD_PMFMS_BUTTON_ENABLED = "addPmfmsButton.enabled";
  /** Constant <code>BINDING_DOWN_PMFM_BUTTON_ENABLED="downPmfmButton.enabled"</code> */
  public static final String BINDING_DOWN_PMFM_BUTTON_ENABLED = "downPmfmButton.enabled";
  /** Constant <code>BINDING_EDIT_BUTTON_ENABLED="editButton.enabled"</code> */
  public static final String BINDING_EDIT_BUTTON_ENABLED = "editButton.enabled";
  /** Constant <code>BINDING_PMFMS_TABLE_EDITABLE="pmfmsTable.editable"</code> */
  public static final String BINDING_PMFMS_TABLE_EDITABLE = "pmfmsTable.editable";
  /** Constant <code>BINDING_REMOVE_PMFMS_BUTTON_ENABLED="removePmfmsButton.enabled"</code> */
  public static final String BINDING_REMOVE_PMFMS_BUTTON_ENABLED = "removePmfmsButton.enabled";
  /** Constant <code>BINDING_TABLE_BLOCK_LAYER_BLOCK="tableBlockLayer.block"</code> */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";
  /** Constant <code>BINDING_UP_PMFM_BUTTON_ENABLED="upPmfmButton.enabled"</code> */
  public static final String BINDING_UP_PMFM_BUTTON_ENABLED = "upPmfmButton.enabled";
  /** Compressed JAXX object descriptor. */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAMVWQW8bRRSeuImTOG1Cm6YUkpYkVJFDYUxBIKEQ2iYhaiK3VEkqInJh7B3b287uTHdna4cIxE/gAlfgzgWJAxInxIEzh14QfwEhDlwR783au15n7TgyCB9W63nvffO+7+17M9/8TkZ8jyw8ZI0G9QJX2w6n27f3998rPeRlvcH9smcrLT0S/oYyJHNAJqxo3dfkxYMihhea4YV16SjpcrcteqVIcr4+FNyvca41uZKMKPt+YTcyrzRU4LVQo6TSUL/684/MZ9anX2cIaSjIbgqozJ8UFTMZLpKMbWlyAXZ6wgqCuVVIw7PdKuR7DtfWBfP9e8zhj8knZLRIsop5AKbJYv+UDYaJbyhNcpqVBL/PXC402ah41K543OEe9TivWCUa2NSvQwa0LF0NgNRhLqtyqjxZ9ZhDlVNxfHofn3uI9GBLKYOe1WTEkRbCbv0bsHcRK8bOljz5iHuaXO8BvgP/N0p3IG7NeMfhU4b2mpDlR0V2iDhvtuE8Dpjl2VX+egylBKvQ95mtTQysmLB2tiHkbtmTQqCemjyLJWs0AbZjCwaMR3E5FbHUhPbOwmxBd/HdBCDETIQ0dm3bFPJV+IQSW5vV5K4t3xv4/wo+ZiPbJLMsI/1aoDXUh0wn0MJV9L0ahZwNFEbEpsWkfdKSdbenR45bIG4363mQRD7hbVmlOLU4vZbCCWxFVkrRxqyi03UF3Tqb6FaYAzSeA3GjDh2QES+AZU0uHxwfHTtgCofG5Y6hgYDG+vel6ac//PbdZmtSzMDeM6mubYMOOhj6Q8HXauPWU+GYCLQtCneZWjkg4z4XMCXNFJxLSWy3aYbkYL/zGE4xnN5hfg0gRkZ//fGnSx/+coZkNklOSGZtMvTfIuO65oEKUlgNdfOWyehsfQyez2Bu2I7Ss7CN1o7WzFsYeEjLHmea79lacCu05HV+sdmo7d1ONfosLi9/3ADh5lKEi7Ivjf/81/Tut7da4g0Bmee6uscCjnxAsrYrbJebQducoamDdUL5PLBkPCvTpidJjE/VHAVvmOdbaSqN4TceNvrFIzMcqe2/21zLI3MMXTWU8O0mSYyHk3YYBm+Q3ZbuFo5Vcgb6WMMqb2jTQUbzsnQc6VKX1zWZ0FKKPVvtGY/ZtKqAH1QGDopR7mIOAJiPUi/CF8Kt/PL80tJ8n3Q6ZstpKQ2jghGnC0lOoS1Jai6NFDp2srrXJytcXQiXq1yHHxm3dmTdzy+jo6P0YbdSxiPutLyzsB/XPGJ+Mcm8ZU1yv5rGPXT9H9gfH+GnFSETqEiA1LoGigoc551CPN/FuUOEyilE6KaBb3+EHqur8zfagx+o20LIOmKmipM4P0/dFHi4RsqkVx080rVJFdK4d6hT++/U2YDteuvTcX84SaEMXD5LeFGDu0sibTjyYQdNzpWa17h1KSQcW68c1ZhrCbh1QdLr0q3Y4Be+gz1x5+uSYeeNso/jICvYoQQ+ZPJti2k2X7JdTPCdY/BD+Jw7ERGXP8fHF+kIL/SRU44Ju+o6cCXf74G00FcuX/ZAuDYwwtLACPmBEV4auCYv91GTYbsc3ncHqsb3A1ejF0J/1eiF0F81eiFgNf4B+gz7rkEQAAA=";
  /**
   * Used only for debug-level logging of this panel during setup and of button events.
   */
  private static final Log log = LogFactory.getLog(PmfmsTableUI.class);

  private static final long serialVersionUID = 1L;
  /**
   * Binding ids whose processDataBinding is currently running; this is the reentrancy guard
   * checked in processDataBinding(String, boolean). It is a List, so a forced nested call can add
   * the same id twice.
   */
  protected List<Object> activeBindings = new ArrayList<>();
  protected Map<String, Object> bindingSources = new HashMap<>();
  /**
   * Registered bindings keyed by id. Being a TreeMap, its keys iterate in alphabetical order, so
   * getDataBindings and the bulk apply in completeSetup visit bindings by id, not by registration
   * order.
   */
  protected final Map<String, JAXXBinding> dataBindings = new TreeMap<>();
  /**
   * Maps ids to created objects. The three panels and the label are stored under "$JPanel0",
   * "$JPanel1", "$JPanel2" and "$JLabel0", not under their field names.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> previousValues = new HashMap<>();
  /**
   * Stays false until completeSetup sets it. While false, adding children and applying, processing
   * or removing a binding all do nothing. Once true, initialize returns at once, so setup runs
   * only once.
   */
  private boolean allComponentsCreated;
  /**
   * Backing store for every getContextValue, setContextValue and removeContextValue call;
   * createModel reads the model from here.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton addPmfmsButton;
  protected ReefDbHelpBroker broker;
  protected JButton downPmfmButton;
  protected JButton editButton;
  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * initialize calls beforeInit. Because createHandler is protected, an override is called while
   * this object is still being constructed.
   */
  protected final PmfmsTableUIHandler handler = createHandler();
  /**
   * Taken from the context in createModel and may be null; every binding below checks for null
   * before touching it.
   */
  protected PmfmsTableUIModel model;
  protected SwingTable pmfmsTable;
  protected JButton removePmfmsButton;
  protected WaitBlockingLayerUI tableBlockLayer;
  /**
   * Points at this panel; initialize stores it in $objectMap under "tablePanel".
   */
  protected PmfmsTableUI tablePanel = this;
  protected JScrollPane tableScrollPane;
  protected JButton upPmfmButton;
  /**
   * These four are built inline in initialize rather than by create methods, and only the getters
   * expose them to subclasses.
   */
  private JLabel infoLabel;
  private JPanel contentPanel;
  private JPanel buttonsPanel;
  private JPanel labelPanel;

  /**
   * <p>Constructor for PmfmsTableUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public PmfmsTableUI(ApplicationUI parentUI) {

    // The parent UI is attached before initialize, so it is already in place when the handler's
    // beforeInit and afterInit run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for PmfmsTableUI.</p>
   */
  public PmfmsTableUI() {
    // Nothing is put into the context first, so createModel gets whatever delegateContext holds at
    // that moment.
    initialize();
  }

  /**
   * <p>Constructor for PmfmsTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public PmfmsTableUI(JAXXContext parentContext) {

    // The context is linked to the parent context before initialize, so the later lookup of
    // PmfmsTableUIModel in createModel goes through it.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {

    // Decodes the compressed string again on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String binding) {

    // An id that is unknown, or that is requested before setup finishes, is silently ignored for
    // listener attachment. processDataBinding still runs afterwards, and it applies the same
    // check.
    if (allComponentsCreated && dataBindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Component declares this method protected; overriding it as public lets the bindings and
    // other outside code fire property changes on this panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>$objectMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {

    return $objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {

    // Returns null for an id that was never registered.
    return dataBindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  @SuppressWarnings({"all"})
  public JAXXBinding[] getDataBindings() {

    // The array follows the TreeMap order, sorted by binding id.
    return dataBindings.values().toArray(new JAXXBinding[dataBindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {

    // Panel and label ids are the "$JPanel0"-style keys, not their field names.
    return $objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String binding, boolean force) {

    // Prevents recursion: if processing "editButton.enabled" fires a property change that leads
    // back to the same binding, the nested call returns here unless force is true.
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    // The id is added before processing and removed in finally, so an exception thrown by the
    // binding cannot leave it blocked for good.
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && dataBindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // List.remove(Object) drops one occurrence, which keeps the list balanced when a forced
      // nested call added the same id a second time.
      activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String binding) {

    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {

    // A binding with an id that is already registered replaces the earlier one.
    dataBindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String binding) {

    // Only detaches the binding's listeners; the entry stays in dataBindings, so applyDataBinding
    // can attach it again later.
    if (allComponentsCreated && dataBindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> Type du contexte.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz) {

    // A null name selects the unnamed entry stored for that class.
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
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {

    return delegateContext;
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  @Override
  @SuppressWarnings({"all"})
  public <O extends Container> O getParentContainer(Class<O> clazz) {

    // Unchecked cast to the requested container type; the caller must ask for a type the found
    // container actually has.
    return (O) SwingUtil.getParentContainer(this, clazz);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {

    return SwingUtil.getParentContainer(source, clazz);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> Objet dans le contexte.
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
   * <p>doActionPerformed__on__addPmfmsButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__addPmfmsButton(ActionEvent event) {
    // Logs the event at debug level, then delegates to the handler. Whether this button can fire
    // at all is decided by the enablement bindings in registerDefaultBindings.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.addPmfms();
  }

  /**
   * <p>doActionPerformed__on__downPmfmButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__downPmfmButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.downPmfm();
  }

  /**
   * <p>doActionPerformed__on__editButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__editButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.editPmfm();
  }

  /**
   * <p>doActionPerformed__on__removePmfmsButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__removePmfmsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removePmfms();
  }

  /**
   * <p>doActionPerformed__on__upPmfmButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__upPmfmButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.upPmfm();
  }

  /**
   * a {@link JButton} object.
   *
   * @return the addPmfmsButton
   */
  public JButton getAddPmfmsButton() {
    return addPmfmsButton;
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * a {@link JButton} object.
   *
   * @return the downPmfmButton
   */
  public JButton getDownPmfmButton() {
    return downPmfmButton;
  }

  /**
   * a {@link JButton} object.
   *
   * @return the editButton
   */
  public JButton getEditButton() {
    return editButton;
  }

  /** {@inheritDoc} */
  @Override
  public PmfmsTableUIHandler getHandler() {
    return handler;
  }

  /** {@inheritDoc} */
  @Override
  public PmfmsTableUIModel getModel() {
    return model;
  }

  /**
   * a {@link SwingTable} object.
   *
   * @return the pmfmsTable
   */
  public SwingTable getPmfmsTable() {
    return pmfmsTable;
  }

  /**
   * a {@link JButton} object.
   *
   * @return the removePmfmsButton
   */
  public JButton getRemovePmfmsButton() {
    return removePmfmsButton;
  }

  /**
   * a {@link WaitBlockingLayerUI} object.
   *
   * @return the tableBlockLayer
   */
  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  /**
   * a {@link JScrollPane} object.
   *
   * @return the tableScrollPane
   */
  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  /**
   * a {@link JButton} object.
   *
   * @return the upPmfmButton
   */
  public JButton getUpPmfmButton() {
    return upPmfmButton;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    // Installs help on the broker passed in, not on the broker field.
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Uses the broker created in initialize, which has run by the time any constructor returns.
    getBroker().showHelp(this, helpId);
  }

  /**
   * a {@link JLabel} object.
   *
   * @return the infoLabel
   */
  protected JLabel getInfoLabel() {
    return infoLabel;
  }

  /**
   * a {@link JPanel} object.
   *
   * @return the contentPanel
   */
  protected JPanel getContentPanel() {
    return contentPanel;
  }

  /**
   * a {@link JPanel} object.
   *
   * @return the buttonsPanel
   */
  protected JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  /**
   * a {@link JPanel} object.
   *
   * @return the labelPanel
   */
  protected JPanel getLabelPanel() {
    return labelPanel;
  }

  /**
   * <p>addChildrenToTablePanel.</p>
   */
  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // GridBag layout: the scroll pane sits in row 0 with weighty 1.0, so it takes all extra
    // height. The button/label strip sits in row 1 with weighty 0.0 and keeps its preferred
    // height. Both fill their cell, with 3-pixel insets.
    PmfmsTableUI.this.add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    PmfmsTableUI.this.add(contentPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>addChildrenToTableScrollPane.</p>
   */
  protected void addChildrenToTableScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // The table goes into the viewport, not into the scroll pane itself, so it scrolls.
    tableScrollPane.getViewport().add(pmfmsTable);
  }

  /**
   * <p>createAddPmfmsButton.</p>
   */
  protected void createAddPmfmsButton() {
    JButton ioc$_this_addPmfmsButton = new JButton();
    // Stored under the same id that setName uses, so getObjectById("addPmfmsButton") returns this
    // button.
    $objectMap.put("addPmfmsButton", ioc$_this_addPmfmsButton);
    addPmfmsButton = ioc$_this_addPmfmsButton;
    ioc$_this_addPmfmsButton.setName("addPmfmsButton");
    ioc$_this_addPmfmsButton.setText(I18n.t("reefdb.common.new"));
    ioc$_this_addPmfmsButton.setToolTipText(I18n.t("reefdb.program.pmfm.new.tip"));
    // The listener is looked up by the method name string, so that string must match the
    // doActionPerformed__on__ method; renaming only the method breaks the click.
    ioc$_this_addPmfmsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addPmfmsButton"));
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker() {
    // The broker is created with the help id key "reefdb.home.help".
    ReefDbHelpBroker ioc$_this_broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", ioc$_this_broker);
    broker = ioc$_this_broker;
  }

  /**
   * <p>createDownPmfmButton.</p>
   */
  protected void createDownPmfmButton() {
    JButton ioc$_this_downPmfmButton = new JButton();
    $objectMap.put("downPmfmButton", ioc$_this_downPmfmButton);
    downPmfmButton = ioc$_this_downPmfmButton;
    ioc$_this_downPmfmButton.setName("downPmfmButton");
    ioc$_this_downPmfmButton.setText(I18n.t("reefdb.program.pmfm.down.label"));
    ioc$_this_downPmfmButton.setToolTipText(I18n.t("reefdb.program.pmfm.down.tip"));
    ioc$_this_downPmfmButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__downPmfmButton"));
  }

  /**
   * <p>createEditButton.</p>
   */
  protected void createEditButton() {
    JButton ioc$_this_editButton = new JButton();
    $objectMap.put("editButton", ioc$_this_editButton);
    editButton = ioc$_this_editButton;
    ioc$_this_editButton.setName("editButton");
    ioc$_this_editButton.setText(I18n.t("reefdb.common.edit"));
    ioc$_this_editButton.setToolTipText(I18n.t("reefdb.program.pmfm.edit.tip"));
    ioc$_this_editButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editButton"));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.PmfmsTableUIHandler} object.
   */
  protected PmfmsTableUIHandler createHandler() {
    PmfmsTableUIHandler ioc$_this_handler = new PmfmsTableUIHandler();
    return ioc$_this_handler;
  }

  /**
   * <p>createModel.</p>
   */
  @SuppressWarnings({"unchecked"})
  protected void createModel() {
    // The model is read from the context, not constructed here; if the context holds none, model
    // stays null and the bindings leave their widgets unchanged.
    PmfmsTableUIModel ioc$_this_model = getContextValue(PmfmsTableUIModel.class);
    $objectMap.put("model", ioc$_this_model);
    model = ioc$_this_model;
  }

  /**
   * <p>createPmfmsTable.</p>
   */
  protected void createPmfmsTable() {
    SwingTable ioc$_this_pmfmsTable = new SwingTable();
    $objectMap.put("pmfmsTable", ioc$_this_pmfmsTable);
    pmfmsTable = ioc$_this_pmfmsTable;
    ioc$_this_pmfmsTable.setName("pmfmsTable");
  }

  /**
   * <p>createRemovePmfmsButton.</p>
   */
  protected void createRemovePmfmsButton() {
    JButton ioc$_this_removePmfmsButton = new JButton();
    $objectMap.put("removePmfmsButton", ioc$_this_removePmfmsButton);
    removePmfmsButton = ioc$_this_removePmfmsButton;
    ioc$_this_removePmfmsButton.setName("removePmfmsButton");
    ioc$_this_removePmfmsButton.setText(I18n.t("reefdb.common.delete"));
    ioc$_this_removePmfmsButton.setToolTipText(I18n.t("reefdb.program.pmfm.delete.tip"));
    ioc$_this_removePmfmsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removePmfmsButton"));
  }

  /**
   * <p>createTableBlockLayer.</p>
   */
  protected void createTableBlockLayer() {
    // Its colour is set in completeSetup, and its block state is driven by the "loading" binding.
    WaitBlockingLayerUI ioc$_this_tableBlockLayer = new WaitBlockingLayerUI();
    $objectMap.put("tableBlockLayer", ioc$_this_tableBlockLayer);
    tableBlockLayer = ioc$_this_tableBlockLayer;
  }

  /**
   * <p>createTableScrollPane.</p>
   */
  protected void createTableScrollPane() {
    JScrollPane ioc$_this_tableScrollPane = new JScrollPane();
    $objectMap.put("tableScrollPane", ioc$_this_tableScrollPane);
    tableScrollPane = ioc$_this_tableScrollPane;
    ioc$_this_tableScrollPane.setName("tableScrollPane");
  }

  /**
   * <p>createUpPmfmButton.</p>
   */
  protected void createUpPmfmButton() {
    JButton ioc$_this_upPmfmButton = new JButton();
    $objectMap.put("upPmfmButton", ioc$_this_upPmfmButton);
    upPmfmButton = ioc$_this_upPmfmButton;
    ioc$_this_upPmfmButton.setName("upPmfmButton");
    ioc$_this_upPmfmButton.setText(I18n.t("reefdb.program.pmfm.up.label"));
    ioc$_this_upPmfmButton.setToolTipText(I18n.t("reefdb.program.pmfm.up.tip"));
    ioc$_this_upPmfmButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__upPmfmButton"));
  }

  /**
   * <p>completeSetup.</p>
   */
  private void completeSetup() {

    // Set first, because addChildrenToTablePanel, addChildrenToTableScrollPane and the binding
    // calls all return early while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    addChildrenToTablePanel();

    addChildrenToTableScrollPane();

    // BorderLayout: the buttons hug the leading edge and the label panel takes the remaining
    // width.
    contentPanel.add(buttonsPanel, BorderLayout.LINE_START);

    contentPanel.add(labelPanel, BorderLayout.CENTER);

    // The buttons appear left to right in the order they are added here: new, up, down, edit,
    // delete.
    buttonsPanel.add(addPmfmsButton);

    buttonsPanel.add(upPmfmButton);

    buttonsPanel.add(downPmfmButton);

    buttonsPanel.add(editButton);

    buttonsPanel.add(removePmfmsButton);

    labelPanel.add(infoLabel);

    // Attaches the listeners of every registered binding and pushes the current model values into
    // the widgets. This needs the components in place and allComponentsCreated set, both done
    // above.
    JAXXUtil.applyDataBinding(this, dataBindings.keySet());

    // Centres each button horizontally for layouts that honour alignmentX.
    addPmfmsButton.setAlignmentX(0.5f);

    upPmfmButton.setAlignmentX(0.5f);

    downPmfmButton.setAlignmentX(0.5f);

    editButton.setAlignmentX(0.5f);

    removePmfmsButton.setAlignmentX(0.5f);

    // The titled border is resolved through I18n, so its text follows the current locale.
    setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.program.pmfm.title")));

    // Reads the handler's config during setup, before afterInit, so the handler must be able to
    // supply it at this point.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());

    // Icons are resolved by action name through SwingUtil.createActionIcon.
    addPmfmsButton.setIcon(SwingUtil.createActionIcon("add"));
    upPmfmButton.setIcon(SwingUtil.createActionIcon("up"));
    downPmfmButton.setIcon(SwingUtil.createActionIcon("down"));
    editButton.setIcon(SwingUtil.createActionIcon("edit"));
    removePmfmsButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  /**
   * <p>initialize.</p>
   */
  private void initialize() {
    // Returns at once on a second call, once completeSetup has run.
    if (allComponentsCreated) {
      return;
    }

    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // beforeInit runs before any component, the model or the broker exists.
    handler.beforeInit(this);

    $objectMap.put("tablePanel", tablePanel);

    // The model is fetched before any component is created; the bindings read it only when they
    // are applied in completeSetup.
    createModel();

    createBroker();

    createTableBlockLayer();

    createTableScrollPane();

    createPmfmsTable();

    // contentPanel uses BorderLayout and holds the button strip and the label panel.
    JPanel ioc$__JPanel0 = contentPanel = new JPanel();
    $objectMap.put("$JPanel0", ioc$__JPanel0);
    ioc$__JPanel0.setName("$JPanel0");
    ioc$__JPanel0.setLayout(new BorderLayout());

    // buttonsPanel uses FlowLayout, so the buttons keep their preferred sizes.
    JPanel ioc$__JPanel1 = buttonsPanel = new JPanel();
    $objectMap.put("$JPanel1", ioc$__JPanel1);
    ioc$__JPanel1.setName("$JPanel1");
    ioc$__JPanel1.setLayout(new FlowLayout());

    createAddPmfmsButton();

    createUpPmfmButton();

    createDownPmfmButton();

    createEditButton();

    createRemovePmfmsButton();

    JPanel ioc$__JPanel2 = labelPanel = new JPanel();
    $objectMap.put("$JPanel2", ioc$__JPanel2);
    ioc$__JPanel2.setName("$JPanel2");
    ioc$__JPanel2.setLayout(new FlowLayout());

    // No text is set on the label here.
    JLabel ioc$__JLabel0 = infoLabel = new JLabel();
    $objectMap.put("$JLabel0", ioc$__JLabel0);
    ioc$__JLabel0.setName("$JLabel0");
    this.setName("tablePanel");
    // Bindings must be registered before completeSetup, whose bulk apply iterates over the
    // dataBindings keys.
    registerDefaultBindings();
    completeSetup();

    // afterInit runs after layout and bindings, so the handler sees a fully wired panel.
    handler.afterInit(this);
  }

  /**
   * <p>registerDefaultBindings.</p>
   */
  private void registerDefaultBindings() {
    // Blocks the table area while the model's "loading" property is true.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) tableBlockLayer.setBlock(model.isLoading());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("loading", this);
      }
    });
    // Mirrors the model's "editable" flag onto the table.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PMFMS_TABLE_EDITABLE, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) pmfmsTable.setEditable(model.isEditable());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Enables "new" only when loaded and editable are both true; for example, loaded=true and
    // editable=false disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_PMFMS_BUTTON_ENABLED, true, true) {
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
        if (model != null)
          addPmfmsButton.setEnabled(model.isLoaded() && model.isEditable());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("loaded", this);
        if (model != null) model.removePropertyChangeListener("editable", this);
      }
    });
    // Up needs loaded, editable, exactly one selected row and upAllowed. With two rows selected,
    // size()==2 fails and the button is disabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_UP_PMFM_BUTTON_ENABLED, true, true) {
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
        if (model != null) {
          model.addPropertyChangeListener("upAllowed", this);
        }
      }

      @Override
      public void processDataBinding() {
        // When selectedRows is null, nothing is set and the button keeps its previous enabled
        // state.
        if (model != null && model.getSelectedRows() != null)
          upPmfmButton.setEnabled(model.isLoaded() && model.isEditable() && model.getSelectedRows().size() == 1 && model.isUpAllowed());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("loaded", this);
        if (model != null) model.removePropertyChangeListener("editable", this);
        if (model != null) model.removePropertyChangeListener("selectedRows", this);
        if (model != null) model.removePropertyChangeListener("upAllowed", this);
      }
    });
    // Same rule as the up button, with downAllowed in place of upAllowed.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DOWN_PMFM_BUTTON_ENABLED, true, true) {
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
        if (model != null) {
          model.addPropertyChangeListener("downAllowed", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null)
          downPmfmButton.setEnabled(model.isLoaded() && model.isEditable() && model.getSelectedRows().size() == 1 && model.isDownAllowed());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("loaded", this);
        if (model != null) model.removePropertyChangeListener("editable", this);
        if (model != null) model.removePropertyChangeListener("selectedRows", this);
        if (model != null) model.removePropertyChangeListener("downAllowed", this);
      }
    });
    // Edit needs loaded, editable and at least one selected row, so two selected rows keep it
    // enabled while up and down turn off.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_BUTTON_ENABLED, true, true) {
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
        if (model != null && model.getSelectedRows() != null)
          editButton.setEnabled(model.isLoaded() && model.isEditable() && !model.getSelectedRows().isEmpty());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("loaded", this);
        if (model != null) model.removePropertyChangeListener("editable", this);
        if (model != null) model.removePropertyChangeListener("selectedRows", this);
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REMOVE_PMFMS_BUTTON_ENABLED, true, true) {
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
        // Same rule as edit: enabled for any non-empty selection when loaded and editable; a null
        // selectedRows leaves the state unchanged.
        if (model != null && model.getSelectedRows() != null)
          removePmfmsButton.setEnabled(model.isLoaded() && model.isEditable() && !model.getSelectedRows().isEmpty());
      }

      @Override
      public void removeDataBinding() {
        if (model != null) model.removePropertyChangeListener("loaded", this);
        if (model != null) model.removePropertyChangeListener("editable", this);
        if (model != null) model.removePropertyChangeListener("selectedRows", this);
      }
    });
  }

}
