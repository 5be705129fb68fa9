/*
 * Builds the location search panel: a filter selector on top, a titled column of six labelled
 * inputs (local flag, grouping type, grouping, program, label, name) and a row with clear and
 * search buttons. Every constructor ends in $initialize, which lets the handler act first, creates
 * each component and files it by id in $objectMap, registers six bindings and then calls
 * $completeSetup to assemble the tree and start the bindings. The model is not created here but
 * read from the context, so it must be there before construction, or be put there by the handler's
 * beforeInit. Bindings copy model properties into the widgets, while key releases in the two text
 * fields are passed to the handler with the property name they edit.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingTypeDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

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
 * Is at once a Swing panel, a JAXX object that owns its bindings and context, a help-aware UI and
 * a referential menu that exposes its model and handler.
 */
public class LocationMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<LocationMenuUIModel, LocationMenuUIHandler>, JAXXObject {


  /**
   * Binding ids, each one the key of a binding in $registerDefaultBindings and named after the
   * widget property that binding writes.
   */
  public static final String BINDING_GROUPING_COMBO_SELECTED_ITEM = "groupingCombo.selectedItem";

  public static final String BINDING_GROUPING_TYPE_COMBO_SELECTED_ITEM = "groupingTypeCombo.selectedItem";

  public static final String BINDING_LABEL_EDITOR_TEXT = "labelEditor.text";

  public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";

  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";

  public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";

  /**
   * Compressed object descriptor, read only through $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XS3MbRRAeCb/kV/zGSRxiOznYQNYQhwOYh58iDjK4bKVwxVTBSDuSJ6x2N7MjLJUqFD+BnwB3LlRx40Rx4MyBS4oLXCmK4sCVont2tQ/tWpYtXOWVdqYfX/f0fN365k/S6wiy8JjWapqompJXmPZg4+jog8JjVpTbzCkKbktLEPcvlSbpYzKk++uOJLeOc6i+4qmvbFkV2zKZGdJey5FBR9YN5pwwJiW5EdUoOs7Kob+9VrOromnVB5Vk9au//0p/qX/xdZqQmg3orkEo8+dpBZH05Eia65JMgKfP6IpBzTLAENwsA94RXNsyqOO8TyvsCfmc9OdIn00FGJNksfOQlQ2lX7MlGbj9YJ+azHhFkoOS0HhJsAoTmmCspBe0KtecU/CvFS1TgjmtQk1aZrBdYuiYU0MzrCKV3DK1CjOrWs5724OXh7u2rTz1SdJbsXRmSPLh/+9kDy0HnvoKwvqUCUleauPqAN63C/dBb1NJB+oZ9KBSAgeBOa95Km6eUCrjC49Q2zbqWW5IJh7uSvJe59GVlJLGDBDGVYxrI2wNXUz4nkYdkCxi0B622UhduS7ytGCwqN4gZs7woU/hY7ZlN0cL8WjVIopdb5GG2ipYkrwVCvVJleqCl9lqOFqvArUCo6a2U4PYdaYr5U2rFjXcLMJXEyCOlIVVtcGkD+gmPm75AuNNgXzdZso+bixGhZoe7rbzEFVejimvJigP28IqC1qJorsT24/avhOzfS/B9hjXsfxLnJoyan/VlxkycGNH53DFJZmJHGGe1WSWM0OPqjRdvpbgMmMCuUR9vRGcP266rnDl9ejutF+hm1UpLdOJFl1QkkNFg1HhCkkyGYHsrqLgepBCB8SLJ8HWtrcvyPXIJQDa1gLaDng1dUx6RRWW4dYcx5n+ALZcjp9t4Xg0qHb/nZn85ftfv8s2if0m+J5OFA31JSBcOHwbqIij6ysuq1clN1b2qL12TDJuxlTTmksAduhtAzjwN47qGqpr96lzAiZ6+5/98OPMJz8/R9JZvJxUz1KU3yUZeSIgC5ah1+x31hWi4dMBeI7Bfw+cpMs+SBcS3kUVPkZA/nSbFS1BVS31lqjhwHoG1w+Yg33SE+3BOy1Jf0OR+tMapG4uIXU+/kLmp38mD79db6YvBeFcPVM8SGHvI9LHTYObTHVGr+kldsIh22FV3QqaW1K7I9DwxlqpyKP+nHrux7KVwo5iCR07ykZjU31z01zXioJRyfJcGkx3d5bk0qJH/MD3JV52iV2iyOLyMqQKvTxSOcBvH5EYtdvnAErDDVaXPounNNwISPkpHhDceUkWPAxek3E/drxWoxSSgIS6QQcghl3YTN+VrCLJlFsMWpnJXQcbtLG0DIAGvCtQh3Lh7vrZrlUUF4v/SiPC3vEUNP0HI0RTIQlHtNtcPAtXgyy8G2pLrakYDvesJBzxpnZxLNNxLK04BjrKxSWOZbQR7nvBqTzfeiqeWJL/SGvtqiD3XUOxguzA+SViH2mEenIQ+nSsIFEqyXes75/nP+U7mQiCVppLyZQTnhouyjfBEBDENtUaGwolOQ7mi85jGg9iQsI/I6TQcHKeaWiAEx/j5M5dRthQ5AujSGMLJxP3VSti44AQB6l638X5HeaIZiNU0Oa9uF0RzR1UNDXfuMcLqZaWZeS5nVcKL7RRkNxOPKvQuHTZyKYah8pTu9B6StzU/ciuJQJNjGk2UfSMaCLDXAc10GfQugXCZPRNnUo6XwCQQElvx2yn8Dl5rkVc/g0fvydbmOsA0wCOP0jMbewsdI3kdkcW/mhjYalrDC92jeHlrjFoXWO42zWGe11bWOvawkYHlTlIDV42cco7amNpqxMsqak2FrKdsDcvuj/XukJx4xwU/wHXKw43MRQAAA==";

  private static final Log log = LogFactory.getLog(LocationMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now; processDataBinding checks it so that a binding
   * whose own update triggers it again does not recurse.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap keeps bindings sorted by id, so getDataBindings and the key set passed to
   * JAXXUtil.applyDataBinding in $completeSetup both follow alphabetical id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Id-to-object registry filled by every create method and read by getObjectById; ids match the
   * names given with setName.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Stays false until $completeSetup starts; the addChildren methods and the binding methods do
   * nothing while it is false, and once true it makes a repeated $initialize a no-op.
   */
  private boolean allComponentsCreated;

  /**
   * Holds the context values; createModel reads the model from here, and every get, set and remove
   * of a context value is forwarded to it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ApplyFilterUI applyFilterUI;

  protected ReefDbHelpBroker broker;

  protected JButton clearButton;

  protected ExtendedComboBox<GroupingDTO> groupingCombo;

  protected JLabel groupingLabel;

  protected ExtendedComboBox<GroupingTypeDTO> groupingTypeCombo;

  /**
   * Field initializers run before any constructor body, so the handler exists by the time
   * $initialize calls beforeInit on it.
   */
  protected final LocationMenuUIHandler handler = createHandler();

  protected JLabel identifiantLabel;

  protected JTextField labelEditor;

  protected ExtendedComboBox<BooleanDTO> localCombo;

  protected JLabel localLabel;

  protected JPanel localPanel;

  protected JPanel menuPanel;

  /**
   * Looked up in the context and may be null; every binding checks for null before touching it.
   */
  protected LocationMenuUIModel model;

  protected JTextField nameEditor;

  protected JLabel nameLabel;

  protected ExtendedComboBox<ProgramDTO> programCombo;

  protected JLabel programLabel;

  protected JButton searchButton;

  protected JPanel selectionButtonsPanel;

  protected Table selectionPanel;

  /**
   * Alias of this panel, kept only so the panel itself is listed in $objectMap under "$JPanel0".
   */
  private LocationMenuUI $JPanel0 = this;

  /**
   * Five BorderLayout wrappers, one per row 1 to 5 of selectionPanel, each holding a caption at
   * the top and an input in the center.
   */
  private JPanel $JPanel1;

  private JPanel $JPanel2;

  private JPanel $JPanel3;

  private JPanel $JPanel4;

  private JPanel $JPanel5;

  /**
   * The parent UI link is set before $initialize, so the handler and the model lookup see it
   * during initialization.
   */
  public LocationMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public LocationMenuUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    $initialize();
  }

  /**
   * The parent context is attached before $initialize, so the context is set up before createModel
   * reads the model from it.
   */
  public LocationMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * No context is attached first; the model lookup can still find a value if handler.beforeInit
   * puts one into the context, since beforeInit runs before createModel.
   */
  public LocationMenuUI() {
    super();
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public LocationMenuUI(boolean doubleBuffered) {
    super(doubleBuffered);
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public LocationMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes the compressed descriptor on each call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Attaches the binding's listener only once all components exist and the id is registered, then
   * always pushes the current value; an unknown id does nothing at either step.
   */
  @Override
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Component declares this method protected; overriding it as public lets code outside the
   * panel's class hierarchy fire property changes on it.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  @Override
  public JAXXBinding[] getDataBindings() {
    // Returns a new array in id order; changing the array does not touch $bindings.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  @Override
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * Skips an id already being processed unless forced; for example, if copying "nameEditor.text"
   * leads back here for the same id, the inner call returns at once. The finally block clears the
   * id even when the update throws, so a failure does not block that binding for good.
   */
  @Override
  public void processDataBinding(String $binding, boolean $force) {
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    }
    finally {
      $activeBindings.remove($binding);
    }
  }

  @Override
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * A binding with an id already present replaces the old one.
   */
  @Override
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the binding's listener; the binding stays in $bindings and can be applied again.
   */
  @Override
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Lookup by type alone, with a null name.
   */
  public <T extends Object> T getContextValue(Class<T> clazz) {
    return delegateContext.<T>getContextValue(clazz, null);
  }

  @Override
  public <T extends Object> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.<T>getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  /**
   * Removes by type alone, with a null name.
   */
  public <T extends Object> void removeContextValue(Class<T> clazz) {
    delegateContext.<T>removeContextValue(clazz, null);
  }

  @Override
  public <T extends Object> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.<T>removeContextValue(clazz, name);
  }

  @Override
  public <T extends Object> void setContextValue(T bean) {
    delegateContext.<T>setContextValue(bean, null);
  }

  @Override
  public <T extends Object> void setContextValue(T bean, String name) {
    delegateContext.<T>setContextValue(bean, name);
  }

  /**
   * Called through reflection by the listener built in createLabelEditor, which finds it by this
   * exact method name; each key release hands the event to the handler with the property name
   * "label".
   */
  public void doKeyReleased__on__labelEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "label");
  }

  /**
   * Same as for the label editor, with the property name "name"; renaming this method breaks the
   * listener made in createNameEditor.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "name");
  }

  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  public ExtendedComboBox<GroupingDTO> getGroupingCombo() {
    return groupingCombo;
  }

  public JLabel getGroupingLabel() {
    return groupingLabel;
  }

  public ExtendedComboBox<GroupingTypeDTO> getGroupingTypeCombo() {
    return groupingTypeCombo;
  }

  @Override
  public LocationMenuUIHandler getHandler() {
    return handler;
  }

  public JLabel getIdentifiantLabel() {
    return identifiantLabel;
  }

  public JTextField getLabelEditor() {
    return labelEditor;
  }

  public ExtendedComboBox<BooleanDTO> getLocalCombo() {
    return localCombo;
  }

  public JLabel getLocalLabel() {
    return localLabel;
  }

  public JPanel getLocalPanel() {
    return localPanel;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public LocationMenuUIModel getModel() {
    return model;
  }

  public JTextField getNameEditor() {
    return nameEditor;
  }

  public JLabel getNameLabel() {
    return nameLabel;
  }

  public ExtendedComboBox<ProgramDTO> getProgramCombo() {
    return programCombo;
  }

  public JLabel getProgramLabel() {
    return programLabel;
  }

  public JButton getSearchButton() {
    return searchButton;
  }

  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  public Table getSelectionPanel() {
    return selectionPanel;
  }

  /**
   * Installs help on the given component through the broker passed in, not through the field.
   */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  /**
   * Uses the broker field, which stays null until createBroker runs in $initialize.
   */
  @Override
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  protected JPanel get$JPanel3() {
    return $JPanel3;
  }

  protected JPanel get$JPanel4() {
    return $JPanel4;
  }

  protected JPanel get$JPanel5() {
    return $JPanel5;
  }

  /**
   * Like each addChildren method, returns early until $completeSetup has set allComponentsCreated,
   * so calling it during component creation adds nothing.
   */
  protected void addChildrenToLocalPanel() {
    if (!allComponentsCreated) {
      return;
    }
    localPanel.add(localLabel, BorderLayout.PAGE_START);
    localPanel.add(localCombo, BorderLayout.CENTER);
  }

  /**
   * menuPanel uses a vertical BoxLayout, so the filter UI, the selection column and the buttons
   * stack top to bottom in that order.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuPanel.add(applyFilterUI);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  /**
   * Puts the local panel and the five wrapper panels in column 0, rows 0 to 5, each filling its
   * cell with 3-pixel insets and zero weights, so extra space is not shared out among them.
   */
  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectionPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel3, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel4, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel5, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * Built with this panel as its argument, after the model and broker exist.
   */
  protected void createApplyFilterUI() {
    applyFilterUI = new ApplyFilterUI(this);
    $objectMap.put("applyFilterUI", applyFilterUI);
    applyFilterUI.setName("applyFilterUI");
  }

  /**
   * The broker is created with the help key "reefdb.home.help", and showHelp depends on it.
   */
  protected void createBroker() {
    broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", broker);
  }

  /**
   * The button's click behaviour is not wired here: its action class is stored under the client
   * property "applicationAction" for the code that reads that key.
   */
  protected void createClearButton() {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * Each combo gets a property name that matches the model property its binding listens to
   * ("grouping" here); renaming one without the other leaves the combo and the model out of step.
   */
  protected void createGroupingCombo() {
    groupingCombo = new ExtendedComboBox<GroupingDTO>(this);
    $objectMap.put("groupingCombo", groupingCombo);
    groupingCombo.setName("groupingCombo");
    groupingCombo.setFilterable(true);
    groupingCombo.setShowDecorator(false);
    groupingCombo.setProperty("grouping");
    groupingCombo.setShowReset(true);
  }

  protected void createGroupingLabel() {
    groupingLabel = new JLabel();
    $objectMap.put("groupingLabel", groupingLabel);
    groupingLabel.setName("groupingLabel");
    groupingLabel.setText(I18n.t("reefdb.property.location.grouping"));
  }

  protected void createGroupingTypeCombo() {
    groupingTypeCombo = new ExtendedComboBox<GroupingTypeDTO>(this);
    $objectMap.put("groupingTypeCombo", groupingTypeCombo);
    groupingTypeCombo.setName("groupingTypeCombo");
    groupingTypeCombo.setFilterable(true);
    groupingTypeCombo.setShowDecorator(false);
    groupingTypeCombo.setProperty("groupingType");
    groupingTypeCombo.setShowReset(true);
  }

  protected LocationMenuUIHandler createHandler() {
    return new LocationMenuUIHandler();
  }

  protected void createIdentifiantLabel() {
    identifiantLabel = new JLabel();
    $objectMap.put("identifiantLabel", identifiantLabel);
    identifiantLabel.setName("identifiantLabel");
    identifiantLabel.setText(I18n.t("reefdb.property.label"));
  }

  /**
   * Fifteen columns sets the field's preferred width; the key listener calls
   * doKeyReleased__on__labelEditor by name.
   */
  protected void createLabelEditor() {
    labelEditor = new JTextField();
    $objectMap.put("labelEditor", labelEditor);
    labelEditor.setName("labelEditor");
    labelEditor.setColumns(15);
    labelEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__labelEditor"));
  }

  /**
   * The property name "isLocal" matches the property that the localCombo binding listens to on the
   * model.
   */
  protected void createLocalCombo() {
    localCombo = new ExtendedComboBox<BooleanDTO>(this);
    $objectMap.put("localCombo", localCombo);
    localCombo.setName("localCombo");
    localCombo.setFilterable(true);
    localCombo.setShowDecorator(false);
    localCombo.setProperty("isLocal");
    localCombo.setShowReset(true);
  }

  protected void createLocalLabel() {
    localLabel = new JLabel();
    $objectMap.put("localLabel", localLabel);
    localLabel.setName("localLabel");
    localLabel.setText(I18n.t("reefdb.filter.filterElement.local"));
  }

  protected void createLocalPanel() {
    localPanel = new JPanel();
    $objectMap.put("localPanel", localPanel);
    localPanel.setName("localPanel");
    localPanel.setLayout(new BorderLayout());
  }

  protected void createMenuPanel() {
    menuPanel = new JPanel();
    $objectMap.put("menuPanel", menuPanel);
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  /**
   * Reads the model from the context instead of creating one; if nothing of type
   * LocationMenuUIModel is there, model stays null and the bindings and combos get no bean.
   */
  protected void createModel() {
    model = getContextValue(LocationMenuUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNameEditor() {
    nameEditor = new JTextField();
    $objectMap.put("nameEditor", nameEditor);
    nameEditor.setName("nameEditor");
    nameEditor.setColumns(15);
    nameEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel() {
    nameLabel = new JLabel();
    $objectMap.put("nameLabel", nameLabel);
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("reefdb.property.name"));
  }

  protected void createProgramCombo() {
    programCombo = new ExtendedComboBox<ProgramDTO>(this);
    $objectMap.put("programCombo", programCombo);
    programCombo.setName("programCombo");
    programCombo.setFilterable(true);
    programCombo.setShowDecorator(false);
    programCombo.setProperty("program");
    programCombo.setShowReset(true);
  }

  protected void createProgramLabel() {
    programLabel = new JLabel();
    $objectMap.put("programLabel", programLabel);
    programLabel.setName("programLabel");
    programLabel.setText(I18n.t("reefdb.property.program"));
  }

  /**
   * As with the clear button, the action run on click comes from the class stored under
   * "applicationAction".
   */
  protected void createSearchButton() {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * GridLayout(1, 0) means a single row with as many columns as children, so the clear and search
   * buttons sit side by side at equal width.
   */
  protected void createSelectionButtonsPanel() {
    selectionButtonsPanel = new JPanel();
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * A JAXX Table, filled with GridBagConstraints in addChildrenToSelectionPanel.
   */
  protected void createSelectionPanel() {
    selectionPanel = new Table();
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
  }

  /**
   * The flag is set first because the addChildren methods do nothing while it is false; the
   * component tree is then built, after which the bindings are applied, and bean types and beans
   * are set on the combos last.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    this.add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    addChildrenToLocalPanel();
    $JPanel1.add(groupingLabel, BorderLayout.PAGE_START);
    $JPanel1.add(groupingTypeCombo, BorderLayout.CENTER);
    $JPanel2.add(groupingCombo, BorderLayout.CENTER);
    $JPanel3.add(programLabel, BorderLayout.PAGE_START);
    $JPanel3.add(programCombo, BorderLayout.CENTER);
    $JPanel4.add(identifiantLabel, BorderLayout.PAGE_START);
    // Added without a constraint, which BorderLayout treats as CENTER, below the caption at
    // PAGE_START.
    $JPanel4.add(labelEditor);
    $JPanel5.add(nameLabel, BorderLayout.PAGE_START);
    $JPanel5.add(nameEditor);
    addChildrenToSelectionButtonsPanel();
    // For each registered id this adds the binding's listener on the model and copies the current
    // model value into its widget, so the inputs show the model's state before the combos get
    // their beans.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // init components
    localCombo.setBeanType(BooleanDTO.class);
    groupingTypeCombo.setBeanType(GroupingTypeDTO.class);
    groupingCombo.setBeanType(GroupingDTO.class);
    programCombo.setBeanType(ProgramDTO.class);
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    localLabel.setLabelFor(localCombo);
    localCombo.setBean(model);
    groupingLabel.setLabelFor(groupingCombo);
    groupingTypeCombo.setBean(model);
    groupingCombo.setBean(model);
    programLabel.setLabelFor(programCombo);
    programCombo.setBean(model);
    identifiantLabel.setLabelFor(labelEditor);
    nameLabel.setLabelFor(nameEditor);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * Guard against a second run: after the first, allComponentsCreated is true and nothing is
   * created twice.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return; // avoid double call
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component or the model exists, and afterInit runs last, when
    // everything is built and bound.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    createLocalPanel();
    createLocalLabel();
    createLocalCombo();
    // The five wrapper panels are created inline between the create calls, each with a
    // BorderLayout so its caption can go at PAGE_START.
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createGroupingLabel();
    createGroupingTypeCombo();
    $JPanel2 = new JPanel();
    $objectMap.put("$JPanel2", $JPanel2);
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    createGroupingCombo();
    $JPanel3 = new JPanel();
    $objectMap.put("$JPanel3", $JPanel3);
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new BorderLayout());
    createProgramLabel();
    createProgramCombo();
    $JPanel4 = new JPanel();
    $objectMap.put("$JPanel4", $JPanel4);
    $JPanel4.setName("$JPanel4");
    $JPanel4.setLayout(new BorderLayout());
    createIdentifiantLabel();
    createLabelEditor();
    $JPanel5 = new JPanel();
    $objectMap.put("$JPanel5", $JPanel5);
    $JPanel5.setName("$JPanel5");
    $JPanel5.setLayout(new BorderLayout());
    createNameLabel();
    createNameEditor();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    // The panel's own Swing name matches the id it was filed under in $objectMap.
    this.setName("$JPanel0");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Registers six one-way bindings from model properties to widgets: applying one adds it as a
   * listener for its property, processing copies the current value into the widget, and removing
   * detaches it. Each step is skipped while model is null. For example, when the model fires a
   * "label" change, the label binding writes model.getLabel() into labelEditor.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCAL_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        // The same null check appears in every binding, so a panel built without a model in the
        // context runs without errors and leaves its inputs empty.
        if (model != null) {
          model.addPropertyChangeListener("isLocal", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Selects the model's current local flag in the combo.
          localCombo.setSelectedItem(model.getIsLocal());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("isLocal", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_GROUPING_TYPE_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("groupingType", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          groupingTypeCombo.setSelectedItem(model.getGroupingType());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("groupingType", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_GROUPING_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("grouping", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          groupingCombo.setSelectedItem(model.getGrouping());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("grouping", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("program", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          programCombo.setSelectedItem(model.getProgram());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("program", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_EDITOR_TEXT, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("label", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Copies the model's label into the field through SwingUtil instead of calling setText
          // on the field directly.
          SwingUtil.setText(labelEditor, model.getLabel());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("label", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Mirrors the label binding for the name field: the model's name goes into nameEditor,
          // while the user's edits go back through doKeyReleased__on__nameEditor.
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
  }

}
