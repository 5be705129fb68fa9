/*
 * Builds the units search panel. A titled grid holds a name combo and a status combo, and a row
 * below holds clear and search buttons. Every constructor ends in $initialize, which does four
 * things in order. It calls the handler's beforeInit, then creates the model, help broker and
 * components. It then registers two bindings and runs $completeSetup to assemble the tree and
 * apply those bindings. Last, it calls afterInit. Both combos use the same model, taken from the
 * JAXX context, as their bean, through its "unit" and "status" properties. Each binding sets a
 * combo's selected item from the model. The allComponentsCreated flag makes the child-adding and
 * binding methods do nothing until setup is complete.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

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
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ReferentialUnitsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<ReferentialUnitsMenuUIModel, ReferentialUnitsMenuUIHandler>, JAXXObject {
  /**
   * These ids match the literal ids used in $registerDefaultBindings, so getDataBinding with
   * either constant finds the registered binding.
   */
  public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWS28jRRBum9iJ4yTs5qUshCUbXgmgNiwSl/DIi2izSgAlWRThA7Rn2k4v7ZnZnh4ykbWIHwASJ85w4sIBJG6cEAfOHLis+AsIceCKqOoZz9jOxPYSYckdT3U9vvq6+pt8+wcp+IrcuMvCkKrA0aLJ6e2N4+N3ane5pbe5bynhaVeR6JPLk3yVlO3E7mvyVHUPwytxeGXLbXquw52O6LU9Mu7rM8n9E861Jk90R1i+XzlMttdCL1DtrAmorKxf/fVn/gv706/zhIQeoJuCVpYGRaWdjOyRvLA1mYZKH7OKZE4DYCjhNADvJNq2JPP9t1mT3yOfkNE9UvSYgmSaLA/fsslh4kNPk7Gnb7/LHC5f0uS9uqKirniTK6o4r9s1Ggjqn0J9armOhnS0yRzW4LBd51hYMEkDR4CdOwE9SK13wOjvg/HOrueZakVNCk3X5lKT6v9TaB+zp9WKNeV+xJUmL/QpdwDP27VbELdpvNPwElYy1MCBIPdhHBLxhV6lxHnK5xLGU7hOHLHQdepR4BGrSXNw00lcm/2X8XkWl7lkb1yyGpd7uPQiMEZ0W+jxhnOvuZq83tHxvYDZSjT4K50cx9NBa5w59K0QGLe5bYI33bA7cRvizQyIZV8zHfgJnEVclnq3TV40Pdm9PZeQthlo7Tp+QuxsN0tlS3KmIidNZrqoiKzo+GziP+GDu3WSbj0f7yvyeNe5wD2n6T1PL2KuSgoqADMcZPW8NBzAViQKCz2igAnN7j/zM7/9+PsPO20lmIbac5muHUIGN9RTrgczK7D0o5EMBFrIyj7z1qqkFDFmVG4xA9hhvA3goN5VDKcYTm8x/wRSFEYf/PTz/Ie/PkLyOzAxLrN3GPrvkpI+UcCCK+3Qe3PdIJo4HYP1CnxHYLzqQmqucII1PKsA/kyC/+k2t1zFIAdc7zqTPthLaD/gPgpr7DqCg6bJaMsowP0QqFvMoC7BXyv98vfM4ffrbfpy0M61C91TCgvvk6JwpHC4kdJYJTOls+z5PLDdVA2z9JGAQl7pvR+xRtw066vn2Mqh9LjKRunZaG2aXxHNZ9RSnGl+JLTkdrSzoleWY1EC6auLRqRwGl2WV1eBKqyybjjAX5vknNp4AwDl4RIbddjBU5popUpxHw+Ih3BOszGGeP7OqANMZdXuUKUh6k5ESLm9q3lTk6vR+dMG16jbK6sAYKxdErCgwl9c1EB+uGYnWx0SlHY739tt5JVVulPiHr7hmbThQ5Ont+XiwMpDdQ03dPoD5nlSWAznYsNMB9bfQumMHqmFkw31x5l53sV3LQhd+6YaapZiaiIXGikpNQJMZfQuKmvXlUfCOzIB1/sEaOFldtah5/+1s9nWoanUr7WRunDspLPHMoFm9rSQ6XpBN11vm0HtoDhIduaCM5l6zWaaLdUAJLzK3jiXO4frzMCMaP4Ml8+zM1wbAtMY6vPRmcf75Ll+aSQ3hsrwZZ8Mz1waw3NDsDHOpGg4oMP6uE+m1aGwfNMnw4tDYBkRVvQ/zKVQfDcAxb+Of66Sdw0AAA==";
  private static final Log log = LogFactory.getLog(ReferentialUnitsMenuUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Holds the ids of bindings being processed right now; processDataBinding checks it to refuse a
   * nested run of the same id.
   */
  protected List<Object> $activeBindings = new ArrayList();
  protected Map<String, Object> $bindingSources = new HashMap();
  /**
   * Keyed by binding id; being a TreeMap, setup applies bindings in id order, so
   * "labelCombo.selectedItem" comes before "statusCombo.selectedItem".
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap();
  /**
   * Maps component ids to instances for getObjectById; each create method fills it, and the root
   * panel is stored as "$JPanel0".
   */
  protected Map<String, Object> $objectMap = new HashMap();
  protected Map<?, ?> $previousValues = new HashMap();
  /**
   * Stays false until $completeSetup starts; until then the addChildren and binding methods return
   * without effect.
   */
  private boolean allComponentsCreated;
  /**
   * createModel reads the model from this context, so the model must be reachable here before
   * $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JButton clearButton;
  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * $initialize calls beforeInit on it.
   */
  protected final ReferentialUnitsMenuUIHandler handler = createHandler();
  protected ExtendedComboBox<UnitDTO> labelCombo;
  protected JLabel labelLabel;
  protected JPanel menuPanel;
  /**
   * Can be null if the context holds no model; every binding body checks for null before using it.
   */
  protected ReferentialUnitsMenuUIModel model;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  protected ExtendedComboBox<StatusDTO> statusCombo;
  protected JLabel statusLabel;
  private ReferentialUnitsMenuUI self = this;
  private JPanel labelPanel;
  private JPanel statusPanel;
  
  /**
   * Attaches the parent application UI before building; unlike the JAXXContext overloads, it
   * initializes no parent context.
   */
  public ReferentialUnitsMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }
  
  public ReferentialUnitsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    
    $initialize();
  }
  
  /**
   * Initializes the context from the parent before $initialize, so that createModel can find the
   * model.
   */
  public ReferentialUnitsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public ReferentialUnitsMenuUI() {
    super();
    
    $initialize();
  }
  
  public ReferentialUnitsMenuUI(JAXXContext parentContext) {
    super();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public ReferentialUnitsMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    
    $initialize();
  }
  
  public ReferentialUnitsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public ReferentialUnitsMenuUI(LayoutManager layout) {
    super(layout);
    
    $initialize();
  }
  
  public ReferentialUnitsMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  /**
   * Decodes the compressed descriptor string through JAXXUtil on each call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWS28jRRBum9iJ4yTs5qUshCUbXgmgNiwSl/DIi2izSgAlWRThA7Rn2k4v7ZnZnh4ykbWIHwASJ85w4sIBJG6cEAfOHLis+AsIceCKqOoZz9jOxPYSYckdT3U9vvq6+pt8+wcp+IrcuMvCkKrA0aLJ6e2N4+N3ane5pbe5bynhaVeR6JPLk3yVlO3E7mvyVHUPwytxeGXLbXquw52O6LU9Mu7rM8n9E861Jk90R1i+XzlMttdCL1DtrAmorKxf/fVn/gv706/zhIQeoJuCVpYGRaWdjOyRvLA1mYZKH7OKZE4DYCjhNADvJNq2JPP9t1mT3yOfkNE9UvSYgmSaLA/fsslh4kNPk7Gnb7/LHC5f0uS9uqKirniTK6o4r9s1Ggjqn0J9armOhnS0yRzW4LBd51hYMEkDR4CdOwE9SK13wOjvg/HOrueZakVNCk3X5lKT6v9TaB+zp9WKNeV+xJUmL/QpdwDP27VbELdpvNPwElYy1MCBIPdhHBLxhV6lxHnK5xLGU7hOHLHQdepR4BGrSXNw00lcm/2X8XkWl7lkb1yyGpd7uPQiMEZ0W+jxhnOvuZq83tHxvYDZSjT4K50cx9NBa5w59K0QGLe5bYI33bA7cRvizQyIZV8zHfgJnEVclnq3TV40Pdm9PZeQthlo7Tp+QuxsN0tlS3KmIidNZrqoiKzo+GziP+GDu3WSbj0f7yvyeNe5wD2n6T1PL2KuSgoqADMcZPW8NBzAViQKCz2igAnN7j/zM7/9+PsPO20lmIbac5muHUIGN9RTrgczK7D0o5EMBFrIyj7z1qqkFDFmVG4xA9hhvA3goN5VDKcYTm8x/wRSFEYf/PTz/Ie/PkLyOzAxLrN3GPrvkpI+UcCCK+3Qe3PdIJo4HYP1CnxHYLzqQmqucII1PKsA/kyC/+k2t1zFIAdc7zqTPthLaD/gPgpr7DqCg6bJaMsowP0QqFvMoC7BXyv98vfM4ffrbfpy0M61C91TCgvvk6JwpHC4kdJYJTOls+z5PLDdVA2z9JGAQl7pvR+xRtw066vn2Mqh9LjKRunZaG2aXxHNZ9RSnGl+JLTkdrSzoleWY1EC6auLRqRwGl2WV1eBKqyybjjAX5vknNp4AwDl4RIbddjBU5popUpxHw+Ih3BOszGGeP7OqANMZdXuUKUh6k5ESLm9q3lTk6vR+dMG16jbK6sAYKxdErCgwl9c1EB+uGYnWx0SlHY739tt5JVVulPiHr7hmbThQ5Ont+XiwMpDdQ03dPoD5nlSWAznYsNMB9bfQumMHqmFkw31x5l53sV3LQhd+6YaapZiaiIXGikpNQJMZfQuKmvXlUfCOzIB1/sEaOFldtah5/+1s9nWoanUr7WRunDspLPHMoFm9rSQ6XpBN11vm0HtoDhIduaCM5l6zWaaLdUAJLzK3jiXO4frzMCMaP4Ml8+zM1wbAtMY6vPRmcf75Ll+aSQ3hsrwZZ8Mz1waw3NDsDHOpGg4oMP6uE+m1aGwfNMnw4tDYBkRVvQ/zKVQfDcAxb+Of66Sdw0AAA==");
  }
  
  /**
   * Runs only after setup and only for registered ids. The binding first attaches its model
   * listener, then processDataBinding copies the current model value into the combo. For unknown
   * ids or before setup, both steps do nothing.
   */
  public void applyDataBinding(String $binding) {
    if ((allComponentsCreated) && ($bindings.containsKey($binding))) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }
  
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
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
   * If a binding sets a combo and that change starts the same binding again, the inner call
   * returns at once unless forced. The finally block clears the id even when processing throws, so
   * that id stays usable afterwards.
   */
  public void processDataBinding(String $binding, boolean $force) {
    if ((!$force) && ($activeBindings.contains($binding))) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if ((allComponentsCreated) && ($bindings.containsKey($binding))) {
        getDataBinding($binding).processDataBinding();
      }
      
    } finally {
      $activeBindings.remove($binding);
    }
  }
  
  public void processDataBinding(String $binding)
  {
    processDataBinding($binding, false);
  }
  
  /**
   * A binding with an existing id replaces the earlier one in the map.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }
  
  /**
   * Detaches the binding's model listener; it does nothing before setup or for an unknown id.
   */
  public void removeDataBinding(String $binding) {
    if ((allComponentsCreated) && ($bindings.containsKey($binding))) {
      getDataBinding($binding).removeDataBinding();
    }
  }
  
  /**
   * Looks up the unnamed value of that class in the delegate context.
   */
  public <T> T getContextValue(Class<T> clazz)
  {
    return (T)delegateContext.getContextValue(clazz, null);
  }
  
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T)delegateContext.getContextValue(clazz, name);
  }
  
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }
  
  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return (O)SwingUtil.getParentContainer(this, clazz);
  }
  
  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return (O)SwingUtil.getParentContainer(source, clazz);
  }
  
  public <T> void removeContextValue(Class<T> clazz)
  {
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
  
  public ReefDbHelpBroker getBroker()
  {
    return this.broker;
  }
  
  public JButton getClearButton() {
    return this.clearButton;
  }
  
  public ReferentialUnitsMenuUIHandler getHandler() {
    return this.handler;
  }
  
  public ExtendedComboBox<UnitDTO> getLabelCombo() {
    return this.labelCombo;
  }
  
  public JLabel getLabelLabel() {
    return this.labelLabel;
  }
  
  public JPanel getMenuPanel()
  {
    return this.menuPanel;
  }
  
  public ReferentialUnitsMenuUIModel getModel() {
    return this.model;
  }
  
  public JButton getSearchButton() {
    return this.searchButton;
  }
  
  public JPanel getSelectionButtonsPanel() {
    return this.selectionButtonsPanel;
  }
  
  public Table getSelectionPanel() {
    return this.selectionPanel;
  }
  
  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return this.statusCombo;
  }
  
  public JLabel getStatusLabel() {
    return this.statusLabel;
  }
  
  /**
   * Installs help on the broker passed in, which may differ from the broker field.
   */
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId)
  {
    broker.installUI(component, helpId);
  }
  
  /**
   * Uses the broker built in createBroker, so this needs $initialize to have run.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }
  
  protected JPanel getLabelPanel() {
    return this.labelPanel;
  }
  
  protected JPanel getStatusPanel() {
    return this.statusPanel;
  }
  
  /**
   * Add order sets the vertical order in the menu panel's page-axis BoxLayout: the selection grid
   * goes above the button row.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    this.menuPanel.add(this.selectionPanel);
    
    this.menuPanel.add(this.selectionButtonsPanel);
  }
  


  /**
   * With a GridLayout of one row and any number of columns, both buttons get equal width; clear is
   * on the left because it is added first.
   */
  protected void addChildrenToSelectionButtonsPanel()
  {
    if (!allComponentsCreated) {
      return;
    }
    this.selectionButtonsPanel.add(this.clearButton);
    
    this.selectionButtonsPanel.add(this.searchButton);
  }
  


  protected void addChildrenToSelectionPanel()
  {
    if (!allComponentsCreated) {
      return;
    }
    // Both cells use anchor 10 (CENTER), fill 1 (BOTH), zero weights and 3-pixel insets. The label
    // panel sits at row 0 and the status panel at row 1 of column 0.
    this.selectionPanel.add(this.labelPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    
    this.selectionPanel.add(this.statusPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }
  
  protected void createBroker()
  {
    // Creates the broker with "reefdb.home.help" as its help key and also registers it as
    // "broker".
    this.$objectMap.put("broker", this.broker = new ReefDbHelpBroker("reefdb.home.help"));
  }
  


  protected void createClearButton()
  {
    this.$objectMap.put("clearButton", this.clearButton = new JButton());
    this.clearButton.setName("clearButton");
    this.clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
    this.clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
    // Stores the action class under the "applicationAction" client property; this class never
    // reads it.
    this.clearButton.putClientProperty("applicationAction", ClearAction.class);
  }
  
  protected ReferentialUnitsMenuUIHandler createHandler()
  {
    return new ReferentialUnitsMenuUIHandler();
  }
  
  protected void createLabelCombo() {
    // The combo receives this UI as its constructor argument. setProperty names the model property
    // "unit", but the bean is only supplied later, in $completeSetup.
    this.$objectMap.put("labelCombo", this.labelCombo = new ExtendedComboBox(this));
    this.labelCombo.setName("labelCombo");
    this.labelCombo.setFilterable(true);
    this.labelCombo.setShowDecorator(false);
    this.labelCombo.setProperty("unit");
    this.labelCombo.setShowReset(true);
  }
  


  protected void createLabelLabel()
  {
    this.$objectMap.put("labelLabel", this.labelLabel = new JLabel());
    this.labelLabel.setName("labelLabel");
    this.labelLabel.setText(I18n.t("reefdb.property.name", new Object[0]));
  }
  
  protected void createMenuPanel() {
    this.$objectMap.put("menuPanel", this.menuPanel = new JPanel());
    this.menuPanel.setName("menuPanel");
    // Axis 3 is BoxLayout.PAGE_AXIS, so the children stack from top to bottom.
    this.menuPanel.setLayout(new BoxLayout(this.menuPanel, 3));
  }
  
  protected void createModel() {
    // The model is not created here but fetched from the context. If the lookup yields null, the
    // combos get a null bean and the bindings do nothing.
    this.$objectMap.put("model", this.model = getContextValue(ReferentialUnitsMenuUIModel.class));
  }
  


  protected void createSearchButton()
  {
    this.$objectMap.put("searchButton", this.searchButton = new JButton());
    this.searchButton.setName("searchButton");
    this.searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
    this.searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
    this.searchButton.putClientProperty("applicationAction", SearchAction.class);
  }
  


  protected void createSelectionButtonsPanel()
  {
    this.$objectMap.put("selectionButtonsPanel", this.selectionButtonsPanel = new JPanel());
    this.selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row and zero columns, so each added button becomes a new equal-width column.
    this.selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }
  


  protected void createSelectionPanel()
  {
    this.$objectMap.put("selectionPanel", this.selectionPanel = new Table());
    this.selectionPanel.setName("selectionPanel");
  }
  


  protected void createStatusCombo()
  {
    // Set up the same way as the label combo, but bound to the model's "status" property.
    this.$objectMap.put("statusCombo", this.statusCombo = new ExtendedComboBox(this));
    this.statusCombo.setName("statusCombo");
    this.statusCombo.setFilterable(true);
    this.statusCombo.setShowDecorator(false);
    this.statusCombo.setProperty("status");
    this.statusCombo.setShowReset(true);
  }
  


  protected void createStatusLabel()
  {
    this.$objectMap.put("statusLabel", this.statusLabel = new JLabel());
    this.statusLabel.setName("statusLabel");
    this.statusLabel.setText(I18n.t("reefdb.property.status", new Object[0]));
  }
  
  /**
   * The flag must be set first, because each addChildren call and the binding application below
   * return early while it is false.
   */
  private void $completeSetup() {
    this.allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    
    add(this.menuPanel);
    
    addChildrenToMenuPanel();
    

    addChildrenToSelectionPanel();
    

    // "First" is BorderLayout.PAGE_START, so each label sits above its combo, and the combo fills
    // the center.
    this.labelPanel.add(this.labelLabel, "First");
    
    this.labelPanel.add(this.labelCombo, "Center");
    

    this.statusPanel.add(this.statusLabel, "First");
    
    this.statusPanel.add(this.statusCombo, "Center");
    

    addChildrenToSelectionButtonsPanel();
    

    // Applies every registered binding: model listeners are attached, and the current unit and
    // status are pushed into the combos. This runs before the combos get their bean type and bean
    // in the lines below.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    
    this.labelCombo.setBeanType(UnitDTO.class);
    this.statusCombo.setBeanType(StatusDTO.class);
    this.clearButton.setAlignmentX(0.5F);
    this.searchButton.setAlignmentX(0.5F);
    this.selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
    this.labelLabel.setLabelFor(this.labelCombo);
    // Both combos share the one model instance as their bean, each through its own property name.
    this.labelCombo.setBean(this.model);
    this.statusLabel.setLabelFor(this.statusCombo);
    this.statusCombo.setBean(this.model);
    this.clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    this.searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }
  
  private void $initialize()
  {
    // Returns early if setup has already finished; every constructor calls this method once.
    if (this.allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before the model, broker or any component exists, so the handler can see only the bare
    // panel at this point.
    this.handler.beforeInit(this);
    this.$objectMap.put("$JPanel0", this.self);
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();
    // The label and status panels are created inline with BorderLayout and are reachable only
    // through protected getters or their $objectMap ids.
    this.$objectMap.put("$JPanel1", this.labelPanel = new JPanel());
    this.labelPanel.setName("$JPanel1");
    this.labelPanel.setLayout(new BorderLayout());
    createLabelLabel();
    createLabelCombo();
    this.$objectMap.put("$JPanel2", this.statusPanel = new JPanel());
    this.statusPanel.setName("$JPanel2");
    this.statusPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    
    setName("$JPanel0");
    // Bindings must be registered before $completeSetup, because that method applies whatever ids
    // $bindings holds at that moment.
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, once the component tree is built and the bindings are applied.
    this.handler.afterInit(this);
  }
  
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, "labelCombo.selectedItem", true)
    {


      // Makes this binding listen for "unit" property changes on the model; it is skipped when the
      // model is null.
      public void applyDataBinding()
      {


        if (ReferentialUnitsMenuUI.this.model != null) {
          ReferentialUnitsMenuUI.this.model.addPropertyChangeListener("unit", this);
        }
      }
      
      // Sets the label combo's selection from the model's current unit.
      public void processDataBinding() {
        if (ReferentialUnitsMenuUI.this.model != null) {
          ReferentialUnitsMenuUI.this.labelCombo.setSelectedItem(ReferentialUnitsMenuUI.this.model.getUnit());
        }
      }
      
      // Detaches the listener added in applyDataBinding; it needs the same non-null model to have
      // any effect.
      public void removeDataBinding() {
        if (ReferentialUnitsMenuUI.this.model != null) {
          ReferentialUnitsMenuUI.this.model.removePropertyChangeListener("unit", this);
        }
        
      }
      
    });
    // Same pattern as the unit binding, but it ties the model's "status" property to the status
    // combo's selection.
    registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true)
    {


      public void applyDataBinding()
      {


        if (ReferentialUnitsMenuUI.this.model != null) {
          ReferentialUnitsMenuUI.this.model.addPropertyChangeListener("status", this);
        }
      }
      
      // Sets the status combo's selection from the model's current status, unless the model is
      // null.
      public void processDataBinding() {
        if (ReferentialUnitsMenuUI.this.model != null) {
          ReferentialUnitsMenuUI.this.statusCombo.setSelectedItem(ReferentialUnitsMenuUI.this.model.getStatus());
        }
      }
      
      public void removeDataBinding() {
        if (ReferentialUnitsMenuUI.this.model != null) {
          ReferentialUnitsMenuUI.this.model.removePropertyChangeListener("status", this);
        }
        
      }
      
    });
  }
}
