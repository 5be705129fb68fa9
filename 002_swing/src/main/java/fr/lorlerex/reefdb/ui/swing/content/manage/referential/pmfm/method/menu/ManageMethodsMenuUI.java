/*
 * Builds a Swing search panel for methods with two filterable combo boxes, one for the method and
 * one for the status, plus clear and search buttons. Every constructor ends in $initialize, which
 * asks the handler to prepare, takes the model from the context and creates each component under
 * an id in objectMap. It then registers two bindings, assembles the layout in completeSetup and
 * hands the finished panel back to the handler. Each binding copies one model property ("method"
 * or "status") into a combo's selected item and can listen for later changes. The flag
 * allComponentsCreated gates layout and binding work until every component exists.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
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

/**
 * Swing panel that also acts as a JAXX object, giving id lookup, named bindings and a context, and
 * as a help-aware referential menu paired with its own model and handler types.
 */
public class ManageMethodsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<ManageMethodsMenuUIModel, ManageMethodsMenuUIHandler>, JAXXObject {


  /** Constant <code>BINDING_LABEL_COMBO_SELECTED_ITEM="labelCombo.selectedItem"</code> */
  public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";

  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";


  /**
   * Compressed descriptor of this UI, decoded only by $getJAXXObjectDescriptor through JAXXUtil.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWTW8bRRgeGzuJ4ySUfCmFUNLwlQAaQ5G4hI/ECVFTxS1KjBQ1hzLeHdtTxrvb2VmykVXEDwCJE2c4ceEAEjdOiANnDlxQ/wJCHLgi3plZ7/pjYxsiImXsnffreZ935ll/8zvK+wJdv0/CEIvAkaxF8a2dk5M7tfvUknvUtwTzpCuQ+ctkUfYUFe1435fo2dNDFV6Kwku7bstzHep0RW8domlfnnPqNymVEj3dG2H5fuk4Nm+FXiA6WWNQaVm//POP7Of2J19lEQo9QDcHrayNiko6yR2iLLMlmodKH5ESJ04DYAjmNADvrNrb5cT3b5MWfYA+RpOHaMIjApJJtD5+yzqHjg89iaaeu/UecSh/VaK7dYFZXdAWFVhQWrdrOGDYP4P62HIdCelwizikQcFcp6owIxx7rXoLt6hsujZ8OAGuaJ+K3vErsPP+gefpihMS5VuuTblE9/6/YhVVIak4URPuh1RI9PKQkkfwvFe7CXFl7Z2EF1QZTREMRs0gjEIMb8qrEDvP+ZTDMWWuE0Ws9EzfBFZJjesBzsdxnSm8pp4X1bIU26Y5qVF+qJZ+BHpTua30ecP8a65Eb3V1/CAgtmAN+no3z9EpwTVKHPxuCKzb1NbBZTfsTdyBeCMFYtGXRAZ+DGdVLWv9Zp1XbT3Ta16KSSsHUrqOHxO72MtS0eKUCOMk0UIPFWZXOb4Q+8/44G41E9NLkV2gp3rmAvcdJ/c9uZCZU5QXAWzDIE8HJeIITEYcVvrEQSXU1r+XF3794dH3+x1FmIfaS6muXYIGN9UTrgdnlqnSjxs5CCTjpQrxtk5RwTCm1W41BdhxZAZwUO8JFY5VOL5J/CakyE/+9uNPyx/88hjK7sOJcYm9T5T/ASrIpgAWXG6H3jvbGtHM2RSsV+A/B8erzrikQp1gCc8igI9Z8D/bo5YrCOSAK14n3If9gto/or4S2Mg1pw6aRJNtrQIPQ6BuNYW6GH+t8PNfC8ffbXfoy0A7Vy90TyjM30UTzOHMoVpSI7VMldCi59PAdhNVTNNJBEp5pf9+RBpxQ69vDLCVUdLjCltJz067rL8Zms+xJSiRtMokp7axbMiN9UiUQP7qrGHkTSqX9c1NoEpV2dYcqG9lNKA23ghAWbjEWh321ZRm2olSPFQDoiHMaTHCEJ2/c+wAU2m1u1RpjLozBim1DyRtwdU188cNKo1yb2wChKlOUSDOSPzFhTXsf9fwbLtLhpKOl/s7Nl5ppbtl7lJNH+s8A02PrDxW13BL5+8Rz+PMIups7OgTourvKvk0j9hSpxvqTxP9fKDeuSB2nduqqVmLqDEu2Kgp1iKMuXkfFaXr8irzqjrg2pAAybzUzro0/b92ttg+1pWGtZarM8eOO3syFWhqTyuprhd00/PGGdWOEghOzl1wRnNv2kSStRqAhNfZ2wO5M2pdGJlRbX+qls/SM1wdA9OU0ujquUeH5Ll2aSTXx8rwxZAMz18aw4tjsDFNOGs4oMXyZEimzbGwfD0kwytjYMkxy/yOuRSKb0eg+AdVyu7lgw0AAA==";


  /** Logger. */
  private static final Log log = LogFactory.getLog(ManageMethodsMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Objects instanciated in this ui, by id; used by {@link #getObjectById(String)}.
   * <p>
   * Filled while the ui is built.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();
  /**
   * List of bindings currently being processed (to not process a same binding twice at once).
   */
  protected List<Object> activeBindings = new ArrayList<>();
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();
  /** Registered bindings, by id. */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
  protected Map<?, ?> previousValues = new HashMap<Object, Object>();
  /** Is ui components are all created ? */
  private boolean allComponentsCreated;
  /**
   * Context holding the values set on this ui.
   */
  final protected JAXXContext delegateContext = new DefaultJAXXContext();
  /** Object id 'broker' */
  protected ReefDbHelpBroker broker;
  /** Object id 'clearButton' */
  protected JButton clearButton;
  /** Object id 'handler' */
  protected final ManageMethodsMenuUIHandler handler = createHandler();
  /** Object id 'labelCombo' */
  protected ExtendedComboBox<MethodDTO> labelCombo;
  /** Object id 'labelLabel' */
  protected JLabel labelLabel;
  /** Object id 'menuPanel' */
  protected JPanel menuPanel;
  /** Object id 'model' */
  protected ManageMethodsMenuUIModel model;
  /** Object id 'searchButton' */
  protected JButton searchButton;
  /** Object id 'selectionButtonsPanel' */
  protected JPanel selectionButtonsPanel;
  /** Object id 'selectionPanel' */
  protected Table selectionPanel;
  /** Object id 'statusCombo' */
  protected ExtendedComboBox<StatusDTO> statusCombo;
  /** Object id 'statusLabel' */
  protected JLabel statusLabel;
  /**
   * Always this panel. $initialize stores it in objectMap under the id "$JPanel0", the name the
   * panel is also given.
   */
  private ManageMethodsMenuUI rootPanel;
  /**
   * BorderLayout holder that puts labelLabel on top and labelCombo in the centre. It fills the
   * first row of selectionPanel.
   */
  private JPanel labelPanel;
  /**
   * Same arrangement as labelPanel, for statusLabel over statusCombo, in the second row of
   * selectionPanel.
   */
  private JPanel statusPanel;

  /**
   * Records the parent application UI before building. It does not fill the JAXX context, so the
   * model lookup in createModel depends on that context holding a value by then.
   */
  public ManageMethodsMenuUI(ApplicationUI parentUI) {
    this.rootPanel = this;
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * The layout and buffering arguments go to JPanel. The context is not filled here, so
   * createModel may find no model; each binding then does nothing because it checks for a null
   * model.
   */
  public ManageMethodsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    this.rootPanel = this;
    $initialize();
  }

  /**
   * The context is filled from parentContext before $initialize, because createModel reads the
   * model from that context.
   */
  public ManageMethodsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    this.rootPanel = this;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Builds with JPanel defaults and an empty context.
   */
  public ManageMethodsMenuUI() {
    this.rootPanel = this;
    $initialize();
  }

  /**
   * Like the no-argument constructor, but the parent context is installed first so the model and
   * other context values can be found.
   */
  public ManageMethodsMenuUI(JAXXContext parentContext) {
    this.rootPanel = this;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageMethodsMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    this.rootPanel = this;
    $initialize();
  }

  public ManageMethodsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    this.rootPanel = this;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageMethodsMenuUI(LayoutManager layout) {
    super(layout);
    this.rootPanel = this;
    $initialize();
  }

  public ManageMethodsMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    this.rootPanel = this;
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes the descriptor string again on every call and returns a new descriptor object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * Apply the data binding registered under the given id (once all
   * components are created), then process it.
   *
   * @param binding id of the binding
   */
  public void applyDataBinding(String binding) {
    // Applies the binding only once the components exist and the id is registered. Unknown ids are
    // ignored.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
      // Runs even when nothing was applied. processDataBinding makes the same checks again, so an
      // unknown id or a call made too early is a no-op.
      processDataBinding(binding);
  }

  /**
   * java.awt.Component declares this overload protected. Overriding it as public lets other
   * objects fire property changes on this panel.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Obtain the value of the property objectMap.
   * 
   * @return the objectMap
   */
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  /**
   * <p>Getter for the binding registered under <code>bindingId</code>.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  /**
   * Obtains all data bindings declared for this ui.
   *
   * @return all declared data bindings
   */
  public JAXXBinding[] getDataBindings() {
    // Bindings is a TreeMap, so the array is ordered by id: "labelCombo.selectedItem" comes before
    // "statusCombo.selectedItem".
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * Pushes the bound model value into its component. The force flag bypasses the guard against the
   * same binding running inside itself.
   */
  public void processDataBinding(String binding, boolean force) {
    // Setting a combo's selection can fire events that re-enter this method for the same id.
    // Returning here stops that loop unless force is true.
    if (!force && activeBindings.contains(binding)) {
      // do not redo a binding already done
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // The id is removed in finally, so an exception from the binding cannot leave it marked
      // active and block it for good.
      activeBindings.remove(binding);
    }
  }

  /**
   * Non-forced form, so a binding that is already running is skipped.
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
    // Keyed by the binding's id, so registering a second binding with the same id replaces the
    // first.
    bindings.put(binding.getId(), binding);
  }

  /**
   * Before completeSetup this does nothing, so no listener is taken off the model before one could
   * have been added.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated) {
      if (bindings.containsKey(binding)) {
        getDataBinding(binding).removeDataBinding();
      }
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param <T> a T object.
   * @param type a {@link java.lang.Class} object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> type) {
    // A null name means the value is looked up by type alone.
    return delegateContext.getContextValue(type, null);
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param <T> a T object.
   * @param type a {@link java.lang.Class} object.
   * @param name a {@link java.lang.String} object.
   * @return a T object.
   */
  @Override
  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /**
   * Obtain the value of the property delegateContext.
   * 
   * @return the delegateContext
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param <O> a O object.
   * @param klass a {@link java.lang.Class} object.
   * @return a O object.
   */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param <O> a O object.
   * @param component a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @return a O object.
   */
  @Override
  public <O extends Container> O getParentContainer(Object component, Class<O> klass) {
    return SwingUtil.getParentContainer(component, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param <T> a T object.
   * @param type a {@link java.lang.Class} object.
   */
  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param <T> a T object.
   * @param type a {@link java.lang.Class} object.
   * @param name a {@link java.lang.String} object.
   */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param <T> a T object.
   * @param value a T object.
   */
  @Override
  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param <T> a T object.
   * @param value a T object.
   * @param name a {@link java.lang.String} object.
   */
  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * Getter for clearButton.
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }

  @Override
  public ManageMethodsMenuUIHandler getHandler() {
    return handler;
  }

  public ExtendedComboBox<MethodDTO> getLabelCombo() {
    return labelCombo;
  }

  public JLabel getLabelLabel() {
    return labelLabel;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link ManageMethodsMenuUIModel} object.
   */
  @Override
  public ManageMethodsMenuUIModel getModel() {
    return model;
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

  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return statusCombo;
  }

  public JLabel getStatusLabel() {
    return statusLabel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    // The broker argument is used here rather than the broker field, so any broker can install
    // help on any component.
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Uses the broker built in createBroker, so it relies on $initialize having run.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getLabelPanel() {
    return labelPanel;
  }

  protected JPanel getStatusPanel() {
    return statusPanel;
  }

  /**
   * Does nothing until completeSetup sets allComponentsCreated. The two panels then stack
   * vertically under the BoxLayout from createMenuPanel.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);

  }

  /**
   * Adds clear before search, which fixes their left-to-right order in the one-row grid.
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);

  }

  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Column 0, row 0, spanning one cell with zero weights, filling its cell both ways with a
    // 3-pixel inset on every side.
    selectionPanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // Same constraints in row 1, so the status block sits directly under the label block.
    selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

  }

  protected void createBroker() {
    // The broker is built with "reefdb.home.help" as its help id.
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createClearButton() {
    objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    // The button stores the action class as a client property under "applicationAction" and sets
    // no listener here.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected ManageMethodsMenuUIHandler createHandler() {
    return new ManageMethodsMenuUIHandler();
  }

  protected void createLabelCombo() {
    // The combo receives this panel at construction. It goes into objectMap in the same statement
    // that assigns the field.
    objectMap.put("labelCombo", labelCombo = new ExtendedComboBox<MethodDTO>(this));

    labelCombo.setName("labelCombo");
    labelCombo.setFilterable(true);
    labelCombo.setShowDecorator(false);
    // Names the model property this combo works on. It matches the "method" property that the
    // labelCombo binding listens to.
    labelCombo.setProperty("method");
    labelCombo.setShowReset(true);
  }

  protected void createLabelLabel() {
    objectMap.put("labelLabel", labelLabel = new JLabel());
    labelLabel.setName("labelLabel");
    labelLabel.setText(I18n.t("reefdb.property.name"));
  }

  protected void createMenuPanel() {
    objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // The model is taken from the context, not created. If the context has no
    // ManageMethodsMenuUIModel, model stays null and both bindings do nothing.
    objectMap.put("model", model = getContextValue(ManageMethodsMenuUIModel.class));
  }

  protected void createSearchButton() {
    objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    // Same pattern as clearButton, with SearchAction stored as the action class.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with any number of columns, so the two buttons share the width equally.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    // Table is the container that addChildrenToSelectionPanel fills using GridBagConstraints.
    objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  protected void createStatusCombo() {
    objectMap.put("statusCombo", statusCombo = new ExtendedComboBox<StatusDTO>(this));

    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  protected void createStatusLabel() {
    objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("reefdb.property.status"));
  }

  private void completeSetup() {
    // Must be set first. Each addChildrenTo method and each binding call returns early while this
    // flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The panel is built with the constructor's layout or the JPanel default, and menuPanel is its
    // only child.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // The label goes above the combo (PAGE_START) and the combo takes the remaining centre space.
    labelPanel.add(labelLabel, BorderLayout.PAGE_START);
    labelPanel.add(labelCombo, BorderLayout.CENTER);
    statusPanel.add(statusLabel, BorderLayout.PAGE_START);
    statusPanel.add(statusCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding id now that all components exist. Both bindings check for a
    // null model, so this is harmless when none was found.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    // The bean types match the combos' generic types: MethodDTO for labels and StatusDTO for
    // statuses.
    labelCombo.setBeanType(MethodDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    // The titled border text comes from the i18n key, so it follows the current locale.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    labelLabel.setLabelFor(labelCombo);
    // Both combos use the same model as their bean, each on its own property set earlier ("method"
    // or "status").
    labelCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    // Icons are set last, by the names "reset" and "find".
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize() {
    // A second call returns at once, so components and bindings are never created twice.
    if (allComponentsCreated) {
      return; // already initialize
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // The handler field is set during field initialisation through createHandler, so it exists
    // before any constructor calls this method.
    handler.beforeInit(this);
    objectMap.put("$JPanel0", rootPanel);
    // The model must come first, since the bindings registered below and the combo setup in
    // completeSetup both read it.
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();

    // The label holder is created before labelLabel and labelCombo, though they are added to it
    // only in completeSetup.
    objectMap.put("$JPanel1", labelPanel = new JPanel());
    labelPanel.setName("$JPanel1");
    labelPanel.setLayout(new BorderLayout());

    createLabelLabel();
    createLabelCombo();

    objectMap.put("$JPanel2", statusPanel = new JPanel());
    statusPanel.setName("$JPanel2");
    statusPanel.setLayout(new BorderLayout());

    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Bindings are only registered here. They are applied later in completeSetup, after
    // allComponentsCreated is set.
    registerDefaultBindings();

    completeSetup();

    // Runs only once the layout and bindings are complete, so the handler sees a fully built
    // panel.
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // The id matches the constant BINDING_LABEL_COMBO_SELECTED_ITEM and links the model's "method"
    // property to labelCombo's selection.
    registerDataBinding(new DefaultJAXXBinding(this, "labelCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // The binding itself is the listener, so a change to "method" on the model can trigger
          // processDataBinding again.
          model.addPropertyChangeListener("method", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Copies the model's current method into the combo. A null method is passed to
          // setSelectedItem as it is.
          labelCombo.setSelectedItem(model.getMethod());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("method", this);
        }
      }
    });

     // Same pattern as the label binding, linking the model's "status" property to statusCombo's
     // selection.
     registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("status", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Skipped while model is null, as when the context held no model at creation time.
        if (model != null) {
          statusCombo.setSelectedItem(model.getStatus());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("status", this);
        }
      }
    });
  }
}
