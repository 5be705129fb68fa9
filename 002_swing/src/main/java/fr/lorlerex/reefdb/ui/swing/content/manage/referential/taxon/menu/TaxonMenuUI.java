/*
 * Builds a search panel for taxa. It holds a filter-apply component, a titled grid with a local
 * yes/no combo, a taxonomic-level combo and a name text field, and a row with clear and search
 * buttons. Construction runs one fixed sequence: the handler's beforeInit hook, creation of each
 * component and its entry in an id map, registration of three bindings, then layout and binding
 * activation, then the handler's afterInit hook. The model comes from the context, and the
 * bindings subscribe to its isLocal, level and name properties and copy their values into the two
 * combos and the text field. Key releases in the name field go to the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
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
 * Panel acting as a JAXX object: ids resolve to components through the object map, bindings are
 * kept by id and do nothing until all components exist, and context values live in a delegate
 * context owned by this panel.
 */
public class TaxonMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<TaxonMenuUIModel, TaxonMenuUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_LEVEL_COMBO_SELECTED_ITEM="levelCombo.selectedItem"</code> */
  public static final String BINDING_LEVEL_COMBO_SELECTED_ITEM = "levelCombo.selectedItem";
  /** Constant <code>BINDING_LOCAL_COMBO_SELECTED_ITEM="localCombo.selectedItem"</code> */
  public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  /**
   * Compressed descriptor text, decoded only when $getJAXXObjectDescriptor is called; construction
   * never reads it.
   */
  private static final String $jaxxObjectDescriptor =
      "H4sIAAAAAAAAAK1WS28jRRBumziJ81h281IgAZLsHhKQOrss4pIF8rTWi8Mj8UoROUB7pu300p6Z7WlvxooW8RP4CXCBCweQuHFCCHFD4sAF8RcQ4sAVUdUznrGdie3dECnjme6qr+qrqf5qvv6T5HxFlh+wIKCq4WhR5/Te1tHRu5UH3NK73LeU8LSrSPiXyZLsMRm343Vfk+vHJXRfj9zXd9y65zrcafPeKJExXzcl908415q80Olh+f76Yby9EXgN1UKNk0pD/fzvv7Kf2Z9+kSUk8CC7KaCy1M8rYTJUIllhazIFkR6xdcmcGqShhFODfCdxbUcy33+H1flD8gkZKZFhjykA02RlcMoGw/gHniajN+69xxwub2pSqioqqorXuaKK86pdoQ1B/VOITy3X0QBH68xhNQ7bVY6BBZNUs8B1aJ07DVrG2324u1/0PBNjWJNc3bW51OT9/xN+HzGTGMMV5X7MlSav9AhyAM+7lbvgt22sE/c8wpsyQPGxzkHkEtYGrfKx8STzPNksCKm5ul/U5O3BeVWNE+USjHEVSW21o2GIqTjSFR8sLS1cJ8ptvqOXwhBlVpG8029MuhaTceozeJnv2i2xynm2ZhHNFrqsoZ8qriZvtFF92GC2EjV+u51t1HW0wplD9wLgbnPbOG+7QSdwq/FupabIH3EZZ/MSXq537RpUXFnp3G3hvpqCm3fg6HTCriWwuLlnCzgrmsx11KXMA10QXNqdHrPx+9luaO06fmfJkxcybknOVGikyXQHdriKhjdj+wkfzK2TZOu1aF+RhY4WAKGiiVAlSpI5JjnVgGXomePz2nYAW6GqzXepGgKa3X/npn/7/o/vCi0pm4XYs6mmbUoMEuMp14ODKDD0s6GONbSQ6/vM2zgm+bBiRqYXUxI7jLYhOYh3Dd0putO7zD8BiNzI7z/8OPfRr8+QbAFbk9kFhvZFktcnCqrgSjvw3to0GU2cjsL1KvwPwdsNzx4eFg3PqgE/k2B/usstVzHz0nNVJn1Yz+P6AfdxMkSmQ9jRmoycGTF7HEDpFlNKF+dfyf/8z/Tht5ut8mWAznMXmiclzH1AhoUjhcPNLIhkPlX7xz2fN2w3kfM0gScg8Ve7D2IkfHfMdfNctTKop66yUU+3zrbNXVjmJrUUZ5qXhZbcDndW9epKJHugdlVRC2VNo8nK2hqUCqPcMzXAuxI5J2xen4SycKolntoCvqWJs0SSHuMLgsOpyXKUQySx4c9eJLTGIS2RNi0cIImJMG1uFzWvazITNgOtcV30Swi0ugYJjUZHoAntIsL1i0MbFk/MP9a/hP9CxL8VPJqbxjQ9fCyxT858KmFeQphu3rk+YZ+KdSLPCeuZbtZolBY3Uf5+YTMx+LWEJR671fRebhsb/aBBhqY+xK8HYTFs/i1zBGAgnO3gfAgfqYXHFyiOMfNcxG8IUPOWHJnUliLeoQkNxwU1U4bKcLKPa9eVZeGVjcOLPRy08NKItQ+tp2U2c3ZoIvWiNlQVjh0zez410VRO86mmF7DpGKkD9MCwZE0XjMmVOzbTbKkCScK8fvMcdgav030RcflLvHyVjrA4QE6jOITKTY/3wFm+dCY3BkL4pgfC6qVzePnSCLcGqOcYk6Lm4IQ46oF0e6BcfuqB8PogmiOs8FPvUln80ieL/wB4OUHCXw8AAA==";

  private static final Log log = LogFactory.getLog(TaxonMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings now running: processDataBinding adds an id before running and removes it in a
   * finally block, so a nested call for the same id, made while the widget update fires events,
   * returns at once instead of looping.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * Registered bindings keyed by id; as a TreeMap it yields them sorted, here
   * levelCombo.selectedItem, then localCombo.selectedItem, then nameEditor.text.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Each component created during initialization is stored here under its id, including this panel
   * as $JPanel0 and the two inline row panels as $JPanel1 and $JPanel2; getObjectById reads from
   * it.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * To detect if all components have been created after the {@link #$initialize} method.
   */
  private boolean allComponentsCreated;

  /**
   * To store all delegate JAXXContext (says a context where a Swing tree was
   * inject.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ApplyFilterUI applyFilterUI;

  protected ReefDbHelpBroker broker;

  protected JButton clearButton;

  /**
   * Built by the overridable createHandler during field initialization, which runs after the
   * JPanel super constructor and before each constructor body, so the handler already exists when
   * $initialize calls beforeInit.
   */
  protected final TaxonMenuUIHandler handler = createHandler();

  protected ExtendedComboBox<TaxonomicLevelDTO> levelCombo;

  protected JLabel levelLabel;

  protected ExtendedComboBox<BooleanDTO> localCombo;

  protected JLabel localLabel;

  protected JPanel localPanel;

  protected JPanel menuPanel;

  /**
   * Taken from the context in createModel; when it is null, every binding below skips its work and
   * leaves the widgets as they are.
   */
  protected TaxonMenuUIModel model;
  protected JTextField nameEditor;
  protected JLabel nameLabel;
  protected JButton searchButton;

  /**
   * Same object as this panel; it goes into the object map as $JPanel0.
   */
  private TaxonMenuUI rootPanel = this;
  protected JPanel selectionButtonsPanel;
  /**
   * Grid container whose rows are placed with GridBagConstraints in addChildrenToSelectionPanel.
   */
  protected Table selectionPanel;
  /**
   * The level and name rows are built inline in $initialize rather than by create methods, and
   * $completeSetup fills them directly without a guard method.
   */
  private JPanel levelPanel;
  private JPanel namePanel;

  /**
   * Records the parent UI through the utility before building the panel.
   */
  public TaxonMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * The boolean goes to JPanel as its double-buffering flag, together with the layout manager.
   */
  public TaxonMenuUI(LayoutManager layout, boolean bug) {
    super(layout, bug);
    $initialize();
  }

  /**
   * The context is attached before $initialize because createModel looks the model up through
   * context values during building.
   */
  public TaxonMenuUI(JAXXContext context, LayoutManager layout, boolean bug) {
    super(layout, bug);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public TaxonMenuUI() {
    super();
    $initialize();
  }

  public TaxonMenuUI(JAXXContext context) {
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public TaxonMenuUI(boolean bug) {
    super(bug);
    $initialize();
  }

  public TaxonMenuUI(JAXXContext context, boolean bug) {
    super(bug);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public TaxonMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public TaxonMenuUI(JAXXContext context, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /**
   * Decompresses the descriptor string on every call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Attaches the binding's model listener when all components exist and the id is registered, then
   * always calls processDataBinding so the widget takes the current model value at once; for an
   * unknown id, or before setup completes, only that guarded call runs.
   */
  public void applyDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).applyDataBinding();
    }
    processDataBinding(id);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @SuppressWarnings({"unchecked"})
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  /**
   * Returns a snapshot array in sorted id order; later registrations do not change an array
   * already returned.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  @SuppressWarnings({"unchecked"})
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * With force false, a call for an id already running returns immediately, which stops a two-way
   * binding from bouncing a value back and forth. With force true the guard is skipped and the id
   * is added a second time; remove in finally drops only the first occurrence, so the outer call's
   * entry stays until it finishes. Unknown ids, and any call before setup completes, run nothing.
   */
  public void processDataBinding(String id, boolean force) {
    if (!force && $activeBindings.contains(id)) {
      // binding is already in progress (can occurs with two way binding)
      return;
    }
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      $activeBindings.remove(id);
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  @SuppressWarnings({"unchecked"})
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the model listener only; the binding stays in the map, so applyDataBinding can attach
   * it again later.
   */
  public void removeDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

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
  public <O extends Container> O getParentContainer(Object someone, Class<O> klass) {
    return SwingUtil.getParentContainer(someone, klass);
  }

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
   * Fires on every key release in the name field, navigation and modifier keys included, and
   * passes the event to the handler along with the model property name "name".
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "name");
  }

  /**
   * <p>Getter for the field <code>applyFilterUI</code>.</p>
   *
   * @return a {@link ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }

  /** {@inheritDoc} */
  @Override
  public TaxonMenuUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>levelCombo</code>.</p>
   *
   * @return a {@link ExtendedComboBox} object.
   */
  public ExtendedComboBox<TaxonomicLevelDTO> getLevelCombo() {
    return levelCombo;
  }

  /**
   * <p>Getter for the field <code>levelLabel</code>.</p>
   *
   * @return a {@link JLabel} object.
   */
  public JLabel getLevelLabel() {
    return levelLabel;
  }

  /**
   * <p>Getter for the field <code>localCombo</code>.</p>
   *
   * @return a {@link ExtendedComboBox} object.
   */
  public ExtendedComboBox<BooleanDTO> getLocalCombo() {
    return localCombo;
  }

  /**
   * <p>Getter for the field <code>localLabel</code>.</p>
   *
   * @return a {@link JLabel} object.
   */
  public JLabel getLocalLabel() {
    return localLabel;
  }

  /**
   * <p>Getter for the field <code>localPanel</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  public JPanel getLocalPanel() {
    return localPanel;
  }

  /**
   * <p>Getter for the field <code>menuPanel</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  public JPanel getMenuPanel() {
    return menuPanel;
  }

  /** {@inheritDoc} */
  @Override
  public TaxonMenuUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>nameEditor</code>.</p>
   *
   * @return a {@link JTextField} object.
   */
  public JTextField getNameEditor() {
    return nameEditor;
  }

  /**
   * <p>Getter for the field <code>nameLabel</code>.</p>
   *
   * @return a {@link JLabel} object.
   */
  public JLabel getNameLabel() {
    return nameLabel;
  }

  /**
   * <p>Getter for the field <code>searchButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getSearchButton() {
    return searchButton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  /**
   * <p>Getter for the field <code>selectionPanel</code>.</p>
   *
   * @return a {@link Table} object.
   */
  public Table getSelectionPanel() {
    return selectionPanel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link String} object.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getLevelPanel() {
    return levelPanel;
  }

  protected JPanel getNamePanel() {
    return namePanel;
  }

  /**
   * Each addChildren method returns early until $completeSetup has set allComponentsCreated, so a
   * call during creation cannot add a child that has not been built yet.
   */
  protected void addChildrenToLocalPanel() {
    if (!allComponentsCreated) {
      return;
    }
    localPanel.add(localLabel, BorderLayout.PAGE_START);
    localPanel.add(localCombo, BorderLayout.CENTER);
  }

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
   * Three stacked rows in column 0 at gridy 0, 1 and 2: local, level, name. Each fills its cell
   * both ways with a 3-pixel margin on every side, and zero weights mean no extra space is handed
   * to them.
   */
  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectionPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(levelPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(namePanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * The filter component receives this panel as its parent.
   */
  protected void createApplyFilterUI() {
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    // The action class is stored under the applicationAction client property; this class adds no
    // click listener to the button.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link TaxonMenuUIHandler} object.
   */
  protected TaxonMenuUIHandler createHandler() {
    return new TaxonMenuUIHandler();
  }

  /**
   * Filterable, with a reset control; the property name level matches the model property that the
   * level binding subscribes to.
   */
  protected void createLevelCombo() {
    $objectMap.put("levelCombo", levelCombo = new ExtendedComboBox<>(this));
    levelCombo.setName("levelCombo");
    levelCombo.setFilterable(true);
    levelCombo.setShowDecorator(false);
    levelCombo.setProperty("level");
    levelCombo.setShowReset(true);
  }

  protected void createLevelLabel() {
    $objectMap.put("levelLabel", levelLabel = new JLabel());
    levelLabel.setName("levelLabel");
    levelLabel.setText(I18n.t("reefdb.property.taxon.level"));
  }

  /**
   * Same setup as the level combo, but for the isLocal property.
   */
  protected void createLocalCombo() {
    $objectMap.put("localCombo", localCombo = new ExtendedComboBox<>(this));
    localCombo.setName("localCombo");
    localCombo.setFilterable(true);
    localCombo.setShowDecorator(false);
    localCombo.setProperty("isLocal");
    localCombo.setShowReset(true);
  }

  protected void createLocalLabel() {
    $objectMap.put("localLabel", localLabel = new JLabel());
    localLabel.setName("localLabel");
    localLabel.setText(I18n.t("reefdb.filter.filterElement.local"));
  }

  protected void createLocalPanel() {
    $objectMap.put("localPanel", localPanel = new JPanel());
    localPanel.setName("localPanel");
    localPanel.setLayout(new BorderLayout());
  }

  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // Unnamed lookup by the model type; whatever the context holds at this moment is what the
    // bindings and both combos use for the panel's lifetime.
    $objectMap.put("model", model = (TaxonMenuUIModel) getContextValue(TaxonMenuUIModel.class));
  }

  protected void createNameEditor() {
    $objectMap.put("nameEditor", nameEditor = new JTextField());
    nameEditor.setName("nameEditor");
    // Preferred width sized for 15 columns of text.
    nameEditor.setColumns(15);
    // The target method is named by a string here, so it must stay in step with
    // doKeyReleased__on__nameEditor.
    nameEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel() {
    $objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("reefdb.property.name"));
  }

  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row and as many columns as children, so clear and search sit side by side at equal
    // width.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  /**
   * Setting the flag first is what lets the addChildren methods and the binding calls below do
   * their work; moving it later would turn them into no-ops.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // Attachment runs outside in: the menu panel into this panel, then its three children, then
    // the grid rows, then the row contents, then the buttons.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    addChildrenToLocalPanel();

    levelPanel.add(levelLabel, BorderLayout.PAGE_START);
    levelPanel.add(levelCombo, BorderLayout.CENTER);

    namePanel.add(nameLabel, BorderLayout.PAGE_START);
    // With no constraint, BorderLayout puts the field in CENTER.
    namePanel.add(nameEditor);
    addChildrenToSelectionButtonsPanel();

    // Applies every registered binding now that all widgets exist, so each one starts following
    // the model.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    localCombo.setBeanType(BooleanDTO.class);
    levelCombo.setBeanType(TaxonomicLevelDTO.class);

    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);

    // Titled border on the grid, with text from the translation bundle.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    localLabel.setLabelFor(localCombo);

    // Both combos get the same model as their bean, after the bindings were applied.
    localCombo.setBean(model);
    levelLabel.setLabelFor(levelCombo);

    levelCombo.setBean(model);
    nameLabel.setLabelFor(nameEditor);

    clearButton.setIcon(SwingUtil.createActionIcon("reset"));

    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize() {
    // A repeat call returns here once setup has completed, since allComponentsCreated is set only
    // in $completeSetup.
    if (allComponentsCreated) { // already init
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // Runs before any component exists and before the model is fetched, so the hook sees only
    // field-initialized state.
    handler.beforeInit(this);

    $objectMap.put("$JPanel0", rootPanel);
    // The model is fetched before any component, so it is in place when the bindings are
    // registered and applied.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    createLocalPanel();
    createLocalLabel();
    createLocalCombo();
    $objectMap.put("$JPanel1", levelPanel = new JPanel());
    levelPanel.setName("$JPanel1");
    levelPanel.setLayout(new BorderLayout());
    createLevelLabel();
    createLevelCombo();
    $objectMap.put("$JPanel2", namePanel = new JPanel());
    namePanel.setName("$JPanel2");
    namePanel.setLayout(new BorderLayout());
    createNameLabel();
    createNameEditor();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();

    setName("$JPanel0");
    // Bindings are registered before $completeSetup so its binding pass finds all three; afterInit
    // then runs on a fully wired panel.
    $registerDefaultBindings();
    this.$completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // One-way link from the model's isLocal property to the local combo: applyDataBinding
    // subscribes to isLocal changes, processDataBinding copies getIsLocal into the selection, and
    // removeDataBinding unsubscribes. Each step is skipped when the model is null.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCAL_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("isLocal", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          localCombo.setSelectedItem(model.getIsLocal());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("isLocal", this);
        }
      }
    }

    );
    // Same pattern for the level property: subscribes to level changes and copies getLevel into
    // the level combo's selection, skipping everything when the model is null.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LEVEL_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("level", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          levelCombo.setSelectedItem(model.getLevel());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("level", this);
        }
      }
    }

    );
    // Same pattern for the name property: the model's name is written into the text field through
    // SwingUtil.setText, and a null model skips every step.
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
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    }

    );
  }

}
