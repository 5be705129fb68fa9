/*
 * Builds a Swing search-menu panel with four filterable combo boxes (code, label, status,
 * parameter group), each stacked in its own labelled row, plus a clear button and a search button.
 * Each constructor ends in $initialize, which calls handler.beforeInit, reads the model from the
 * JAXX context, creates every component, and then calls $completeSetup to assemble the tree before
 * handler.afterInit runs. Components are registered by id in $objectMap, and data bindings are
 * stored by id in $bindings. Bindings only take effect once allComponentsCreated is true, and a
 * guard list stops a binding from re-entering itself. Context lookups are forwarded to a private
 * DefaultJAXXContext, and help goes through a ReefDbHelpBroker.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local.menu;

import fr.lorlerex.reefdb.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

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
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.editor.bean.BeanFilterableComboBox;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ManageParametersLocalMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageParametersLocalMenuUIModel, ManageParametersLocalMenuUIHandler>, JAXXObject {


  /** Constant <code>$jaxxObjectDescriptor</code>: compressed JAXX object descriptor. */
  private static final String $jaxxObjectDescriptor = ""
+"H4sIAAAAAAAAAL1Wz28bRRQeu3EaJy2F/FIKoaQBSqvSDW0pQgoqjROFJnJKlQQpwgeY3R0n0453htlZspFVxJ"
+"/ACa7lzgWJG6eKA2cOXBD/QoU4cEW8md3seuOJ48gSkTKJ5733fd+bH9/4h+eoEkp0+RGOY0dGgaIt4qwv7ex87D"
+"4inlohoSepUFyi5KdURuUGGvOz+VCh1xt1Xb6Qli8s85bgAQk6qhfraDRUB4yEe4QohV4tVnhhuLCVhRdjEclD1Ey"
+"UDfXp33+Vv/G//r6MUCxA3SS0MndSVd7JUB2Vqa/QODB9iRcYDnZBhqTBLug9r+eWGQ7DB7hFvkBfobN1NCywBDC"
+"F5vtv2WCY+lgoNPLG+kMcEPaOQo+b0qFNSVpEOpKQpu86EXXCfeB3PB4ogHNaOMC7BMJNookpZo5oNVsO6ABVCi"
+"oZ92CyRYLI2TDJDw9DYV2HNiDyyZoQRsKwQpUW9wlTSPyP7BuaMpcw7Er+mEiFrvfQsAmfV9z7UFcz2Xn5iMtjs4"
+"awc3qT4rQiWVidVM1yq1pamjxTOBlJzTZ2mdnc8Rw+3aGb+vOkHqZyOA86qWO3m9tM6qyZYjKcDJcrdMfCTXwK58"
+"RxCQ6cGgyrlMG6aUGmqMbjIt6hsFsWYecYBX5GMhmzepjrihtkPfdaMX6IfdvWNFFYFYGvFINF1CtdqO9aUCeyQ"
+"/SR5JEo4r99XFqRKU+bCgkDv6I8qEVK8SDMzsJkcXfHPEawrPEIkgC9sIdJqU68lS9cCOneXlKg595L4xK9UthT"
+"8DAn97DcZEoNVJERTMMBbHTb3iaEEsObOWJ4GtBE/52e+P3nP39a7XS5KWtqh0mD+wjJBdwyqqkvJBYXKcoWNrB"
+"YbKBqsmLGwWctwrbSMIgDvpd0uaPLnfs43AOIytk/nv0y/flvZ1B5FY0yjv1VrPPXUFXtSVgFzvxYfHjPKDq3PwLj"
+"i/B7RqHzENtfIR6XGPLBkZqYhbBko83sAig0pGQEf6o6d5OE+tEwUzGs1KxlpTK5bvXXfya2frx3uFolUH/x2PR8"
+"xSqfomEaMBoQ8yqkhm99BcZESCKf58Zus3oEZj9tv9apld01Y61riUraIbn0tUMutWvmv2RtDxxPEqzINlWM+Enkq"
+"ro6n3on2HaT7iZurHTK/LVrT+JIs6ybldD/1VGnK4oTtJThEjN9NVf1To21M0t7oveDxLAtkyl7etxAI+RYWTPzPB3"
+"rC+1O8+pBHMAW2YgL5njajjN/y4mnjxKHkBOF1p4z7zwd71Tb4nu5ghtHFRx5lovFNmE2+z1J4lDGP5fyY2O5TuK"
+"RjrFWhyXP42gSW9PfJcABkys8/hkWglEP69CSSQAp7WVdmHwEELhD0OmY4pxtU7FtCC/1IFTU2mGn0/ff2ctWIltP"
+"Q00a+Me0NNneMoU9e5qxUh3TTeEdOqkd7SAMH0Au3J4PfKzwnAti4ZG724Vd0uPEiYh6+ls9fGdHuNiHphH9VWf7Q"
+"JAeOJcGVnK5L4SnPRDeHFjDWwNruD6whhsDa7g5sIbbfZyKUczobgAvktrpgXSnLy3PeiC8Dwj/AXzmeDbvDgAA";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(ManageParametersLocalMenuUI.class);

  /**
   * Ids of bindings whose processing is in progress; processDataBinding uses it to stop a binding
   * from re-entering itself through the property changes it causes.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * A TreeMap, so getDataBindings returns bindings in ascending id order rather than in
   * registration order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  /**
   * Maps each component's id to the component, filled by every create method and by $initialize;
   * getObjectById and get$objectMap both read this same live map.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * {@inheritDoc}
   */
  public void applyDataBinding(String $binding) {
    // The binding is applied only if construction has finished and the id was registered;
    // otherwise this step is skipped, but processDataBinding below is still called, and it does
    // nothing in the same cases.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
   * {@inheritDoc}
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JAXXBinding[] getDataBindings() {
    // The array is a snapshot, so bindings registered later do not appear in it.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * {@inheritDoc}
   */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * {@inheritDoc}
   */
  public void processDataBinding(String $binding, boolean $force) {
    // Unless forced, a binding already being processed returns at once. For example, if processing
    // "x" fires a change that calls processDataBinding("x") again, the inner call exits here
    // instead of recursing.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    // The id is removed in finally so that an exception thrown during processing does not leave
    // the binding permanently marked as active and so blocked forever.
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    }  finally {
      $activeBindings.remove($binding);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * {@inheritDoc}
   */
  public void registerDataBinding(JAXXBinding binding) {
    // Registering a second binding with the same id replaces the first in the map.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * {@inheritDoc}
   */
  public void removeDataBinding(String $binding) {
    // The binding's own removeDataBinding is called, but its entry stays in $bindings, so
    // applyDataBinding can still find it later.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Starts false and is set true at the start of $completeSetup; the addChildren methods and the
   * binding methods do nothing while it is false, and $initialize returns early once it is true.
   */
  private boolean allComponentsCreated;

  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // The one-argument forms pass a null name, so they address the unnamed entry for the class.
    return (T)delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T)delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>getDelegateContext.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up the component hierarchy from this panel to the nearest ancestor of the requested
    // container type.
    return (O)SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param someContext a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object someContext, Class<O> klass) {
    return (O)SwingUtil.getParentContainer(someContext, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /** {@inheritDoc} */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // The descriptor is decoded again on every call; nothing caches it.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Holds every context value set on this UI; createModel reads the model from here, so a
   * context-taking constructor must populate it before $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JPanel boxPanel;
  protected ReefDbHelpBroker broker;
  protected JButton clearBouton;
  protected BeanFilterableComboBox<ParameterDTO> codeCombo;
  protected JLabel codeLabel;
  protected BeanFilterableComboBox<StatusDTO> etatCombo;
  protected JLabel etatLabel;
  /**
   * Java runs field initializers before the constructor body, so createHandler is called before
   * any constructor code; a subclass override that reads its own fields will see them still unset.
   */
  protected final ManageParametersLocalMenuUIHandler handler = createHandler();
  protected BeanFilterableComboBox<ParameterDTO> libelleCombo;
  protected JLabel libelleLabel;
  protected Table menuPanel;
  protected ManageParametersLocalMenuUIModel model;
  protected BeanFilterableComboBox<ParameterGroupDTO> parameterGroupCombo;
  protected JLabel parameterGroupLabel;
  protected JButton searchBouton;
  protected JPanel selectionButtonsPanel;
  /**
   * Registered in $objectMap under "$JPanel0", the same name given to the panel itself in
   * $initialize.
   */
  private ManageParametersLocalMenuUI root = this;
  private JPanel codePanel;
  private JPanel libellePanel;
  private JPanel etatPanel;
  private JPanel parameterGroupPanel;

  /**
   * Getter for property menuPanel
   *
   * @return Value for property menuPanel
   */
  public Table getMenuPanel() {
    return menuPanel;
  }


  /**
   * Getter for property boxPanel
   *
   * @return Value for property boxPanel
   */
  public JPanel getBoxPanel() {
    return boxPanel;
  }

  
  /**
   * Getter for property clearBouton
   *
   * @return Value for property clearBouton
   */
  public JButton getClearBouton() {
    return clearBouton;
  }

  
  /**
   * Getter for property codeCombo
   *
   * @return Value for property codeCombo
   */
  public BeanFilterableComboBox<ParameterDTO> getCodeCombo() {
    return codeCombo;
  }

  
  /**
   * Getter for property codeLabel
   *
   * @return Value for property codeLabel
   */
  public JLabel getCodeLabel() {
    return codeLabel;
  }

  /**
   * Getter for property codePanel
   *
   * @return Value for property codePanel
   */
  protected JPanel getCodePanel() {
    return codePanel;
  }

  
  /**
   * Getter for property etatCombo
   *
   * @return Value for property etatCombo
   */
  public BeanFilterableComboBox<StatusDTO> getEtatCombo() {
    return etatCombo;
  }

  
  /**
   * Getter for property etatLabel
   *
   * @return Value for property etatLabel
   */
  public JLabel getEtatLabel() {
    return etatLabel;
  }

  /**
   * Getter for property etatPanel
   *
   * @return Value for property etatPanel
   */
  protected JPanel getEtatPanel() {
    return etatPanel;
  }

  
  /**
   * Getter for property handler
   *
   * @return Value for property handler
   */
  @Override
  public ManageParametersLocalMenuUIHandler getHandler() {
    return handler;
  }

  
  /**
   * Getter for property libelleCombo
   *
   * @return Value for property libelleCombo
   */
  public BeanFilterableComboBox<ParameterDTO> getLibelleCombo() {
    return libelleCombo;
  }

  
  /**
   * Getter for property libelleLabel
   *
   * @return Value for property libelleLabel
   */
  public JLabel getLibelleLabel() {
    return libelleLabel;
  }

  /**
   * Getter for property libellePanel
   *
   * @return Value for property libellePanel
   */
  protected JPanel getLibellePanel() {
    return libellePanel;
  }

  
  /**
   * Getter for property model
   *
   * @return Value for property model
   */
  @Override
  public ManageParametersLocalMenuUIModel getModel() {
    return model;
  }

  
  /**
   * Getter for property parameterGroupCombo
   *
   * @return Value for property parameterGroupCombo
   */
  public BeanFilterableComboBox<ParameterGroupDTO> getParameterGroupCombo() {
    return parameterGroupCombo;
  }

  
  /**
   * Getter for property parameterGroupLabel
   *
   * @return Value for property parameterGroupLabel
   */
  public JLabel getParameterGroupLabel() {
    return parameterGroupLabel;
  }

  /**
   * Getter for property parameterGroupPanel
   *
   * @return Value for property parameterGroupPanel
   */
  protected JPanel getParameterGroupPanel() {
    return parameterGroupPanel;
  }

  
  /**
   * Getter for property searchBouton
   *
   * @return Value for property searchBouton
   */
  public JButton getSearchBouton() {
    return searchBouton;
  }

  
  /**
   * Getter for property selectionButtonsPanel
   *
   * @return Value for property selectionButtonsPanel
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }


  /**
   * <p>addChildrenToBoxPanel.</p>
   */
  protected void addChildrenToBoxPanel() {
    if (!allComponentsCreated) {
      return ;
    }
    // BoxLayout on the page axis stacks these in the order added: the filter table first, then the
    // button row below it.
    boxPanel.add(menuPanel);
    boxPanel.add(selectionButtonsPanel);
  }

  /**
   * <p>addChildrenToMenuPanel.</p>
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return ;
    }
    // Each row is placed in column 0 (rows 0 to 3) with zero weights, CENTER anchor (10) and BOTH
    // fill (1), and a 3-pixel inset on every side; the order of the rows is code, label, status,
    // parameter group.
    menuPanel.add(codePanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(libellePanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(etatPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(parameterGroupPanel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>addChildrenToSelectionButtonsPanel.</p>
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return ;
    }
    // GridLayout(1, 0) puts both buttons in one row with equal widths, clear first and search
    // second.
    selectionButtonsPanel.add(clearBouton);
    selectionButtonsPanel.add(searchBouton);
  }

  /**
   * <p>createBoxPanel.</p>
   */
  protected void createBoxPanel() {
    boxPanel = new JPanel();
    $objectMap.put("boxPanel", boxPanel);
    boxPanel.setName("boxPanel");
    boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.PAGE_AXIS));
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker() {
    // The help broker is created with the key of the home help entry; showHelp and getBroker use
    // this instance.
    broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", broker);
  }

  /**
   * <p>createClearBouton.</p>
   */
  protected void createClearBouton() {
    clearBouton = new JButton();
    $objectMap.put("clearBouton", clearBouton);
    clearBouton.setName("clearBouton");
    clearBouton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearBouton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    // The action class is stored only as a client property under "applicationAction"; this class
    // adds no listener to the button, so a click does something only if other code reads this
    // property.
    clearBouton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * <p>createCodeCombo.</p>
   */
  protected void createCodeCombo() {
    // This UI is passed as the combo's context; the bean type is set later in $completeSetup,
    // after every combo exists. The decorator is hidden, typing filters the list, and a reset
    // control is shown.
    codeCombo = new BeanFilterableComboBox(this);
    $objectMap.put("codeCombo", codeCombo);
    codeCombo.setName("codeCombo");
    codeCombo.setShowDecorator(false);
    codeCombo.setFilterable(true);
    codeCombo.setShowReset(true);
  }

  /**
   * <p>createCodeLabel.</p>
   */
  protected void createCodeLabel() {
    codeLabel = new JLabel();
    $objectMap.put("codeLabel", codeLabel);
    codeLabel.setName("codeLabel");
    codeLabel.setText(I18n.t("reefdb.property.code"));
  }

  /**
   * <p>createEtatCombo.</p>
   */
  protected void createEtatCombo() {
    // Configured like the other combos but for status values; like them, its items are not filled
    // here.
    etatCombo = new BeanFilterableComboBox(this);
    $objectMap.put("etatCombo", etatCombo);
    etatCombo.setName("etatCombo");
    etatCombo.setShowDecorator(false);
    etatCombo.setFilterable(true);
    etatCombo.setShowReset(true);
  }

  /**
   * <p>createEtatLabel.</p>
   */
  protected void createEtatLabel() {
    etatLabel = new JLabel();
    $objectMap.put("etatLabel", etatLabel);
    etatLabel.setName("etatLabel");
    etatLabel.setText(I18n.t("reefdb.property.status"));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local.menu.ManageParametersLocalMenuUIHandler} object.
   */
  protected ManageParametersLocalMenuUIHandler createHandler() {
    // Called from a field initializer, so every instance gets its own handler, created before the
    // constructor body runs.
    return new ManageParametersLocalMenuUIHandler();
  }
  
  /**
   * <p>createLibelleCombo.</p>
   */
  protected void createLibelleCombo() {
    libelleCombo = new BeanFilterableComboBox(this);
    $objectMap.put("libelleCombo", libelleCombo);
    libelleCombo.setName("libelleCombo");
    libelleCombo.setShowDecorator(false);
    libelleCombo.setFilterable(true);
    libelleCombo.setShowReset(true);
  }

  /**
   * <p>createLibelleLabel.</p>
   */
  protected void createLibelleLabel() {
    libelleLabel = new JLabel();
    $objectMap.put("libelleLabel", libelleLabel);
    libelleLabel.setName("libelleLabel");
    libelleLabel.setText(I18n.t("reefdb.property.name"));
  }

  /**
   * <p>createMenuPanel.</p>
   */
  protected void createMenuPanel() {
    menuPanel = new Table();
    $objectMap.put("menuPanel", menuPanel);
    menuPanel.setName("menuPanel");
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // The model is taken from the context rather than created here, so it is whatever
    // ManageParametersLocalMenuUIModel value was set before $initialize; if none was set, model
    // holds whatever the context returns for a missing entry.
    model = getContextValue(ManageParametersLocalMenuUIModel.class);
    $objectMap.put("model", model);
  }

  /**
   * <p>createParameterGroupCombo.</p>
   */
  protected void createParameterGroupCombo() {
    parameterGroupCombo = new BeanFilterableComboBox(this);
    $objectMap.put("parameterGroupCombo", parameterGroupCombo);
    parameterGroupCombo.setName("parameterGroupCombo");
    parameterGroupCombo.setShowDecorator(false);
    parameterGroupCombo.setFilterable(true);
    parameterGroupCombo.setShowReset(true);
  }

  /**
   * <p>createParameterGroupLabel.</p>
   */
  protected void createParameterGroupLabel() {
    parameterGroupLabel = new JLabel();
    $objectMap.put("parameterGroupLabel", parameterGroupLabel);
    parameterGroupLabel.setName("parameterGroupLabel");
    parameterGroupLabel.setText(I18n.t("reefdb.property.pmfm.parameter.parameterGroup"));
  }

  /**
   * <p>createSearchBouton.</p>
   */
  protected void createSearchBouton() {
    searchBouton = new JButton();
    $objectMap.put("searchBouton", searchBouton);
    searchBouton.setName("searchBouton");
    searchBouton.setText(I18n.t("reefdb.action.search.label"));
    searchBouton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    // Same mechanism as the clear button, this time naming SearchAction under the
    // "applicationAction" property.
    searchBouton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * <p>createSelectionButtonsPanel.</p>
   */
  protected void createSelectionButtonsPanel() {
    selectionButtonsPanel = new JPanel();
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // Zero columns with one row lets GridLayout add as many columns as there are children.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  private void $completeSetup() {
    // Set before the addChildren calls below, because each of them returns without doing anything
    // while this flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The box panel goes into this panel's own layout: the one passed to a layout constructor, or
    // otherwise the JPanel default.
    add(boxPanel);
    addChildrenToBoxPanel();
    addChildrenToMenuPanel();
    // "First" is BorderLayout.PAGE_START, so each label sits above its combo, which takes the
    // centre of the row panel.
    codePanel.add(codeLabel, "First");
    codePanel.add(codeCombo, "Center");
    libellePanel.add(libelleLabel, "First");
    libellePanel.add(libelleCombo, "Center");
    etatPanel.add(etatLabel, "First");
    etatPanel.add(etatCombo, "Center");
    parameterGroupPanel.add(parameterGroupLabel, "First");
    parameterGroupPanel.add(parameterGroupCombo, "Center");
    addChildrenToSelectionButtonsPanel();
    // The code and label combos both take ParameterDTO beans, so a parameter can be chosen by
    // either its code or its label; status and group combos use their own DTO types.
    codeCombo.setBeanType(ParameterDTO.class);
    libelleCombo.setBeanType(ParameterDTO.class);
    etatCombo.setBeanType(StatusDTO.class);
    parameterGroupCombo.setBeanType(ParameterGroupDTO.class);
    // An X alignment of 0.5 centres each button along the horizontal axis in layouts that honour
    // alignment.
    clearBouton.setAlignmentX(0.5f);
    searchBouton.setAlignmentX(0.5f);
    menuPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    // setLabelFor links each label to its combo, which is what makes the label's mnemonic and
    // accessible name apply to that combo.
    codeLabel.setLabelFor(codeCombo);
    libelleLabel.setLabelFor(libelleCombo);
    etatLabel.setLabelFor(etatCombo);
    parameterGroupLabel.setLabelFor(parameterGroupCombo);
    clearBouton.setIcon(SwingUtil.createActionIcon("reset"));
    searchBouton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize() {
    // Once setup has completed, a second call returns here, so the components are never created
    // twice.
    if (allComponentsCreated) return; // avoid double call of initializer
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model or any component exists, so the handler can only act on the
    // bare panel at this point.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", root);
    createModel();
    createBroker();
    createBoxPanel();
    createMenuPanel();
    // The four row panels are created inline with BorderLayout, ahead of their label and combo,
    // and are registered under "$JPanel1" to "$JPanel4" rather than under their field names.
    codePanel = new JPanel();
    $objectMap.put("$JPanel1", codePanel);
    codePanel.setName("$JPanel1");
    codePanel.setLayout(new BorderLayout());
    createCodeLabel();
    createCodeCombo();
    libellePanel = new JPanel();
    $objectMap.put("$JPanel2", libellePanel);
    libellePanel.setName("$JPanel2");
    libellePanel.setLayout(new BorderLayout());
    createLibelleLabel();
    createLibelleCombo();
    etatPanel = new JPanel();
    $objectMap.put("$JPanel3", etatPanel);
    etatPanel.setName("$JPanel3");
    etatPanel.setLayout(new BorderLayout());
    createEtatLabel();
    createEtatCombo();
    parameterGroupPanel = new JPanel();
    $objectMap.put("$JPanel4", parameterGroupPanel);
    parameterGroupPanel.setName("$JPanel4");
    parameterGroupPanel.setLayout(new BorderLayout());
    createParameterGroupLabel();
    createParameterGroupCombo();
    createSelectionButtonsPanel();
    createClearBouton();
    createSearchBouton();
    setName("$JPanel0");
    // $completeSetup uses every field created above, so it must run after all the create calls;
    // moving it earlier would cause a NullPointerException.
    $completeSetup();
    // afterInit runs last, when the model, the components and the layout are all in place.
    handler.afterInit(this);
  }

  /**
   * <p>Constructor for ManageParametersLocalMenuUI.</p>
   */
  public ManageParametersLocalMenuUI() {
    super();
    $initialize();
  }

  /**
   * Constructor with a parent context.
   *
   * @param context a {@link jaxx.runtime.JAXXContext} object.
   */
  public ManageParametersLocalMenuUI(JAXXContext context) {
    // The parent context is attached before $initialize so that createModel can find the model
    // there.
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /**
   * <p>Constructor for ManageParametersLocalMenuUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public ManageParametersLocalMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  /**
   * Constructor with a parent context.
   *
   * @param context a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageParametersLocalMenuUI(JAXXContext context, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /**
   * <p>Constructor for ManageParametersLocalMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ManageParametersLocalMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  /**
   * Constructor with a parent context.
   *
   * @param context a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ManageParametersLocalMenuUI(JAXXContext context, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /**
   * <p>Constructor for ManageParametersLocalMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageParametersLocalMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * Constructor with a parent context.
   *
   * @param context a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageParametersLocalMenuUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /**
   * Constructor with a parent UI.
   *
   * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.util.ReefDbUI} object.
   */
  public ManageParametersLocalMenuUI(ReefDbUI parentUI) {
    // The parent UI is attached before $initialize, so setup already sees that link.
    ReefDbUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Uses the broker made in createBroker, with this panel passed as the component the help is
    // shown for.
    getBroker().showHelp(this, helpId);
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component cmp, String helpId) {
    // Installs the help id on the given component through the broker passed as a parameter, not
    // through this panel's own broker field.
    broker.installUI(cmp, helpId);
  }
}
